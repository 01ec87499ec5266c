package unnamed;

/**
 * The answer to a submitted order: the new order's number, whether it is already paid, a message.
 */
public class SubOrderResult extends OrderResult {
}
