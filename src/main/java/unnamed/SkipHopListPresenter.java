package unnamed;

import java.util.List;

/**
 * The skip-hop products (ship_hop_list) of the selected site and price range, page by page.
 * refreshView loads the first page; loadData the next one, or the first again when the selection
 * changed since the last load.
 */
public class SkipHopListPresenter extends ListPresenter<ListContract2.Listener> {
    private final SkipHopRepository repository = new SkipHopRepository();
    private CategorySelectionListener listener;
    private int page;
    private String loadedFor;

    public void setListener(CategorySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void refreshView() {
        load(1);
    }

    @Override
    public void loadData() {
        load(selection().equals(loadedFor) ? page + 1 : 1);
    }

    private String selection() {
        return listener == null ? "0/0" : listener.getSelectedCategoryId() + "/" + listener.getSelectedSubCategoryId();
    }

    private void load(final int pageNo) {
        loadedFor = selection();
        final String requestedFor = loadedFor;
        page = pageNo;
        String siteid = listener == null ? "0" : listener.getSelectedCategoryId();
        String priceid = listener == null ? "0" : listener.getSelectedSubCategoryId();
        repository.getSkipHopList(String.valueOf(pageNo), siteid, priceid, new ResultObserver<List<SkipHopItem>>() {
            @Override
            public void onNext(List<SkipHopItem> items) {
                if (!requestedFor.equals(loadedFor)) return;
                if (!isViewAttached()) return;
                if (pageNo == 1) mvpView.showSuggestions(items);
                else mvpView.showHistory(items);
            }

            @Override
            public void onError(Throwable e) {
                if (!requestedFor.equals(loadedFor)) return;
                // the failed page is asked for again next time
                page = pageNo - 1;
                if (!isViewAttached()) return;
                if (pageNo == 1) mvpView.showEmptyState(e.getMessage());
                else mvpView.showMessage(e.getMessage());
            }
        });
    }
}
