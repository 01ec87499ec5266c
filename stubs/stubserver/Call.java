// Stand-in for the app's server: one request as a handler sees it: the type, the body's fields
// (JSON, or a multipart upload's text parts), uploaded files, and the store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Call {
    public static final Gson GSON = new Gson();

    public final String type;
    public final JsonObject body;
    public final Map<String, byte[]> files;
    public final Store store;
    /** The server's own address, ending in '/' (for URLs it hands out). */
    public final String host;

    Call(String type, JsonObject body, Map<String, byte[]> files, Store store, String host) {
        this.type = type;
        this.body = body;
        this.files = files;
        this.store = store;
        this.host = host;
    }

    /** A body field as text, null when absent. */
    public String str(String key) {
        return Store.text(body, key);
    }

    public String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String cmd() {
        return str("cmd");
    }

    public String token() {
        return str("token");
    }

    /** The token's session. No token is answered with retcode 10, an unknown (expired) one with 11. */
    public Store.Session session() {
        if (token() == null || token().isEmpty()) throw new Fail(10, "请先登录");
        Store.Session s = store.session(token());
        if (s == null) throw new Fail(11, "登录已失效，请重新登录");
        return s;
    }

    /** The token's session, or null when logged out. */
    public Store.Session sessionOrNull() {
        return store.session(token());
    }

    /** The page the body asks for: "pageno" from 1, "pagesize" (10 when absent). */
    public JsonArray page(List<JsonObject> rows) {
        int size = Math.max(1, num("pagesize", 10));
        int from = (Math.max(1, num("pageno", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            out.add(row);
        }
        return out;
    }

    /** Data fields for the envelope from key, value pairs (values turned to JSON by Gson). */
    public static JsonObject ok(Object... keyValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            out.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return out;
    }

    /** Rows of a list, for handlers that filter or sort them. */
    public static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return Collections.unmodifiableList(out);
    }
}
