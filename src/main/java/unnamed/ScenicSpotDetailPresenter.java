/*
 * Loads a product detail through TicketRepositoryImpl using the view's share URL and token, then
 * keeps it in scenicSpotDetail. Favoriting, unfavoriting and sharing all work on that stored
 * detail as a TICKET item. The server callbacks touch the view only while isViewAttached() holds.
 * The detail must be loaded before toggleFavorite or share run: both dereference it directly,
 * while addFavorite and removeFavorite do nothing when it is null.
 */
package unnamed;

import cn.sharesdk.onekeyshare.OnekeyShare;
import rx.Subscriber;

public class ScenicSpotDetailPresenter extends BasePresenter<ShareContract4.ShareView> {

    private OrderDataSource model;
    private ProductDetail scenicSpotDetail;

    public ScenicSpotDetailPresenter() {
        model = new TicketRepositoryImpl();
    }

    public void loadDetail() {
        model.getScenicSpotDetail(mvpView.getShareUrl(), mvpView.getToken(), new Subscriber<ProductDetail>() {
            @Override
            public void onNext(ProductDetail scenicSpotDetailBean) {
                // The detail is stored even when the view has detached, so getDetail still returns
                // it afterwards.
                scenicSpotDetail = scenicSpotDetailBean;
                if (isViewAttached()) {
                    mvpView.showShareInfo(scenicSpotDetail);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A failed load reports its message through setShareContent rather than
                    // showError.
                    mvpView.setShareContent(e.getMessage());
                }
            }
        });
    }


    public ProductDetail getDetail() {
        return scenicSpotDetail;
    }

    public void toggleFavorite() {
        // Requires a loaded detail; unlike addFavorite and removeFavorite, there is no null check
        // here.
        if (scenicSpotDetail.isFavorite()) {
            removeFavorite();
        } else {
            addFavorite();
        }
    }

    public void addFavorite() {
        if (scenicSpotDetail != null) {
            new UserServiceClient().addFavorite(scenicSpotDetail.getProductId(), mvpView.getToken(),
                    ModuleType.TICKET.stringValue(), new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                mvpView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // The local flag changes only after the server answers. notifyChanged
                            // is broadcast whether or not the view is still attached.
                            scenicSpotDetail.setFavorite(true);
                            EventBusHelper2.notifyChanged();
                            if (isViewAttached()) {
                                // The server's message is shown through showError even on success,
                                // followed by the new favorite state.
                                mvpView.showError(baseResponse.getMsg());
                                mvpView.setFavorite(scenicSpotDetail.isFavorite());
                            }
                        }
                    });
        }
    }


    public void removeFavorite() {
        if (scenicSpotDetail != null) {
            new UserServiceClient().cancelFavorite(scenicSpotDetail.getProductId(),
                    mvpView.getToken(), ModuleType.TICKET.stringValue(), new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                mvpView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Mirrors addFavorite, clearing the flag after the server confirms.
                            scenicSpotDetail.setFavorite(false);
                            EventBusHelper2.notifyChanged();
                            if (isViewAttached()) {
                                mvpView.showError(baseResponse.getMsg());
                                mvpView.setFavorite(scenicSpotDetail.isFavorite());
                            }
                        }
                    });
        }
    }


    public void share(ModuleType functionId) {
        // Requires a non-empty picture list, since the first picture's URL becomes the share
        // image. The product name is used both as the title and inside the share text.
        OnekeyShare oks = ShareHelper.buildShare(scenicSpotDetail.getProductName(), "我正在看《" + scenicSpotDetail.getProductName() + "》，分享给你，快来看看吧!",
                scenicSpotDetail.getPictures().get(0).getImageUrl(), ModuleType.TICKET, scenicSpotDetail.getProductId(), null);
        mvpView.showOneKeyShare(oks);
    }

}
