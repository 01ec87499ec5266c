/*
 * Sort criteria decoded from an integer code: 0 to 3 map to the first four constants, and any
 * other value maps to UNKNOWN.
 */
package unnamed;

/**
 * 排序条件
 *
 */
public enum SortType {
    EXPOSE, LOW_PRICE, PARITY, SKIP_HOP, UNKNOWN;

    public static SortType intToType(int sort) {
        SortType type;
        switch (sort) {
            case 0:
                type = EXPOSE;
                break;
            case 1:
                type = LOW_PRICE;
                break;
            case 2:
                type = PARITY;
                break;
            case 3:
                type = SKIP_HOP;
                break;
            default:
                type = UNKNOWN;
        }
        return type;
    }

    public String stringValue() {
        // The code is encoded by ordinal, so intToType(Integer.parseInt(stringValue())) returns
        // the same constant, and reordering the constants would break that.
        return String.valueOf(ordinal());
    }
}
