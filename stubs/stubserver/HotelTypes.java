// Stand-in for the app's server: hotels. The hotels are the seed's "hotelinfos" rows (seed-hotel.json),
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
                .type("hotel_detail", this::detail)
                .cmd("204", this::orderDetail);
    }

    /**
     * A room booking (PayRequest functype 4, paras = the booking): a plan of the room, one guest name per room,
     * no more rooms than the plan has, a stay of 1 to 30 nights from today on, a phone. Kept in the session's
     * "hotel_orders" (ordersts 1 = to pay; cancel_order and payment work on it as on shop orders).
     */
    static JsonObject subOrder(Call c) {
        JsonObject paras = c.body.getAsJsonObject("paras");
        JsonObject hotel = c.store.find("hotelinfos", "hotelid", Store.text(paras, "clsid"));
        if (hotel == null) throw new Fail(1, "酒店不存在");
        JsonObject room = null;
        for (JsonElement e : hotel.getAsJsonArray("roomlist")) {
            if (Store.text(e.getAsJsonObject(), "roomid").equals(Store.text(paras, "roomid"))) room = e.getAsJsonObject();
        }
        if (room == null) throw new Fail(1, "房型不存在");
        JsonObject plan = null;
        for (JsonElement e : room.getAsJsonArray("roompricelist")) {
            if (Store.text(e.getAsJsonObject(), "ratetype").equals(Store.text(paras, "ratetype"))) plan = e.getAsJsonObject();
        }
        if (plan == null) throw new Fail(1, "该房型已满房");
        long nights;
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            java.util.Date begin = format.parse(Store.text(paras, "begindate"));
            java.util.Date end = format.parse(Store.text(paras, "enddate"));
            java.util.Date today = format.parse(format.format(new java.util.Date()));
            if (begin.before(today)) throw new Fail(1, "入住日期不能早于今天");
            nights = Math.round((end.getTime() - begin.getTime()) / 86400000.0);
        } catch (java.text.ParseException | NullPointerException e) {
            throw new Fail(1, "请选择入住日期");
        }
        if (nights < 1 || nights > 30) throw new Fail(1, "入住晚数须在1到30晚之间");
        int rooms = Integer.parseInt(Store.text(paras, "roomqty"));
        if (rooms < 1 || rooms > plan.get("maxroomcount").getAsInt()) throw new Fail(1, "可预订房间不足");
        JsonArray people = paras.has("peoplelist") ? paras.getAsJsonArray("peoplelist") : new JsonArray();
        if (people.size() != rooms) throw new Fail(1, "每间房须填写一位入住人");
        for (JsonElement e : people) {
            String name = Store.text(e.getAsJsonObject(), "name");
            if (name == null || name.trim().isEmpty()) throw new Fail(1, "请填写入住人姓名");
        }
        String phone = Store.text(paras, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(1, "请填写正确的手机号");
        double unit = plan.get("price").getAsDouble();
        double total = unit * nights * rooms;
        JsonObject amounts = Discounts.pay(c, java.util.Collections.singleton("4"), total); // the red packet and coupons sent
        String orderno = "H" + c.store.nextId();
        c.session().list("hotel_orders").add(Call.ok("orderno", orderno, "ordersts", 1, "countdown", 900,
                "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()),
                "totalprice", total, "payamount", amounts.get("payamount"), "redpacket", amounts.get("redpacket"),
                "cpprice", amounts.get("cpprice"), "voprice", amounts.get("voprice"), "usedcoupons", amounts.get("usedcoupons"),
                "unitprice", String.format(java.util.Locale.US, "%.2f", unit),
                "tourtitle", Store.text(hotel, "hotelname"), "hotelid", Store.text(hotel, "hotelid"),
                "tourpicture", Store.text(hotel, "pic"), "touraddr", Store.text(hotel, "address"),
                "lat", Store.text(hotel, "lat"), "lon", Store.text(hotel, "lon"), "shopphone", Store.text(hotel, "phone"),
                "roomid", Store.text(room, "roomid"), "roomname", Store.text(room, "roomname"),
                "bedtypename", Store.text(room, "bedtypename"), "includebreak", Store.text(plan, "desc"),
                "ratetype", Store.text(plan, "ratetype"), "begindate", Store.text(paras, "begindate"),
                "enddate", Store.text(paras, "enddate"), "qty", rooms, "peoplelist", people, "phone", phone,
                "remark", Store.text(paras, "remark")));
        return Call.ok("orderno", orderno, "ispay", 0);
    }

    /** The order as order_list lists it: one line, the room with its price for the stay and the rooms booked. */
    static JsonObject listRow(Call c, JsonObject order) {
        if (c.store.isPaid(Store.text(order, "orderno")) && order.get("ordersts").getAsInt() <= 2) order.addProperty("ordersts", 8);
        int rooms = order.get("qty").getAsInt();
        JsonArray lines = new JsonArray();
        lines.add(Call.ok("cpid", Store.text(order, "hotelid"), "title", Store.text(order, "tourtitle"),
                "spec", Store.text(order, "roomname") + " " + Store.text(order, "begindate") + "至" + Store.text(order, "enddate"),
                "pic", Store.text(order, "tourpicture"),
                "price", String.format(java.util.Locale.US, "%.2f", order.get("totalprice").getAsDouble() / rooms),
                "num", rooms, "type", "0"));
        return Call.ok("orderno", Store.text(order, "orderno"), "functype", 4, "ordersts", order.get("ordersts").getAsInt(),
                "detaillist", lines, "iscomm", 0, "istrack", 0);
    }

    /** The hotel order (bare server.do cmd 204): paid bookings wait for the hotel's confirmation. */
    private JsonObject orderDetail(Call c) {
        for (JsonElement e : c.session().list("hotel_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!String.valueOf(c.str("orderno")).equals(Store.text(order, "orderno"))) continue;
            if (c.store.isPaid(Store.text(order, "orderno")) && order.get("ordersts").getAsInt() <= 2) order.addProperty("ordersts", 8);
            JsonObject out = order.deepCopy();
            out.addProperty("sts", order.get("ordersts").getAsInt());
            out.addProperty("toursts", order.get("ordersts").getAsInt());
            out.add("voucher", SkuTypes.voucher(order));
            out.addProperty("redpacket", MovieArea.money(order, "redpacket"));
            return out;
        }
        throw new Fail(1, "订单不存在");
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
        // the hotel module's list names its city; the app-wide search (SearchBody) sends none
        for (JsonObject hotel : c.str("cityid") == null ? c.store.rows("hotelinfos") : c.store.where("hotelinfos", "cityid", c.str("cityid"))) {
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
        if (!c.body.has("functype")) return Call.ok("hotellist", list);
        // the app-wide search (SearchBody, functype 4) reads the same hotels as the hotel module's section
        boolean more = found.size() > Math.max(1, c.num("pageno", 1)) * Math.max(1, c.num("pagesize", 10));
        return Call.ok("resultlist", java.util.Collections.singletonList(Call.ok("name", "酒店", "functype", 4, "subtype", 0,
                "hasmore", more ? 1 : 0, "datalist", list)));
    }

    /** The hotel with its rooms and, for the stay asked, each price plan's rate per night ("roomrates"). */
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
        // each plan's price for each night of the stay asked (begindate up to enddate)
        JsonArray rates = new JsonArray();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        List<String> nights = new ArrayList<>();
        try {
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTime(format.parse(c.str("begindate")));
            java.util.Date end = format.parse(c.str("enddate"));
            for (; day.getTime().before(end) && nights.size() < 30; day.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                nights.add(format.format(day.getTime()));
            }
        } catch (java.text.ParseException | NullPointerException e) {
            nights.clear(); // no stay asked: no rates
        }
        for (JsonElement r : hotel.getAsJsonArray("roomlist")) {
            for (JsonElement p : r.getAsJsonObject().getAsJsonArray("roompricelist")) {
                JsonObject plan = p.getAsJsonObject();
                for (String night : nights) {
                    rates.add(Call.ok("roomid", Store.text(r.getAsJsonObject(), "roomid"), "ratetype", Store.text(plan, "ratetype"),
                            "date", night, "unitprice", plan.get("price").getAsDouble(),
                            "includebreakid", Store.text(plan, "breakfastid"), "supplierid", Store.text(plan, "supplierid")));
                }
            }
        }
        out.add("roomrates", rates);
        return out;
    }
}
