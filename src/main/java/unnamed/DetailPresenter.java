/*
 * Loads a hotel's detail, caches it, and drives favorite toggling and sharing from that cached
 * bean. loadDetail's success has to come first, because toggleFavorite, share and the favorite
 * callbacks read detailBean without a null check. The favorite client is created on first use and
 * then reused by both add and cancel. Each favorite change updates the cached state and posts a
 * change event before it refreshes the view.
 */
package unnamed;

import cn.sharesdk.onekeyshare.OnekeyShare;

import retrofit2.converter.gson.ServerException;
import rx.Subscriber;

public class DetailPresenter extends BasePresenter<ShareContract.View2> {
    private RequestApi2 favoriteModel;
    private HotelApi hotelApi;
    /**
     * Stays null until loadDetail's onNext runs while the view is attached.
     */
    private HotelDetailBean detailBean;

    public DetailPresenter() {
        hotelApi = new HotelRepository();
    }

    public void loadDetail(){
        hotelApi.getHotelDetail(mvpView.getToken(), mvpView.getShareUrl(), mvpView.getShareTitle(), mvpView.getShareText(), new Subscriber<HotelDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A ServerException with return code 11 sends the view to its login path; any
                    // other failure passes its message to setShareImage.
                    if (e instanceof ServerException && (((ServerException) e).getRetCode() == 11)) {
                        mvpView.onLoginRequired();
                    } else {
                        mvpView.setShareImage(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(HotelDetailBean detailBean) {
                if (isViewAttached()) {
                    // Qualified with the outer class because the callback parameter has the same
                    // name as the field.
                    DetailPresenter.this.detailBean = detailBean;
                    mvpView.showDetail(detailBean);
                }
            }
        });
    }

    public HotelDetailBean getDetailBean() {
        return detailBean;
    }

    /**
     * Any value other than 0 counts as already a favorite, so it leads to a cancel.
     */
    public void toggleFavorite() {
        // 0 means the hotel is not a favorite yet
        if (detailBean.getFavoriteState() == 0)
            addFavorite();
        else cancelFavorite();
    }

    public void addFavorite() {
        // Created lazily here and in cancelFavorite, so whichever runs first builds the shared
        // client.
        if (favoriteModel == null) {
            favoriteModel = new UserServiceClient();
        }

        favoriteModel.addFavorite(mvpView.getShareUrl(), mvpView.getToken(), ModuleType.HOTEL.stringValue(), new Subscriber<BaseResponse>() {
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
                // Cached state and the event are updated even if the view has detached, so
                // getDetailBean and other listeners still see the change.
                detailBean.setFavoriteState(1);
                EventBusHelper2.postFavoriteChanged();
                if (isViewAttached()) {
                    mvpView.showError(baseResponse.getMsg());
                    // Passes true here, because the state was just set to 1.
                    mvpView.setFavorite(1 == detailBean.getFavoriteState());

                }
            }
        });

    }

    public void cancelFavorite() {
        if (favoriteModel == null) {
            favoriteModel = new UserServiceClient();
        }
        favoriteModel.cancelFavorite(mvpView.getShareUrl(), mvpView.getToken(), ModuleType.HOTEL.stringValue(), new Subscriber<BaseResponse>() {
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
                // Cleared before the view check, as in addFavorite; the setFavorite call below
                // then passes false.
                detailBean.setFavoriteState(0);
                EventBusHelper2.postFavoriteChanged();
                if (isViewAttached()) {
                    mvpView.showError(baseResponse.getMsg());
                    mvpView.setFavorite(1 == detailBean.getFavoriteState());
                }
            }
        });
    }

    public void share(ModuleType funcType) {
        // The share text wraps the hotel name in a fixed invitation sentence, and the hotel id and
        // HOTEL type go to ShareHelper with the name and image.
        OnekeyShare oks = ShareHelper.buildShare(detailBean.getName(), "我正在看《" + detailBean.getName() + "》，分享给你，快来看看吧!", detailBean.getImageUrl(), ModuleType.HOTEL, detailBean.getId(),null);
        mvpView.showShare(oks);
    }

}
