/*
 * Pages one of two server lists into the view, chosen by the flag given at construction: balance
 * records when true, invited users otherwise. refreshView restarts at page 1 and shows the answer
 * as a fresh list; loadData asks for the next page and shows it as a further page.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.List;

/**
 * Pages of the invite lists (InviteRepository): the users I invited (InvitedPeopleFragment) or my
 * balance records (BalanceDetailFragment).
 */
public class InviteListPresenter extends ListPresenter<SearchResultView> {
    private final SelectionDataSource model = new InviteRepository();
    /**
     * Fixed for the presenter's whole life, so one instance never mixes the two lists.
     */
    private final boolean records;
    private int pageIndex;

    public InviteListPresenter(boolean records) {
        this.records = records;
    }

    @Override
    public void start() {
        super.start();
        refreshView();
    }

    @Override
    public void refreshView() {
        pageIndex = 1;
        load(true);
    }

    @Override
    public void loadData() {
        // The page is advanced before the request, and onError takes it back, so a failed
        // load-more asks again for the same page: if page 3 fails the index returns to 2, and the
        // next loadData asks for 3.
        pageIndex++;
        load(false);
    }

    private void load(final boolean first) {
        ResultObserver<List> observer = new ResultObserver<List>() {
            @Override
            public void onNext(List list) {
                if (!isViewAttached()) return;
                if (first) mvpView.showSuggestions(list);
                else mvpView.showHistory(list);
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                if (first) {
                    // A failed first page leaves nothing to show, so the empty state carries the
                    // error; a later page's failure only shows a message.
                    mvpView.showEmptyState(e.getMessage());
                } else {
                    pageIndex--;
                    mvpView.showMessage(e.getMessage());
                }
            }
        };
        if (records) {
            model.getBrokerageList(App.getToken(), String.valueOf(pageIndex), observer);
        } else {
            model.getInviteList(App.getToken(), String.valueOf(pageIndex), observer);
        }
    }
}
