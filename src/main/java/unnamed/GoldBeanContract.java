package unnamed;

import java.util.List;

/**
 * Gold beans to coupons: the beans and the coupons they buy (GoldBeanPresenter).
 */
public interface GoldBeanContract {

    interface GoldBeanView extends SearchResultView {
        void showBeanInfo(GoldVoucherBean bean);

        void showLoadError(String msg);

        void showVoucherList(List<VoucherBean> list);

        void showMoreVouchers(List<VoucherBean> list);

        void showLoadMoreError(String msg);

        void showRedeemed(String gold);
    }
}
