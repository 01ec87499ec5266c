/*
 * Loads a detail record into the view, then pages through comments and posts new ones, all through
 * SkuCouponRequest using the ids and type given at construction. Rendering needs both attach() and
 * a loaded detail, and whichever of the two arrives second triggers renderDetail, so their order
 * does not matter. Every network callback checks isViewAttached before it touches the view.
 */
package unnamed;

import java.util.List;

public class CommentPresenter extends BasePresenter<OrderContract5.OrderView> {
  /**
   * loadComments increments the page before it fetches, so the first call requests page 2.
   */
  private int page = 1;
  private SkuCouponRequest model;
  private ProductSku detail;
  private String collectCouponId;
  private String voucherId;
  /**
   * Only attach() sets this flag, and nothing in this class clears it.
   */
  private boolean attached;
  private int mType;

  public CommentPresenter(String couponid, String voucherid, int type) {
    this.collectCouponId = couponid;
    this.voucherId = voucherid;
    this.mType = type;
    model = new SkuCouponRequest();
  }

  public void attach() {
    attached = true;
    // The detail may have loaded before the view attached, so it is rendered now.
    if (detail != null)
      renderDetail();
  }

  public void loadDetail() {
    model.fetchDetail(collectCouponId, voucherId, mType, new ResultObserver() {
      @Override
      public void onNext(Object newKeepAlive) {
        handleDetail((ProductSku) newKeepAlive);
      }

      @Override
      public void onError(Throwable e) {
        if (isViewAttached()) {
          mvpView.showDetailError(e.getMessage());
        }
      }

      public void handleDetail(ProductSku bean) {
        if (isViewAttached()) {
          // The detail is stored only while the view is attached, so a result that arrives while
          // detached is dropped and a later attach() renders nothing.
          detail = bean;
          renderDetail();
        }
      }
    });
  }

  private void renderDetail() {

    if (attached) {

      mvpView.showOrderSummary(detail.getVoucherId(), mType, detail.getVoucherUrl(), detail.getFunctionType(), detail.getSkuId());
      mvpView.showCoupons(detail.getPictures());
      mvpView.showPayInfo(detail.getSkuName(), detail.getSalePrice(), detail.getPrice());
      mvpView.showMessage(detail.getCouponPrice());
      mvpView.showStatus(detail.getStatus());
      mvpView.showMoreInfo(detail.getPublisher(), detail.getVoucher());
      // A null or empty comment list shows the empty state instead of the items.
      if (detail.getComments() == null || detail.getComments().size() == 0) {
        mvpView.showEmptyComment();
      } else {
        mvpView.showItems(detail.getComments());
      }

      mvpView.restoreCommentDraft();
    }
  }

  public void loadComments() {
    // The page is advanced before the request, and the error path rolls it back while the view is
    // attached, so a retry asks for the same page.
    page++;
    model.fetchCommentPage(collectCouponId, voucherId, mType, page, new ResultObserver() {
      @Override
      public void onNext(Object newKeepAlive) {
        handleComments((List<Comment2>) newKeepAlive);
      }

      @Override
      public void onError(Throwable e) {
        if (isViewAttached()) {
          page--;
          mvpView.showWarning(e.getMessage());
        }
      }

      public void handleComments(List<Comment2> list) {
        if (isViewAttached()) {
          mvpView.showGifts(list);
        }
      }
    });
  }

  public void sendComment(String commentId, String comment) {

    // The loading state is shown here and is hidden in both the success and the error callback.
    mvpView.showLoading();
    model.postComment(collectCouponId, voucherId, commentId, mType, comment, new ResultObserver() {
      @Override
      public void onNext(Object newKeepAlive) {
        handleSentComment((Comment2) newKeepAlive);
      }

      @Override
      public void onError(Throwable e) {
        if (isViewAttached()) {
          mvpView.hideLoading();
          mvpView.showError(e.getMessage());
        }
      }

      public void handleSentComment(Comment2 bean) {
        if (isViewAttached()) {
          mvpView.hideLoading();
          mvpView.showSelectedItem(bean);
        }
      }

    });
  }

  public String getKey() {
    // For example, ids "12" and "34" give "12_34", and a null id appears as "null".
    return this.collectCouponId + "_" + this.voucherId;
  }

}
