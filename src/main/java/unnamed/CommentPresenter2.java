/*
 * Both entry points set page and call load, which builds request 23 from the view's cpid, function
 * type and page. The answer for page 1 goes to showSuggestions or showEmptyState, and later pages
 * go to showHistory.
 */
package unnamed;

import com.valtelin.huifenxiang.main.api.InterestService;

import java.util.List;

/**
 * The comments of one product, a page at a time: refreshView loads page 1, loadData the next.
 */
public class CommentPresenter2 extends ListPresenter<ListActivityContract.ListActivityView> {

    private int page = 1;

    @Override
    public void refreshView() {
        page = 1;
        load(true);
    }

    @Override
    public void loadData() {
        page++;
        load(false);
    }

    private void load(final boolean first) {
        String functype = mvpView.getFuncType() == null ? "" : String.valueOf(mvpView.getFuncType().ordinal());
        RequestHelper.subscribe(InterestService.getInterestApi().getComments(RequestHelper.buildRequest(23,
                "cpid", String.valueOf(mvpView.getCpId()), "functype", functype, "pageno", String.valueOf(page))),
                new ResultObserver<List<CommentBean>>() {
                    @Override
                    public void onNext(List<CommentBean> comments) {
                        if (!isViewAttached()) return;
                        if (first) {
                            // An empty or null first page shows the empty state with no message;
                            // an empty later page still goes to showHistory.
                            if (comments == null || comments.isEmpty()) mvpView.showEmptyState(null);
                            else mvpView.showSuggestions(comments);
                        } else {
                            mvpView.showHistory(comments);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a later page is rolled back, and this happens before the attach
                        // check: if page 2 fails, page goes back to 1 and the next loadData asks
                        // for 2 again.
                        if (!first) page--;
                        if (!isViewAttached()) return;
                        if (first) mvpView.showEmptyState(e.getMessage());
                        else mvpView.showMessage(e.getMessage());
                    }
                });
    }
}
