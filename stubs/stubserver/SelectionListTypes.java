// Stand-in for the app's server: the selection lists of the search helper's screens. Skip-hop
// (ship_hop_category: the sites and price ranges; ship_hop_list: the products of a site and price
// range, "0" for any, page by page), from the store's skiphop_* tables; low price (low_price_category,
// low_price_list: a category's products, all for none, page by page) from lowprice_* tables; the
// expose list (selection_list: the "selections" rows in an order, "6" most recommended first, "3"
// newest first, else as stored, page by page); the parity list (parity_list: "parity_items" whose
// name holds the keyword, within the filter's price range, "6" best selling first, "5" cheapest
// first, "2" dearest first, paged, as one section); its filter conditions (filter_condition: the
// "filter_conditions" rows).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SelectionListTypes implements Area {

    @Override
    public void register(Routes routes) {
        routes.type("ship_hop_category", c -> Call.ok("sitelist", c.store.table("skiphop_sites"),
                        "pricelist", c.store.table("skiphop_prices")))
                .type("ship_hop_list", this::skipHopList)
                .type("selection_list", this::exposeList)
                .type("parity_list", this::parityList)
                .type("filter_condition", c -> Call.ok("resultmap", Call.ok("searchtype", c.str("searchtype", "2"),
                        "clsid", c.str("clsid", "0"), "quantityarray", c.store.table("filter_conditions"))))
                .type("low_price_category", c -> Call.ok("classlist", c.store.table("lowprice_classes")))
                .type("low_price_list", c -> Call.ok("skulist", c.page(c.str("classid", "").isEmpty()
                        ? c.store.rows("lowprice_items") : c.store.where("lowprice_items", "classid", c.str("classid")))));
    }

    JsonObject parityList(Call call) {
        String keyword = call.str("keyword", "");
        JsonObject filter = call.body.has("filter") ? call.body.getAsJsonObject("filter") : new JsonObject();
        String low = Store.text(filter, "lowestprice");
        String high = Store.text(filter, "highestprice");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.rows("parity_items")) {
            double price = lowest(row);
            if (!Store.text(row, "name").contains(keyword)) continue;
            if (low != null && price < Double.parseDouble(low)) continue;
            if (high != null && price > Double.parseDouble(high)) continue;
            rows.add(row);
        }
        String sort = call.str("sort", "0");
        if (sort.equals("6")) rows.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        if (sort.equals("5")) rows.sort((a, b) -> Double.compare(lowest(a), lowest(b)));
        if (sort.equals("2")) rows.sort((a, b) -> Double.compare(lowest(b), lowest(a)));
        JsonArray sections = new JsonArray();
        sections.add(Call.ok("functype", 12, "subtype", 2, "datalist", call.page(rows)));
        return Call.ok("resultlist", sections);
    }

    /** A parity product's lowest site price. */
    static double lowest(JsonObject row) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : row.getAsJsonArray("siteprices")) {
            min = Math.min(min, e.getAsJsonObject().get("price").getAsDouble());
        }
        return min;
    }

    JsonObject exposeList(Call call) {
        List<JsonObject> rows = new ArrayList<>(call.store.rows("selections"));
        String order = call.str("order", "0");
        if (order.equals("6")) rows.sort((a, b) -> b.get("recommendcount").getAsInt() - a.get("recommendcount").getAsInt());
        if (order.equals("3")) rows.sort((a, b) -> Store.text(b, "time").compareTo(Store.text(a, "time")));
        return Call.ok("articlelist", call.page(rows));
    }

    JsonObject skipHopList(Call call) {
        String site = call.str("siteid", "0");
        JsonObject range = call.store.find("skiphop_prices", "priceid", call.str("priceid", "0"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : call.store.rows("skiphop_items")) {
            double price = row.get("price").getAsDouble();
            if (!site.equals("0") && !site.equals(Store.text(row, "siteid"))) continue;
            if (range != null && (price < range.get("min").getAsDouble() || price >= range.get("max").getAsDouble())) continue;
            found.add(row);
        }
        return Call.ok("skulist", call.page(found));
    }
}
