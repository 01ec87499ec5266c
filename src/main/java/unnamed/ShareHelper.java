package unnamed;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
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

    /**
     * A product's share: the text names it; its link is the one AppLinkAdapterActivity opens
     * (share/hfxShare/ and the Base64 of {"functype", "id", params}).
     */
    public static OnekeyShare createShare(String title, String text, String imageUrl, ModuleType type, String id,
                                          Map<String, String> params) {
        JsonObject page = new JsonObject();
        page.addProperty("functype", type.ordinal());
        page.addProperty("id", id);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                page.addProperty(param.getKey(), param.getValue());
            }
        }
        String segment = Base64.encodeToString(page.toString().getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
        return createShare(title, text, imageUrl, BaseService.HOST + "share/hfxShare/" + segment);
    }

    public static OnekeyShare buildShare(String title, String text, String imageUrl, ModuleType type, String id,
                                         Map<String, String> params) {
        return createShare(title, text, imageUrl, type, id, params);
    }
}
