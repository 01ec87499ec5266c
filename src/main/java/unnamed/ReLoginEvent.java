package unnamed;

/**
 * Posted on EventBus2 when the server says the session is no longer valid; App logs out and opens login.
 */
public class ReLoginEvent {
}
