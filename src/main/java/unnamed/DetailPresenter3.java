/*
 * Presenter for one detail bean: bindDetailBean must run first, because every other method reads
 * detailBean. It issues async requests for favorite state, site prices, liking and toggling the
 * favorite, and each callback checks that the view is attached before updating it. The callbacks
 * write isFavorite, pricesLoaded and sitePriceList, which toggleFavorite and the getters read
 * later.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.List;

public class DetailPresenter3 extends BasePresenter<DetailContract.ExposeDetailContractListener> {

    private ExposeDetailBean detailBean;
    private ExposeRepository detailModel = new ExposeRepositoryImpl();
    private RequestApi2 favoriteModel = new UserServiceClient();
    private List<SitePrice> sitePriceList;
    private boolean isFavorite;
    private boolean pricesLoaded;

    public void bindDetailBean(ExposeDetailBean detailBean) {
        this.detailBean = detailBean;
        // Must come after the assignment, since checkFavorite reads detailBean's id.
        checkFavorite();
        // pricesLoaded comes from the model's stored-selection check for this id; when it is true,
        // the view is marked liked immediately.
        pricesLoaded = detailModel.isSelectionStored(this.detailBean.getId());
        mvpView.setCommentCount(String.valueOf(detailBean.getViewCount()));
        mvpView.setLikeCount(String.valueOf(detailBean.getLikeCount()));
        if (pricesLoaded)
            mvpView.markLiked();
        // Passing false loads quietly: no loading indicator, errors are dropped and clickSitePrice
        // is not called.
        loadSitePrices(false);
    }

    /**
     * With reload true, shows loading, and on success hides it and calls clickSitePrice; on
     * failure shows the error message.
     */
    public void loadSitePrices(final boolean reload) {
        if (reload)
            mvpView.showLoading();

        detailModel.getSitePriceList(detailBean.getPriceKey(),
                new ResultObserver() {
            @Override
            public void onNext(Object object) {
                handleSitePrices((List) object);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached() && reload) {
                    mvpView.hideLoading();
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void handleSitePrices(List<SitePrice> sitePrices) {
                // Cached even when reload is false or the view is detached, so getSitePriceList
                // can return it later; until the first result arrives it stays null.
                sitePriceList = sitePrices;
                if (isViewAttached() && reload) {
                    mvpView.hideLoading();
                    mvpView.clickSitePrice();
                }
            }

        });

    }

    /**
     * Sends a like for the bean's id. On success it sets pricesLoaded, writes the view's
     * incremented like count back to it and marks it liked.
     */
    public void loadDetail() {
        detailModel.likeSelection(detailBean.getId(),
                new ResultObserver() {
            @Override
            public void onNext(Object object) {
                handleResponse((BaseResponse) object);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            public void handleResponse(BaseResponse baseResponse) {
                if (isViewAttached()) {
                    // Set only while the view is attached, so a like that succeeds after detaching
                    // leaves pricesLoaded unchanged.
                    pricesLoaded = true;
                    mvpView.setLikeCount(mvpView.getIncrementedLikeCount());
                    mvpView.markLiked();
                }
            }
        });
    }

    /**
     * Failures are ignored, so isFavorite keeps its previous value (false on a fresh presenter)
     * when the check fails.
     */
    public void checkFavorite() {
        favoriteModel.checkFavorite(ModuleType.SELECTION.stringValue(),
                SortType.EXPOSE.stringValue(),
                String.valueOf(detailBean.getId()), new ResultObserver() {
            @Override
            public void onNext(Object object) {
                handleFavorite((Boolean) object);
            }

            @Override
            public void onError(Throwable e) {
            }

            public void handleFavorite(Boolean favorite) {
                if (isViewAttached()) {
                    isFavorite = favorite;
                    mvpView.setFavorite(isFavorite);
                }
            }
        });
    }

    /**
     * Picks cancel or add from the last known isFavorite. The flag changes only in a success
     * callback, so calls made before one returns take the same branch.
     */
    public void toggleFavorite() {
        mvpView.showLoading();

        if (isFavorite) {
            favoriteModel.cancelFavorite(String.valueOf(detailBean.getId()),
                    App.getToken(), ModuleType.SELECTION.stringValue(),
                    SortType.EXPOSE.stringValue(),
                    new ResultObserver() {
                        @Override
                        public void onNext(Object object) {
                            handleResponse((BaseResponse) object);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                mvpView.hideLoading();
                                mvpView.showError(e.getMessage());
                            }
                        }

                        public void handleResponse(BaseResponse baseResponse) {
                            if (isViewAttached()) {
                                mvpView.hideLoading();
                                isFavorite = false;
                                mvpView.setFavorite(false);
                                // The server's message is shown through showError even when the
                                // request succeeds.
                                mvpView.showError(baseResponse.getMsg());
                            }
                        }
                    });
        } else {
            favoriteModel.addFavorite(String.valueOf(detailBean.getId()),
                    App.getToken(),
                    ModuleType.SELECTION.stringValue(), SortType.EXPOSE.stringValue(),
                    new ResultObserver() {
                        @Override
                        public void onNext(Object object) {
                            handleResponse((BaseResponse) object);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                mvpView.hideLoading();
                                mvpView.showError(e.getMessage());
                            }
                        }

                        public void handleResponse(BaseResponse baseResponse) {
                            if (isViewAttached()) {
                                mvpView.hideLoading();
                                isFavorite = true;
                                mvpView.setFavorite(true);
                                mvpView.showError(baseResponse.getMsg());
                            }
                        }
                    });
        }
    }


    /**
     * Reports whether the bean is known to be liked, from the stored check or a successful like.
     */
    public boolean isPricesLoaded() {
        return pricesLoaded;
    }

    public String getTitle() {
        return detailBean.getTitle();
    }

    /**
     * Null until the first site price result has arrived.
     */
    public List<SitePrice> getSitePriceList() {
        return sitePriceList;
    }
}
