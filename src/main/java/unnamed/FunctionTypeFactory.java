package unnamed;

/**
 * The router of each product type (ModuleType), which opens that type's detail, SKU, order and
 * search screens. Selection items also carry their sub type.
 */
public class FunctionTypeFactory {

    public static Product2 create(int funcType) {
        return createFunction(ModuleType.intToType(funcType), 0);
    }

    /** funcType as text, e.g. "7"; text that is not a number gives the general router. */
    public static Product2 create(String funcType) {
        int type;
        try {
            type = Integer.parseInt(funcType);
        } catch (NumberFormatException e) {
            type = ModuleType.GENERAL.ordinal();
        }
        return create(type);
    }

    public static Product2 createFunction(ModuleType type, int subType) {
        switch (type) {
            case CARE:
                return new CareRouteHandler();
            case HOTEL:
                return new HotelRouter();
            case TICKET:
                return new TicketNavigator();
            case CAR_WASHING:
                return new WashingNavigatorImpl();
            case BRAND:
            case SKU_MERGE:
                return new ProductRouter();
            case JD:
                return new JdNavigator();
            case SELECTION:
                return new Navigator2(subType);
            case GOLD:
                return new SkuNavigator();
            case MEMBERSHIP:
                return new SkuRouter();
            case MOVIE:
                return new MovieRouter();
            default:
                return new ProductNavigator();
        }
    }
}
