/*
 * commit checks every item before any request is sent; post then sends the items one at a time,
 * each starting only after the previous one succeeded. The chain stops at the first error, or when
 * the view has detached, and the comments posted before that point stay posted.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.main.api.InterestService;

/**
 * Posts the comment of each product of an order (text and rating); when all are posted the view
 * gets the last answer. A product without text stops the commit with a message.
 */
public class CommentCreatePresenter extends BasePresenter<ViewContract.CommentView> {

    public void commit() {
        if (!isViewAttached() || !mvpView.isLogin()) {
            return;
        }
        // Because every item is checked before loading starts, one blank text sends nothing; text
        // made only of spaces counts as blank.
        int count = mvpView.getItemCount();
        for (int i = 0; i < count; i++) {
            if (TextUtils.isEmpty(mvpView.getItemTitle(i).trim())) {
                mvpView.showError("请填写评价内容");
                return;
            }
        }
        mvpView.showLoading();
        post(0, count);
    }

    private void post(final int index, final int count) {
        OrderInterest item = mvpView.getItems().get(index);
        // functype is the settings enum's ordinal as text, or empty when there are no settings.
        String functype = mvpView.getSettings() == null ? "" : String.valueOf(mvpView.getSettings().ordinal());
        RequestHelper.subscribe(InterestService.getInterestApi().postComment(RequestHelper.buildRequest(24,
                "orderno", mvpView.getUid(), "cpid", item.getCpid(), "functype", functype,
                "context", mvpView.getItemTitle(index).trim(), "score", mvpView.getItemRating(index))),
                new ResultObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (!isViewAttached()) return;
                        // With 3 items, the answers for indexes 0 and 1 start the next post, and
                        // only the answer for index 2 reaches showData.
                        if (index + 1 < count) {
                            post(index + 1, count);
                        } else {
                            mvpView.hideLoading();
                            mvpView.showData(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        mvpView.hideLoading();
                        mvpView.showError(e.getMessage());
                    }
                });
    }
}
