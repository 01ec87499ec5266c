package unnamed;

/**
 * A shop order's detail and paid screens (SkuMerge): OrderDetailPresenter2's loading and showing.
 */
public class SkuMergeOrderPresenter extends OrderDetailPresenter2 {
    public SkuMergeOrderPresenter(String orderNo) {
        super(orderNo);
    }
}
