/*
 * Drives a search screen by asking a CityModel, here SearchRepository2, for hot items and saved
 * search keywords. Results reach the attached SearchView through Subscriber callbacks. The module
 * type built from the constructor's functype scopes loading, saving and clearing of history alike.
 * Callbacks check isViewAttached before touching the view, because results can arrive after it
 * detaches.
 */
package unnamed;

import java.util.List;
import rx.Subscriber;

public class CityListPresenter2 extends BasePresenter<SearchContract.SearchView> {
    private CityModel model = new SearchRepository2();
    private ModuleType funcType;
    private boolean showHotKey;
    private int subtype;

    public CityListPresenter2(int functype, boolean showHotKey, int subtype) {
        // A negative functype leaves funcType null. That null is passed to the model's history
        // calls and makes selectCity call the view's clearHistory instead of openItem.
        if(functype >= 0) {
            this.funcType = ModuleType.intToType(functype);
        }
        this.showHotKey = showHotKey;
        this.subtype = subtype;
    }

    public void init() {
        // History loads in both branches; when hot keys are hidden, the view only gets
        // showProgress.
        if (showHotKey) {
            loadHotCities();
        } else {
            mvpView.showProgress();
        }
        loadSearchHistory();
    }

    public void loadHotCities() {
        model.loadHotKeys(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showProgress();
                }
            }

            @Override
            public void onNext(Object o) {
                handleList((List<CityItem>) o);
            }

            public void handleList(List<CityItem> list) {
                if (isViewAttached()) {
                    mvpView.showItems(list);
                }
            }
        });
    }

    public void loadSearchHistory() {
        model.loadSearchKeys(funcType, new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showHistory(null);
                }
            }

            @Override
            public void onNext(Object o) {
                handleList((List<String>) o);
            }

            public void handleList(List<String> list) {
                if (isViewAttached()) {
                    mvpView.showHistory(list);
                }
            }
        });
    }

    public void addHistory() {
        // This saves the query the view currently holds, so the view must be attached when it is
        // called.
        model.saveSearchKey(funcType, mvpView.getQuery());
    }

    public void clearHistory() {
        model.clearSearchKeys(funcType);
    }

    public void selectCity() {
        if (funcType != null) {
            mvpView.openItem(funcType, subtype);
        } else {
        	mvpView.clearHistory();
        }  
    }
}
