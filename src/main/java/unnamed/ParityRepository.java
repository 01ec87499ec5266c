/*
 * Runs the parity requests through RequestHelper.subscribe, which delivers each answer to the
 * given subscriber. The list call narrows the server's sections to the first section's items. The
 * comment and detail calls build a named request from the item id (and the page) and pass the
 * answer straight through. Only the comment call returns its Subscription, so a caller can cancel
 * it.
 */
package unnamed;

import com.valtelin.huifenxiang.selection.parity.ParityService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * The parity (比价) data: the product list of a search (parity_list's first section), a
 * product's comments by page (parity_comment_list) and its detail (parity_detail).
 */
public class ParityRepository implements Dispatcher {

    @Override
    public void getParityList(SearchBody searchBody, Subscriber subscriber) {
        RequestHelper.subscribe(ParityService.createApi().getParityList(searchBody)
                .map(new Func1<List<SectionData<ItemBean>>, List<ItemBean>>() {
                    @Override
                    public List<ItemBean> call(List<SectionData<ItemBean>> sections) {
                        // A null or empty answer, or a first section without a list, becomes an
                        // empty list, so the subscriber gets no null. Sections after the first are
                        // dropped.
                        if (sections == null || sections.isEmpty() || sections.get(0).getDatalist() == null) {
                            return new ArrayList<>();
                        }
                        return sections.get(0).getDatalist();
                    }
                }), subscriber);
    }

    @Override
    public Subscription getParityCommentList(String itemId, String page, Subscriber subscriber) {
        return RequestHelper.subscribe(ParityService.createApi().getParityCommentList(
                RequestHelper.buildRequest("parity_comment_list", "itemid", itemId, "pageno", page)), subscriber);
    }

    @Override
    public void getParityDetail(String itemId, Subscriber subscriber) {
        RequestHelper.subscribe(ParityService.createApi().getParityDetail(
                RequestHelper.buildRequest("parity_detail", "itemid", itemId)), subscriber);
    }
}
