// Stand-in for the app's server: hotels (area a10). The hotels are the seed's "hotelinfos" rows (seed-a10.json),
// each holding its rooms and their price plans; the search filters and sorts them as the request asks.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotelTypes implements Area {
    /** The list filter's price ranges by code (PriceRange): lowest and highest price per night. */
    private static final double[][] PRICE_RANGES = {{0, 149.99}, {150, 300}, {301, 450}, {451, 600}, {601, 1000}, {1000.01, Double.MAX_VALUE}};

    @Override
    public void register(Routes routes) {
        routes.type("hotel_search", this::search)
                .type("hotel_detail", this::detail);
    }

    private static Set<String> codes(Call c, String field) {
        Set<String> out = new HashSet<>();
        if (c.body.has(field) && c.body.get(field).isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray(field)) out.add(Store.text(e.getAsJsonObject(), "type"));
        }
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private JsonObject search(Call c) {
        String keyword = c.str("keyword", "");
        Set<String> stars = codes(c, "starlist");
        Set<String> prices = codes(c, "pcrangelist");
        Set<String> facilities = codes(c, "facilitielist");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hotel : c.store.where("hotelinfos", "cityid", c.str("cityid"))) {
            if (!keyword.isEmpty() && !(Store.text(hotel, "hotelname") + Store.text(hotel, "areaname")
                    + Store.text(hotel, "zonename") + Store.text(hotel, "address")).contains(keyword)) continue;
            if (!stars.isEmpty() && !stars.contains(Store.text(hotel, "startype"))) continue;
            double price = hotel.get("minprice").getAsDouble();
            boolean priced = prices.isEmpty();
            for (String p : prices) {
                double[] range = PRICE_RANGES[Integer.parseInt(p)];
                priced |= price >= range[0] && price <= range[1];
            }
            if (!priced) continue;
            if (!empty(c.str("bdname")) && !c.str("bdname").equals(Store.text(hotel, "zonename"))) continue;
            if (!empty(c.str("areaid")) && !c.str("areaid").equals(Store.text(hotel, "areaid"))) continue;
            Set<String> has = new HashSet<>();
            for (JsonElement e : hotel.getAsJsonArray("facilities")) has.add(Store.text(e.getAsJsonObject(), "type"));
            if (!has.containsAll(facilities)) continue;
            found.add(hotel);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(h -> h.get("minprice").getAsDouble());
        found.sort("1".equals(c.str("order")) ? byPrice.reversed() : byPrice);
        JsonArray list = new JsonArray();
        for (JsonElement e : c.page(found)) {
            JsonObject hotel = e.getAsJsonObject();
            list.add(Call.ok("hotelid", Store.text(hotel, "hotelid"), "hotelname", Store.text(hotel, "hotelname"),
                    "starname", Store.text(hotel, "starname"), "areaname", Store.text(hotel, "areaname"),
                    "zonename", Store.text(hotel, "zonename"), "minprice", Store.text(hotel, "minprice"),
                    "hotelpic", Store.text(hotel, "pic")));
        }
        return Call.ok("hotellist", list);
    }

    /** The hotel with its rooms; the rooms are full (no price plan left) where the stay's bookings took them all. */
    private JsonObject detail(Call c) {
        JsonObject hotel = c.store.find("hotelinfos", "hotelid", c.str("hotelid"));
        if (hotel == null) throw new Fail(1, "酒店不存在");
        JsonObject out = hotel.deepCopy();
        out.addProperty("star", Store.text(hotel, "starname"));
        Store.Session session = c.sessionOrNull();
        boolean kept = false;
        if (session != null) {
            for (JsonElement e : session.list("favorites")) {
                kept |= Store.text(hotel, "hotelid").equals(Store.text(e.getAsJsonObject(), "colid"));
            }
        }
        out.addProperty("favorite", kept ? 1 : 0);
        return out;
    }
}
