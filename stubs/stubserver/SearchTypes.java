// Stand-in for the app's server: the search types (hot words), computed from the store's hotwords
// table, most searched first.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SearchTypes implements Area {

    @Override
    public void register(Routes routes) {
        routes.type("hot_search", this::hotSearch);
    }

    JsonObject hotSearch(Call call) {
        List<JsonObject> rows = new ArrayList<>(call.store.rows("hotwords"));
        rows.sort((a, b) -> Integer.compare(b.get("count").getAsInt(), a.get("count").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(Call.ok("id", Store.text(row, "id"), "name", Store.text(row, "name")));
        return Call.ok("wordlist", out);
    }
}
