// Stand-in for the app's server: the expose (惠荐) detail of the expose helper's screens. expose_detail
// (the "exposes" row of body articleid, its view count raised by one), expose_comments (the
// "expose_comments" rows of the article, newest first, page by page), send (a signed-in user's comment
// on the article, or with commentid a reply added under that comment and kept in "expose_replies"), expose_like
// (the article's like count raised by one), add_comment_like (a comment's or reply's like count raised by one), site_price_list
// (the "site_prices" rows of body productid, the detail's pricekey); parity_detail (the search
// helper's "parity_items" row of body itemid: its lowest site price, its site prices as attributes,
// with the pictures, description, source date and link of its "parity_details" row); search_expose
// (the "selections" rows whose name holds the keyword, "6" most recommended first, "3" newest
// first, paged, as one selection/expose section); my_expose_list / my_expose_detail (the signed-in
// user's own "my_exposes" rows, by the user's tel, newest first, paged; one of them by exposeid);
// get_disclose (the "disclose_links" row of body url: the product a shop link names) and
// disclose_commit (imgserver.do, multipart: a signed-in user's disclose becomes a new "my_exposes"
// row of theirs, state 0 = under review, with the link's pictures and the uploaded ones).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ExposeTypes implements Area {

    @Override
    public void register(Routes routes) {
        routes.type("expose_detail", this::detail)
                .type("expose_comments", c -> Call.ok("commentlist", c.page(comments(c, c.str("articleid")))))
                .type("send", this::send)
                .type("expose_like", c -> {
                    raise(expose(c), "likecount");
                    return Call.ok();
                })
                .type("add_comment_like", c -> {
                    JsonObject comment = c.store.find("expose_comments", "commentid", c.str("commentid"));
                    if (comment == null) comment = c.store.find("expose_replies", "commentid", c.str("commentid"));
                    if (comment == null) throw new Fail(1, "评论不存在");
                    raise(comment, "likenumber");
                    return Call.ok();
                })
                .type("site_price_list", c -> Call.ok("sitepricelist",
                        c.store.where("site_prices", "productid", c.str("productid"))))
                .type("parity_detail", this::parityDetail)
                .type("search_expose", this::searchExpose)
                .type("my_expose_list", c -> {
                    List<JsonObject> rows = c.store.where("my_exposes", "tel", Store.text(c.session().user, "tel"));
                    Collections.reverse(rows);
                    return Call.ok("exposelist", c.page(rows));
                })
                .type("my_expose_detail", c -> {
                    String tel = Store.text(c.session().user, "tel");
                    for (JsonObject row : c.store.where("my_exposes", "exposeid", c.str("exposeid"))) {
                        if (tel.equals(Store.text(row, "tel"))) {
                            JsonObject out = row.deepCopy();
                            out.addProperty("id", Store.text(row, "exposeid"));
                            return out;
                        }
                    }
                    throw new Fail(1, "该晒单不存在");
                })
                .type("get_disclose", c -> {
                    JsonObject row = c.store.find("disclose_links", "url", c.str("url"));
                    if (row == null) throw new Fail(1, "暂时无法识别该链接");
                    return row.deepCopy();
                })
                .type("disclose_commit", this::discloseCommit);
    }

    JsonObject discloseCommit(Call c) {
        String tel = Store.text(c.session().user, "tel");
        JsonArray pictures = new JsonArray();
        String linked = c.str("picturelist", "");
        if (!linked.isEmpty()) {
            for (com.google.gson.JsonElement e : Call.GSON.fromJson(linked, JsonArray.class)) {
                pictures.add(Call.ok("imageurl", Store.text(e.getAsJsonObject(), "url")));
            }
        }
        for (byte[] file : c.files.values()) {
            pictures.add(Call.ok("imageurl", c.host + "files/" + c.store.putFile(file)));
        }
        if (pictures.size() == 0) throw new Fail(1, "请上传商品图片");
        JsonObject row = Call.ok("exposeid", c.store.nextId(), "tel", tel, "name", c.str("name", ""),
                "picture", Store.text(pictures.get(0).getAsJsonObject(), "imageurl"), "price", c.str("payprice", ""),
                "commercename", c.str("commercename", ""),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "sts", "0");
        for (String key : new String[]{"url", "classname", "brandname", "payprice", "discountprice", "number",
                "voucher", "otherproduct", "remark"}) {
            row.addProperty(key, c.str(key, ""));
        }
        row.add("picturelist", pictures);
        c.store.table("my_exposes").add(row);
        return Call.ok("msg", "爆料已提交");
    }

    JsonObject expose(Call call) {
        JsonObject row = call.store.find("exposes", "id", call.str("articleid"));
        if (row == null) throw new Fail(1, "该爆料不存在");
        return row;
    }

    static synchronized void raise(JsonObject row, String field) {
        row.addProperty(field, row.has(field) ? row.get(field).getAsInt() + 1 : 1);
    }

    JsonObject detail(Call call) {
        JsonObject row = expose(call);
        raise(row, "viewcount");
        return row.deepCopy();
    }

    List<JsonObject> comments(Call call, String articleId) {
        List<JsonObject> rows = new ArrayList<>(call.store.where("expose_comments", "articleid", articleId));
        Collections.reverse(rows);
        return rows;
    }

    /** A new comment (commentid absent) or a reply to commentid; answers the new comment or reply as the list shows it. */
    JsonObject send(Call call) {
        Store.Session session = call.session();
        String text = call.str("context", "").trim();
        if (text.isEmpty()) throw new Fail(1, "评论内容不能为空");
        JsonObject article = expose(call);
        String name = Store.text(session.user, "nickname");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String replyTo = call.str("commentid");
        JsonObject comment;
        if (replyTo == null) {
            comment = Call.ok("commentid", Integer.parseInt(call.store.nextId()), "articleid", Store.text(article, "id"),
                    "context", text, "name", name, "time", time, "likenumber", 0, "subcommentlist", new JsonArray());
            call.store.table("expose_comments").add(comment);
        } else {
            JsonObject parent = call.store.find("expose_comments", "commentid", replyTo);
            if (parent == null) throw new Fail(1, "评论不存在");
            synchronized (this) {
                parent.getAsJsonArray("subcommentlist").add(Call.ok("name", name, "content", text));
            }
            // the new reply, as the app inserts it at the top of the list
            comment = Call.ok("commentid", Integer.parseInt(call.store.nextId()), "articleid", Store.text(article, "id"),
                    "context", text, "name", name, "time", time, "likenumber", 0, "subcommentlist", new JsonArray());
            call.store.table("expose_replies").add(comment); // kept, so that it can be liked
        }
        return Call.ok("commentobject", comment.deepCopy());
    }

    JsonObject parityDetail(Call call) {
        JsonObject item = call.store.find("parity_items", "itemid", call.str("itemid"));
        if (item == null) throw new Fail(1, "该商品不存在");
        JsonObject more = call.store.find("parity_details", "itemid", call.str("itemid"));
        JsonObject out = more == null ? new JsonObject() : more.deepCopy();
        out.addProperty("name", Store.text(item, "name"));
        out.addProperty("price", String.valueOf(SelectionListTypes.lowest(item)));
        out.add("attributes", item.get("siteprices").deepCopy());
        return out;
    }

    JsonObject searchExpose(Call call) {
        String keyword = call.str("keyword", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.rows("selections")) {
            if (Store.text(row, "name").contains(keyword)) rows.add(row);
        }
        String sort = call.str("sort", "0");
        if (sort.equals("6")) rows.sort((a, b) -> b.get("recommendcount").getAsInt() - a.get("recommendcount").getAsInt());
        if (sort.equals("3")) rows.sort((a, b) -> Store.text(b, "time").compareTo(Store.text(a, "time")));
        JsonArray sections = new JsonArray();
        sections.add(Call.ok("functype", 12, "subtype", 0, "datalist", call.page(rows)));
        return Call.ok("resultlist", sections);
    }
}
