/*
 * Loads the first category level on start and, once it arrives, selects position 0 automatically,
 * which requests that category's second level by its clsid. A null first-level list becomes empty,
 * and then no selection happens. Each selection bumps secondRequestId and its callbacks keep the
 * id they were created with, so only the latest selection reaches the view: tapping 0 and then 2
 * quickly shows 2's result or error and drops 0's.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the first category level, then the second level of the selected first category (the first
 * one after loading), through CategoryCacheLoader (cached answers when a request fails; second
 * level flattened into rows).
 */
public class CategoryPresenter extends BasePresenter<CategoryContract.View2> {

    private List<CategoryFirst> firstCategories = new ArrayList<>();
    private final Sender model = new CategoryCacheLoader();
    private int secondRequestId;

    @Override
    public void start() {
        loadFirstCategories();
    }

    public void loadFirstCategories() {
        model.getFirstCategory(41,
                new ResultObserver<List<CategoryFirst>>() {
                    @Override
                    public void onNext(List<CategoryFirst> list) {
                        firstCategories = list == null ? new ArrayList<CategoryFirst>() : list;
                        if (isViewAttached()) {
                            mvpView.showFirstCategories(firstCategories);
                            if (!firstCategories.isEmpty()) {
                                // The automatic selection runs only while a view is attached, so a
                                // list that arrives after the view is gone triggers no
                                // second-level request.
                                selectFirstCategory(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.showFirstError(e.getMessage());
                        }
                    }
                });
    }

    public void selectFirstCategory(int position) {
        // Out-of-range positions, and any position before the first level has loaded, send no
        // request and leave the counter unchanged.
        if (position < 0 || position >= firstCategories.size()) {
            return;
        }
        String clsid = firstCategories.get(position).getClsid();
        final int requestId = ++secondRequestId;
        model.getSecondCategory(46, clsid,
                new ResultObserver<SearchGroup>() {
                    @Override
                    public void onNext(SearchGroup group) {
                        if (requestId == secondRequestId && isViewAttached()) {
                            mvpView.showSecondCategories(group);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestId == secondRequestId && isViewAttached()) {
                            mvpView.showSecondError(e.getMessage());
                        }
                    }
                });
    }
}
