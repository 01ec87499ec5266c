// Stand-in for the app's server: the types the start calls (splash settings, home ads and hot movies,
// function ads, the push message, and the Mine tab's voucher count, wallet and order counts, and its
// appointments: my_apm, each with its order's number and functype).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class StartTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("settings", this::settings)
                .type("all_ads", c -> Call.ok("adlist", placed(c, "banner"), "programlist", placed(c, "program"),
                        "actlist", acts(c), "filmlist", hotFilms(c)))
                .type("hot_movie", c -> Call.ok("filmlist", hotFilms(c)))
                .type("ad", c -> Call.ok("adlist", funcAds(c)))
                .cmd("383", this::pushMessage)
                .type("voucher_count", c -> Call.ok("vocount", String.valueOf(unusedVouchers(c))))
                .type("wallet_des", this::wallet)
                .type("order_count", this::orderCount)
                .type("my_apm", this::myApms);
    }

    /** The user's appointments (session list "apms", kept by GeneralTypes and CareTypes), each with its order's functype. */
    private JsonObject myApms(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject apm : Call.rows(c.session().list("apms"))) {
            JsonObject row = apm.deepCopy();
            JsonObject order = CareTypes.find(c.session().list("interestorders"), Store.text(apm, "orderno"));
            row.addProperty("functype", order == null ? 0 : order.get("functype").getAsInt());
            out.add(row);
        }
        return Call.ok("apmlist", out);
    }

    /** The splash ad in force now (efftime <= now < exptime), or none. */
    private JsonObject settings(Call c) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject paras = new JsonObject();
        for (JsonObject ad : c.store.rows("splashads")) {
            if (Store.text(ad, "efftime").compareTo(now) <= 0 && Store.text(ad, "exptime").compareTo(now) > 0) {
                paras.add("adimg", ad);
                break;
            }
        }
        return Call.ok("paras", paras);
    }

    /** Whether a row is for the request's city: rows without a cityid are for every city. */
    private static boolean inCity(Call c, JsonObject row) {
        String city = Store.text(row, "cityid");
        return city == null || c.str("cityid") == null || city.equals(c.str("cityid"));
    }

    /** The ads placed at place ("banner", "program") for the city, by priority. */
    private static List<JsonObject> placed(Call c, String place) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : c.store.where("ads", "place", place)) {
            if (inCity(c, ad)) out.add(ad);
        }
        out.sort(Comparator.comparingInt(a -> a.has("priority") ? a.get("priority").getAsInt() : 0));
        return out;
    }

    /** The home activities: each "acts" row with its ads (place "act:<actid>") as data. */
    private static JsonArray acts(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject act : c.store.rows("acts")) {
            List<JsonObject> ads = placed(c, "act:" + Store.text(act, "actid"));
            if (!ads.isEmpty() && inCity(c, act)) {
                out.add(Call.ok("type", act.get("type"), "data", ads));
            }
        }
        return out;
    }

    private static List<JsonObject> hotFilms(Call c) {
        return c.store.where("movie_films", "hot", "1");
    }

    /** Function ads: by functype when the request names one, else by clsid. */
    private static List<JsonObject> funcAds(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : c.store.rows("ads")) {
            boolean match = c.str("functype") != null
                    ? c.str("functype").equals(Store.text(ad, "functype"))
                    : c.str("clsid") != null && c.str("clsid").equals(Store.text(ad, "clsid"));
            if (match && inCity(c, ad)) out.add(ad);
        }
        return out;
    }

    /** A push message by id (bare server.do, cmd 383, "msgid"). */
    private JsonObject pushMessage(Call c) {
        JsonObject msg = c.store.find("messages", "msgid", c.str("msgid"));
        if (msg == null) throw new Fail(1, "消息不存在");
        return Call.ok("content", msg);
    }

    /** The session user's vouchers still unused and not expired, as the coupon list's usable ones (UserTypes). */
    private static int unusedVouchers(Call c) {
        String user = Store.text(c.session().user, "userid");
        String today = java.time.LocalDate.now().toString();
        int n = 0;
        for (JsonObject row : c.store.where("usercoupons", "userid", user)) {
            JsonObject coupon = c.store.find("coupons", "voucherid", Store.text(row, "voucherid"));
            if ("0".equals(Store.text(row, "sts")) && coupon != null && today.compareTo(Store.text(coupon, "effdate")) <= 0) n++;
        }
        return n;
    }

    private JsonObject wallet(Call c) {
        JsonObject user = c.session().user;
        return Call.ok("totalbrokerage", user.get("balance"), "vouchernumber", unusedVouchers(c),
                "redpacket", user.get("redpacket"), "mygold", Store.text(user, "gold"),
                "invitationaward", user.get("invitationaward"), "membernumber", user.get("membernumber"),
                "invitationcode", Store.text(user, "invitecode"), "rewardrule", c.host + "inviterule.html",
                "recommendnumber", String.valueOf(c.store.where("users", "inviter", Store.text(user, "userid")).size()));
    }

    /**
     * Counts of the session's orders as order_list lists them (ShopTypes.listed), by the status each tab lists:
     * 1 to pay, 2 to deliver, 3 to receive, 7 to use.
     */
    private JsonObject orderCount(Call c) {
        int[] n = new int[10];
        for (JsonObject row : ShopTypes.listed(c, "0")) {
            String sts = Store.text(row, "ordersts");
            if (sts != null && sts.matches("[0-9]")) n[Integer.parseInt(sts)]++;
        }
        return Call.ok("pendingpay", n[1], "pendingdeliver", n[2], "pendingreceipt", n[3], "pendinguse", n[7]);
    }
}
