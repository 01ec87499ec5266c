/*
 * Lists business module types and maps integer biz type codes 0 to 15 onto them in declaration
 * order; any other code becomes UNKNOWN.
 */
package unnamed;

/**
 * 模块类型
 */
public enum ModuleType {

    GENERAL,//普通页面
    PHONE_FLOW,
    CARE,
    CAKE,
    HOTEL,
    TICKET,//景区门票
    CAR_WASHING,
    BRAND,
    MOVIE,
    JD,
    SKU_MERGE,
    DISCOVERY,
    SELECTION,
    GOLD,
    MEMBERSHIP,
    WELFARE_CLUB,
    UNKNOWN;

    /**
     * Code n gives the constant whose ordinal is n: 8 gives MOVIE, and 16 or -1 gives UNKNOWN.
     * Adding or reordering constants needs this switch changed to match.
     */
    public static ModuleType intToType(int bizType) {
        ModuleType type;
        switch (bizType) {
            case 0:
                type = GENERAL;
                break;
            case 1:
                type = PHONE_FLOW;
                break;
            case 2:
                type = CARE;
                break;
            case 3:
                type = CAKE;
                break;
            case 4:
                type = HOTEL;
                break;
            case 5:
                type = TICKET;
                break;
            case 6:
                type = CAR_WASHING;
                break;
            case 7:
                type = BRAND;
                break;
            case 8:
                type = MOVIE;
                break;
            case 9:
                type = JD;
                break;
            case 10:
                type = SKU_MERGE;
                break;
            case 11:
                type = DISCOVERY;
                break;
            case 12:
                type = SELECTION;
                break;
            case 13:
                type = GOLD;
                break;
            case 14:
                type = MEMBERSHIP;
                break;
            case 15:
                type = WELFARE_CLUB;
                break;
            default:
                type = UNKNOWN;
                break;
        }
        return type;
    }

    public String stringValue() {
        // The ordinal as text equals the intToType code for every mapped type, so MOVIE gives "8".
        // UNKNOWN gives "16", which intToType maps back to UNKNOWN only through its default case.
        return String.valueOf(ordinal());
    }
}
