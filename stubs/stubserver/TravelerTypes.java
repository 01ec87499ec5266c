// Stand-in for the app's server: the user's travelers (TravelerService): my_travelers (the list and
// the sale code's check code), traveler_detail, and cmd 210 on the bare server.do (posttype 1 add
// or edit, 2 delete). A sale code's check code says which fields its booking requires.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TravelerTypes implements Area {
    /** Without a sale code nothing is required beyond the name. */
    static final String NO_CHECK = "0000000";

    @Override
    public void register(Routes routes) {
        routes.type("my_travelers", c -> {
            String check = checkCode(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : c.session().list("travelers")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("checkflag", complete(t, check) ? 0 : 1);
                t.addProperty("checkcode", check);
                out.add(t);
            }
            return Call.ok("checkcode", check, "trlist", out);
        }).type("traveler_detail", c -> {
            JsonObject t = find(c, c.str("trid"));
            if (t == null) throw new Fail(1, "旅客不存在");
            JsonObject out = t.deepCopy();
            out.addProperty("checkcode", checkCode(c));
            return out;
        }).cmd("210", c -> {
            JsonArray list = c.session().list("travelers");
            JsonObject t = find(c, c.str("trid"));
            if ("2".equals(c.str("posttype"))) {
                if (t == null) throw new Fail(1, "旅客不存在");
                list.remove(t);
                return Call.ok("trid", c.str("trid"), "msg", "删除成功");
            }
            if (c.str("trname", "").trim().isEmpty()) throw new Fail(1, "请填写姓名");
            if (t == null) {
                t = Call.ok("trid", c.store.nextId());
                list.add(t);
            }
            for (String f : new String[]{"trname", "firstname", "lastname", "birthday", "country", "areacode", "phone"}) {
                t.addProperty(f, c.str(f, ""));
            }
            t.addProperty("sex", c.num("sex", 1));
            t.add("celist", c.body.has("celist") ? c.body.get("celist") : new JsonArray());
            return Call.ok("trid", Store.text(t, "trid"), "msg", "保存成功");
        });
    }

    private static JsonObject find(Call c, String trid) {
        for (JsonElement e : c.session().list("travelers")) {
            if (trid != null && trid.equals(Store.text(e.getAsJsonObject(), "trid"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The check code of the product the sale code names (seed "salecodes"), else none required. */
    private static String checkCode(Call c) {
        JsonObject sale = c.store.find("salecodes", "salecode", c.str("salecode"));
        return sale == null ? NO_CHECK : Store.text(sale, "checkcode");
    }

    /** Whether the traveler has every field the check code marks "1" (digit 5: the certificate type). */
    static boolean complete(JsonObject t, String check) {
        String[] fields = {"lastname", "firstname", null, "birthday", "country", null, "phone"};
        for (int i = 0; i < check.length() && i < fields.length; i++) {
            String v = fields[i] == null ? "-" : Store.text(t, fields[i]);
            if (check.charAt(i) == '1' && (v == null || v.isEmpty())) return false;
        }
        int type = check.length() > 5 ? check.charAt(5) - '0' : 0;
        if (type > 0) {
            for (JsonElement e : t.has("celist") ? t.getAsJsonArray("celist") : new JsonArray()) {
                JsonObject ce = e.getAsJsonObject();
                if (String.valueOf(type).equals(Store.text(ce, "cetype")) && Store.text(ce, "cecode") != null) return true;
            }
            return false;
        }
        return true;
    }
}
