/*
 * Groups the ShareRequest contract, which extends BaseShareRequest with content, a platform,
 * getLat, getLon, a type and sharing through OnekeyShare.
 */
package unnamed;

import cn.sharesdk.onekeyshare.OnekeyShare;

public interface ShareApi {


    interface ShareRequest extends BaseShareRequest {


        void setContent(String content);

        String getContent();

        void shareVia(OnekeyShare oks);

        void setPlatform(ShopDotBean platform);

        String getLat();

        String getLon();

        int getType();
    }
}
