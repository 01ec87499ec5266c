// Stand-in for the app's server: the rest of the account (AccountService, UserService): SMS code
// check, nickname, login password, phone number, avatar upload, and the pay password (set with SMS
// code + 3 security answers, lock status, verify by old password or by answers, commit a new one),
// feedback (kept in table feedbacks).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class AccountTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("check_verify_code", c -> {
            // a check only: the code stays for the call that carries it next (cmd 376)
            JsonObject sent = c.store.find("smscodes", "tel", tel(c));
            if (sent == null || !c.str("telcode", "").equals(Store.text(sent, "code"))) throw new Fail(1, "验证码错误");
            return null;
        }).type("change_user_name", c -> {
            String nick = c.str("nickname", "");
            if (nick.isEmpty()) throw new Fail(1, "请输入昵称");
            c.session().user.addProperty("nickname", nick);
            return Call.ok("nickname", nick);
        }).type("change_pwd", c -> {
            JsonObject user = c.session().user;
            if (!c.str("oldpasswd", "").equals(Store.text(user, "passwd"))) throw new Fail(1, "原密码错误");
            newPassword(c, user);
            return Call.ok("msg", "密码修改成功");
        }).type("reset_passwd", c -> {
            JsonObject user = c.store.find("users", "tel", c.str("tel"));
            if (user == null) throw new Fail(1, "该手机号未注册");
            checkCode(c, c.str("tel"), c.str("telcode"));
            newPassword(c, user);
            return Call.ok("msg", "密码重置成功");
        }).type("change_phone", c -> {
            JsonObject user = c.session().user;
            String newTel = c.str("newtel", "");
            if (!newTel.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
            if (c.store.find("users", "tel", newTel) != null) throw new Fail(1, "该手机号已注册");
            checkCode(c, newTel, c.str("newtelcode"));
            user.addProperty("tel", newTel);
            return Call.ok("msg", "手机号修改成功");
        }).type("update_avatar", c -> {
            JsonObject user = c.session().user;
            if (c.files.isEmpty()) throw new Fail(1, "请选择图片");
            String url = c.host + "files/" + c.store.putFile(c.files.values().iterator().next());
            user.addProperty("avatar", url);
            return Call.ok("custPicture", url);
        }).cmd("376", c -> {
            JsonObject user = c.session().user;
            checkCode(c, Store.text(user, "tel"), c.str("telcode"));
            JsonArray answers = c.body.has("questions") ? c.body.getAsJsonArray("questions") : new JsonArray();
            if (answers.size() != 3) throw new Fail(1, "请设置3个密保问题");
            payPassword(c, user);
            user.add("payquestions", answers);
            return Call.ok("msg", "支付密码设置成功");
        }).cmd("377", c -> {
            JsonObject user = c.session().user;
            int wrong = user.has("paywrong") ? user.get("paywrong").getAsInt() : 0;
            return Call.ok("islock", wrong >= 3 ? 1 : 0, "time", wrong >= 3 ? "支付密码已锁定，请24小时后再试" : "");
        }).type("get_user_pay_pwd_questions", c -> {
            JsonObject user = c.session().user;
            if (!user.has("payquestions")) throw new Fail(1, "尚未设置支付密码");
            JsonArray out = new JsonArray();
            for (JsonElement e : user.getAsJsonArray("payquestions")) {
                String id = Store.text(e.getAsJsonObject(), "questionid");
                JsonObject q = c.store.find("securityquestions", "questionid", id);
                out.add(Call.ok("questionid", Integer.parseInt(id), "question", q == null ? "" : Store.text(q, "question")));
            }
            return Call.ok("questions", out);
        }).type("check_pay_pwd", c -> {
            JsonObject user = c.session().user;
            if (!String.valueOf(c.str("oldpaymentpwd")).equals(Store.text(user, "paypwd"))) {
                user.addProperty("paywrong", (user.has("paywrong") ? user.get("paywrong").getAsInt() : 0) + 1);
                throw new Fail(2, "支付密码错误");
            }
            user.addProperty("paywrong", 0);
            return sign(user);
        }).type("check_pay_pwd_questions", c -> {
            JsonObject user = c.session().user;
            if (!user.has("payquestions")) throw new Fail(1, "尚未设置支付密码");
            JsonArray given = c.body.has("questions") ? c.body.getAsJsonArray("questions") : new JsonArray();
            for (JsonElement e : user.getAsJsonArray("payquestions")) {
                JsonObject set = e.getAsJsonObject();
                boolean ok = false;
                for (JsonElement g : given) {
                    JsonObject a = g.getAsJsonObject();
                    ok |= Store.text(set, "questionid").equals(Store.text(a, "questionid"))
                            && Store.text(set, "answer").equals(Store.text(a, "answer"));
                }
                if (!ok) throw new Fail(1, "密保答案错误");
            }
            return sign(user);
        }).type("commit_new_pay_pwd", c -> {
            JsonObject user = c.session().user;
            String sign = Store.text(user, "paysign");
            if (sign == null || !sign.equals(c.str("sign"))) throw new Fail(1, "验证已失效，请重新验证");
            payPassword(c, user);
            user.remove("paysign");
            return Call.ok("msg", "支付密码修改成功");
        }).type("feedback", c -> {
            // imgserver.do: message, phone and the pictures (pic_1...) as parts
            String message = c.str("message", "");
            if (message.isEmpty()) throw new Fail(1, "请填写反馈内容");
            JsonObject row = Call.ok("phone", c.str("phone", ""), "message", message, "pics", c.files.size());
            c.store.table("feedbacks").add(row);
            return Call.ok("msg", "感谢您的反馈");
        });
    }

    private static String tel(Call c) {
        return Store.text(c.session().user, "tel");
    }

    /** The code get_verify_code last sent to that phone; used once. */
    static void checkCode(Call c, String tel, String code) {
        JsonObject sent = c.store.find("smscodes", "tel", tel);
        if (sent == null || code == null || !code.equals(Store.text(sent, "code"))) throw new Fail(1, "验证码错误");
        c.store.table("smscodes").remove(sent);
    }

    private static void newPassword(Call c, JsonObject user) {
        String pwd = c.str("passwd", "");
        if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) throw new Fail(1, "密码为6-20位字母和数字组合");
        if (!pwd.equals(c.str("cfpass"))) throw new Fail(1, "两次输入的密码不一致");
        user.addProperty("passwd", pwd);
    }

    private static void payPassword(Call c, JsonObject user) {
        String pwd = c.str("paymentpwd", "");
        if (!pwd.matches("\\d{6}")) throw new Fail(1, "支付密码为6位数字");
        if (!pwd.equals(c.str("cfpass"))) throw new Fail(1, "两次输入的密码不一致");
        user.addProperty("paypwd", pwd);
        user.addProperty("haspaypassword", 1);
    }

    private static JsonObject sign(JsonObject user) {
        String sign = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("paysign", sign);
        return Call.ok("sign", sign, "msg", "验证成功");
    }
}
