// Stand-in for the app's server: the city list (cities, suitable_cities) and the product categories
// (first_category, second_category), computed from the store's cities, categories and shops tables.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CityCategoryTypes implements Area {

    @Override
    public void register(Routes routes) {
        routes.type("cities", this::cities)
                .type("suitable_cities", this::suitableCities)
                .type("first_category", this::firstCategory)
                .type("second_category", this::secondCategory);
    }

    /** A city row as the app reads it: shortname = the group letter, isHot 0 = hot. */
    static JsonObject city(JsonObject row) {
        String pinyin = Store.text(row, "pinyin");
        return Call.ok("cityid", Store.text(row, "cityid"), "cityName", Store.text(row, "cityname"),
                "shortname", pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase(),
                "isHot", "1".equals(Store.text(row, "hot")) ? 0 : 1);
    }

    JsonObject cities(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject row : call.store.rows("cities")) out.add(city(row));
        return Call.ok("cities", out);
    }

    /** The cities that hold a shop of the product (body interestid / productid), or all cities with shops. */
    JsonObject suitableCities(Call call) {
        String productId = call.str("interestid", call.str("productid", ""));
        JsonObject product = productId.isEmpty() ? null : call.store.find("products", "productid", productId);
        JsonArray out = new JsonArray();
        for (JsonObject row : call.store.rows("cities")) {
            String cityId = Store.text(row, "cityid");
            for (JsonObject shop : call.store.where("shops", "cityid", cityId)) {
                if (product == null || Store.text(product, "shopid").equals(Store.text(shop, "shopid"))) {
                    out.add(city(row));
                    break;
                }
            }
        }
        return Call.ok("cities", out);
    }

    JsonObject firstCategory(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject row : call.store.where("categories", "parentid", "0")) {
            out.add(Call.ok("clsid", Store.text(row, "clsid"), "clsname", Store.text(row, "clsname")));
        }
        return Call.ok("resultlist", out);
    }

    /** The second level of body clsid: a title row, its subcategories three to a row, a divider. */
    JsonObject secondCategory(Call call) {
        String clsid = call.str("clsid");
        JsonObject parent = call.store.find("categories", "clsid", clsid);
        if (parent == null) throw new Fail(1, "分类不存在");
        JsonArray rows = new JsonArray();
        rows.add(Call.ok("type", 0, "name", Store.text(parent, "clsname")));
        List<JsonObject> subs = new ArrayList<>(call.store.where("categories", "parentid", clsid));
        for (int i = 0; i < subs.size(); i += 3) {
            JsonArray columns = new JsonArray();
            for (JsonObject sub : subs.subList(i, Math.min(i + 3, subs.size()))) {
                columns.add(Call.ok("id", Store.text(sub, "clsid"), "title", Store.text(sub, "clsname"),
                        "pic", Store.text(sub, "pic"), "jumptype", 1, "jumpname", Store.text(sub, "clsname")));
            }
            rows.add(Call.ok("type", 1, "columns", columns));
        }
        rows.add(Call.ok("type", 3));
        return Call.ok("parentid", clsid, "resultlist", rows);
    }
}
