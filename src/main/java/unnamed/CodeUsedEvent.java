package unnamed;

/**
 * Posted on EventBus2 when a washing pay code has been used, so the screens showing that order reload it.
 */
public class CodeUsedEvent {
}
