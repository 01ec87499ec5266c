// Stand-in for the app's server: the user's own lists (UserService): favourites (my_favorite,
// add_favorite, cancel_favorite, find_is_keep), the coupon lists (bare server.do cmd 300 with sts) and an
// order's red packet and coupons (cmd 300 without sts, answered by Discounts),
// the push id binding (bind_reg) and gold beans to coupons (gold_to_coupon: the list page by page, or an
// exchange when the body names a voucherid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserTypes implements Area {
    /** Gold beans one coupon costs. */
    static final int GOLD_PER_COUPON = 100;

    @Override
    public void register(Routes routes) {
        routes.type("my_favorite", c -> Call.ok("favlist", c.session().list("favorites")))
                .type("add_favorite", c -> {
                    if (favorite(c) == null) c.session().list("favorites").add(favoriteRow(c));
                    return Call.ok("msg", "收藏成功");
                })
                .type("cancel_favorite", c -> {
                    JsonObject f = favorite(c);
                    if (f != null) c.session().list("favorites").remove(f);
                    return Call.ok("msg", "已取消收藏");
                })
                .type("find_is_keep", c -> Call.ok("favorite", c.sessionOrNull() != null && favorite(c) != null))
                .cmd("300", c -> c.str("sts") == null ? Discounts.answer(c) : coupons(c)) // an order's discounts, or the coupon lists
                .type("bind_reg", c -> null)
                .type("gold_to_coupon", this::goldToCoupon);
    }

    private static JsonObject favorite(Call c) {
        for (JsonElement e : c.session().list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (String.valueOf(c.str("colid")).equals(Store.text(f, "colid"))
                    && String.valueOf(c.str("functype")).equals(Store.text(f, "functype"))) return f;
        }
        return null;
    }

    /** The favourite as my_favorite lists it, from the product (or shop) the colid names. */
    private static JsonObject favoriteRow(Call c) {
        String colid = c.str("colid", "");
        JsonObject p = c.store.find("products", "productid", colid);
        JsonObject shop = c.store.find("shops", "shopid", colid);
        JsonObject row = Call.ok("colid", colid, "functype", c.num("functype", 0), "subtype", c.num("subtype", 0));
        if (p != null) {
            row.addProperty("favtitle", Store.text(p, "name"));
            row.addProperty("favpicture", Store.text(p, "pic"));
            row.addProperty("price", Store.text(p, "price"));
            row.addProperty("mkprice", Store.text(p, "marketprice"));
            row.addProperty("shopcount", 1);
        } else if (shop != null) {
            row.addProperty("favtitle", Store.text(shop, "shopname"));
            row.addProperty("favdesc", Store.text(shop, "address"));
        } else {
            row.addProperty("favtitle", colid);
        }
        return row;
    }

    private JsonObject goldToCoupon(Call c) {
        JsonObject user = c.session().user;
        String voucherId = c.str("voucherid");
        if (voucherId != null) {
            JsonObject coupon = c.store.find("coupons", "voucherid", voucherId);
            if (coupon == null) throw new Fail(1, "优惠券不存在");
            int gold = (int) number(user, "gold");
            if (gold < GOLD_PER_COUPON) throw new Fail(1, "金豆不足");
            user.addProperty("gold", gold - GOLD_PER_COUPON);
            c.store.table("usercoupons").add(Call.ok("userid", Store.text(user, "userid"), "voucherid", voucherId, "sts", 0));
            return Call.ok("mygold", String.valueOf(gold - GOLD_PER_COUPON), "msg", "兑换成功");
        }
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject coupon : c.store.rows("coupons")) {
            JsonObject v = coupon.deepCopy();
            v.addProperty("gold", GOLD_PER_COUPON);
            v.add("voucher1", coupon.get("discount"));
            list.add(v);
        }
        return Call.ok("mygold", Store.text(user, "gold"), "goldrule", c.host + "goldrule.html",
                "voucherist", c.page(list));
    }

    /**
     * The user's coupons (cmd 300 with sts): sts 1 the usable ones, 2 the used (sts 1) and expired
     * (sts 2) ones, from the seed's usercoupons and coupons.
     */
    private static JsonObject coupons(Call c) {
        String today = java.time.LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonObject mine : c.store.where("usercoupons", "userid", Store.text(c.session().user, "userid"))) {
            JsonObject coupon = c.store.find("coupons", "voucherid", Store.text(mine, "voucherid"));
            if (coupon == null) continue;
            int sts = "0".equals(Store.text(mine, "sts")) ? (today.compareTo(Store.text(coupon, "effdate")) > 0 ? 2 : 0) : 1;
            if ((sts == 0) == "1".equals(c.str("sts"))) {
                JsonObject v = coupon.deepCopy();
                v.addProperty("sts", sts);
                out.add(v);
            }
        }
        return Call.ok("volist", out);
    }

    static double number(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
