// Stand-in for the app's server: invitations and the balance they earn (InviteService):
// invite_list (users whose "inviter" is the session user, phones masked), brokerage_list (the
// user's balance records), reflect_commit (a withdrawal: checks the pay password and the balance).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class InviteTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("invite_list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : c.store.where("users", "inviter", Store.text(c.session().user, "userid"))) {
                String tel = Store.text(u, "tel");
                out.add(Call.ok("phone", tel.substring(0, 3) + "****" + tel.substring(7), "regtime", Store.text(u, "regtime")));
            }
            return Call.ok("recommendlist", c.page(out));
        }).type("brokerage_list", c -> Call.ok("brokeragelist", c.page(Call.rows(c.session().list("brokerage")))))
                .type("reflect_commit", c -> {
                    JsonObject user = c.session().user;
                    if (!String.valueOf(c.str("passwd")).equals(Store.text(user, "paypwd"))) throw new Fail(1, "支付密码错误");
                    double amount;
                    try {
                        amount = Double.parseDouble(c.str("brokerage", "0"));
                    } catch (NumberFormatException e) {
                        throw new Fail(1, "请输入正确的金额");
                    }
                    double balance = UserTypes.number(user, "balance");
                    if (amount <= 0 || amount > balance) throw new Fail(1, "余额不足");
                    user.addProperty("balance", balance - amount);
                    c.session().list("brokerage").add(Call.ok("brokerage", -amount, "desc", "提现到" + c.str("accountmessage", ""),
                            "time", java.time.LocalDate.now().toString()));
                    return Call.ok("msg", "提现申请已提交");
                });
    }
}
