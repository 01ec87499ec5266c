package unnamed;

/**
 * A shop order's detail and paid screens (Jd): OrderDetailPresenter4's loading and showing.
 */
public class JdOrderPresenter extends OrderDetailPresenter4 {
    public JdOrderPresenter(String orderNo) {
        super(orderNo);
    }

    @Override
    public ModuleType getShop() {
        return ModuleType.JD;
    }
}
