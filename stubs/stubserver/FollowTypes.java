// Stand-in for the app's server: following coupon publishers (FollowService): follow_status
// (isfocus "1"/"0"), to_follow (type 0 follow, 1 unfollow; the publisher's fansCount follows),
// follow_list (the publishers the user follows, paged). Publishers are the seed's "proprieters".
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FollowTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("follow_status", c -> Call.ok("isfocus", follows(c, c.str("proprieterid")) ? "1" : "0"))
                .type("to_follow", c -> {
                    JsonObject p = c.store.find("proprieters", "id", c.str("proprieterid"));
                    if (p == null) throw new Fail(1, "商家不存在");
                    boolean follow = "0".equals(c.str("type", "0"));
                    boolean now = follows(c, c.str("proprieterid"));
                    if (follow && !now) {
                        c.session().list("follows").add(c.str("proprieterid"));
                        p.addProperty("fansCount", (int) UserTypes.number(p, "fansCount") + 1);
                    } else if (!follow && now) {
                        for (JsonElement e : c.session().list("follows")) {
                            if (e.getAsString().equals(c.str("proprieterid"))) {
                                c.session().list("follows").remove(e);
                                break;
                            }
                        }
                        p.addProperty("fansCount", Math.max(0, (int) UserTypes.number(p, "fansCount") - 1));
                    }
                    return Call.ok("msg", follow ? "关注成功" : "已取消关注");
                })
                .type("follow_list", c -> {
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonElement e : c.session().list("follows")) {
                        JsonObject p = c.store.find("proprieters", "id", e.getAsString());
                        if (p != null) {
                            // the names the app's Merchant reads
                            out.add(Call.ok("proprieterid", Store.text(p, "id"), "picture", Store.text(p, "avatar"),
                                    "proprietername", Store.text(p, "name"), "fansnumber", p.get("fansCount"),
                                    "couponnumber", p.get("couponCount"), "isfocus", 2));
                        }
                    }
                    return Call.ok("datalist", c.page(out));
                });
    }

    private static boolean follows(Call c, String id) {
        for (JsonElement e : c.session().list("follows")) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }
}
