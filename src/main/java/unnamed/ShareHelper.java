package unnamed;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Builds the share sheet for a page: its title and text, and the link when the caller has one.
 */
public class ShareHelper {

    public static OnekeyShare createShare(String title, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
        oks.setUrl(url);
        return oks;
    }

    /** A product's share: the text names it; type, id and params say which page it is. */
    public static OnekeyShare createShare(String title, String text, String imageUrl, ModuleType type, String id,
                                          Map<String, String> params) {
        return createShare(title, text, imageUrl, (String) null);
    }

    public static OnekeyShare buildShare(String title, String text, String imageUrl, ModuleType type, String id,
                                         Map<String, String> params) {
        return createShare(title, text, imageUrl, type, id, params);
    }
}
