package unnamed;

/**
 * Where a bought coupon stands; the server sends it as a number (cpstatus), the position here.
 */
public enum CouponStatus {
    UNUSE,
    PENDING_PAY,
    USED,
    OUT_DATE,
    REFUNDED,
    REFUNDING,
    UNKNOWN;

    public static CouponStatus intToStatus(int value) {
        return value >= 0 && value < UNKNOWN.ordinal() ? values()[value] : UNKNOWN;
    }
}
