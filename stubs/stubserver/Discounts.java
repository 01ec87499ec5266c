// Stand-in for the app's server: what an order comes to. cmd 300 without sts (UserTypes hands it here)
// answers the user's red packet (with no order named, the balance: the red-packet screen) and the coupons
// that apply to the order: the seed's "coupons" the user
// holds ("usercoupons" rows, unused and not expired, cvid "c" + the row's place), of the order's functype
// (a coupon naming none applies to all) and reaching their usemoney; type 1 are order coupons (volist),
// type 2 cash coupons (volist1). The goods order screen sends its cart lines (paras): they come back
// priced from the store as ShopTypes.cartItem makes them, each line with its share of the red packet
// (redpacket), the price coupons split on (baseprice, cashprice; less the red packet share while the
// screen uses it, type 4) and each coupon with the lines it covers (cartids); other order screens send
// odmoney. pay() prices a sub_order: its red packet (up to the user's) and the coupons it names come off
// its total, each up to what is left; the order uses them up (the coupons used, the red packet spent) and
// gets them back when it closes unpaid (giveBack): cancelled, or its pay time run out (closeTimedOut).
// A gold good's line names its sku on its item (functype 13: SkuTypes' goldskus).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Discounts {
    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double parse(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's unused, unexpired coupons for any of the functypes (null: any), each a copy with its cvid. */
    static List<JsonObject> usable(Call c, Collection<String> functypes) {
        String today = LocalDate.now().toString();
        String userId = Store.text(c.session().user, "userid");
        JsonArray held = c.store.table("usercoupons");
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < held.size(); i++) {
            JsonObject mine = held.get(i).getAsJsonObject();
            if (!userId.equals(Store.text(mine, "userid")) || !"0".equals(Store.text(mine, "sts"))) continue;
            JsonObject coupon = c.store.find("coupons", "voucherid", Store.text(mine, "voucherid"));
            if (coupon == null || today.compareTo(Store.text(coupon, "effdate")) > 0) continue;
            String only = Store.text(coupon, "functype");
            if (only != null && functypes != null && !functypes.contains(only)) continue;
            JsonObject v = coupon.deepCopy();
            v.addProperty("cvid", "c" + i);
            v.addProperty("sts", 0);
            out.add(v);
        }
        return out;
    }

    /** cmd 300 without sts: the red packet and the coupons for the order the screen describes. */
    static JsonObject answer(Call c) {
        double balance = UserTypes.number(c.session().user, "redpacket");
        JsonArray volist = new JsonArray(), volist1 = new JsonArray();
        JsonElement paras = c.body.get("paras");
        if (c.str("odmoney") == null && paras == null) return Call.ok("redpacket", balance); // no order: the balance (my red packet)
        if (paras == null || !paras.isJsonArray()) {
            double odmoney = parse(c.str("odmoney"));
            for (JsonObject v : usable(c, java.util.Collections.singleton(c.str("functype")))) {
                if (UserTypes.number(v, "usemoney") <= odmoney) ("2".equals(Store.text(v, "type")) ? volist1 : volist).add(v);
            }
            return Call.ok("redpacket", round(Math.min(balance, odmoney)), "odmoney", odmoney, "volist", volist, "volist1", volist1);
        }
        JsonArray items = new JsonArray();
        List<JsonObject> lines = new ArrayList<>();
        double total = 0;
        for (JsonElement p : paras.getAsJsonArray()) {
            JsonArray sent = new JsonArray();
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("skulist")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                if (Store.text(line, "skuid") == null) line.addProperty("skuid", Store.text(p.getAsJsonObject(), "skuid")); // a gold good
                if (Store.text(line, "cartid") == null) { // bought at once, from no cart line: keyed by its sku
                    String speid = Store.text(line, "speid");
                    line.addProperty("cartid", "sku" + Store.text(line, "skuid") + (speid == null ? "" : "_" + speid));
                }
                sent.add(line);
            }
            JsonObject item = ShopTypes.cartItem(c, sent);
            for (JsonElement e : item.getAsJsonArray("skulist")) {
                JsonObject line = e.getAsJsonObject();
                lines.add(line);
                total += line.get("price").getAsDouble() * line.get("num").getAsInt();
            }
            items.add(item);
        }
        double redpacket = round(Math.min(balance, total));
        boolean using = "4".equals(c.str("type"));
        double given = 0;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i);
            double sum = round(line.get("price").getAsDouble() * line.get("num").getAsInt());
            double share = total <= 0 ? 0 : i == lines.size() - 1 ? round(redpacket - given) : round(redpacket * sum / total);
            given += share;
            line.addProperty("redpacket", share);
            line.addProperty("baseprice", round(sum - (using ? share : 0)));
            line.addProperty("cashprice", round(sum - (using ? share : 0)));
        }
        for (JsonObject v : usable(c, null)) {
            String only = Store.text(v, "functype");
            StringBuilder cartids = new StringBuilder();
            double covered = 0;
            for (JsonObject line : lines) {
                if (only != null && !only.equals(Store.text(line, "functype"))) continue;
                cartids.append(cartids.length() == 0 ? "" : ",").append(Store.text(line, "cartid"));
                covered += line.get("price").getAsDouble() * line.get("num").getAsInt();
            }
            if (cartids.length() == 0 || UserTypes.number(v, "usemoney") > covered) continue;
            v.addProperty("cartids", cartids.toString());
            ("2".equals(Store.text(v, "type")) ? volist1 : volist).add(v);
        }
        return Call.ok("redpacket", redpacket, "odmoney", round(total), "volist", volist, "volist1", volist1, "paras", items);
    }

    /**
     * What a sub_order of that total comes to: its red packet (up to the user's) comes off, then the order
     * coupon (vouchers.cvid1) and the cash coupons (vouchers.cvid2), each up to what is left. Answers redpacket,
     * cpprice (the order coupon's part), voprice (the cash coupons') and payamount. Only an order being made
     * is priced here: its coupons are marked used (usercoupons sts 1) and its red packet leaves the user's.
     */
    static JsonObject pay(Call c, Collection<String> functypes, double total) {
        double left = round(total);
        double redpacket = round(Math.min(Math.min(parse(c.str("redpacket")), UserTypes.number(c.session().user, "redpacket")), left));
        left = round(left - redpacket);
        JsonObject vouchers = c.body.has("vouchers") && c.body.get("vouchers").isJsonObject() ? c.body.getAsJsonObject("vouchers") : new JsonObject();
        List<String> cvids = new ArrayList<>();
        if (Store.text(vouchers, "cvid1") != null) cvids.add(Store.text(vouchers, "cvid1"));
        if (vouchers.has("cvid2") && vouchers.get("cvid2").isJsonArray()) {
            for (JsonElement e : vouchers.getAsJsonArray("cvid2")) cvids.add(Store.text(e.getAsJsonObject(), "cvid"));
        }
        List<JsonObject> usable = usable(c, functypes);
        double[] off = new double[2];
        for (int i = 0; i < cvids.size(); i++) {
            JsonObject coupon = null;
            for (JsonObject v : usable) if (cvids.get(i).equals(Store.text(v, "cvid"))) coupon = v;
            if (coupon == null) throw new Fail(1, "优惠券不可用");
            double used = round(Math.min(UserTypes.number(coupon, "discount"), left));
            off[i == 0 && Store.text(vouchers, "cvid1") != null ? 0 : 1] += used;
            left = round(left - used);
        }
        JsonArray used = new JsonArray(); // the usercoupons rows: the order keeps them, to give back (giveBack)
        for (String cvid : cvids) {
            c.store.table("usercoupons").get(Integer.parseInt(cvid.substring(1))).getAsJsonObject().addProperty("sts", 1);
            used.add(Integer.parseInt(cvid.substring(1)));
        }
        c.session().user.addProperty("redpacket", round(UserTypes.number(c.session().user, "redpacket") - redpacket));
        return Call.ok("redpacket", redpacket, "cpprice", round(off[0]), "voprice", round(off[1]), "payamount", left,
                "usedcoupons", used);
    }

    /** An unpaid order closed (cancelled, or its pay time ran out): its coupons usable again, its red packet back, once. */
    static void giveBack(Call c, JsonObject order) {
        if (order.has("givenback")) return;
        order.addProperty("givenback", true);
        if (order.has("usedcoupons")) {
            for (JsonElement e : order.getAsJsonArray("usedcoupons")) c.store.table("usercoupons").get(e.getAsInt()).getAsJsonObject().addProperty("sts", 0);
        }
        c.session().user.addProperty("redpacket", round(UserTypes.number(c.session().user, "redpacket") + parse(Store.text(order, "redpacket"))));
    }

    /** Seconds left of an unpaid order's pay time (seconds from its createtime); all of them when it has no createtime. */
    static long payLeft(JsonObject order, int seconds) {
        try {
            long made = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(Store.text(order, "createtime")).getTime();
            return Math.max(0, made / 1000 + seconds - System.currentTimeMillis() / 1000);
        } catch (java.text.ParseException | NullPointerException e) {
            return seconds;
        }
    }

    /**
     * The token's unpaid orders whose pay time ran out are closed (6), their coupons and red packet back: movie
     * orders (MovieArea), shop orders after 1800 s, interest, hotel and ticket orders after 900 s (their countdown).
     */
    static void closeTimedOut(Call c) {
        MovieArea.closeTimedOut(c);
        for (String list : new String[]{"shoporders", "interestorders", "hotel_orders", "ticket_orders"}) {
            for (JsonElement e : c.session().list(list)) {
                JsonObject order = e.getAsJsonObject();
                String sts = order.has("ordersts") ? "ordersts" : "sts"; // interest orders keep "sts"
                if (order.get(sts).getAsInt() != 1 || c.store.isPaid(Store.text(order, "orderno"))) continue;
                long left = payLeft(order, list.equals("shoporders") ? 1800 : 900);
                if (order.has("countdown")) order.addProperty("countdown", left);
                if (left > 0) continue;
                order.addProperty(sts, 6);
                giveBack(c, order);
            }
        }
    }
}
