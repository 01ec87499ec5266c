// Stand-in for the app's server: scenic spots and their tickets. The spots are the seed's
// "scenicspots" rows (seed-hotel.json), each with its sale plans ("salelist") and the plans' specifications
// ("ticketplans"); a plan sells on the next 30 days but its "closeddays" (days from today). Ticket orders are the
// session's list "ticket_orders" (ordersts 1 to pay, 7 paid = to use, 10 refunding); sub_order (functype 5) makes
// them, payment stays unpaid unless a test pays.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TicketTypes implements Area {
    static final int DAYS_ON_SALE = 30;

    @Override
    public void register(Routes routes) {
        routes.type("scenic_list", c -> {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject spot : c.store.where("scenicspots", "cityid", c.str("cityid"))) {
                        if (Store.text(spot, "prdtname").contains(c.str("keyword", ""))) rows.add(spot);
                    }
                    JsonArray list = new JsonArray();
                    for (JsonElement e : c.page(rows)) {
                        JsonObject spot = e.getAsJsonObject();
                        list.add(Call.ok("prdid", Store.text(spot, "prdid"), "title", Store.text(spot, "prdtname"),
                                "mainpic", Store.text(spot, "mainpic"), "netprice", Store.text(spot, "netprice"),
                                "retprice", Store.text(spot, "retprice")));
                    }
                    return Call.ok("prdlist", list);
                })
                .type("scenic_detail", c -> {
                    JsonObject spot = c.store.find("scenicspots", "prdid", c.str("prdid"));
                    if (spot == null) throw new Fail(1, "景点不存在");
                    JsonObject out = spot.deepCopy();
                    Store.Session session = c.sessionOrNull();
                    boolean kept = false;
                    if (session != null) {
                        for (JsonElement e : session.list("favorites")) {
                            kept |= Store.text(spot, "prdid").equals(Store.text(e.getAsJsonObject(), "colid"));
                        }
                    }
                    out.addProperty("favflag", kept ? 1 : 0);
                    return out;
                })
                .type("scenic_search", TicketTypes::search)
                .type("sale_date_list", c -> {
                    JsonObject plan = plan(c, c.str("salecode"));
                    JsonArray dates = new JsonArray();
                    for (String day : saleDays(plan)) {
                        dates.add(Call.ok("saledate", day, "price", String.format(Locale.US, "%.2f", lowestPrice(plan))));
                    }
                    return Call.ok("datelist", dates);
                })
                .type("sale_date_detail", c -> {
                    JsonObject plan = plan(c, c.str("salecode"));
                    if (!saleDays(plan).contains(c.str("date"))) throw new Fail(1, "该日期不可预订");
                    return Call.ok("salecode", Store.text(plan, "salecode"), "speandpclist", plan.get("speandpclist"),
                            "needtr", plan.get("needtr"), "needld", plan.get("needld"), "maxbooknum", plan.get("maxbooknum"));
                })
                .type("ticket_order_detail", c -> {
                    JsonObject order = order(c, c.str("orderno"));
                    if (c.store.isPaid(Store.text(order, "orderno")) && order.get("ordersts").getAsInt() <= 2) {
                        order.addProperty("ordersts", 7);
                    }
                    JsonObject out = order.deepCopy();
                    out.addProperty("sts", order.get("ordersts").getAsInt());
                    out.add("voucher", SkuTypes.voucher(order));
                    out.addProperty("redpacket", MovieArea.money(order, "redpacket"));
                    return out;
                })
                .type("tiket_refund", c -> {
                    JsonObject order = order(c, c.str("orderno"));
                    if (order.get("ordersts").getAsInt() != 7) throw new Fail(1, "该订单不可退款");
                    order.addProperty("ordersts", 10);
                    return null;
                });
    }

    /** Spots whose name holds the keyword, in any city or the body's, as the search's ticket section. */
    private static JsonObject search(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject spot : c.store.rows("scenicspots")) {
            String city = c.str("cityid", "");
            if ((city.isEmpty() || city.equals(Store.text(spot, "cityid"))) && Store.text(spot, "prdtname").contains(c.str("keyword", ""))) {
                rows.add(spot);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : c.page(rows)) {
            JsonObject spot = e.getAsJsonObject();
            list.add(Call.ok("prdid", Store.text(spot, "prdid"), "title", Store.text(spot, "prdtname"),
                    "mainpic", Store.text(spot, "mainpic"), "netprice", Store.text(spot, "netprice"),
                    "retprice", Store.text(spot, "retprice")));
        }
        return Call.ok("resultlist", java.util.Collections.singletonList(Call.ok("functype", 5, "datalist", list)));
    }

    static JsonObject plan(Call c, String salecode) {
        JsonObject plan = c.store.find("ticketplans", "salecode", salecode);
        if (plan == null) throw new Fail(1, "门票已下架");
        return plan;
    }

    static JsonObject order(Call c, String orderno) {
        for (JsonElement e : c.session().list("ticket_orders")) {
            if (String.valueOf(orderno).equals(Store.text(e.getAsJsonObject(), "orderno"))) return e.getAsJsonObject();
        }
        throw new Fail(1, "订单不存在");
    }

    /** The order as order_list lists it: a line for each specification bought, with its price and count. */
    static JsonObject listRow(Call c, JsonObject order) {
        if (c.store.isPaid(Store.text(order, "orderno")) && order.get("ordersts").getAsInt() <= 2) order.addProperty("ordersts", 7);
        JsonObject plan = plan(c, Store.text(order, "salecode"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("speclist")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("num").getAsInt() == 0) continue;
            for (JsonElement s : plan.getAsJsonArray("speandpclist")) {
                JsonObject spec = s.getAsJsonObject();
                if (!Store.text(line, "specode").equals(Store.text(spec, "specode"))) continue;
                lines.add(Call.ok("cpid", Store.text(order, "prdid"), "title", Store.text(order, "tourtitle"),
                        "spec", Store.text(spec, "name") + " " + Store.text(order, "tourdate"),
                        "pic", Store.text(c.store.find("scenicspots", "prdid", Store.text(order, "prdid")), "mainpic"),
                        "price", String.format(Locale.US, "%.2f", spec.get("netprice").getAsDouble()),
                        "num", line.get("num").getAsInt(), "type", "0"));
            }
        }
        return Call.ok("orderno", Store.text(order, "orderno"), "functype", 5, "ordersts", order.get("ordersts").getAsInt(),
                "detaillist", lines, "iscomm", 0, "istrack", 0);
    }

    /** The plan's sale days, yyyy-MM-dd, from today on. */
    static List<String> saleDays(JsonObject plan) {
        List<Integer> closed = new ArrayList<>();
        if (plan.has("closeddays")) for (JsonElement e : plan.getAsJsonArray("closeddays")) closed.add(e.getAsInt());
        List<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS_ON_SALE; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (!closed.contains(i)) days.add(format.format(day.getTime()));
        }
        return days;
    }

    static double lowestPrice(JsonObject plan) {
        double low = Double.MAX_VALUE;
        for (JsonElement e : plan.getAsJsonArray("speandpclist")) low = Math.min(low, e.getAsJsonObject().get("netprice").getAsDouble());
        return low;
    }

    /**
     * A ticket order (PayRequest functype 5, paras = the order): a sale day of the plan, each specification's count
     * within its limits, no more tickets than the plan allows, one traveller (of the user's list) per ticket where
     * the plan needs them, a leader among them where it needs one, a mainland phone. The order keeps what the order
     * detail shows (the spot, the plan, the counts, the contact and the travellers).
     */
    static JsonObject subOrder(Call c) {
        JsonObject paras = c.body.getAsJsonObject("paras");
        JsonObject plan = plan(c, Store.text(paras, "salecode"));
        // the order form sends the day as traveldate (the sale-date screen's own produce() as date)
        String day = paras.has("traveldate") ? Store.text(paras, "traveldate") : Store.text(paras, "date");
        if (!saleDays(plan).contains(day)) throw new Fail(1, "该日期不可预订");
        int tickets = 0;
        double total = 0;
        StringBuilder counts = new StringBuilder();
        JsonArray specs = paras.has("speclist") ? paras.getAsJsonArray("speclist") : new JsonArray();
        for (JsonElement e : specs) {
            JsonObject line = e.getAsJsonObject();
            JsonObject spec = null;
            for (JsonElement s : plan.getAsJsonArray("speandpclist")) {
                if (Store.text(line, "specode").equals(Store.text(s.getAsJsonObject(), "specode"))) spec = s.getAsJsonObject();
            }
            if (spec == null) throw new Fail(1, "门票规格不存在");
            int num = line.get("num").getAsInt();
            if (num == 0) continue; // every spec is sent, the ones not chosen with 0
            if (num < spec.get("minnum").getAsInt() || num > spec.get("maxnum").getAsInt()) {
                throw new Fail(1, Store.text(spec, "name") + "的购买数量须在" + spec.get("minnum").getAsInt() + "到" + spec.get("maxnum").getAsInt() + "张之间");
            }
            tickets += num;
            total += num * spec.get("netprice").getAsDouble();
            counts.append(counts.length() == 0 ? "" : "、").append(Store.text(spec, "name")).append("x").append(num);
        }
        if (tickets == 0) throw new Fail(1, "请选择门票");
        if (tickets > plan.get("maxbooknum").getAsInt()) throw new Fail(1, "每单最多预订" + plan.get("maxbooknum").getAsInt() + "张");
        JsonArray travellers = paras.has("travlist") ? paras.getAsJsonArray("travlist") : new JsonArray();
        if (plan.get("needtr").getAsInt() == 1 && travellers.size() != tickets) throw new Fail(1, "游客人数须与门票数一致");
        boolean leader = false;
        JsonArray shown = new JsonArray();
        for (JsonElement e : travellers) {
            JsonObject t = e.getAsJsonObject();
            JsonObject who = null;
            for (JsonElement k : c.session().list("travelers")) {
                if (Store.text(t, "trid").equals(Store.text(k.getAsJsonObject(), "trid"))) who = k.getAsJsonObject();
            }
            if (who == null) throw new Fail(1, "出行人不存在");
            String specName = "";
            for (JsonElement s : plan.getAsJsonArray("speandpclist")) {
                if (Store.text(s.getAsJsonObject(), "speid").equals(Store.text(t, "speciid"))) specName = Store.text(s.getAsJsonObject(), "name");
            }
            int isLeader = t.has("isleader") ? t.get("isleader").getAsInt() : 0;
            leader |= isLeader == 1;
            shown.add(Call.ok("trname", Store.text(who, "trname"), "specitype", specName, "isleader", isLeader,
                    "localphone", Store.text(who, "phone")));
        }
        if (plan.get("needld").getAsInt() == 1 && !leader) throw new Fail(1, "请指定取票人");
        // phones come as "<area code> <number>"; a mainland number is 1 and ten digits
        String phone = String.valueOf(Store.text(paras, "phone")).trim();
        if (phone.startsWith("+86 ")) phone = phone.substring(4).trim();
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "请填写正确的手机号");
        String orderno = "T" + c.store.nextId();
        JsonObject spot = c.store.find("scenicspots", "prdcd", Store.text(paras, "productcode"));
        if (spot == null) throw new Fail(1, "门票已下架");
        JsonObject sale = null;
        for (JsonElement e : spot.getAsJsonArray("salelist")) {
            if (Store.text(plan, "salecode").equals(Store.text(e.getAsJsonObject(), "salecode"))) sale = e.getAsJsonObject();
        }
        JsonObject amounts = Discounts.pay(c, java.util.Collections.singleton("5"), total); // the red packet and coupons sent
        JsonObject order = Call.ok("orderno", orderno, "ordersts", 1, "countdown", 900, "totalprice", total,
                "payamount", amounts.get("payamount"), "redpacket", amounts.get("redpacket"),
                "cpprice", amounts.get("cpprice"), "voprice", amounts.get("voprice"), "usedcoupons", amounts.get("usedcoupons"),
                "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()),
                "prdid", Store.text(spot, "prdid"), "tourtitle", Store.text(spot, "prdtname"), "touraddr", Store.text(spot, "addr"),
                "canceltype", spot.get("canceltype").getAsInt(), "proddes", Store.text(spot, "proddes"),
                "pickorbook", Store.text(spot, "pickorbook"), "cancellation", Store.text(spot, "cancellation"),
                "salecode", Store.text(plan, "salecode"), "tourdate", day, "num", tickets, "spenumdes", counts.toString(),
                "name", Store.text(paras, "name"), "phone", Store.text(paras, "phone"), "email", Store.text(paras, "email"),
                "remark", Store.text(paras, "specialneeds"), "speclist", specs, "travlist", shown);
        if (sale != null) {
            for (String f : new String[]{"salename", "netprice", "tickettype", "supply", "validdesc", "inclusion", "exclusion", "usetips", "attentions"}) {
                order.addProperty(f, Store.text(sale, f));
            }
        }
        c.session().list("ticket_orders").add(order);
        return Call.ok("orderno", orderno, "ispay", 0);
    }
}
