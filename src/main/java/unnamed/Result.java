package unnamed;

/**
 * What Listener.Callback2.onSuccess receives; nothing reads a member of it.
 */
public class Result {
}
