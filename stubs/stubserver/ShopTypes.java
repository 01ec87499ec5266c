// Stand-in for the app's server: brand products, the cart, orders and their payment. The
// products are the seed's "brandskus" rows; each token's cart and orders are the session's lists
// "cart" and "shoporders". Payment stays unpaid unless a test calls Store.pay(orderNo); a paid order's
// balance charge ("ye") is taken off the user's balance. brand_detail counts the product's comments.
// A goods order costs its lines at store prices plus each group's freight, less the red packet and coupons
// it names (Discounts); order_list lists every kind of the session's orders, cancel_order closes any.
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
                    JsonObject out = sku.deepCopy();
                    java.util.List<JsonObject> comments = DiscoveryCommentTypes.of(c.store, c.str("skuid"));
                    out.addProperty("commsize", comments.size()); // the product's comments (post_comment)
                    out.add("commlist", Call.GSON.toJsonTree(comments));
                    return out;
                })
                .type("add_cart", this::addCart)
                .type("cart_list", this::cartList)
                .type("change_num_cart", this::changeNum)
                .type("update_cart", this::updateCart)
                .type("sub_order", this::subOrder)
                .type("get_charge", this::charge)
                .type("report_paid", this::reportPaid)
                .type("order_list", this::orderList)
                .type("cancel_order", c -> {
                    JsonObject order = order(c, c.str("orderno"));
                    if (order.has("showid")) MovieArea.status(c, order); // a movie order: paid or timed out by now?
                    setStatus(c, 1, 6, "只有待付款的订单可以取消");
                    if (order.has("showid")) MovieArea.status(c, order); // closed: its seats are freed
                    Discounts.giveBack(c, order); // its coupons and red packet
                    return null;
                })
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

    /** A gold good (goldskus, SkuTypes) under a brand sku's names: its title, cash price and cover; no freight. */
    static JsonObject gold(Call c, String skuid) {
        JsonObject gold = c.store.find("goldskus", "skuid", skuid);
        if (gold == null) throw new Fail(1, "商品不存在");
        return Call.ok("skuid", skuid, "skuname", Store.text(gold, "title"), "brandname", Store.text(gold, "brandname"),
                "minprice", Store.text(gold, "pricetext"), "mainpic", Store.text(gold, "coverurl"), "functype", 13,
                "freight", 0, "freeshippingprice", -1, "spelist", gold.get("spelist"));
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
            JsonArray lines = new JsonArray();
            lines.add(e);
            paras.add(cartItem(c, lines));
        }
        return Call.ok("delirange", "全国", "remark", "", "paras", paras);
    }

    /**
     * A cart group as cart_list, the discounts (cmd 300) and sub_order see it: its lines (cartid, skuid, speid,
     * num, ischoice) priced from the store, its count of pieces (skucount) and its freight.
     */
    static JsonObject cartItem(Call c, JsonArray lines) {
        JsonArray skus = new JsonArray();
        java.util.List<JsonObject> goods = new java.util.ArrayList<>();
        double total = 0;
        int count = 0;
        for (JsonElement e : lines) {
            JsonObject row = e.getAsJsonObject();
            JsonObject sku = "13".equals(Store.text(row, "functype")) ? gold(c, Store.text(row, "skuid")) : sku(c, Store.text(row, "skuid"));
            JsonObject spec = spec(sku, Store.text(row, "speid"));
            int num = row.get("num").getAsInt();
            skus.add(Call.ok("cartid", Store.text(row, "cartid"), "skuid", Store.text(row, "skuid"),
                    "productid", Store.text(row, "skuid"), "skuname", Store.text(sku, "skuname"),
                    "price", price(sku, spec), "num", num,
                    "ischoice", !row.has("ischoice") || row.get("ischoice").getAsBoolean(), "coverurl", Store.text(sku, "mainpic"),
                    "specification", spec == null ? "" : Store.text(spec, "spename"), "speid", Store.text(row, "speid"),
                    "functype", sku.get("functype").getAsInt(), "status", 1));
            goods.add(sku);
            total += price(sku, spec) * num;
            count += num;
        }
        JsonObject first = skus.get(0).getAsJsonObject(), sku = goods.get(0);
        return Call.ok("cartid", Store.text(first, "cartid"), "productid", Store.text(first, "skuid"),
                "num", first.get("num").getAsInt(), "name", Store.text(sku, "brandname"),
                "price", first.get("price").getAsDouble(), "functype", sku.get("functype").getAsInt(),
                "tip", Store.text(sku, "brandname"), "freeshippingprice", sku.get("freeshippingprice").getAsDouble(),
                "skucount", count, "freight", freight(goods, total), "firstfreight", freight(goods, total),
                "additionalfreight", 0, "skulist", skus);
    }

    /** A group's freight: the highest of its goods', none once its total reaches the free-shipping price. */
    static double freight(java.util.List<JsonObject> goods, double total) {
        double freight = 0, free = -1;
        for (JsonObject sku : goods) {
            freight = Math.max(freight, UserTypes.number(sku, "freight"));
            if (sku.has("freeshippingprice")) free = sku.get("freeshippingprice").getAsDouble();
        }
        return free >= 0 && total >= free ? 0 : freight;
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
        if ("5".equals(c.str("functype"))) return TicketTypes.subOrder(c); // scenic-spot tickets
        if ("4".equals(c.str("functype"))) return HotelTypes.subOrder(c); // hotel rooms
        if ("2".equals(c.str("functype"))) return CareTypes.subOrder(c); // care: a care interest
        if ("13".equals(c.str("functype"))) return SkuTypes.goldOrder(c); // gold goods: cash and coins
        if ("0".equals(c.str("functype")) && c.body.get("paras") != null && c.body.get("paras").isJsonObject()
                && c.body.getAsJsonObject("paras").has("cpid")) return GeneralTypes.subOrder(c); // general: an interest
        JsonElement paras = c.body.get("paras");
        if (paras != null && paras.isJsonObject() && paras.getAsJsonObject().has("sorderno")) {
            // a movie order already exists (the seat lock made it): keep its number, priced with the discounts sent
            JsonObject movie = order(c, Store.text(paras.getAsJsonObject(), "sorderno"));
            JsonObject amounts = Discounts.pay(c, java.util.Collections.singleton("8"), movie.get("price").getAsDouble());
            for (String f : amounts.keySet()) movie.add(f, amounts.get(f));
            return Call.ok("orderno", Store.text(paras.getAsJsonObject(), "sorderno"), "ispay", 0);
        }
        if (paras == null || !paras.isJsonArray() || paras.getAsJsonArray().size() == 0) throw new Fail(1, "请选择商品");
        JsonArray details = new JsonArray();
        double total = 0, freight = 0;
        int count = 0;
        java.util.Set<String> functypes = new java.util.HashSet<>();
        String addrid = null;
        JsonArray cart = c.session().list("cart");
        for (JsonElement p : paras.getAsJsonArray()) {
            JsonObject item = p.getAsJsonObject();
            if (addrid == null) addrid = Store.text(item, "addrid");
            freight += cartItem(c, item.getAsJsonArray("skulist")).get("freight").getAsDouble();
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
                functypes.add(Store.text(sku, "functype"));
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
        // the red packet and coupons sent come off the goods, the freight is added; each line keeps its
        // number (odid) and what was paid for it (payprice), its share of the discounted goods
        JsonObject amounts = Discounts.pay(c, functypes, total);
        double goods = amounts.get("payamount").getAsDouble(), given = 0;
        amounts.addProperty("payamount", Discounts.round(goods + freight));
        amounts.addProperty("freight", Discounts.round(freight));
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = details.get(i).getAsJsonObject();
            double sum = Double.parseDouble(Store.text(d, "price")) * d.get("num").getAsInt();
            double paid = i == details.size() - 1 ? Discounts.round(goods - given) : Discounts.round(total <= 0 ? 0 : goods * sum / total);
            given += paid;
            d.addProperty("odid", orderno + "-" + (i + 1));
            d.addProperty("payprice", paid);
        }
        JsonObject order = Call.ok("orderno", orderno, "functype", c.num("functype", 7),
                "ordersts", 1, "detaillist", details, "num", count, "totalprice", Math.round(total * 100) / 100.0,
                "remark", c.str("remark", ""), "addrid", addrid, "iscomm", 0, "istrack", 0,
                "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        for (String f : amounts.keySet()) order.add(f, amounts.get(f));
        c.session().list("shoporders").add(order);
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
            if (amount(order) != null && balance < amount(order).getAsDouble()) throw new Fail(1, "余额不足");
        }
        JsonObject payparams = Call.ok("id", "ch_" + c.store.nextId(), "orderno", Store.text(order, "orderno"),
                "channel", channel, "amount", amount(order));
        c.session().list("charges").add(payparams); // report_paid takes a balance charge off the balance
        return Call.ok("payparams", payparams);
    }

    /** What an order charges: its pay amount after discounts, else its total (a movie order: its seats' price). */
    static JsonElement amount(JsonObject order) {
        return order.has("payamount") ? order.get("payamount") : order.has("totalprice") ? order.get("totalprice") : order.get("price");
    }

    /** The app reports a payment: accepted only for an order the test has paid (Store.pay). */
    private JsonObject reportPaid(Call c) {
        JsonObject order = order(c, c.str("orderno"));
        if (!c.store.isPaid(Store.text(order, "orderno"))) throw new Fail(1, "订单未支付");
        JsonArray charges = c.session().list("charges");
        boolean last = true;
        for (int i = charges.size() - 1; i >= 0; i--) { // the order's last charge, if to the balance ("ye"), is taken off it
            JsonObject charge = charges.get(i).getAsJsonObject();
            if (!Store.text(order, "orderno").equals(Store.text(charge, "orderno"))) continue;
            if (last && "ye".equals(Store.text(charge, "channel")) && Store.text(charge, "amount") != null) {
                c.session().user.addProperty("balance", Math.round((UserTypes.number(c.session().user, "balance")
                        - charge.get("amount").getAsDouble()) * 100) / 100.0);
            }
            last = false;
            charges.remove(i);
        }
        if (order.has("gold") && order.get("ordersts").getAsInt() == 1) SkuTypes.takeGold(c, order); // gold goods: the coins
        if (order.has("ordersts") && order.get("ordersts").getAsInt() == 1) order.addProperty("ordersts", 2);
        return null;
    }

    private JsonObject orderList(Call c) {
        return Call.ok("orderlist", c.page(listed(c, c.str("ordersts", "0"))));
    }

    /** The session's orders of every kind as order_list lists them, newest first: those of status sts, all for "0". */
    static java.util.List<JsonObject> listed(Call c, String sts) {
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
        for (String kind : new String[]{"movie_orders", "hotel_orders", "ticket_orders"}) {
            JsonArray list = c.session().list(kind);
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject order = list.get(i).getAsJsonObject();
                JsonObject row = kind.startsWith("movie") ? MovieArea.listRow(c, order)
                        : kind.startsWith("hotel") ? HotelTypes.listRow(c, order) : TicketTypes.listRow(c, order);
                if ("0".equals(sts) || sts.equals(Store.text(row, "ordersts"))) rows.add(row);
            }
        }
        return rows;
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
        if (order.has("cpnos")) { // as many of its usable coupons as asked wait for the refund
            int left = c.num("amount", 0);
            for (JsonElement e : order.getAsJsonArray("cpnos")) {
                if (left > 0 && e.getAsJsonObject().get("cpstatus").getAsInt() == 0) {
                    e.getAsJsonObject().addProperty("cpstatus", 5);
                    left--;
                }
            }
        }
        return null;
    }
}
