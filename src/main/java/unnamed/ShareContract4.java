/*
 * Declares the view side of a product share screen: share info, the share panel, token, share
 * link, content and favorite state.
 */
package unnamed;

import cn.sharesdk.onekeyshare.OnekeyShare;

public interface ShareContract4 {

  interface ShareView extends BaseView {
    void showShareInfo(ProductDetail detail);

    void showOneKeyShare(OnekeyShare onekeyShare);

    String getToken();

    void setFavorite(boolean favorite);

    String getShareUrl();

    void setShareContent(String shareContent);
  }

}
