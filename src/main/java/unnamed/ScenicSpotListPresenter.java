/*
 * Drives the ticket city's scenic spot list: loadAds fetches the banner ads for the view's city,
 * and load fetches spots by city and search text one page at a time. start, refresh and
 * refreshView all ask for page 1, and loadData asks for the page after the last one that arrived.
 * Results and errors reach the view only while it is attached, with page 1 and later pages going
 * to different view methods.
 */
package unnamed;

import java.util.List;

import rx.Subscriber;

/**
 * The scenic spot list of the ticket city: its ads on top, then the spots matching the typed text, page by page.
 */
public class ScenicSpotListPresenter extends ListPresenter<ScenicSpotListPresenter.ScenicSpotListView> {

    public interface ScenicSpotListView extends SearchResultView {
        void showAdBanner(List<HomeFunction> ads);

        void onLoadError(String msg);

        String getSearchText();

        String getCityId();

        String getSearchTag();
    }

    private final OrderDataSource repository = new TicketRepositoryImpl();
    private List<HomeFunction> ads;
    /**
     * The last page that arrived; it moves only on success, so with pageNo 3 a failed loadData
     * leaves it at 3 and the next call asks for page 4 again.
     */
    private int pageNo = 1;

    /** The ads shown in the banner, in its order. */
    public List<HomeFunction> getProducts() {
        return ads;
    }

    public void loadAds() {
        new AdRepository().loadAds(mvpView.getCityId(), ModuleType.TICKET, new Subscriber<List<HomeFunction>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed ad load still reaches the view, as a null list.
                if (isViewAttached()) mvpView.showAdBanner(null);
            }

            @Override
            public void onNext(List<HomeFunction> list) {
                ads = list;
                if (isViewAttached()) mvpView.showAdBanner(list);
            }
        });
    }

    public void refresh() {
        refreshView();
    }

    /** The first page loads when the screen opens. */
    @Override
    public void start() {
        refreshView();
    }

    @Override
    public void refreshView() {
        load(1);
    }

    @Override
    public void loadData() {
        load(pageNo + 1);
    }

    private void load(final int page) {
        repository.getScenicSpotList(new ScenicListBody(mvpView.getCityId(), mvpView.getSearchText(), page),
                new Subscriber<List<Product4>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        mvpView.onLoadError(e.getMessage());
                        if (page == 1) mvpView.showEmptyState(e.getMessage());
                        else mvpView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Product4> spots) {
                        // Set before the attach check, so a page that arrives after the view left
                        // still counts.
                        pageNo = page;
                        if (!isViewAttached()) return;
                        if (page == 1) mvpView.showSuggestions(spots);
                        else mvpView.showHistory(spots);
                    }
                });
    }
}
