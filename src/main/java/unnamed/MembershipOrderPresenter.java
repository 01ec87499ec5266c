package unnamed;

/**
 * A shop order's detail and paid screens (Membership): OrderDetailPresenter4's loading and showing.
 */
public class MembershipOrderPresenter extends OrderDetailPresenter4 {
    public MembershipOrderPresenter(String orderNo) {
        super(orderNo);
    }
}
