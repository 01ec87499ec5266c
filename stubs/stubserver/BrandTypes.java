// Stand-in for the app's server: a brand's goods (brand_list, the seed's "brandskus" table) and the
// JD goods (jd_list, jd_detail, jd_track, search_JD) of BrandService/JDService. JD goods are the seed's "jdskus" rows, in
// the form of "brandskus" (functype 9) plus a "jdgroup": the goods of one group are each other's
// specifications. ShopTypes' cart and orders find them too. Also the membership merchants of the user's cards
// (get_merchant_list, table "merchants"), a merchant's goods (get_merchant_sku_list, membership_sku_detail: table
// "membershipskus", in the form of "brandskus" too, which ShopTypes' orders find).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BrandTypes implements Area {
    @Override
    public void register(Routes routes) {
        routes.type("brand_list", c -> {
            List<JsonObject> rows = c.store.where("brandskus", "brandid", c.str("brandid"));
            if (rows.isEmpty()) throw new Fail(1, "品牌不存在");
            return Call.ok("brandname", Store.text(rows.get(0), "brandname"), "skulist", items(c, rows));
        }).type("jd_list", c -> Call.ok("key", "京东精选",
                "items", items(c, c.store.rows("jdskus"))))
                .type("jd_detail", this::jdDetail)
                .type("jd_track", this::jdTrack)
                .type("search_JD", this::searchJd)
                .type("get_merchant_list", this::merchants)
                .type("get_merchant_sku_list", c -> Call.ok("skulist",
                        c.page(c.store.where("membershipskus", "merchantid", c.str("merchantid")))))
                .type("membership_sku_detail", c -> {
                    JsonObject sku = c.store.find("membershipskus", "skuid", c.str("skuid"));
                    if (sku == null) throw new Fail(5, "商品已下架");
                    return sku.deepCopy();
                });
    }

    /** The JD goods whose name holds the keyword, a page of them, as the JD section of a search. */
    private JsonObject searchJd(Call c) {
        String keyword = c.str("keyword", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : c.store.rows("jdskus")) {
            if (!keyword.isEmpty() && Store.text(row, "skuname").contains(keyword)) found.add(row);
        }
        JsonArray sections = new JsonArray();
        sections.add(Call.ok("functype", 9, "name", "京东", "datalist", items(c, found)));
        return Call.ok("resultlist", sections);
    }

    /** The merchants of the user's cards still in force (MembershipTypes' session list "cards"), a page of them. */
    private JsonObject merchants(Call c) {
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : c.session().list("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (Store.text(card, "exptime").compareTo(today) < 0) continue;
            JsonObject merchant = c.store.find("merchants", "merchantid", Store.text(card, "comid"));
            if (merchant != null && !out.contains(merchant)) out.add(merchant);
        }
        return Call.ok("merchantlist", c.page(out));
    }

    /** The page of goods as list items (Brand: skuid, skuname, mainpic, price, mkprice, directflag, discount). */
    private static JsonArray items(Call c, List<JsonObject> rows) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : rows) {
            items.add(Call.ok("skuid", Store.text(row, "skuid"), "skuname", Store.text(row, "skuname"),
                    "mainpic", Store.text(row, "mainpic"), "price", Double.parseDouble(Store.text(row, "minprice")),
                    "mkprice", row.get("mkprice"), "directflag", Store.text(row, "directflag"),
                    "discount", row.has("discount") ? row.get("discount").getAsDouble() : 0));
        }
        return c.page(items);
    }

    /** A JD good (SkuInfo2); its group's goods are its specifications. */
    private JsonObject jdDetail(Call c) {
        JsonObject sku = c.store.find("jdskus", "skuid", c.str("skuid"));
        if (sku == null) throw new Fail(5, "商品已下架");
        JsonArray specs = new JsonArray();
        for (JsonObject row : c.store.where("jdskus", "jdgroup", Store.text(sku, "jdgroup"))) {
            specs.add(Call.ok("speid", Store.text(row, "skuid"), "spename", Store.text(row, "spename"),
                    "price", Store.text(row, "minprice"), "mkprice", row.get("mkprice")));
        }
        return Call.ok("skuid", Store.text(sku, "skuid"), "jdid", Store.text(sku, "jdid"),
                "skuname", Store.text(sku, "skuname"), "skurule", Store.text(sku, "spename"),
                "skudes", Store.text(sku, "skudes"), "saleprice", Double.parseDouble(Store.text(sku, "minprice")),
                "skusts", Store.text(sku, "skusts"), "mainpic", Store.text(sku, "mainpic"),
                "commsize", sku.get("commsize"), "clsid", Store.text(sku, "clsid"), "remark", Store.text(sku, "remark"),
                "delirange", Store.text(sku, "delirange"), "spelist", specs, "piclist", sku.get("piclist"),
                "promotionlist", sku.get("promotionlist"));
    }

    /** The delivery of an order: a carrier once it is shipped (ordersts 3 on), its steps from "tracks". */
    private JsonObject jdTrack(Call c) {
        JsonObject order = ShopTypes.order(c, c.str("orderno"));
        boolean shipped = order.get("ordersts").getAsInt() >= 3;
        String orderno = Store.text(order, "orderno");
        JsonArray list = new JsonArray();
        list.add(Call.ok("orderno", orderno, "ordertime", Store.text(order, "createtime"),
                "trackcompany", shipped ? "京东物流" : "", "trackphone", shipped ? "950616" : "",
                "trackno", shipped ? "JD" + orderno.substring(1) : "",
                "ordertracklist", order.has("tracks") ? order.get("tracks") : new JsonArray()));
        return Call.ok("orderlist", list);
    }
}
