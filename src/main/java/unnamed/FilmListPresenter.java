/*
 * Drives a paged film list for an attached FilmContract.View. Both refreshView and loadData read
 * the type and city from the view and ask a MovieRepository for one page, but they report through
 * different callbacks: onFilmsRefreshed or onFilmsLoaded. pageNo is the state they share:
 * refreshView resets it and loadData advances it. submitPost marks a film through the same model,
 * and getDateKeys works out where date headers fall among the view's items.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilmListPresenter extends ListPresenter<FilmContract.View> {
    private DetailApi model;
    /**
     * Last page requested: 1 after construction or refreshView, raised by loadData and lowered
     * again only when that load fails.
     */
    private int pageNo;

    public FilmListPresenter() {
        model = new MovieRepository();
        pageNo = 1;
    }

    @Override
    public void refreshView() {
        if (isViewAttached()) {
            // Reset before the request, so the next loadData asks for page 2.
            pageNo = 1;
            model.loadFilmList(mvpView.getType(), mvpView.getCityId(), pageNo, new ResultObserver<FilmList>() {
                @Override
                public void onNext(FilmList value) {
                    handleFilmList(value);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.showEmptyState(e.getMessage());
                    }
                }

                public void handleFilmList(FilmList filmListBean) {
                    if (isViewAttached()) {
                        mvpView.onFilmsRefreshed(filmListBean);
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (isViewAttached()) {
            // Advanced before the request; onError below reverts it.
            pageNo++;
            model.loadFilmList(mvpView.getType(), mvpView.getCityId(), pageNo, new ResultObserver<FilmList>() {
                @Override
                public void onNext(FilmList value) {
                    handleFilmList(value);
                }

                @Override
                public void onError(Throwable e) {
                    // Undo the increment so the next loadData asks for the same page again,
                    // without going below 1. For example, a failed load of page 3 sets pageNo back
                    // to 2, and the following call requests 3 again.
                    if (pageNo > 1) {
                        --pageNo;
                    }
                    if (isViewAttached()) {
                        mvpView.showMessage(e.getMessage());
                    }
                }

                public void handleFilmList(FilmList filmListBean) {
                    if (isViewAttached()) {
                        mvpView.onFilmsLoaded(filmListBean);
                    }
                }
            });
        }
    }


    public void submitPost(String mFilmId, String posttype) {
        // Without a login the view is told to handle it and no request is sent.
        if (!App.isLogin()) {
            mvpView.onLoginRequired();
        } else {
            if (isViewAttached()) {
                mvpView.showLoading();
                model.markWantToWatch(posttype, mFilmId, mvpView.getCityId(), App.getToken(), new ResultObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        handlePostResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideLoading();
                        if (isViewAttached()) {
                            mvpView.showError(e.getMessage());
                        }
                    }

                    // Ends the loading state and passes the response's msg text to showError,
                    // without checking any success field.
                    public void handlePostResult(BaseResponse baseBean) {
                        mvpView.hideLoading();
                        if (isViewAttached()) {
                            mvpView.showError(baseBean.getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps adapter positions to date labels, one entry for the first item of each run of equal
     * datemark values, shifted by the view's header count. For example, datemarks [A, A, B] with
     * one header give {1: A, 3: B}. A date that comes back after a different one starts a new
     * entry, because only the previous item's date is compared.
     */
    public Map<Integer, String> getDateKeys() {
        Map<Integer, String> keyMaps = new HashMap<>();
        List<FilmInfo> list = mvpView.getItems();
        int headerCount = mvpView.getHeaderCount();
        String dateTmp = null;
        for (FilmInfo bean : list) {
            // dateTmp is null for the first item, so the first item always gets an entry.
            if (dateTmp != null && bean.getDatemark().equals(dateTmp)) continue;
            dateTmp = bean.getDatemark();
            keyMaps.put(list.indexOf(bean) + headerCount, dateTmp);
        }
        return keyMaps;
    }
}
