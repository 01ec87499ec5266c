// Stand-in for the app's server: the welfare (shareholders') club: check_apply_sts (sts "0" not
// applied, "1" under review, "2" member; protocolurl) and the application upload
// (imgserver.do?type=welfare_club_apply: name, phone, idcard and the two ID card photos). A
// complete application is approved at once. The club's coupon lists: a shop link read into its
// coupon (create_by_url, from the links in seed-welfare.json) and added for review
// (add_voucher_by_url), the club's coupons to add (welfare_add_list, add_voucher), the member's own
// list (welfare_home, delete_coupons), everyone's (welfare_list_by_zero) and one member's
// (welfare_list_by_proprieter). Rows live in the table welfarecoupons, each with its userid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WelfareTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("check_apply_sts", c -> {
            JsonObject user = c.session().user;
            String sts = Store.text(user, "welfarests");
            return Call.ok("sts", sts == null ? "0" : sts, "protocolurl", c.host + "files/welfare-protocol");
        }).type("welfare_club_apply", c -> {
            JsonObject user = c.session().user;
            if (c.str("name", "").isEmpty()) throw new Fail(1, "请输入真实姓名");
            if (!c.str("idcard", "").matches("\\d{17}[\\dXx]")) throw new Fail(1, "身份证号码有误");
            if (c.files.size() < 2) throw new Fail(1, "请上传身份证正反面照片");
            user.addProperty("welfarests", "2");
            user.addProperty("realname", c.str("name"));
            return Call.ok("msg", "申请已提交");
        }).type("create_by_url", c -> {
            JsonObject link = c.store.find("welfarelinks", "url", c.str("voucherurl", "").trim());
            if (link == null) throw new Fail(1, "无法识别该链接");
            return link.deepCopy();
        }).type("add_voucher_by_url", c -> {
            String userid = Store.text(c.session().user, "userid");
            JsonObject link = c.store.find("welfarelinks", "url", c.str("voucherurl", "").trim());
            if (link == null) throw new Fail(1, "无法识别该链接");
            for (JsonObject row : c.store.where("welfarecoupons", "userid", userid)) {
                if (link.get("url").getAsString().equals(Store.text(row, "url"))) throw new Fail(1, "该优惠券已添加");
            }
            // A coupon read from a link waits for review (status 3).
            add(c, userid, Call.ok("type", 1, "url", Store.text(link, "url"), "title", Store.text(link, "couponname"),
                    "itemname", Store.text(link, "productname"), "status", 3));
            return Call.ok("msg", "已提交审核");
        }).type("welfare_add_list", c -> {
            String userid = Store.text(c.session().user, "userid");
            List<JsonObject> left = new ArrayList<>();
            for (JsonObject v : c.store.rows("welfarevouchers")) {
                if (mine(c, userid, Store.text(v, "itemid")) == null) left.add(v);
            }
            return Call.ok("datalist", c.page(left));
        }).type("add_voucher", c -> {
            String userid = Store.text(c.session().user, "userid");
            JsonObject v = c.store.find("welfarevouchers", "itemid", c.str("voucherid", ""));
            if (v == null) throw new Fail(1, "优惠券不存在");
            if (mine(c, userid, Store.text(v, "itemid")) != null) throw new Fail(1, "该优惠券已添加");
            add(c, userid, v.deepCopy());
            return Call.ok("msg", "添加成功");
        }).type("welfare_home", c -> {
            String userid = Store.text(c.session().user, "userid");
            return Call.ok("datalist", c.page(c.store.where("welfarecoupons", "userid", userid)));
        }).type("delete_coupons", c -> {
            String userid = Store.text(c.session().user, "userid");
            List<String> ids = Arrays.asList(c.str("collectcouponids", "").split(","));
            JsonArray table = c.store.table("welfarecoupons");
            int before = table.size();
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (userid.equals(Store.text(row, "userid")) && ids.contains(Store.text(row, "id"))) table.remove(i);
            }
            if (table.size() == before) throw new Fail(1, "请选择要删除的优惠券");
            return Call.ok("msg", "删除成功");
        }).type("welfare_list_by_zero", c -> Call.ok("volist", c.page(c.store.rows("welfarecoupons"))))
          .type("welfare_list_by_proprieter", c ->
                Call.ok("datalist", c.page(c.store.where("welfarecoupons", "userid", c.str("proprieterid", "")))));
    }

    private static JsonObject mine(Call c, String userid, String itemid) {
        for (JsonObject row : c.store.where("welfarecoupons", "userid", userid)) {
            if (itemid != null && itemid.equals(Store.text(row, "itemid"))) return row;
        }
        return null;
    }

    private static void add(Call c, String userid, JsonObject row) {
        row.addProperty("id", c.store.nextId());
        row.addProperty("userid", userid);
        c.store.table("welfarecoupons").add(row);
    }
}
