// Stand-in for the app's server: the selection (精选) types: the recommended list of the selection home,
// computed from the store's selections table, newest first, a page at a time.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SelectionTypes implements Area {

    @Override
    public void register(Routes routes) {
        routes.type("preferred_commend_list", this::recommended);
    }

    JsonObject recommended(Call call) {
        List<JsonObject> rows = new ArrayList<>(call.store.rows("selections"));
        rows.sort((a, b) -> Store.text(b, "time").compareTo(Store.text(a, "time")));
        return Call.ok("articlelist", call.page(rows));
    }
}
