// Stands in for the app server's coupon detail page (the coupon a welfare row or a recommendation
// names): sku_coupon_detail (the coupon's product, its state for this user, the publisher with the
// user's follow, a recommended coupon and the first comments), sku_coupon_comments (a page of
// comments) and sku_post_comment (a comment or a reply by the user). Data: seed-commodity.json's
// skucoupons and skucouponcomments, seed.json's coupons/usercoupons, seed-account.json's proprieters.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommodityTypes implements Area {
    public void register(Routes routes) {
        routes.type("sku_coupon_detail", this::detail)
              .type("sku_coupon_comments", c -> Call.ok("commlist", c.page(comments(c))))
              .type("sku_post_comment", this::post);
    }

    private JsonObject coupon(Call c, String id) {
        JsonObject row = c.store.find("skucoupons", "collectcouponid", id);
        if (row == null) throw new Fail(5, "优惠券已下架");
        return row;
    }

    /** sts: 1 held by the user, 2 expired, 4 none left, 0 to receive. */
    private JsonObject detail(Call c) {
        JsonObject row = coupon(c, c.str("collectcouponid"));
        JsonObject out = row.deepCopy();
        String voucherid = Store.text(row, "voucherid");
        JsonObject voucher = c.store.find("coupons", "voucherid", voucherid);
        Store.Session session = c.sessionOrNull();
        int sts = 0;
        if (session != null && held(c, session, voucherid)) sts = 1;
        else if (voucher != null && Store.text(voucher, "effdate") != null
                && Store.text(voucher, "effdate").compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0) sts = 2;
        else if (voucher == null || "0".equals(Store.text(voucher, "remain"))) sts = 4;
        out.addProperty("sts", sts);
        JsonObject p = c.store.find("proprieters", "id", Store.text(row, "proprieterid"));
        if (p != null) {
            boolean follows = false;
            if (session != null) for (JsonElement e : session.list("follows")) follows |= e.getAsString().equals(Store.text(p, "id"));
            out.add("customer", Call.ok("proprieterid", Store.text(p, "id"), "picture", Store.text(p, "avatar"),
                    "proprietername", Store.text(p, "name"), "fansnumber", p.get("fansCount").getAsInt(),
                    "couponnumber", p.get("couponCount").getAsInt(), "isfocus", follows ? 2 : 1));
        }
        JsonObject r = Store.text(row, "recommendid") == null ? null : c.store.find("skucoupons", "collectcouponid", Store.text(row, "recommendid"));
        if (r != null) {
            JsonArray pics = r.getAsJsonArray("picturelist");
            double after = Double.parseDouble(Store.text(r, "saleprice")) - Double.parseDouble(Store.text(r, "couponprice"));
            out.add("voucher", Call.ok("goodsid", Store.text(r, "collectcouponid"), "skuid", Store.text(r, "voucherid"),
                    "type", r.get("type").getAsInt(), "skuname", Store.text(r, "skuname"),
                    "cover", pics != null && pics.size() > 0 ? Store.text(pics.get(0).getAsJsonObject(), "imageurl") : "",
                    "couponvalue", Store.text(r, "couponprice") + "元优惠券", "priceaftercoupon", String.valueOf(after)));
        }
        out.add("commlist", c.page(comments(c)));
        return out;
    }

    /** The coupon's comments, newest first. */
    private List<JsonObject> comments(Call c) {
        List<JsonObject> rows = new ArrayList<>(c.store.where("skucouponcomments", "collectcouponid", c.str("collectcouponid")));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** A comment by the user; with a commentid it replies to that comment (the reply names it). */
    private JsonObject post(Call c) {
        Store.Session session = c.session();
        coupon(c, c.str("collectcouponid"));
        String content = c.str("content", "").trim();
        if (content.isEmpty()) throw new Fail(1, "请输入评论内容");
        JsonArray replies = new JsonArray();
        String to = c.str("commentid", "");
        if (!to.isEmpty()) {
            JsonObject parent = c.store.find("skucouponcomments", "commentid", to);
            if (parent == null) throw new Fail(1, "评论不存在");
            replies.add(Call.ok("name", Store.text(parent, "name"), "content", Store.text(parent, "context")));
        }
        JsonObject row = Call.ok("collectcouponid", c.str("collectcouponid"),
                "commentid", "c" + (c.store.table("skucouponcomments").size() + 1),
                "name", Store.text(session.user, "nickname"), "avatar", Store.text(session.user, "avatar"),
                "context", content, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        row.add("replyToList", replies);
        c.store.table("skucouponcomments").add(row);
        return Call.ok("comment", row);
    }

    private static boolean held(Call c, Store.Session session, String voucherId) {
        for (JsonObject mine : c.store.where("usercoupons", "userid", Store.text(session.user, "userid"))) {
            if (voucherId != null && voucherId.equals(Store.text(mine, "voucherid"))) return true;
        }
        return false;
    }
}
