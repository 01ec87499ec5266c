/*
 * Opens the screen a URI points to, chosen by how many path segments it has. Four segments in the
 * form appserver/share/hfxShare/<data> carry an encoded JSON object that is handed to JumpRouter.
 * Three segments open a JD product or a discovery item by a query parameter. Any other count opens
 * the URI in the in-app browser if it starts with "http". URIs matching no branch are ignored.
 */
package unnamed;

import com.valtelin.huifenxiang.product.jd.JDDetailActivity;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import android.content.Intent;

import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.discovery.DiscoveryDetailActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 根据 Uri 跳转到对应页面
 */

public class UriRouter {

    public static void route(Activity activity, Uri uri) {
        if (uri != null) {
            List<String> paths = uri.getPathSegments();
            if (paths != null) {
                // A four- or three-segment URI that fails its checks does nothing; it never falls
                // through to the browser.
                if (paths.size() == 4) {
                    if ("appserver".equals(paths.get(0)) && "share".equals(paths.get(1)) && "hfxShare"
                            .equals(paths.get(2))) {
                        try {
                            // functype and id are required, so a missing key throws; link and
                            // jumpname default to null. Decode and parse failures are reported to
                            // the crash reporter, not rethrown.
                            String json = CommonUtils.decodeParam(paths.get(3));
                            JSONObject o = new JSONObject(json);
                            int functype = o.getInt("functype");
                            String id = o.getString("id");
                           String link = o.has("link") ?  o.getString("link") : null;
                            String name = o.has("jumpname") ? o.getString("jumpname") : null;
                            JumpRouter.handleJump(activity, 3, functype, -1, link, name , id);
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }
                } else if (paths.size() == 3) {
                    // The first segment is not checked. For example
                    // /x/jd/product!detail.do?po.skuId=123 opens the product with id "123"; a
                    // missing or empty skuId does nothing.
                    if ("jd".equals(paths.get(1)) && "product!detail.do".equals(paths.get(2))) {
                        String skuid = uri.getQueryParameter("po.skuId");
                        if (!TextUtils.isEmpty(skuid)) {
                            JDDetailActivity.start(activity, skuid);
                        }
                    } else if("faxian".equals(paths.get(1)) && "product!main.do".equals(paths.get(2))) {
                        String advId = uri.getQueryParameter("po.advId");
                        if (!TextUtils.isEmpty(advId)) {
                            // The discovery screen also receives the full URI string.
                            DiscoveryDetailActivity.start(activity, uri.toString(), advId);
                        }
                    }
                } else {
                    // Covers both http and https, since only the prefix is tested.
                    if (uri.toString().startsWith("http")) {
                        WebActivity.start(activity, uri.toString() , null);
                    }
                }
            }
        }

    }


}
