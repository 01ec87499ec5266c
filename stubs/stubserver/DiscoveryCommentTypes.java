// Stand-in for the app's server: discovery (classes, advertorial lists, author pages) and the product
// comments (list, post: the user's order commented on gets iscomm 1), computed from the store's
// advertorials, authors and comments tables.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiscoveryCommentTypes implements Area {

    @Override
    public void register(Routes routes) {
        routes.type("all_discovery", this::allDiscovery)
                .type("discovery_list", this::discoveryList)
                .type("author_detail", this::authorDetail)
                .type("comments", this::comments)
                .type("post_comment", this::postComment);
    }

    /** The discovery classes that hold advertorials. */
    JsonObject allDiscovery(Call call) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject row : call.store.rows("advertorials")) {
            String cls = Store.text(row, "classid");
            if (!seen.contains(cls)) {
                seen.add(cls);
                out.add(Call.ok("classid", cls, "classname", Store.text(row, "classname")));
            }
        }
        return Call.ok("classlist", out);
    }

    /** The advertorials of body classid (all when absent), a page at a time. */
    JsonObject discoveryList(Call call) {
        String cls = call.str("classid", "");
        List<JsonObject> rows = cls.isEmpty() ? call.store.rows("advertorials") : call.store.where("advertorials", "classid", cls);
        return Call.ok("advertoriallist", call.page(rows));
    }

    /** Body authorid: the author and the advertorials written by them, a page at a time. */
    JsonObject authorDetail(Call call) {
        JsonObject author = call.store.find("authors", "authorid", call.str("authorid", ""));
        if (author == null) throw new Fail(1, "作者不存在");
        JsonObject out = author.deepCopy();
        out.add("advertoriallist", call.page(call.store.where("advertorials", "author", Store.text(author, "authorname"))));
        return out;
    }

    /** The comments on product body cpid, newest first, a page at a time. */
    JsonObject comments(Call call) {
        return Call.ok("commlist", call.page(of(call.store, call.str("cpid", ""))));
    }

    /** The comments on product cpid, newest first (also the count and list of the products' details). */
    static List<JsonObject> of(Store store, String cpid) {
        List<JsonObject> rows = new ArrayList<>(store.where("comments", "cpid", cpid));
        rows.sort((a, b) -> Store.text(b, "commtime").compareTo(Store.text(a, "commtime")));
        return rows;
    }

    /**
     * A logged-in user's comment on product body cpid: context (the text, required) and score 1-5.
     */
    JsonObject postComment(Call call) {
        Store.Session session = call.session();
        String text = call.str("context", "").trim();
        if (text.isEmpty()) throw new Fail(1, "评论内容不能为空");
        int score = call.num("score", 5);
        if (score < 1 || score > 5) throw new Fail(1, "评分无效");
        JsonObject row = Call.ok("commentid", call.store.nextId(), "cpid", call.str("cpid", ""),
                "orderno", call.str("orderno", ""),
                "custname", Store.text(session.user, "nickname"), "custphone", Store.text(session.user, "tel"),
                "context", text, "score", score,
                "commtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        call.store.table("comments").add(row);
        for (String list : session.listNames()) { // the user's order it comments on ("...orders" lists) is commented
            if (!list.endsWith("orders")) continue;
            for (JsonObject order : Call.rows(session.list(list))) {
                if (!call.str("orderno", "").isEmpty() && call.str("orderno").equals(Store.text(order, "orderno"))) {
                    order.addProperty("iscomm", 1);
                }
            }
        }
        return null;
    }
}
