// Stand-in for the app's server: the welfare (shareholders') club: check_apply_sts (sts "0" not
// applied, "1" under review, "2" member; protocolurl) and the application upload
// (imgserver.do?type=welfare_club_apply: name, phone, idcard and the two ID card photos). A
// complete application is approved at once.
package stubserver;

import com.google.gson.JsonObject;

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
        });
    }
}
