// Stand-in for the app's server: the merged search (merge_search) over the store's products of each
// type, by keyword (and city where a row has one); a category's products (cp), page by page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTypes implements Area {
    /** functype, group name, table, id / name / price / picture fields of its rows. */
    private static final String[][] GROUPS = {
            {"0", "权益", "products", "productid", "name", "price", "pic"},
            {"4", "酒店", "hotelinfos", "hotelid", "hotelname", "minprice", "pic"},
            {"5", "门票", "scenicspots", "prdid", "prdtname", "netprice", "mainpic"},
            {"7", "品牌", "brandskus", "skuid", "skuname", "minprice", "mainpic"},
            {"8", "电影", "movie_films", "filmid", "filmname", "price", "pic"},
    };
    static final int SHOWN = 3;

    @Override
    public void register(Routes routes) {
        routes.type("merge_search", this::mergeSearch)
                .type("cp", this::categoryProducts);
    }

    /** The city's products of the category (clsid, or any of its subcategories), as the app's Interest rows. */
    JsonObject categoryProducts(Call call) {
        String clsid = call.str("clsid");
        String city = call.str("cityid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : call.store.rows("products")) {
            String rowCls = Store.text(row, "clsid");
            JsonObject cls = call.store.find("categories", "clsid", rowCls);
            boolean inCls = clsid == null || clsid.equals(rowCls) || (cls != null && clsid.equals(Store.text(cls, "parentid")));
            if (!inCls || (city != null && !city.equals(Store.text(row, "cityid")))) continue;
            found.add(Call.ok("id", Store.text(row, "productid"), "productid", Store.text(row, "productid"),
                    "title", Store.text(row, "name"), "imageurl", Store.text(row, "pic"), "price", row.get("price"),
                    "originalprice", row.get("marketprice"), "functype", 0));
        }
        return Call.ok("cplist", call.page(found));
    }

    JsonObject mergeSearch(Call call) {
        String keyword = call.str("keyword", "").trim();
        String city = call.str("cityid");
        JsonArray result = new JsonArray();
        for (String[] g : GROUPS) {
            JsonArray rows = new JsonArray();
            int found = 0;
            for (JsonObject row : call.store.rows(g[2])) {
                String name = Store.text(row, g[4]);
                String rowCity = Store.text(row, "cityid");
                if (keyword.isEmpty() || name == null || !name.contains(keyword)) continue;
                if (city != null && rowCity != null && !rowCity.equals(city)) continue;
                if (++found > SHOWN) continue;
                rows.add(Call.ok("productid", Store.text(row, g[3]), "name", name,
                        "price", Store.text(row, g[5]), "pic", Store.text(row, g[6])));
            }
            if (found == 0) continue;
            result.add(Call.ok("name", g[1], "functype", Integer.parseInt(g[0]), "subtype", 0,
                    "hasmore", found > SHOWN ? 1 : 0, "datalist", rows));
        }
        return Call.ok("resultlist", result);
    }
}
