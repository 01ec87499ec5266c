// Stand-in for the app's server: answers POST /server.do?type=X and /imgserver.do?type=X (the app's
// Retrofit services) and the deep-link SDK's linkServer/... paths, with results computed from the
// request and the in-memory Store. Envelope: {"retcode": 0, "msg": "...", data fields...}; a Fail
// answers its retcode and message. Each area's types live in its own Area class, listed in AREAS.
// Run: java stubserver.StubServer [port]  (then point the app's hfx.server property at it).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    /** The areas' request types: one line each. */
    static Area[] areas() {
        return new Area[]{
                new SessionTypes(),
                new LinkTypes(),
                new StartTypes(),
                new AddressTypes(),
                new AccountTypes(),
                new TravelerTypes(),
                new WashingTypes(),
                new CareTypes(),
                new GeneralTypes(),
                new UserTypes(),
                new DailyTypes(),
                new InviteTypes(),
                new FollowTypes(),
                new MembershipTypes(),
                new WelfareTypes(),
                new CommodityTypes(),
                new MovieArea(),
                new CityCategoryTypes(),
                new SuitableShopTypes(),
                new DiscoveryCommentTypes(),
                new SearchTypes(),
                new SearchResultTypes(),
                new SelectionListTypes(),
                new SelectionTypes(),
                new ExposeTypes(),
                new ShopTypes(),
                new SkuTypes(),
                new BrandTypes(),
                new HotelTypes(),
                new TicketTypes(),
        };
    }

    private final HttpServer http;
    private final Routes routes = new Routes();
    private final Store store;
    private final String host;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(host);
        for (Area area : areas()) area.register(routes);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1 at port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** The base URL, "http://127.0.0.1:PORT/", the value for the app's hfx.server property. */
    public String host() {
        return host;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.host());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] data = store.file(path.substring("/files/".length()));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data);
                return;
            }
            Map<String, byte[]> files = new HashMap<>();
            JsonObject body = body(ex, files);
            String type = path.startsWith("/linkServer/") ? path.substring(1) : query(ex, "type");
            Call call = new Call(type, body, files, store, host);
            JsonObject out = new JsonObject();
            Handler handler = routes.find(type, call.cmd());
            try {
                if (store.failing(type) != null) throw store.failing(type);
                if (handler == null) throw new Fail(99, "未知的请求: type=" + type + " cmd=" + call.cmd());
                JsonObject data;
                synchronized (store) {
                    if (call.sessionOrNull() != null) Discounts.closeTimedOut(call); // their coupons back before any answer
                    data = handler.answer(call);
                }
                out.addProperty("retcode", 0);
                out.addProperty("msg", "成功");
                if (data != null) {
                    for (Map.Entry<String, JsonElement> e : data.entrySet()) out.add(e.getKey(), e.getValue());
                }
            } catch (Fail f) {
                if (f.code == 99) System.err.println("stubserver: " + f.getMessage());
                out.addProperty("retcode", f.code);
                out.addProperty("msg", f.getMessage());
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** A query parameter, URL-decoded and trimmed ("type = x" and "want%20look" occur). */
    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).trim();
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
            }
        }
        return null;
    }

    /** The body's fields: a JSON object, or a multipart upload's text parts (its files go to files). */
    private static JsonObject body(HttpExchange ex, Map<String, byte[]> files) throws IOException {
        byte[] data = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged
            String all = new String(data, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1),
                            StandardCharsets.UTF_8));
                }
            }
            return body;
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return new JsonParser().parse(text).getAsJsonObject();
        return body;
    }
}
