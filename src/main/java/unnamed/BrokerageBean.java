package unnamed;

/**
 * A brokerage (commission) record of the invites.
 */
public class BrokerageBean {
}
