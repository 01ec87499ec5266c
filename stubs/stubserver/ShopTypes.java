// Stand-in for the app's server: brand products, the cart, orders and their payment (area a8). The
// products are the seed's "brandskus" rows; each token's cart and orders are the session's lists
// "cart" and "shoporders". Payment stays unpaid unless a test calls Store.pay(orderNo).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ShopTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("brand_detail", c -> {
                    JsonObject sku = c.store.find("brandskus", "skuid", c.str("skuid"));
                    if (sku == null) throw new Fail(5, "商品已下架");
                    return sku.deepCopy();
                })
                .type("add_cart", this::addCart)
                .type("cart_list", this::cartList)
                .type("change_num_cart", this::changeNum)
                .type("update_cart", this::updateCart)
                .type("brand_cart_num", c -> {
                    int amount = 0;
                    for (JsonElement e : c.session().list("cart")) amount += e.getAsJsonObject().get("num").getAsInt();
                    return Call.ok("amount", String.valueOf(amount));
                });
    }

    static JsonObject sku(Call c, String skuid) {
        JsonObject sku = c.store.find("brandskus", "skuid", skuid);
        if (sku == null) throw new Fail(1, "商品不存在");
        return sku;
    }

    /** The specification of the sku with that id, or null (no id: none chosen). */
    static JsonObject spec(JsonObject sku, String speid) {
        if (speid == null || speid.isEmpty()) return null;
        for (JsonElement e : sku.getAsJsonArray("spelist")) {
            if (speid.equals(Store.text(e.getAsJsonObject(), "speid"))) return e.getAsJsonObject();
        }
        throw new Fail(1, "商品规格不存在");
    }

    /** How many of the sku (or its specification) are left. */
    static int stock(JsonObject sku, JsonObject spec) {
        JsonObject row = spec != null ? spec : sku;
        return row.has("stock") ? row.get("stock").getAsInt() : 0;
    }

    static double price(JsonObject sku, JsonObject spec) {
        return Double.parseDouble(Store.text(spec != null ? spec : sku, spec != null ? "price" : "minprice"));
    }

    private JsonObject addCart(Call c) {
        JsonArray cart = c.session().list("cart");
        JsonObject sku = sku(c, c.str("skuid"));
        if ("1".equals(Store.text(sku, "skusts"))) throw new Fail(1, "商品已售罄");
        if (sku.getAsJsonArray("spelist").size() > 0 && c.str("speid", "").isEmpty()) throw new Fail(1, "请选择规格");
        JsonObject spec = spec(sku, c.str("speid"));
        int num = c.num("num", 1);
        if (num < 1) throw new Fail(1, "数量有误");
        JsonObject line = null;
        for (JsonElement e : cart) {
            JsonObject row = e.getAsJsonObject();
            if (Store.text(row, "skuid").equals(c.str("skuid")) && c.str("speid", "").equals(Store.text(row, "speid"))) {
                line = row;
            }
        }
        int total = num + (line == null ? 0 : line.get("num").getAsInt());
        if (total > stock(sku, spec)) throw new Fail(1, "库存不足");
        if (line == null) {
            line = Call.ok("cartid", c.store.nextId(), "skuid", c.str("skuid"), "speid", c.str("speid", ""),
                    "ischoice", true);
            cart.add(line);
        }
        line.addProperty("num", total);
        return null;
    }

    private JsonObject line(Call c, String cartid) {
        for (JsonElement e : c.session().list("cart")) {
            if (Store.text(e.getAsJsonObject(), "cartid").equals(cartid)) return e.getAsJsonObject();
        }
        throw new Fail(1, "购物车中没有该商品");
    }

    private JsonObject cartList(Call c) {
        JsonArray paras = new JsonArray();
        for (JsonElement e : c.session().list("cart")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject sku = sku(c, Store.text(row, "skuid"));
            JsonObject spec = spec(sku, Store.text(row, "speid"));
            JsonObject skuLine = Call.ok("cartid", Store.text(row, "cartid"), "skuid", Store.text(row, "skuid"),
                    "productid", Store.text(row, "skuid"), "skuname", Store.text(sku, "skuname"),
                    "price", price(sku, spec), "num", row.get("num").getAsInt(),
                    "ischoice", row.get("ischoice").getAsBoolean(), "coverurl", Store.text(sku, "mainpic"),
                    "specification", spec == null ? "" : Store.text(spec, "spename"), "speid", Store.text(row, "speid"),
                    "functype", sku.get("functype").getAsInt(), "status", 1);
            JsonArray skus = new JsonArray();
            skus.add(skuLine);
            paras.add(Call.ok("cartid", Store.text(row, "cartid"), "productid", Store.text(row, "skuid"),
                    "num", row.get("num").getAsInt(), "name", Store.text(sku, "brandname"),
                    "price", price(sku, spec), "functype", sku.get("functype").getAsInt(),
                    "tip", Store.text(sku, "brandname"), "freeshippingprice", sku.get("freeshippingprice").getAsDouble(),
                    "skulist", skus));
        }
        return Call.ok("delirange", "全国", "remark", "", "paras", paras);
    }

    private JsonObject changeNum(Call c) {
        JsonObject row = line(c, c.str("cartid"));
        int num = c.num("num", 0);
        if (num < 1) throw new Fail(1, "数量不能小于1");
        JsonObject sku = sku(c, Store.text(row, "skuid"));
        if (num > stock(sku, spec(sku, Store.text(row, "speid")))) throw new Fail(1, "库存不足");
        row.addProperty("num", num);
        return null;
    }

    private JsonObject updateCart(Call c) {
        JsonArray cart = c.session().list("cart");
        JsonArray lines = c.body.has("skulist") ? c.body.getAsJsonArray("skulist") : new JsonArray();
        for (JsonElement e : lines) {
            JsonObject row = line(c, Store.text(e.getAsJsonObject(), "cartid"));
            if ("2".equals(c.str("posttype"))) {
                cart.remove(row);
            } else {
                row.addProperty("ischoice", "1".equals(Store.text(e.getAsJsonObject(), "ischoice")));
            }
        }
        return null;
    }
}
