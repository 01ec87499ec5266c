// Stand-in for the deep-link SDK's server (com.renvonor.deeplink, Config.HOST + linkServer/...):
// share URLs, user binding and the launch check (the jumpdest of a link the install was opened from). Answers carry retcode like the app's server.
package stubserver;

import com.google.gson.JsonObject;

public class LinkTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("linkServer/ShareUrlService", c -> {
            String id = c.store.nextId();
            c.store.table("links").add(Call.ok("id", id, "uuid", c.str("uuid"), "actid", c.str("actid"),
                    "userdata", c.str("userdata", "{}")));
            return Call.ok("shoreline", c.host + "linkServer/s/" + id);
        }).type("linkServer/UserBindService", c -> {
            c.store.where("linkusers", "uuid", c.str("uuid")).forEach(r -> c.store.table("linkusers").remove(r));
            c.store.table("linkusers").add(Call.ok("uuid", c.str("uuid"), "userid", c.str("userid"),
                    "userinfo", c.str("userinfo", "{}")));
            return null;
        }).type("linkServer/CheckArdSrcService", c -> {
            JsonObject bound = c.store.find("linkusers", "uuid", c.str("uuid"));
            // A share link this install was opened from (linkopens: uuid, linkid): its userdata, handed over once.
            JsonObject opened = c.store.find("linkopens", "uuid", c.str("uuid"));
            JsonObject link = opened == null ? null : c.store.find("links", "id", Store.text(opened, "linkid"));
            if (opened != null) c.store.table("linkopens").remove(opened);
            return Call.ok("jumpdest", link == null ? "" : Store.text(link, "userdata"),
                    "userinfo", bound == null ? "" : Store.text(bound, "userinfo"));
        });
    }
}
