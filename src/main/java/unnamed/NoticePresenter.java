/*
 * Drives a paged message list and an unread-count badge. refreshView resets pageIndex to 1, then
 * replaces the list and its key. loadData requests the next page and appends the result through
 * showHistory. loadMessageCount fetches the count, but only when a login token exists, and stores
 * it in the view through setLimit; getBadgeText reads it back for display. Every callback checks
 * isViewAttached again, because a response can arrive after the view has gone.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.App;

/**
 * 消息中心:消息列表、消息数量
 */

public class NoticePresenter extends ListPresenter<CounterApi.CounterListener> {


    private DetailModel2 dataSource;
    private MovieSubscriptionApi countRepository;
    /**
     * pageIndex is the last page requested and is shared by refresh and load-more; it starts at 1.
     */
    private int pageIndex = 1;


    public NoticePresenter() {
        dataSource = new JdRemoteDataSource();
        countRepository = new CartDataSource();
    }


    @Override
    public void refreshView() {
        if (isViewAttached()) {
            pageIndex = 1;
            dataSource.queryJdList(String.valueOf(pageIndex), new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleRefresh((ListBean) o);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.showEmptyState(e.getMessage());
                    }
                }

                public void handleRefresh(ListBean listBean) {
                    if (isViewAttached()) {
                        mvpView.setKey(listBean.getKey());
                        mvpView.showSuggestions(listBean.getItems());
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (isViewAttached()) {
            // The index goes up before the request so that the request asks for the following
            // page. For example, at page 2 it asks for page 3.
            pageIndex++;
            dataSource.queryJdList(String.valueOf(pageIndex), new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleLoadMore((ListBean) o);
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the index goes back, so the next load-more asks for the same page
                    // again; if 3 fails, it goes back to 2. The check keeps it at 1 or more.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    if (isViewAttached()) {
                        mvpView.showMessage(e.getMessage());
                    }
                }

                public void handleLoadMore(ListBean listBean) {
                    if (isViewAttached()) {
                        mvpView.showHistory(listBean.getItems());
                    }
                }
            });
        }
    }

    public void loadMessageCount() {
        // With no token the count request is skipped entirely, and the badge keeps whatever limit
        // the view already holds.
        if (isViewAttached() && !TextUtils.isEmpty(App.getToken())) {
            countRepository.getCartNum(App.getToken(), new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleMessageCount((Integer) o);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        // A failure passes its message to setValue, not to setLimit, so the stored
                        // count stays the same.
                        mvpView.setValue(e.getMessage());
                    }
                }

                public void handleMessageCount(Integer countResp) {
                    if (isViewAttached()) {
                        //设置徽章文字
                        mvpView.setLimit(countResp);
                    }
                }
            });
        }

    }

    //计算徽章值
    public String getBadgeText() {
        int limit = mvpView.getLimit();
        // Counts above 99 are capped for display: 150 gives "99+", while 99 gives "99" and 0 gives
        // "0".
        return limit > 99 ? ("99+") : ("" + limit);
    }
}
