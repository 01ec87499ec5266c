package unnamed;

/**
 * Posted on EventBus2 when the device gets a mobile or Wi-Fi connection.
 */
public class NetworkChangedEvent {
}
