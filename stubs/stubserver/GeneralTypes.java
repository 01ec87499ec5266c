// Stand-in for the app's server: general interests (area general). interest_detail (a "products" row as
// the detail's CpInfo: its shops (a care product's: careshops), the user's favourite flag, its comments;
// with a snapshotid, the snapshot the order was bought from), recommend (the other interests of its category
// in the city), sub_order for functype 0 (ShopTypes hands it here: an order in the session list
// "interestorders", one coupon per piece, the appointment given with it; priced by Discounts.pay),
// order_detail (that row; paid by the test (Store.pay): to use, sts 7, coupons usable), make_apm (makes or
// changes an order's appointment at one of the shops), and the rows order_list shows for interest orders.
// Appointments also go to the session list "apms" (my_apm).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GeneralTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("interest_detail", this::detail)
                .type("recommend", this::recommend)
                .type("order_detail", c -> {
                    JsonObject order = CareTypes.find(c.session().list("interestorders"), c.str("orderno", ""));
                    JsonObject shop = CareTypes.find(c.session().list("shoporders"), c.str("orderno", "")); // sku: shop orders
                    if (order == null && shop != null) return SkuTypes.shopOrderDetail(c, shop);
                    if (order == null) throw new Fail(1, "订单不存在");
                    CareTypes.settle(c.store, order);
                    return order.deepCopy();
                })
                .type("make_apm", this::makeApm);
    }

    static JsonObject product(Call c, String cpid) {
        JsonObject p = c.store.find("products", "productid", cpid);
        if (p == null) throw new Fail(1, "该权益不存在");
        return p;
    }

    static String text(JsonObject row, String field, String def) {
        String v = Store.text(row, field);
        return v == null ? def : v;
    }

    static JsonObject shopRow(JsonObject shop) {
        return Call.ok("shopid", Store.text(shop, shop.has("shopid") ? "shopid" : "oshopid"), "shopname", Store.text(shop, "shopname"),
                "addr", Store.text(shop, "address"), "phone", Store.text(shop, "tel"),
                "lat", Store.text(shop, "lat"), "lon", Store.text(shop, "lon"));
    }

    private JsonObject detail(Call c) {
        JsonObject p = product(c, c.str("cpid", ""));
        JsonArray shops = new JsonArray();
        boolean care = "2".equals(Store.text(p, "functype")); // a care product is used in the careshops (oshopid)
        for (JsonObject shop : c.store.where(care ? "careshops" : "shops", care ? "oshopid" : "shopid", Store.text(p, "shopid"))) {
            shops.add(shopRow(shop));
        }
        boolean fav = false;
        Store.Session session = c.sessionOrNull();
        if (session != null) {
            for (JsonElement e : session.list("favorites")) {
                fav |= Store.text(p, "productid").equals(Store.text(e.getAsJsonObject(), "colid"));
            }
        }
        String snapshot = c.str("snapshotid", "");
        boolean isSnapshot = !snapshot.isEmpty() && !"-1".equals(snapshot);
        return Call.ok("cpid", p.get("productid").getAsInt(), "snapshotid", isSnapshot ? snapshot : text(p, "snapshotid", "0"),
                "issnapshot", isSnapshot ? 1 : 0, "cptitle", Store.text(p, "name"), "cppicture", Store.text(p, "pic"),
                "cpprice", p.get("price"), "mkprice", p.get("marketprice"), "clsid", Store.text(p, "clsid"),
                "functype", p.has("functype") ? p.get("functype").getAsInt() : 0,
                "efftime", text(p, "efftime", ""), "exptime", text(p, "exptime", ""),
                "limitamount", p.has("limitamount") ? p.get("limitamount").getAsInt() : 99,
                "isapm", p.has("isapm") ? p.get("isapm").getAsInt() : 0, "cpsummary", text(p, "summary", ""),
                "brandname", shops.size() > 0 ? Store.text(shops.get(0).getAsJsonObject(), "shopname") : "",
                "branddesc", shops.size() > 0 ? Store.text(shops.get(0).getAsJsonObject(), "shopname") : "", "brandurl", "",
                "cpsekill", 0, "cpsts", 0, "isfav", fav ? 1 : 0, "shoplist", shops, "shopcount", shops.size(),
                "commlist", DiscoveryCommentTypes.of(c.store, Store.text(p, "productid")),
                "commsize", DiscoveryCommentTypes.of(c.store, Store.text(p, "productid")).size());
    }

    private JsonObject recommend(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : c.store.where("products", "clsid", c.str("clsid", ""))) {
            if (Store.text(p, "productid").equals(c.str("cpid"))) continue;
            if (c.str("cityid") != null && !c.str("cityid").equals(Store.text(p, "cityid"))) continue;
            out.add(Call.ok("id", Store.text(p, "productid"), "productid", Store.text(p, "productid"),
                    "title", Store.text(p, "name"), "imageurl", Store.text(p, "pic"), "price", p.get("price"),
                    "originalprice", p.get("marketprice"), "functype", 0, "type", 0));
        }
        return Call.ok("cplist", out);
    }

    /** sub_order for functype 0: paras cpid, snapshotid, amount, and for an appointment interest name, phone, shopid, date, time. */
    static JsonObject subOrder(Call c) {
        JsonObject paras = c.body.has("paras") && c.body.get("paras").isJsonObject() ? c.body.getAsJsonObject("paras") : new JsonObject();
        JsonObject p = product(c, text(paras, "cpid", ""));
        int amount;
        try {
            amount = Integer.parseInt(text(paras, "amount", "0"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        int limit = p.has("limitamount") ? p.get("limitamount").getAsInt() : 99;
        if (amount < 1) throw new Fail(1, "请选择购买份数");
        if (amount > limit) throw new Fail(1, "每人限购" + limit + "份");
        double total = Math.round(p.get("price").getAsDouble() * amount * 100) / 100.0;
        // the red packet (up to the user's) and the coupons sent come off, as on a goods order
        JsonObject amounts = Discounts.pay(c, java.util.Collections.singleton(c.str("functype", "0")), total);
        double price = amounts.get("payamount").getAsDouble();
        String orderno = "G" + c.store.nextId();
        JsonArray coupons = new JsonArray();
        for (int i = 0; i < amount; i++) {
            coupons.add(Call.ok("couponno", orderno.substring(1) + String.format("%04d", i + 1),
                    "couponpw", String.format("%06d", (Integer.parseInt(orderno.substring(1)) * 7919 + i) % 1000000),
                    "cpstatus", 1, "cptime", text(p, "exptime", "")));
        }
        JsonObject order = Call.ok("orderno", orderno, "functype", 0, "sts", 1, "countdown", 900, "paycount", 3,
                "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "cpid", p.get("productid").getAsInt(), "snapshotid", text(p, "snapshotid", "0"), "clsid", Store.text(p, "clsid"),
                "cptitle", Store.text(p, "name"), "cppicture", Store.text(p, "pic"), "exptime", text(p, "exptime", ""),
                "isapm", p.has("isapm") ? p.get("isapm").getAsInt() : 0, "cpamount", amount, "sumprice", total,
                "price", price, "unitprice", price / amount, "cpnos", coupons,
                "redpacket", String.format("%.2f", amounts.get("redpacket").getAsDouble()), // the detail shows these as sent
                "voucher", Call.ok("voucher1", String.format("%.2f", amounts.get("cpprice").getAsDouble()),
                        "voucher2", String.format("%.2f", amounts.get("voprice").getAsDouble())),
                "usedcoupons", amounts.get("usedcoupons"),
                "apmsts", "", "type", "0", "channel", "");
        String shopid = Store.text(paras, "shopid");
        if (shopid != null && !shopid.isEmpty()) {
            appoint(c, order, shopid, text(paras, "name", ""), text(paras, "phone", ""),
                    text(paras, "date", "") + " " + text(paras, "time", ""));
        }
        c.session().list("interestorders").add(order);
        return Call.ok("orderno", orderno, "ispay", 0, "msg", "下单成功");
    }

    /** The order's appointment at the shop: waiting for the shop to confirm (UNCON); my_apm lists it. */
    static void appoint(Call c, JsonObject order, String shopid, String user, String phone, String time) {
        JsonObject shop = c.store.find("shops", "shopid", shopid);
        if (shop == null) throw new Fail(1, "门店不存在");
        order.addProperty("apmsts", "UNCON");
        order.addProperty("apmshopid", shopid);
        order.addProperty("apmshop", Store.text(shop, "shopname"));
        order.addProperty("apmshopname", Store.text(shop, "shopname"));
        order.addProperty("apmuser", user);
        order.addProperty("apmphone", phone);
        order.addProperty("apmtimedesc", time.trim());
        order.addProperty("lat", Store.text(shop, "lat"));
        order.addProperty("lon", Store.text(shop, "lon"));
        JsonArray apms = c.session().list("apms");
        CareTypes.remove(apms, Store.text(order, "orderno"));
        apms.add(Call.ok("orderno", Store.text(order, "orderno"), "apmshopname", Store.text(shop, "shopname"),
                "apmtimedesc", time.trim(), "apmuser", user, "apmphone", phone));
    }

    /** make_apm: orderno, apmdate, apmtime, apmuser, apmphone, apmshopid; the order must be paid and not used up. */
    private JsonObject makeApm(Call c) {
        JsonObject order = CareTypes.find(c.session().list("interestorders"), c.str("orderno", ""));
        if (order == null) throw new Fail(1, "订单不存在");
        CareTypes.settle(c.store, order);
        if (order.get("sts").getAsInt() != 7) throw new Fail(1, "该订单不能预约");
        String date = c.str("apmdate", ""), time = c.str("apmtime", "");
        if (date.isEmpty() || time.isEmpty()) throw new Fail(1, "请选择预约时间");
        String exp = text(order, "exptime", "");
        if (!exp.isEmpty() && date.compareTo(exp.substring(0, Math.min(10, exp.length()))) > 0) {
            throw new Fail(1, "预约日期不能晚于有效期");
        }
        appoint(c, order, c.str("apmshopid", ""), c.str("apmuser", ""), c.str("apmphone", ""), date + " " + time);
        return Call.ok("msg", "预约成功");
    }

    /** An interest order as order_list lists it (ordersts, one line). */
    static JsonObject listRow(Store store, JsonObject order) {
        CareTypes.settle(store, order);
        JsonArray lines = new JsonArray();
        lines.add(Call.ok("cpid", Store.text(order, "cpid"), "title", Store.text(order, "cptitle"), "spec", "",
                "pic", Store.text(order, "cppicture"), "price", String.format("%.2f", order.get("price").getAsDouble()),
                "num", order.get("cpamount").getAsInt(), "type", "0"));
        return Call.ok("orderno", Store.text(order, "orderno"), "functype", order.get("functype").getAsInt(),
                "ordersts", order.get("sts").getAsInt(), "detaillist", lines,
                "iscomm", order.has("iscomm") ? order.get("iscomm").getAsInt() : 0, "istrack", 0);
    }
}
