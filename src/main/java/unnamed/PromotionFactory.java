/*
 * Turns an int function type into a ModuleType and builds the matching detail presenter. GOLD
 * gives GoodsDetailPresenter, MEMBERSHIP gives MembershipDetailPresenter, and BRAND or any other
 * type gives ProductDetailPresenter2.
 */
package unnamed;

public class PromotionFactory {

    public static BaseErrorPresenter createPromotion(int funcType,String skuid,String speid) {
        BaseErrorPresenter u;
        ModuleType type = ModuleType.intToType(funcType);
        switch (type) {
            /**
             * 品牌
             */
            case BRAND:
                u = new ProductDetailPresenter2(
                    skuid,
                    speid);
                break;
            case GOLD:
                u = new GoodsDetailPresenter(
                    skuid,
                    speid);
                break;
            case MEMBERSHIP:
                // Memberships are built from skuid alone; speid is not passed.
                u = new MembershipDetailPresenter(skuid);
                break;
            default:
                u = new ProductDetailPresenter2(
                    skuid,
                    speid);
                break;
        }
        return u;
    }
}
