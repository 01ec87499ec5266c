// Stand-in for the app's server: accounts and sessions (AccountService: login, signup, log_out,
// token check, get_user_info, get_verify_code). Users are the seed's "users" rows; a login opens a
// session under a new token, which every later call carries in its body's "token".
package stubserver;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

public class SessionTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("login", this::login)
                .type("signup", this::signup)
                .type("log_out", c -> {
                    c.store.logout(c.token());
                    return null;
                })
                .cmd("18", c -> {
                    c.session();
                    return null;
                })
                .type("get_user_info", c -> user(c.session().user, c.token()))
                .type("get_verify_code", this::verifyCode);
    }

    /** The user as the app reads it: the row less its password, with the session's token. */
    static JsonObject user(JsonObject row, String token) {
        JsonObject out = row.deepCopy();
        out.remove("passwd");
        out.addProperty("token", token);
        return out;
    }

    private JsonObject login(Call c) {
        JsonObject row = c.store.find("users", "tel", c.str("tel"));
        if (row == null || !String.valueOf(c.str("passwd")).equals(Store.text(row, "passwd"))) {
            throw new Fail(1, "手机号或密码错误");
        }
        return user(row, c.store.login(row));
    }

    private JsonObject verifyCode(Call c) {
        String tel = c.str("tel", "");
        if (!tel.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        String code = String.valueOf(1000 + ThreadLocalRandom.current().nextInt(9000)); // the app takes 4 digits
        c.store.where("smscodes", "tel", tel).forEach(r -> c.store.table("smscodes").remove(r));
        c.store.table("smscodes").add(Call.ok("tel", tel, "code", code));
        return null;
    }

    private JsonObject signup(Call c) {
        String tel = c.str("tel", "");
        if (c.store.find("users", "tel", tel) != null) throw new Fail(1, "该手机号已注册");
        JsonObject sent = c.store.find("smscodes", "tel", tel);
        if (sent == null || !Store.text(sent, "code").equals(c.str("telcode"))) throw new Fail(1, "验证码错误");
        if (c.str("passwd", "").isEmpty()) throw new Fail(1, "请输入密码");
        JsonObject row = Call.ok("userid", c.store.nextId(), "tel", tel, "passwd", c.str("passwd"),
                "nickname", c.str("nickname", tel));
        c.store.table("users").add(row);
        return user(row, c.store.login(row));
    }
}
