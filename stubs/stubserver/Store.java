// Stand-in for the app's server: its in-memory store. Tables (cities, products, shops, films, ads
// ...) are seeded from seed.json and each area's seed-AREA.json beside it (arrays under one name
// are joined); sessions keep each token's user and lists (cart, orders, addresses, travelers,
// messages ...). Payments stay unpaid unless a test calls pay(orderNo).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Fail> failing = new HashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);

    /** A logged-in user: the user's row and the lists kept for that token. */
    public static class Session {
        public final String token;
        public final JsonObject user;
        private final Map<String, JsonArray> lists = new HashMap<>();

        Session(String token, JsonObject user) {
            this.token = token;
            this.user = user;
        }

        /** The names of the lists this session keeps. */
        public java.util.Set<String> listNames() {
            return lists.keySet();
        }

        /** The user's list of that name (cart, orders, addresses ...), created empty. */
        public JsonArray list(String name) {
            return lists.computeIfAbsent(name, k -> new JsonArray());
        }
    }

    /** Loads stubserver/seed.json and the seed-*.json files beside it; "${host}" becomes host. */
    public Store(String host) {
        URL main = Store.class.getResource("/stubserver/seed.json");
        if (main == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
        List<URL> files = new ArrayList<>();
        files.add(main);
        if ("file".equals(main.getProtocol())) {
            File[] more = new File(main.getPath()).getParentFile()
                    .listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
            if (more != null) {
                Arrays.sort(more);
                for (File f : more) {
                    try {
                        files.add(f.toURI().toURL());
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        for (URL url : files) {
            try (InputStream in = url.openStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${host}", host);
                JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("seed " + url + ": " + e, e);
            }
        }
    }

    /** The table of that name (created empty): a JSON array of rows. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The table's rows as objects. */
    public List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The rows whose field, read as text, equals value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(text(row, field))) out.add(row);
        }
        return out;
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A field as text, null when absent or JSON null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A new number for ids and order numbers. */
    public String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    /** Opens a session for the user row (its "tel" identifies it) and returns the new token. */
    public synchronized String login(JsonObject user) {
        String token = "tk" + nextId() + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        sessions.put(token, new Session(token, user));
        return token;
    }

    /** Opens a session for the seeded user with that phone number; the token, for tests. */
    public String login(String tel) {
        JsonObject user = find("users", "tel", tel);
        if (user == null) throw new IllegalArgumentException("no seeded user " + tel);
        return login(user);
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void logout(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Keeps an uploaded file; the name it is served under at GET /files/NAME. */
    public synchronized String putFile(byte[] data) {
        String name = nextId();
        files.put(name, data);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** For tests: every later request of that type is answered with this error until cleared (null). */
    public synchronized void failType(String type, Fail fail) {
        if (fail == null) failing.remove(type); else failing.put(type, fail);
    }

    synchronized Fail failing(String type) {
        return type == null ? null : failing.get(type);
    }

    /** Only a test's own call marks an order paid; payment types answer unpaid otherwise. */
    public synchronized void pay(String orderNo) {
        paid.add(orderNo);
    }

    public synchronized boolean isPaid(String orderNo) {
        return paid.contains(orderNo);
    }
}
