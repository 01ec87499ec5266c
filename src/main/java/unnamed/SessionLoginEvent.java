package unnamed;

/**
 * Posted on EventBus2 by SessionManager.updateUserInfo when the stored user and token are replaced.
 */
public class SessionLoginEvent {
}
