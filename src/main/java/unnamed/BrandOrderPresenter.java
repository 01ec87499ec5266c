package unnamed;

/**
 * A shop order's detail and paid screens (Brand): OrderDetailPresenter4's loading and showing.
 */
public class BrandOrderPresenter extends OrderDetailPresenter4 {
    public BrandOrderPresenter(String orderNo) {
        super(orderNo);
    }

    @Override
    public ModuleType getShop() {
        return ModuleType.BRAND;
    }
}
