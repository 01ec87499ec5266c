package unnamed;

/**
 * A brokerage (commission) record of the invites: the amount (negative for a withdrawal), what it
 * was for and when.
 */
public class BrokerageBean {
    private double brokerage;
    private String desc;
    private String time;

    public double getBrokerage() {
        return brokerage;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }
}
