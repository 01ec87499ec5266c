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
                .type("sub_order", this::subOrder)
                .type("get_charge", this::charge)
                .type("report_paid", this::reportPaid)
                .type("order_list", this::orderList)
                .type("cancel_order", c -> setStatus(c, 1, 6, "只有待付款的订单可以取消"))
                .type("receipt", c -> setStatus(c, 3, 4, "只有待收货的订单可以确认收货"))
                .type("track", c -> {
                    JsonObject order = order(c, c.str("orderno"));
                    boolean shipped = order.get("ordersts").getAsInt() >= 3;
                    return Call.ok("orderno", Store.text(order, "orderno"), "ordertime", Store.text(order, "createtime"),
                            "trackcompany", shipped ? "顺丰速运" : "", "trackphone", shipped ? "95338" : "",
                            "trackno", shipped ? "SF" + Store.text(order, "orderno").substring(1) : "",
                            "ordertracklist", order.has("tracks") ? order.get("tracks") : new JsonArray());
                })
                .type("refund", this::refund)
                .type("brand_cart_num", c -> {
                    int amount = 0;
                    for (JsonElement e : c.session().list("cart")) amount += e.getAsJsonObject().get("num").getAsInt();
                    return Call.ok("amount", String.valueOf(amount));
                });
    }

    static JsonObject sku(Call c, String skuid) {
        JsonObject sku = c.store.find("brandskus", "skuid", skuid);
        if (sku == null) sku = c.store.find("jdskus", "skuid", skuid); // brand's JD goods (BrandTypes)
        if (sku == null) sku = c.store.find("membershipskus", "skuid", skuid); // and membership goods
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

    /** The user's order with that number (shop orders, then the movie area's), or a Fail. */
    static JsonObject order(Call c, String orderno) {
        for (String list : new String[]{"shoporders", "movie_orders", "interestorders", "hotel_orders", "ticket_orders", "washing_orders"}) {
            for (JsonElement e : c.session().list(list)) {
                if (String.valueOf(orderno).equals(Store.text(e.getAsJsonObject(), "orderno"))) return e.getAsJsonObject();
            }
        }
        throw new Fail(1, "订单不存在");
    }

    /** A shop order from the chosen cart lines: prices and stock from the store, the lines leave the cart. */
    private JsonObject subOrder(Call c) {
        if ("5".equals(c.str("functype"))) return TicketTypes.subOrder(c); // a10: scenic-spot tickets
        if ("4".equals(c.str("functype"))) return HotelTypes.subOrder(c); // a10: hotel rooms
        if ("2".equals(c.str("functype"))) return CareTypes.subOrder(c); // care: a care interest
        if ("0".equals(c.str("functype")) && c.body.get("paras") != null && c.body.get("paras").isJsonObject()
                && c.body.getAsJsonObject("paras").has("cpid")) return GeneralTypes.subOrder(c); // general: an interest
        JsonElement paras = c.body.get("paras");
        if (paras != null && paras.isJsonObject() && paras.getAsJsonObject().has("sorderno")) {
            // a movie order already exists (the seat lock made it): keep its number
            return Call.ok("orderno", Store.text(paras.getAsJsonObject(), "sorderno"), "ispay", 0);
        }
        if (paras == null || !paras.isJsonArray() || paras.getAsJsonArray().size() == 0) throw new Fail(1, "请选择商品");
        JsonArray details = new JsonArray();
        double total = 0;
        int count = 0;
        String addrid = null;
        JsonArray cart = c.session().list("cart");
        for (JsonElement p : paras.getAsJsonArray()) {
            JsonObject item = p.getAsJsonObject();
            if (addrid == null) addrid = Store.text(item, "addrid");
            for (JsonElement e : item.getAsJsonArray("skulist")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject sku = sku(c, Store.text(line, "skuid"));
                JsonObject spec = spec(sku, Store.text(line, "speid"));
                int num = line.get("num").getAsInt();
                if ("1".equals(Store.text(sku, "skusts"))) throw new Fail(1, Store.text(sku, "skuname") + "已售罄");
                if (num < 1 || num > stock(sku, spec)) throw new Fail(1, Store.text(sku, "skuname") + "库存不足");
                double price = price(sku, spec);
                total += price * num;
                count += num;
                details.add(Call.ok("cpid", Store.text(sku, "skuid"), "title", Store.text(sku, "skuname"),
                        "spec", spec == null ? "" : Store.text(spec, "spename"), "pic", Store.text(sku, "mainpic"),
                        "price", String.format("%.2f", price), "num", num, "type", "0"));
                String cartid = Store.text(line, "cartid");
                if (cartid != null) {
                    for (JsonElement r : cart) {
                        if (cartid.equals(Store.text(r.getAsJsonObject(), "cartid"))) {
                            cart.remove(r);
                            break;
                        }
                    }
                }
            }
        }
        if (addrid == null || addrid.isEmpty()) throw new Fail(1, "请选择收货地址");
        String orderno = "S" + c.store.nextId();
        c.session().list("shoporders").add(Call.ok("orderno", orderno, "functype", c.num("functype", 7),
                "ordersts", 1, "detaillist", details, "num", count, "totalprice", Math.round(total * 100) / 100.0,
                "remark", c.str("remark", ""), "addrid", addrid, "iscomm", 0, "istrack", 0,
                "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        return Call.ok("orderno", orderno, "ispay", 0, "msg", "下单成功");
    }

    /** A charge for a pending order; the balance channel checks the pay password. Nothing is paid here. */
    private JsonObject charge(Call c) {
        JsonObject order = order(c, c.str("orderno"));
        if (order.has("ordersts") && order.get("ordersts").getAsInt() != 1) throw new Fail(1, "订单状态已改变");
        String channel = c.str("channel", "");
        if ("ye".equals(channel)) {
            String pwd = Store.text(c.session().user, "paypwd");
            if (pwd == null || !pwd.equals(c.str("paymentpwd"))) throw new Fail(2, "支付密码错误");
            double balance = c.session().user.has("balance") ? c.session().user.get("balance").getAsDouble() : 0;
            if (order.has("totalprice") && balance < order.get("totalprice").getAsDouble()) throw new Fail(1, "余额不足");
        }
        return Call.ok("payparams", Call.ok("id", "ch_" + c.store.nextId(), "orderno", Store.text(order, "orderno"),
                "channel", channel, "amount", order.has("totalprice") ? order.get("totalprice") : null));
    }

    /** The app reports a payment: accepted only for an order the test has paid (Store.pay). */
    private JsonObject reportPaid(Call c) {
        JsonObject order = order(c, c.str("orderno"));
        if (!c.store.isPaid(Store.text(order, "orderno"))) throw new Fail(1, "订单未支付");
        if (order.has("ordersts") && order.get("ordersts").getAsInt() == 1) order.addProperty("ordersts", 2);
        return null;
    }

    private JsonObject orderList(Call c) {
        String sts = c.str("ordersts", "0");
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        JsonArray orders = c.session().list("shoporders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject row = orders.get(i).getAsJsonObject();
            if ("0".equals(sts) || sts.equals(Store.text(row, "ordersts"))) rows.add(row);
        }
        JsonArray interests = c.session().list("interestorders"); // general and care: interest orders
        for (int i = interests.size() - 1; i >= 0; i--) {
            JsonObject row = GeneralTypes.listRow(c.store, interests.get(i).getAsJsonObject());
            if ("0".equals(sts) || sts.equals(Store.text(row, "ordersts"))) rows.add(row);
        }
        return Call.ok("orderlist", c.page(rows));
    }

    /** Moves an order from status from to status to, or fails with msg. */
    private JsonObject setStatus(Call c, int from, int to, String msg) {
        JsonObject order = order(c, c.str("orderno"));
        String sts = order.has("ordersts") ? "ordersts" : "sts"; // interest and wash orders keep "sts"
        if (order.get(sts).getAsInt() != from) throw new Fail(1, msg);
        order.addProperty(sts, to);
        return null;
    }

    /**
     * A refund application: the whole order or a count of its items (server.do), or one line of a
     * brand order with amount, description and pictures (imgserver.do, multipart). Only paid,
     * unused orders qualify; the order then waits for the refund.
     */
    private JsonObject refund(Call c) {
        JsonObject order = order(c, c.str("orderno"));
        String f = order.has("ordersts") ? "ordersts" : "sts"; // interest orders (general, care) keep "sts"
        int sts = order.get(f).getAsInt();
        if (sts != 2 && sts != 3 && sts != 7) throw new Fail(1, "该订单不可退款");
        if (c.str("refundprice") != null) {
            double amount;
            try {
                amount = Double.parseDouble(c.str("refundprice"));
            } catch (NumberFormatException e) {
                throw new Fail(1, "退款金额有误");
            }
            if (amount <= 0 || (order.has("totalprice") && amount > order.get("totalprice").getAsDouble())) {
                throw new Fail(1, "退款金额有误");
            }
            order.addProperty("refundpics", c.files.size());
        } else {
            int amount = c.num("amount", 0);
            int num = order.has("num") ? order.get("num").getAsInt() : order.has("cpamount") ? order.get("cpamount").getAsInt() : 1;
            if (amount < 1 || amount > num) throw new Fail(1, "退款数量有误");
            order.addProperty("refundcount", amount);
        }
        order.addProperty(f, 10);
        if (order.has("cpnos")) { // its coupons wait for the refund
            for (JsonElement e : order.getAsJsonArray("cpnos")) e.getAsJsonObject().addProperty("cpstatus", 5);
        }
        return null;
    }
}
