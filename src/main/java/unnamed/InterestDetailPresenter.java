/*
 * Loads one interest's detail into the view and keeps it in detail, which the later calls for
 * recommendations, ordering, sharing, favourites and getCpId all read. requestDetail must succeed
 * first: createOrder, share and toggleFavorite do nothing while detail is null. Each callback
 * checks that the view is still attached before it touches the view.
 */
package unnamed;

import com.valtelin.huifenxiang.main.api.InterestService;

import java.util.List;

import rx.Subscriber;

/**
 * An interest's detail (interest_detail: live, or the snapshot an order was bought from), the
 * interests recommended beside it, buying it, sharing it and keeping it as a favourite.
 */
public class InterestDetailPresenter extends BasePresenter<ShareView.ShareViewCallbacks> {
    /**
     * Null until requestDetail first succeeds; each later success replaces it.
     */
    private CpInfo detail;
    /**
     * Created on the first favourite toggle and reused for every later one.
     */
    private RequestApi2 favoriteModel;

    public void requestDetail(String cpid, String snapshotId) {
        RequestHelper.subscribe(InterestService.getInterestApi().getInterestDetail(RequestHelper.buildRequest(20,
                "cpid", cpid, "snapshotid", snapshotId, "token", mvpView.getToken(), "cityid", mvpView.getCityId(),
                "lat", mvpView.getLat(), "lon", mvpView.getLon())), new ResultObserver<CpInfo>() {
            @Override
            public void onNext(CpInfo info) {
                if (isViewAttached()) {
                    // Kept before the view is updated, so the follow-up calls act on the same
                    // detail the screen shows.
                    detail = info;
                    mvpView.setResult(info);
                    mvpView.setItems(info.getPromotionList());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.setTitle(e.getMessage());
                }
            }
        });
    }

    public void requestRecommends(String cityId) {
        // Needs a loaded detail: it reads detail's clsid and cpid without a null check.
        RequestHelper.subscribe(InterestService.getInterestApi().getRecommend(RequestHelper.buildRequest(21,
                "clsid", detail.clsid, "cpid", String.valueOf(detail.cpid), "cityid", cityId)),
                new ResultObserver<List<Interest>>() {
                    @Override
                    public void onNext(List<Interest> interests) {
                        if (isViewAttached()) {
                            mvpView.setShareList(interests);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.setAddress(e.getMessage());
                        }
                    }
                });
    }

    /** The loaded detail goes to its order screen. */
    public void createOrder() {
        if (detail != null) {
            mvpView.onCreateView(detail);
        }
    }

    public void share() {
        if (detail != null) {
            mvpView.showShare(ShareHelper.buildShare(detail.cptitle, "我正在看《" + detail.cptitle + "》，分享给你，快来看看吧!",
                    detail.cppicture, ModuleType.intToType(detail.functype), String.valueOf(detail.cpid), null));
        }
    }

    /** isfav 1: the favourite is cancelled, else added. */
    public void toggleFavorite() {
        if (detail == null) return;
        if (favoriteModel == null) {
            favoriteModel = new UserServiceClient();
        }
        // isfav 1 means the interest is already a favourite, so the toggle cancels it; any other
        // value adds it.
        final boolean add = detail.isfav != 1;
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.setCityName(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // The flag changes only after the server answers, so a failed request leaves it as
                // it was; for example isfav 0 leads to an add and becomes 1 on success.
                detail.isfav = add ? 1 : 0;
                // Tells other screens that the favourites changed, so they can refresh.
                EventBusHelper2.postFavoriteChanged();
                if (isViewAttached()) {
                    if (add) mvpView.hideLoading4();
                    else mvpView.dismissShare();
                    mvpView.setCityName(response.getMsg());
                }
            }
        };
        String functype = String.valueOf(detail.functype);
        if (add) favoriteModel.addFavorite(String.valueOf(detail.cpid), mvpView.getToken(), functype, subscriber);
        else favoriteModel.cancelFavorite(String.valueOf(detail.cpid), mvpView.getToken(), functype, subscriber);
    }

    public int getCpId() {
        // -1 stands for "no detail loaded yet".
        return detail == null ? -1 : detail.cpid;
    }
}
