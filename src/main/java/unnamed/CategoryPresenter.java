package unnamed;

import com.valtelin.huifenxiang.category.CategoryService;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the first category level, then the second level of the selected first category (the first
 * one after loading).
 */
public class CategoryPresenter extends BasePresenter<CategoryContract.View2> {

    private List<CategoryFirst> firstCategories = new ArrayList<>();

    public void loadFirstCategories() {
        RequestHelper.subscribe(CategoryService.getApi().getFirstCategory(RequestHelper.buildRequest(41)),
                new ResultObserver<List<CategoryFirst>>() {
                    @Override
                    public void onNext(List<CategoryFirst> list) {
                        firstCategories = list == null ? new ArrayList<CategoryFirst>() : list;
                        if (isViewAttached()) {
                            mvpView.showFirstCategories(firstCategories);
                            if (!firstCategories.isEmpty()) {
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
        if (position < 0 || position >= firstCategories.size()) {
            return;
        }
        String clsid = firstCategories.get(position).getClsid();
        RequestHelper.subscribe(CategoryService.getApi().getSecondCategory(RequestHelper.buildRequest(42, "clsid", clsid)),
                new ResultObserver<SearchGroup>() {
                    @Override
                    public void onNext(SearchGroup group) {
                        if (isViewAttached()) {
                            mvpView.showSecondCategories(group);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.showSecondError(e.getMessage());
                        }
                    }
                });
    }
}
