package unnamed;

import cn.sharesdk.onekeyshare.OnekeyShare;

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
}
