package unnamed;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.List;

/**
 * View contract for sharing; showShare accepts either hotel detail data or a prepared OnekeyShare.
 */
public interface ShareContract {
    interface View2 extends BaseView{
        String getShareTitle();
        String getShareText();
        String getShareUrl();

        void setShareImage(String url);

        void onLoginRequired();
        void showDetail(HotelDetailBean shareInfo);
        void showShare(OnekeyShare oks);
        String getToken();

        void setFavorite(boolean isFavorite);
    }

    /** A welfare coupon list (WelfareListFragment) as its SharePresenter drives it. */
    interface View extends SearchResultView {
        void navigateToLogin();

        void showLoading();

        void hideLoading();

        void showError(String msg);

        /** Sharing needs a bound account first (retcode 32). */
        void showBindDialog(WelfareListBean data);

        void onShareSuccess(WelfareListBean data);

        void showLoadError(String msg);

        void showWelfareList(List<WelfareListBean> list);

        void showLoadMoreError(String msg);

        void appendWelfareList(List<WelfareListBean> list);

        /** The rows shown, with their ticks. */
        List<WelfareListBean> getData();

        /** After a delete: the rows left. */
        void onNoSelect(List<WelfareListBean> noSelectList);
    }

    interface Presenter {
        /** The text of a row's status, 0 for none. */
        int getCouponStatusText(int sts);

        /** Whether a row of that status shows its status (false: it offers its action). */
        boolean hasMore(int sts);
    }
}
