package unnamed;

/**
 * Posted on EventBus2 when a wash order has been paid: the wash shop list reloads the user's
 * ticket count.
 */
public class WashingPaidEvent {
}
