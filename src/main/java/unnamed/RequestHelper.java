/*
 * Builds the JSON request bodies for the app's command-style API and runs Rx observables on
 * background threads. Every builder merges the caller's parameters with four fixed fields: the
 * command, the platform, the version and the current token from App.getToken(). The result is a
 * single JSON object that Gson serializes. The overloads funnel into one another: int commands
 * become their decimal string, so buildRequest(3113, ...) sends "cmd":"3113". subscribe is the
 * shared way callers start a request, so results arrive on the scheduler returned by
 * MainScheduler.
 */
package unnamed;

import com.google.gson.Gson;
import com.valtelin.huifenxiang.App;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RequestHelper {
    /**
     * A single shared Gson instance serializes every parameter map these builders produce.
     */
    public static Gson GSON = new Gson();

    /**
     * Subscription and unsubscription both happen on the io scheduler, and values reach the
     * subscriber on the MainScheduler scheduler. The returned Subscription lets the caller cancel
     * the request.
     */
    public static <T> Subscription subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(MainScheduler.getMainScheduler())
                .subscribe(subscriber);
    }

    /**
     * 构建请求体
     *
     * @param cmd    命令字
     * @param params 参数
     */
    public static RequestBody buildRequestWithObjects(String cmd, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // The fixed keys are written after the caller's entries, so a caller-supplied "cmd",
        // "platform", "version" or "token" is overwritten. These puts also modify the map the
        // caller passed in.
        params.put("cmd", cmd);
        params.put("platform", "android");
        params.put("version", "3.2.0");
        params.put("token", App.getToken());
        final String jsonStr = GSON.toJson(params);
        return RequestBody.create(MediaType.parse("application/json"), jsonStr);
    }

    /**
     * 构建请求体
     *
     * @param cmd    命令字
     * @param params 参数
     */
    public static RequestBody buildRequest(int cmd, Map<String, String> params) {
        return buildRequest(String.valueOf(cmd), params);
    }

    /**
     * 构建请求体
     *
     * @param cmd    命令字
     * @param params 参数
     */
    public static RequestBody buildRequest(String cmd, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("cmd", cmd);
        params.put("platform", "android");
        params.put("version", "3.2.0");
        params.put("token", App.getToken());
        final String jsonStr = GSON.toJson(params);
        return RequestBody.create(MediaType.parse("application/json"), jsonStr);
    }

    /**
     * 构建请求体
     *
     * @param cmd  命令字
     * @param args 参数对，key与value相间列出
     * @return 请求体对象
     */
    public static RequestBody buildRequest(int cmd, String... args) {
        return buildRequest(String.valueOf(cmd), args);
    }

    /**
     * 构建请求体
     *
     * @param cmd  命令字
     * @param args 参数对，key与value相间列出
     * @return 请求体对象
     */
    public static RequestBody buildRequest(String cmd, String... args) {
        Map<String, String> params = new HashMap<>();
        // Arguments are read as key, value, key, value. If the count is odd, no pair is kept and
        // only the four fixed fields are sent. For example, ("a", "1", "b") sends no caller keys.
        if (args.length % 2 == 0) {
            for (int i = 0; i < args.length; i++) {
                String key = args[i];
                // The ++i consumes the value, and the loop's own i++ then lands on the next key.
                // For example, ("pageno", "2", "siteid", "5") yields pageno=2 and siteid=5.
                params.put(key, args[++i]);
            }
        }
        params.put("cmd", cmd);
        params.put("platform", "android");
        params.put("version", "3.2.0");
        params.put("token", App.getToken());
        final String jsonStr = GSON.toJson(params);
        return RequestBody.create(MediaType.parse("application/json"), jsonStr);
    }

}
