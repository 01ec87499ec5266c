/*
 * getPushMessage builds a request from the message id and subscribes the caller's subscriber to
 * the system API call, and getMessage only forwards to it. submit turns each existing local
 * picture into a multipart part and sends them, together with text fields and the session token,
 * in one file API call.
 */
package unnamed;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.base.api.LocalTransportService;
import com.valtelin.huifenxiang.main.api.SystemService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Push messages (fetched by id) and user feedback (text and pictures, uploaded as one multipart request).
 */
public class FeedbackApi {

    public void getPushMessage(String msgId, Subscriber subscriber) {
        RequestHelper.subscribe(SystemService.getSystemApi()
                .getPushMsgInfo(RequestHelper.buildRequest(383, "msgid", msgId)), subscriber);
    }

    public void getMessage(String msgId, Subscriber subscriber) {
        getPushMessage(msgId, subscriber);
    }

    public void submit(ShareInfo info, Subscriber subscriber) {
        Map<String, RequestBody> pictures = new HashMap<>();
        // Only files that exist are counted, so the part names stay consecutive: for pictures a,
        // missing b and c, the parts are pic_1 and pic_2.
        int index = 1;
        if (info.getPicList() != null) {
            for (String pic : info.getPicList()) {
                File file = FileUtil.getFile(pic);
                if (!file.exists()) {
                    continue;
                }
                String name = "pic_" + index++;
                // The key closes the part name's quote and adds a filename parameter, so each
                // picture part is named pic_N with filename pic_N.jpg.
                pictures.put(name + "\"; filename=\"" + name + ".jpg",
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        RequestHelper.subscribe(LocalTransportService.createFileApi().feedback(text("32"), text("3.2.0"),
                text("android"), text(App.getToken()), text(info.getMessage()), text(info.getPhone()), pictures),
                subscriber);
    }

    private static RequestBody text(String value) {
        // A null value is sent as an empty text part instead of being left out.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
