package unnamed;

import rx.Subscriber;

/**
 * The coupons one member (proprieterid) put on the welfare list (welfare_list_by_proprieter).
 */
public class WelfareListByProprietor extends WelfarePagePresenter {

    private final String proprieterId;

    public WelfareListByProprietor(String proprieterId) {
        this.proprieterId = proprieterId;
    }

    /** Opened as a page of its own (Navigator.forMerchant): no host refreshes it, so it loads on start. */
    @Override
    public void start() {
        refreshView();
    }

    @Override
    protected void request(int pageno, Subscriber subscriber) {
        model.loadWelfareListByProprieter(proprieterId, pageno, subscriber);
    }
}
