// Stand-in for the app's server: the user's delivery addresses (AddressService): address_list,
// address_update (posttype 1 add/edit, 2 delete), default_address, and address_info, the regions
// of one level (0 province .. 3 street) under a parent code, from the seed's "regions" rows.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AddressTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("address_list", c -> Call.ok("addrlist", c.session().list("addresses")))
                .type("address_update", this::update)
                .type("default_address", c -> {
                    for (JsonElement e : c.session().list("addresses")) {
                        if ("1".equals(Store.text(e.getAsJsonObject(), "isdefault"))) return e.getAsJsonObject().deepCopy();
                    }
                    return null;
                })
                .type("address_info", c -> {
                    String level = c.str("level", "0");
                    String parent = c.str("parentid", "0");
                    JsonArray list = new JsonArray();
                    for (JsonObject r : c.store.where("regions", "level", level)) {
                        if (level.equals("0") || parent.equals(Store.text(r, "parent"))) {
                            list.add(Call.ok("id", r.get("id"), "name", r.get("name")));
                        }
                    }
                    return Call.ok("type", level, "arealist", list);
                });
    }

    private JsonObject update(Call c) {
        JsonArray list = c.session().list("addresses");
        JsonObject row = null;
        for (JsonElement e : list) {
            if (String.valueOf(c.str("addrid")).equals(Store.text(e.getAsJsonObject(), "addrid"))) row = e.getAsJsonObject();
        }
        if ("2".equals(c.str("posttype"))) {
            if (row == null) throw new Fail(1, "地址不存在");
            list.remove(row);
            return Call.ok("msg", "删除成功");
        }
        if (c.str("name", "").isEmpty() || c.str("addr", "").isEmpty()) throw new Fail(1, "请填写完整的地址");
        if (row == null) {
            row = Call.ok("addrid", c.store.nextId());
            list.add(row);
        }
        for (String f : new String[]{"name", "phone", "addr", "statecode", "citycode", "areacode", "towncode"}) {
            row.addProperty(f, c.str(f, ""));
        }
        String[][] names = {{"statecode", "state"}, {"citycode", "city"}, {"areacode", "area"}, {"towncode", "town"}};
        for (String[] n : names) {
            JsonObject region = c.store.find("regions", "id", c.str(n[0]));
            row.addProperty(n[1], region == null ? "" : Store.text(region, "name"));
        }
        boolean isDefault = "1".equals(c.str("isdefault"));
        if (isDefault) {
            for (JsonElement e : list) e.getAsJsonObject().addProperty("isdefault", "0");
        }
        row.addProperty("isdefault", isDefault ? "1" : "0");
        return Call.ok("msg", "保存成功");
    }
}
