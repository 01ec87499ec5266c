package unnamed;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.List;

/**
 * The interest detail (InterestDetailActivity) as InterestDetailPresenter drives it, under the
 * names the activity writes.
 */
public interface ShareView {
    interface ShareViewCallbacks extends ActivityView {
        /** The detail's promotions. */
        void setItems(List<PromotionBean> list);

        /** The detail loaded. */
        void setResult(CpInfo response);

        /** The detail did not load. */
        void setTitle(String msg);

        /** The recommended interests. */
        void setShareList(List<Interest> interestList);

        /** The recommendations did not load. */
        void setAddress(String msg);

        /** Shown as a favourite. */
        void hideLoading4();

        /** Shown as not a favourite. */
        void dismissShare();

        /** A favourite change failed, or its answer's message. */
        void setCityName(String msg);

        /** Buy: the order screen for the detail. */
        void onCreateView(CpInfo response);

        void showShare(OnekeyShare oks);

        String getToken();

        String getCityId();

        String getLat();

        String getLon();
    }
}
