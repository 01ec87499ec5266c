// Stands in for the app server's product-coupon and gold-shop calls: coupons a product supports and
// receiving one (cmd 2134, 2133, type receive_sku_coupon), exchanging a code for a coupon (cmd 301),
// the free-coupon categories and pages (coupon_category, coupon_free_list), the gold shop's goods
// (gold_shopping_list, paged) and a product's detail (gold_shopping_detail), a gold order (sub_order
// functype 13, through ShopTypes: cash price and coins times the count, refused when the user's gold is
// short; the coins taken when report_paid reports it paid) and a shop order's detail (order_detail,
// through GeneralTypes: its amounts, each line's refund state). Data: seed-sku.json (goldskus ...) and seed.json's coupons/usercoupons, users' gold.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SkuTypes implements Area {
    public void register(Routes routes) {
        routes.cmd("2134", this::skuCoupons)
              .cmd("2133", this::receive)
              .type("receive_sku_coupon", this::receive)
              .cmd("301", this::exchange)
              .type("coupon_category", c -> Call.ok("categorylist", c.store.table("couponcategories")))
              .type("coupon_free_list", c -> {
                  String cls = c.str("classid", "0");
                  List<JsonObject> rows = new ArrayList<>();
                  for (JsonObject row : c.store.rows("freecoupons")) {
                      if ("0".equals(cls) || cls.equals(Store.text(row, "classid"))) rows.add(row);
                  }
                  return Call.ok("voucherlist", c.page(rows));
              })
              .type("gold_shopping_list", c -> {
                  List<JsonObject> rows = new ArrayList<>();
                  for (JsonObject sku : c.store.rows("goldskus")) {
                      rows.add(Call.ok("skuid", Store.text(sku, "skuid"), "thumb", Store.text(sku, "coverurl"),
                              "skuname", Store.text(sku, "title"), "goldnum", Store.text(sku, "coinprice"),
                              "price", Store.text(sku, "pricetext"), "marketprice", Store.text(sku, "price")));
                  }
                  return Call.ok("skulist", c.page(rows));
              })
              .type("gold_shopping_detail", c -> {
                  JsonObject sku = c.store.find("goldskus", "skuid", c.str("skuid"));
                  if (sku == null) throw new Fail(5, "商品已下架");
                  return sku.deepCopy();
              });
    }

    /** The coupons for a product's functype (all when a coupon names none); sts 1 once the user holds it, 2 when none are left. */
    private JsonObject skuCoupons(Call c) {
        Store.Session session = c.sessionOrNull();
        JsonArray out = new JsonArray();
        for (JsonObject coupon : c.store.rows("coupons")) {
            String functype = Store.text(coupon, "functype");
            if (functype != null && !functype.equals(c.str("functype"))) continue;
            JsonObject v = coupon.deepCopy();
            v.addProperty("sts", session != null && held(c, session, Store.text(coupon, "voucherid")) ? 1
                    : "0".equals(Store.text(coupon, "remain")) ? 2 : 0);
            out.add(v);
        }
        return Call.ok("volist", out);
    }

    private JsonObject receive(Call c) {
        Store.Session session = c.session();
        JsonObject coupon = c.store.find("coupons", "voucherid", c.str("voucherid"));
        if (coupon == null) throw new Fail(1, "优惠券不存在");
        if (held(c, session, c.str("voucherid"))) throw new Fail(1, "您已领取过该优惠券");
        String remain = Store.text(coupon, "remain");
        if ("0".equals(remain)) throw new Fail(32, "优惠券已领完");
        if (remain != null) coupon.addProperty("remain", Integer.parseInt(remain) - 1);
        give(c, session, c.str("voucherid"));
        return Call.ok("msg", "领取成功");
    }

    /** A code from the table "exchangecodes" (code, voucherid, used) gives its coupon once. */
    private JsonObject exchange(Call c) {
        Store.Session session = c.session();
        JsonObject code = c.store.find("exchangecodes", "code", c.str("numbers"));
        if (code == null || "1".equals(Store.text(code, "used"))) throw new Fail(1, "兑换码无效或已使用");
        code.addProperty("used", "1");
        give(c, session, Store.text(code, "voucherid"));
        return Call.ok("msg", "兑换成功");
    }

    /**
     * A shop order's detail (order_detail for a session's "shoporders" row; GeneralTypes hands these
     * on): both forms the app reads, skulist (one order) and orderlist (the merged order's parts),
     * with the receiver from the order's address and a pay countdown while unpaid.
     */
    /**
     * A line's refund state (RefundStatus position): its own once a refund marked it; else, while the order is
     * paid and not done (2, 3, 7), 0 (a refund may be asked); refunding (10) 1; otherwise 4 (no refund).
     */
    static int refundState(JsonObject order, JsonObject line) {
        if (line.has("refundstate")) return line.get("refundstate").getAsInt();
        int sts = order.get("ordersts").getAsInt();
        return sts == 2 || sts == 3 || sts == 7 ? 0 : sts == 10 ? 1 : 4;
    }

    /** What the order's coupons took off, as the order details read it: voucher1 the order coupon (cpprice), voucher2 the cash coupons (voprice). */
    static JsonObject voucher(JsonObject order) {
        return Call.ok("voucher1", MovieArea.money(order, "cpprice"), "voucher2", MovieArea.money(order, "voprice"));
    }

    static JsonObject shopOrderDetail(Call c, JsonObject order) {
        JsonArray skus = new JsonArray();
        for (com.google.gson.JsonElement e : order.getAsJsonArray("detaillist")) {
            JsonObject d = e.getAsJsonObject();
            skus.add(Call.ok("skuid", Store.text(d, "cpid"), "skuname", Store.text(d, "title"), "spename", Store.text(d, "spec"),
                    "coverurl", Store.text(d, "pic"), "price", Double.parseDouble(Store.text(d, "price")), "num", d.get("num").getAsInt(),
                    "type", Store.text(d, "type"), "refundstate", refundState(order, d),
                    "refundid", d.has("odid") ? Store.text(d, "odid") : Store.text(order, "orderno") + "-" + (skus.size() + 1),
                    "refundamount", d.has("payprice") ? d.get("payprice").getAsDouble()
                            : Double.parseDouble(Store.text(d, "price")) * d.get("num").getAsInt()));
        }
        JsonObject address = null;
        for (com.google.gson.JsonElement e : c.session().list("addresses")) {
            if (Store.text(e.getAsJsonObject(), "addrid").equals(Store.text(order, "addrid"))) address = e.getAsJsonObject();
        }
        int sts = order.get("ordersts").getAsInt();
        return Call.ok("orderno", Store.text(order, "orderno"), "ordersts", sts, "sts", sts,
                "createtime", Store.text(order, "createtime"), "totalprice", order.get("totalprice"),
                "payamount", ShopTypes.amount(order), "freight", String.format("%.2f", UserTypes.number(order, "freight")),
                "redpacket", order.has("redpacket") ? String.format("%.2f", order.get("redpacket").getAsDouble()) : null,
                "voucher", voucher(order), "remark", Store.text(order, "remark"),
                "countdown", sts == 1 ? Discounts.payLeft(order, 1800) : 0, "paycount", 3, "iscomm", order.get("iscomm"), "istrack", order.get("istrack"),
                "name", address == null ? null : Store.text(address, "name"), "phone", address == null ? null : Store.text(address, "phone"),
                "addr", address == null ? null : Store.text(address, "addr"), "skulist", skus,
                "orderlist", Call.GSON.toJsonTree(java.util.Collections.singletonList(Call.ok("orderno", Store.text(order, "orderno"),
                        "ordersts", String.valueOf(sts), "skulist", skus, "iscomm", order.get("iscomm")))));
    }

    /**
     * sub_order for functype 13: the gold good (the item's skuid) at its cash price (pricetext, or the
     * chosen spec's price) and coins (coinprice), times the line's num; refused (金币不足) when the user
     * holds fewer coins; the red packet and coupons sent come off the cash (Discounts.pay). A shop order
     * (session list "shoporders") with functype 13 and its coins in "gold".
     */
    static JsonObject goldOrder(Call c) {
        com.google.gson.JsonElement paras = c.body.get("paras");
        if (paras == null || !paras.isJsonArray() || paras.getAsJsonArray().size() == 0) throw new Fail(1, "请选择商品");
        JsonObject item = paras.getAsJsonArray().get(0).getAsJsonObject();
        JsonObject sku = c.store.find("goldskus", "skuid", Store.text(item, "skuid"));
        if (sku == null) throw new Fail(1, "商品不存在");
        JsonObject line = item.getAsJsonArray("skulist").get(0).getAsJsonObject();
        JsonObject spec = ShopTypes.spec(sku, Store.text(line, "speid"));
        int num = line.get("num").getAsInt();
        if (num < 1) throw new Fail(1, "数量有误");
        String addrid = Store.text(item, "addrid");
        if (addrid == null || addrid.isEmpty()) throw new Fail(1, "请选择收货地址");
        int coins = sku.get("coinprice").getAsInt() * num;
        if (gold(c.session()) < coins) throw new Fail(1, "金币不足");
        double price = Double.parseDouble(Store.text(spec != null ? spec : sku, spec != null ? "price" : "pricetext"));
        JsonArray details = new JsonArray();
        details.add(Call.ok("cpid", Store.text(sku, "skuid"), "title", Store.text(sku, "title"),
                "spec", spec == null ? "" : Store.text(spec, "spename"), "pic", Store.text(sku, "coverurl"),
                "price", String.format("%.2f", price), "num", num, "type", "0"));
        JsonObject amounts = Discounts.pay(c, java.util.Collections.singleton("13"), price * num);
        String orderno = "S" + c.store.nextId();
        JsonObject order = Call.ok("orderno", orderno, "functype", 13, "ordersts", 1,
                "detaillist", details, "num", num, "totalprice", Math.round(price * num * 100) / 100.0, "gold", coins,
                "remark", c.str("remark", ""), "addrid", addrid, "iscomm", 0, "istrack", 0,
                "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        for (String f : amounts.keySet()) order.add(f, amounts.get(f));
        c.session().list("shoporders").add(order);
        return Call.ok("orderno", orderno, "ispay", 0, "msg", "下单成功");
    }

    /** A gold order reported paid: its coins leave the user's gold (金币不足 when they no longer suffice). */
    static void takeGold(Call c, JsonObject order) {
        int coins = order.get("gold").getAsInt();
        if (gold(c.session()) < coins) throw new Fail(1, "金币不足");
        c.session().user.addProperty("gold", gold(c.session()) - coins);
    }

    private static int gold(Store.Session session) {
        String gold = Store.text(session.user, "gold");
        return gold == null ? 0 : (int) Double.parseDouble(gold);
    }

    private static boolean held(Call c, Store.Session session, String voucherId) {
        for (JsonObject mine : c.store.where("usercoupons", "userid", Store.text(session.user, "userid"))) {
            if (voucherId.equals(Store.text(mine, "voucherid"))) return true;
        }
        return false;
    }

    private static void give(Call c, Store.Session session, String voucherId) {
        c.store.table("usercoupons").add(Call.ok("userid", Store.text(session.user, "userid"), "voucherid", voucherId, "sts", 0));
    }
}
