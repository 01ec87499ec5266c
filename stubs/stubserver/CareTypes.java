// Stand-in for the app's server: care appointments (CareService): support_date (for a shop, each day
// from begindate to enddate with the places left: the shop's daily "quota" less the appointments
// booked that day) and make_appointment (books the care order "orderno" at a shop on a day with a
// place left; booking the same order again moves it). Shops: table "careshops" (oshopid, shopname, tel,
// quota); appointments: table "careapms", and the user's own in the session list "apms" (my_apm).
// Care orders (sub_order functype 2, from ShopTypes): made as GeneralTypes makes interest orders (a row
// in the session list "interestorders", one coupon per piece) with functype 2; unpaid (sts 1) until the
// test pays it (Store.pay), then to use (sts 7) with usable coupons. apm_detail answers that row with the
// appointment make_appointment put on it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class CareTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("support_date", c -> {
            JsonObject shop = shop(c);
            LocalDate day = day(c.str("begindate")), end = day(c.str("enddate"));
            JsonArray out = new JsonArray();
            for (int i = 0; !day.isAfter(end) && i < 366; i++, day = day.plusDays(1)) {
                JsonObject d = new JsonObject();
                d.addProperty("date", day.toString());
                d.addProperty("count", left(c, shop, day.toString(), null));
                out.add(d);
            }
            return Call.ok("datelist", out);
        }).type("make_appointment", c -> {
            Store.Session session = c.session();
            String orderNo = c.str("orderno", "");
            if (orderNo.isEmpty()) throw new Fail(1, "订单号不能为空");
            if (c.str("username", "").trim().isEmpty()) throw new Fail(1, "请填写预约人");
            JsonObject shop = shop(c);
            String date = day(c.str("bookingdate")).toString();
            if (left(c, shop, date, orderNo) <= 0) throw new Fail(1, "该日已约满，请选择其他日期");
            JsonArray all = c.store.table("careapms");
            remove(all, orderNo);
            remove(session.list("apms"), orderNo);
            JsonObject apm = new JsonObject();
            apm.addProperty("orderno", orderNo);
            apm.addProperty("apmshopid", Store.text(shop, "oshopid"));
            apm.addProperty("apmshopname", Store.text(shop, "shopname"));
            apm.addProperty("apmtimedesc", date);
            apm.addProperty("apmuser", c.str("username"));
            apm.addProperty("apmphone", c.str("phone"));
            apm.addProperty("apmidentity", c.str("identity"));
            apm.addProperty("apmsex", c.num("sex", 0));
            apm.addProperty("apmmarried", c.num("married", 0));
            all.add(apm);
            session.list("apms").add(apm);
            JsonObject order = find(session.list("interestorders"), orderNo);
            if (order != null) {
                for (String k : apm.keySet()) order.add(k, apm.get(k));
                order.addProperty("apmshop", Store.text(shop, "shopname"));
                order.addProperty("apmsts", "UNCON");
            }
            return Call.ok("msg", "预约成功");
        }).type("apm_detail", c -> {
            JsonObject order = find(c.session().list("interestorders"), c.str("orderno", ""));
            if (order == null) throw new Fail(1, "订单不存在");
            settle(c.store, order);
            JsonObject out = order.deepCopy();
            out.addProperty("ordertime", Store.text(order, "createtime"));
            return out;
        });
    }

    /** sub_order for functype 2: a care interest ("products" row with functype 2), ordered as GeneralTypes does. */
    static JsonObject subOrder(Call c) {
        JsonObject answer = GeneralTypes.subOrder(c);
        find(c.session().list("interestorders"), Store.text(answer, "orderno")).addProperty("functype", 2);
        return answer;
    }

    /** An unpaid order the test has paid (Store.pay) becomes to use (sts 7), its coupons usable (cpstatus 0). */
    static void settle(Store store, JsonObject order) {
        if (order.get("sts").getAsInt() != 1 || !store.isPaid(Store.text(order, "orderno"))) return;
        order.addProperty("sts", 7);
        order.addProperty("countdown", 0);
        for (JsonElement e : order.getAsJsonArray("cpnos")) e.getAsJsonObject().addProperty("cpstatus", 0);
    }

    static JsonObject find(JsonArray list, String orderNo) {
        for (JsonElement e : list) {
            if (orderNo.equals(Store.text(e.getAsJsonObject(), "orderno"))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject shop(Call c) {
        JsonObject shop = c.store.find("careshops", "oshopid", c.str("shopid"));
        if (shop == null) throw new Fail(1, "门店不存在");
        return shop;
    }

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". */
    static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim().substring(0, 10));
        } catch (Exception e) {
            throw new Fail(1, "日期格式错误");
        }
    }

    /** Places left at the shop that day, not counting the given order's own appointment. */
    static int left(Call c, JsonObject shop, String date, String orderNo) {
        int quota = shop.has("quota") ? shop.get("quota").getAsInt() : 0;
        for (JsonElement e : c.store.table("careapms")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.text(shop, "oshopid").equals(Store.text(a, "apmshopid")) && date.equals(Store.text(a, "apmtimedesc"))
                    && !Store.text(a, "orderno").equals(orderNo)) {
                quota--;
            }
        }
        return Math.max(0, quota);
    }

    static void remove(JsonArray list, String orderNo) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (orderNo.equals(Store.text(list.get(i).getAsJsonObject(), "orderno"))) list.remove(i);
        }
    }
}
