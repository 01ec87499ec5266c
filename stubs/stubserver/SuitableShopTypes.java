// Stand-in for the app's server: the shops an item can be used in (suitable_shops), from the store's
// products and shops tables (a care product's, functype 2: careshops, by their oshopid), filtered by
// city and area, nearest first when the body gives lat/lon.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SuitableShopTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("suitable_shops", this::suitableShops);
    }

    /** Body interestid (the product), cityid, areaid ("" / "0" = all), lat, lon, pageno. */
    JsonObject suitableShops(Call call) {
        JsonObject product = call.store.find("products", "productid", call.str("interestid", ""));
        if (product == null) throw new Fail(1, "商品不存在");
        String city = call.str("cityid", ""), area = call.str("areaid", "0");
        List<JsonObject> out = new ArrayList<>();
        boolean care = "2".equals(Store.text(product, "functype"));
        for (JsonObject shop : call.store.where(care ? "careshops" : "shops", care ? "oshopid" : "shopid", Store.text(product, "shopid"))) {
            if (!city.isEmpty() && !city.equals(Store.text(shop, "cityid"))) continue;
            if (!"0".equals(area) && !area.equals(Store.text(shop, "areaid"))) continue;
            String id = Store.text(shop, care ? "oshopid" : "shopid");
            out.add(Call.ok("shopid", id, "oshopid", id, "shopname", Store.text(shop, "shopname"),
                    "addr", Store.text(shop, "address"), "phone", Store.text(shop, "tel"),
                    "lat", Store.text(shop, "lat"), "lon", Store.text(shop, "lon"), "distance", distance(call, shop)));
        }
        return Call.ok("shoplist", call.page(out));
    }

    /** Kilometres from the body's lat/lon to the shop (flat-earth, one decimal), "" without a position. */
    static String distance(Call call, JsonObject shop) {
        try {
            double dLat = (Double.parseDouble(call.str("lat")) - Double.parseDouble(Store.text(shop, "lat"))) * 111.0;
            double dLon = (Double.parseDouble(call.str("lon")) - Double.parseDouble(Store.text(shop, "lon"))) * 111.0
                    * Math.cos(Math.toRadians(Double.parseDouble(Store.text(shop, "lat"))));
            return String.format(java.util.Locale.US, "%.1fkm", Math.sqrt(dLat * dLat + dLon * dLon));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
