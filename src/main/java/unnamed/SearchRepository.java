/*
 * Runs the merged search, turning the server's JSON string into a flat list of typed rows for one
 * adapter, and fetches recommended interests. search maps the response through
 * DataListBean.parseList and toItems before RequestHelper subscribes the caller.
 */
package unnamed;

import com.valtelin.huifenxiang.main.api.InterestService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * The merged search (merge_search): each product type that has results gives its title row
 * (view type 0) and its products (2, the last one 1).
 */
public class SearchRepository {

    public Subscription search(SearchBody body, Subscriber<List<MergeSearchItem>> subscriber) {
        Observable<List<MergeSearchItem>> obs = InterestService.getInterestApi().mergeSearch(body)
                .map(new Func1<String, List<MergeSearchItem>>() {
                    @Override
                    public List<MergeSearchItem> call(String json) {
                        return toItems(DataListBean.parseList(json));
                    }
                });
        return RequestHelper.subscribe(obs, subscriber);
    }

    /** The interests recommended beside one (type recommend): same category, in the user's city. */
    public Subscription fetchInterests(String clsid, String cpid, String cityid, Subscriber<List<Interest>> subscriber) {
        Observable<List<Interest>> obs = InterestService.getInterestApi().getRecommend(RequestHelper.buildRequest(21,
                "clsid", clsid, "cpid", cpid, "cityid", cityid));
        return RequestHelper.subscribe(obs, subscriber);
    }

    static List<MergeSearchItem> toItems(List<DataListBean> groups) {
        List<MergeSearchItem> items = new ArrayList<>();
        // A null parse result gives an empty list, not null.
        if (groups == null) return items;
        for (DataListBean group : groups) {
            // Groups with a null or empty list add nothing, not even a title row.
            if (group.getDatalist() == null || group.getDatalist().isEmpty()) continue;
            items.add(new MergeSearchItem(group, 0));
            List<MergeSearchItem<ProductInfo>> rows = MergeSearchItem.createList(group, ProductInfo.class, 2);
            for (int i = 0; i < rows.size(); i++) {
                // The last product row is rebuilt with type 1 from the same data, bean and group,
                // so a group of three products gives title 0, then 2, 2, 1, and a group of one
                // gives 0, 1.
                items.add(i == rows.size() - 1
                        ? new MergeSearchItem<>(1, rows.get(i).getData(), rows.get(i).getMergeSearchItemBean(), group)
                        : rows.get(i));
            }
        }
        return items;
    }
}
