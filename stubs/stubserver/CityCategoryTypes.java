// Stand-in for the app's server: the city list (cities, suitable_cities) and the product categories
// (first_category, second_category), computed from the store's cities, categories and shops tables
// (careshops for a care product).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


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
        // a care product (functype 2) is used in the careshops, named by their oshopid
        boolean care = product != null && "2".equals(Store.text(product, "functype"));
        String shops = care ? "careshops" : "shops";
        JsonArray out = new JsonArray();
        for (JsonObject row : call.store.rows("cities")) {
            String cityId = Store.text(row, "cityid");
            for (JsonObject shop : call.store.where(shops, "cityid", cityId)) {
                if (product == null || Store.text(product, "shopid").equals(Store.text(shop, care ? "oshopid" : "shopid"))) {
                    JsonObject city = city(row);
                    JsonArray areas = new JsonArray();
                    java.util.Set<String> seen = new java.util.HashSet<>();
                    for (JsonObject s : call.store.where(shops, "cityid", cityId)) {
                        String areaId = Store.text(s, "areaid");
                        if (areaId != null && seen.add(areaId)) areas.add(Call.ok("areaid", areaId, "areaName", Store.text(s, "areaname")));
                    }
                    city.add("areas", areas);
                    out.add(city);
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

    /** The second level of body clsid: each subcategory with its own subcategories as columns
     *  (displaytype: the row's, 1 = three to a row by default; the app flattens them into rows). */
    JsonObject secondCategory(Call call) {
        String clsid = call.str("clsid");
        if (call.store.find("categories", "clsid", clsid) == null) throw new Fail(1, "分类不存在");
        JsonArray rows = new JsonArray();
        for (JsonObject sub : call.store.where("categories", "parentid", clsid)) {
            JsonArray columns = new JsonArray();
            for (JsonObject col : call.store.where("categories", "parentid", Store.text(sub, "clsid"))) {
                String type = Store.text(col, "displaytype");
                columns.add(Call.ok("id", Store.text(col, "clsid"), "title", Store.text(col, "clsname"),
                        "pic", Store.text(col, "pic"), "displaytype", type == null || type.isEmpty() ? 1 : Integer.parseInt(type),
                        "jumptype", 1, "jumpname", Store.text(col, "clsname")));
            }
            rows.add(Call.ok("clsid", Store.text(sub, "clsid"), "clsname", Store.text(sub, "clsname"),
                    "columnlist", columns));
        }
        return Call.ok("parentid", clsid, "resultlist", rows);
    }
}
