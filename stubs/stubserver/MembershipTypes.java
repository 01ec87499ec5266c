// Stand-in for the app's server: membership cards (UserService): my_membership_cards (the user's
// cards, expired ones marked by their exptime, and the rules page) and add_membership_card (a
// redeem code from the seed's "membershipcodes" adds its card once, unless the card has expired).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class MembershipTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("my_membership_cards", c -> {
            String today = LocalDate.now().toString();
            JsonArray out = new JsonArray();
            for (JsonElement e : c.session().list("cards")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.addProperty("expired", Store.text(card, "exptime").compareTo(today) < 0);
                out.add(card);
            }
            return Call.ok("cardlist", out, "rulesurl", c.host + "files/membership-rules");
        }).type("add_membership_card", c -> {
            JsonObject code = c.store.find("membershipcodes", "redeemcode", c.str("redeemcode"));
            if (code == null) throw new Fail(1, "兑换码无效");
            if (Store.text(code, "exptime").compareTo(LocalDate.now().toString()) < 0) throw new Fail(1, "该会员卡已过期");
            for (JsonElement e : c.session().list("cards")) {
                if (Store.text(code, "memid").equals(Store.text(e.getAsJsonObject(), "memid"))) throw new Fail(1, "该会员卡已添加");
            }
            JsonObject card = code.deepCopy();
            card.remove("redeemcode");
            c.session().list("cards").add(card);
            return Call.ok("msg", "添加成功");
        });
    }
}
