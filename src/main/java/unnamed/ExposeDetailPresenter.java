/*
 * Presenter for a detail screen that loads one item by id, shows its fields, then pages through
 * its comments and posts replies. start calls loadDetail; on success the detail is cached in
 * exposeDetail, pushed to the view, and only then does refreshView request comment page 1.
 * loadData fetches later pages, using page as a counter and commentIds to drop comments already
 * shown. Every repository callback checks isViewAttached before touching mvpView. refreshDetail,
 * updateStatus and buildShare depend on the cached detail and do nothing, or return null, until
 * the first load has succeeded.
 */
package unnamed;

import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExposeDetailPresenter extends ListPresenter<ProductListContract.View2> {
    /**
     * Sent with every repository request and returned by getSelectionId.
     */
    private int exposeId;
    private ExposeRepository repository;
    /**
     * One-based comment page counter: refreshView resets it, loadData advances it, and a failed
     * load rolls it back.
     */
    private int page;
    /**
     * Ids of comments already given to the view, used to filter overlapping entries out of later
     * pages.
     */
    private List<Integer> commentIds;
    /**
     * Null until loadDetail succeeds.
     */
    private ExposeDetailBean exposeDetail;

    public ExposeDetailPresenter(int selectionId) {
        super();
        exposeId = selectionId;
        repository = new ExposeRepositoryImpl();
        commentIds = new ArrayList<>();
    }


    @Override
    public void start() {
        loadDetail();
    }

    @Override
    public void refreshView() {
        page = 1;
        repository.getSelectionComments(exposeId, page, new ResultObserver() {
            @Override
            public void onNext(Object data) {
                // The repository's generic observer delivers an Object, so it is cast to the list
                // type here.
                handleComments((List<Comment>) data);
            }

            @Override
            public void onError(Throwable exception) {
                if (isViewAttached()) {
                    // On failure the view gets a one-element list holding a marker Comment built
                    // with 2 instead of real comments; the empty case below uses 1.
                    Comment errorBean = new Comment(2);
                    List<Comment> list = new ArrayList<>();
                    list.add(errorBean);
                    ProductListContract.View2 view2 = mvpView;
                    view2.showSuggestions(list);
                }
            }

            public void handleComments(List<Comment> data) {
                if (isViewAttached()) {
                    if (data == null || data.size() == 0) {
                        Comment emptyBean = new Comment(1);
                        List<Comment> list = new ArrayList<>();
                        list.add(emptyBean);
                        mvpView.showSuggestions(list);
                    } else {
                        // Cleared and rebuilt from page 1 so that later pages are de-duplicated
                        // only against what is now on screen.
                        commentIds.clear();
                        for (Comment commentBean : data) {
                            commentIds.add(commentBean.getCommentId());
                        }
                        mvpView.showSuggestions(data);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Advanced before the request so the call asks for the next page.
        page++;
        repository.getSelectionComments(exposeId, page, new ResultObserver() {
            @Override
            public void onNext(Object data) {
                handleMoreComments((List<Comment>) data);
            }

            @Override
            public void onError(Throwable exception) {
                if (isViewAttached()) {
                    // Undoes the increment so a retry asks for the same page again; for example, a
                    // failure on page 3 returns page to 2 and the next loadData requests 3. The
                    // check keeps page from falling below 1.
                    if (page > 1) {
                        page--;
                    }
                    mvpView.showMessage(exception.getMessage());
                }
            }

            public void handleMoreComments(List<Comment> data) {
                if (isViewAttached()) {
                    if (data != null) {
                        // drop comments that are already shown
                        Iterator<Comment> items = data.iterator();
                        while (items.hasNext()) {
                            Comment replyToCommentBean = items.next();
                            // For example, with ids 5 and 6 shown and a page returning 6 and 7, 6
                            // is removed and 7 is kept and recorded.
                            if (commentIds.contains(replyToCommentBean.getCommentId())) {
                                items.remove();
                            } else {
                                commentIds.add(replyToCommentBean.getCommentId());
                            }
                        }
                    }
                    // A null page is passed to the view unchanged.
                    mvpView.showHistory(data);
                }
            }
        });

    }

    public void loadDetail() {
        repository.getExposeDetail(exposeId, new ResultObserver() {
            @Override
            public void onNext(Object data) {
                handleDetail((ExposeDetailBean) data);
            }

            @Override
            public void onError(Throwable exception) {
                if (isViewAttached()) {
                    mvpView.showBrand(exception.getMessage());
                }
            }

            public void handleDetail(ExposeDetailBean data) {
                if (isViewAttached()) {
                    // Cached before display so refreshDetail, updateStatus and buildShare can
                    // reuse it without another request.
                    exposeDetail = data;
                    showDetail(data);
                    mvpView.showProduct(data);
                    // Comments are requested only after the detail arrives, so one start call
                    // triggers both loads in sequence.
                    refreshView();
                }
            }
        });
    }

    /**
     * Joins brand and time into the subtitle: brand "A" and time "B" give "A | B", brand alone
     * gives "A | ", time alone gives "B", and neither gives an empty string. getPicList is
     * iterated directly, so it must not be null.
     */
    private void showDetail(ExposeDetailBean bean) {
        List<String> tags = new ArrayList<>();
        for (PictureInfo picListBean : bean.getPicList()) {
            tags.add(picListBean.getImageUrl());
        }
        mvpView.showTags(tags);
        mvpView.showTitle(bean.getName());
        mvpView.showPrice(CommonUtils.formatPrice(bean.getPrice()));
        StringBuilder  info = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getBrand())) {
            info.append(bean.getBrand());
            info.append(" | ");
        }
        if(!TextUtils.isEmpty(bean.getTime())) {
            info.append(bean.getTime());
        }
        mvpView.showSubtitle(info.toString());
        mvpView.showLinkUrl(bean.getShop());
        mvpView.showHtml(bean.getSubtitle());
    }

    /**
     * Redraws from the cached detail without a network call.
     */
    public void refreshDetail() {
        if (exposeDetail != null) {
            showDetail(exposeDetail);
        }
    }

    /**
     * Reloads only the HTML body from the cached detail.
     */
    public void updateStatus() {
        if (exposeDetail != null) {
            mvpView.showHtml(exposeDetail.getSubtitle());
        }
    }

    public int getSelectionId() {
        return exposeId;
    }

    /**
     * Shows the loading state first. The new comment is sent with exposeId and commitId; on
     * success the returned Comment goes to the view's showDetail, and on failure the error message
     * goes to showUrl.
     */
    public void replyComment(int commitId, String content) {
        mvpView.showLoading();
        repository.postComment(content, exposeId, commitId, new ResultObserver() {
            @Override
            public void onNext(Object data) {
                showReply((Comment) data);
            }

            @Override
            public void onError(Throwable exception) {
                if (isViewAttached()) {
                    mvpView.showUrl(exception.getMessage());
                }
            }

            public void showReply(Comment replyToCommentBean) {
                if (isViewAttached()) {
                    mvpView.showDetail(replyToCommentBean);
                }
            }
        });
    }

    /**
     * Returns null until the detail has loaded, so callers must check the result. The share uses
     * the item's name in both the title and the message, its share image and its id, and tags the
     * share with the EXPOSE subtype.
     */
    public OnekeyShare buildShare() {
        OnekeyShare oks = null;
        if (exposeDetail != null) {
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("subtype", SortType.EXPOSE.stringValue());
            oks = ShareHelper.createShare(exposeDetail.getName(), "我正在看《" + exposeDetail.getName() + "》，分享给你，快来看看吧!",
                    exposeDetail.getShareImage(), ModuleType.SELECTION,
                    String.valueOf(exposeDetail.getId()), extraMap);
        }
        return oks;
    }
}
