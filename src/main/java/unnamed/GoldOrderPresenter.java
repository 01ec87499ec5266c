package unnamed;

/**
 * A shop order's detail and paid screens (Gold): OrderDetailPresenter4's loading and showing.
 */
public class GoldOrderPresenter extends OrderDetailPresenter4 {
    public GoldOrderPresenter(String orderNo) {
        super(orderNo);
    }

    @Override
    public ModuleType getShop() {
        return ModuleType.GOLD;
    }
}
