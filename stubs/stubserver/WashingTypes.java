// Stand-in for the app's server: car wash (WashingService): washing_list (shops of a city, by area,
// sorted by distance / price / score, paged), washing_search, washing_shop_dot (a shop's distance),
// my_washings (the user's usable wash tickets), washing_order_detail, washing_pay_code (a paid,
// unused ticket's code, valid 5 minutes) and cmd 401 on the bare server.do (usable ticket count).
// Wash orders are the session list "washing_orders" (orderno, shopid, shopname, itemname, effdate,
// expdate, sts = OrderStatus position: 1 to pay, 4 used, 7 to use); paid when store.isPaid(orderno).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class WashingTypes implements Area {
    static final int PENDING_PAY = 1, COMPLETED = 4, PENDING_USE = 7;
    /** Seconds a pay code stays valid. */
    static final int CODE_LIFE = 300;

    @Override
    public void register(Routes routes) {
        routes.type("washing_list", c -> Call.ok("shoplist", shops(c, c.str("cityid"))))
              .type("washing_search", c -> {
                  JsonObject section = new JsonObject();
                  section.addProperty("functype", c.str("functype", ""));
                  section.add("datalist", shops(c, c.str("cityid")));  // keyword: shop names holding it
                  JsonArray out = new JsonArray();
                  out.add(section);
                  return Call.ok("resultlist", out);
              })
              .type("washing_shop_dot", c -> {
                  String id = c.str("shopid") != null ? c.str("shopid") : c.str("shopcode");
                  JsonObject shop = c.store.find("washshops", "shopid", id);
                  if (shop == null) throw new Fail(1, "商户不存在");
                  return Call.ok("distance", distance(c, shop));
              })
              .type("my_washings", c -> {
                  List<JsonObject> usable = new ArrayList<>();
                  for (JsonObject o : orders(c)) {
                      if (status(c, o) == PENDING_USE) usable.add(o);
                  }
                  return Call.ok("cplist", c.page(usable));
              })
              .type("washing_order_detail", c -> {
                  JsonObject o = order(c);
                  JsonObject out = o.deepCopy();
                  out.addProperty("sts", status(c, o));
                  return out;
              })
              .type("washing_pay_code", c -> {
                  JsonObject o = order(c);
                  int sts = status(c, o);
                  if (sts == PENDING_PAY) throw new Fail(1, "订单未支付");
                  if (sts != PENDING_USE) throw new Fail(3, "该洗车券已使用");
                  // a fresh code each time it is asked for: 6 digits from the order and the clock
                  long n = Math.abs((o.get("orderno").getAsString() + System.nanoTime()).hashCode()) % 900000L + 100000L;
                  o.addProperty("paycode", String.valueOf(n));
                  return Call.ok("payCode", String.valueOf(n), "expireIn", CODE_LIFE,
                          "retmsg", "请在商户处出示此码，" + CODE_LIFE / 60 + "分钟内有效");
              })
              .cmd("401", c -> {
                  int n = 0;
                  for (JsonObject o : orders(c)) {
                      if (status(c, o) == PENDING_USE) n++;
                  }
                  return Call.ok("count", n);
              });
    }

    static List<JsonObject> orders(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.session().list("washing_orders")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject order(Call c) {
        String no = c.str("orderno", "");
        for (JsonObject o : orders(c)) {
            if (no.equals(Store.text(o, "orderno"))) return o;
        }
        throw new Fail(1, "订单不存在");
    }

    /** An unpaid order becomes usable once paid; a used one stays used. */
    static int status(Call c, JsonObject o) {
        int sts = o.has("sts") ? o.get("sts").getAsInt() : PENDING_PAY;
        if (sts == PENDING_PAY && c.store.isPaid(Store.text(o, "orderno"))) {
            sts = PENDING_USE;
            o.addProperty("sts", sts);
        }
        return sts;
    }

    static JsonArray shops(Call c, String cityId) {
        String area = c.str("areaid", "0");
        List<JsonObject> out = new ArrayList<>();
        String keyword = c.str("keyword", "");
        for (JsonObject s : cityId == null ? c.store.rows("washshops") : c.store.where("washshops", "cityid", cityId)) {
            if ((area == null || "0".equals(area) || area.equals(Store.text(s, "areaid")))
                    && Store.text(s, "shopname").contains(keyword)) {
                JsonObject row = s.deepCopy();
                row.addProperty("shopcode", Store.text(s, "shopid"));
                if (!row.has("cashprice") && s.has("price")) row.addProperty("cashprice", s.get("price").getAsFloat());
                String d = distance(c, s);
                if (d != null) row.addProperty("distance", d);
                out.add(row);
            }
        }
        String sort = c.str("type", "0");
        Comparator<JsonObject> by = "1".equals(sort) ? Comparator.comparingDouble(r -> num(r, "ktprice")) // the price the row shows
                : "2".equals(sort) ? Comparator.comparingDouble(r -> -num(r, "score"))
                : Comparator.comparingDouble(r -> r.has("distance") ? num(r, "distance") : Double.MAX_VALUE);
        out.sort(by);
        return c.page(out);
    }

    static double num(JsonObject r, String f) {
        try {
            return Double.parseDouble(Store.text(r, f));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Metres between the caller's lat/lon and the shop (null when either is unknown). */
    static String distance(Call c, JsonObject shop) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(c.str("lat"))), lo1 = Math.toRadians(Double.parseDouble(c.str("lon")));
            double la2 = Math.toRadians(Double.parseDouble(Store.text(shop, "lat"))), lo2 = Math.toRadians(Double.parseDouble(Store.text(shop, "lon")));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        } catch (Exception e) {
            return null;
        }
    }
}
