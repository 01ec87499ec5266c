package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * A welfare coupon list loaded page by page from one request (CouponPresenter, WelfareListNew,
 * WelfareListByProprietor); statuses read as WelfareCouponPresenter reads them. A failed next page
 * steps the page back, so the next call asks for it again.
 */
public abstract class WelfarePagePresenter extends WelfareCouponPresenter {

    protected final CouponModel model = new WelfareRepository();
    private int page;

    /** Asks for one page; the answer is a List of rows or a WelfareHome. */
    protected abstract void request(int pageno, Subscriber subscriber);

    @Override
    public void refreshView() {
        page = 1;
        load(true);
    }

    @Override
    public void loadData() {
        page++;
        load(false);
    }

    @SuppressWarnings("unchecked")
    private void load(final boolean first) {
        request(page, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                List<WelfareListBean> rows = o instanceof WelfareHome ? ((WelfareHome) o).getDatalist() : (List<WelfareListBean>) o;
                if (rows == null) {
                    rows = new ArrayList<>();
                }
                if (!isViewAttached()) {
                    return;
                }
                if (first) {
                    mvpView.showWelfareList(rows);
                } else {
                    mvpView.appendWelfareList(rows);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                if (first) {
                    mvpView.showLoadError(e.getMessage());
                } else {
                    if (page > 1) {
                        page--;
                    }
                    mvpView.showLoadMoreError(e.getMessage());
                }
            }
        });
    }
}
