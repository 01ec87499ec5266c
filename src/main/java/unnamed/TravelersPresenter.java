package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's travelers (MyTravelersActivity): loads them with the sale code's check code, marks the
 * ones the caller has picked, deletes one, and describes each by its certificate.
 */
public class TravelersPresenter extends ListPresenter<LoginContract.LoginView> {
    private static final String[] CERTIFICATES = {"", "身份证", "护照", "港澳通行证", "台湾通行证"};

    private final FavoriteApi model = new TravelerModelImpl();
    private final List<String> travelerIds = new ArrayList<>();
    private String checkCode;

    /** The ids (comma separated) the caller has already picked. */
    public void setTravelerIds(String ids) {
        travelerIds.clear();
        if (!TextUtils.isEmpty(ids)) {
            travelerIds.addAll(Arrays.asList(ids.split(",")));
        }
    }

    public void onTravelerAdded(String trid) {
        travelerIds.add(trid);
    }

    public String getCheckCode() {
        return checkCode;
    }

    @Override
    public void refreshView() {
        if (!isViewAttached()) {
            return;
        }
        model.addFavorite(mvpView.getToken(), mvpView.getPhone(), "1", new ResultObserver<TravelerList>() {
            @Override
            public void onNext(TravelerList list) {
                if (!isViewAttached()) {
                    return;
                }
                checkCode = list.getCheckCode();
                List<Traveler> travelers = list.getTravelers() == null ? new ArrayList<Traveler>() : list.getTravelers();
                for (Traveler traveler : travelers) {
                    traveler.select = travelerIds.contains(traveler.trid);
                }
                mvpView.showSuggestions(travelers);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void start() {
    }

    /** Deletes the traveler the view names (getUserInfo: posttype 2 and its trid). */
    public void deleteTraveler() {
        model.requestItem(mvpView.getUserInfo(), new ResultObserver<ApiResponse>() {
            @Override
            public void onNext(ApiResponse response) {
                if (isViewAttached()) {
                    mvpView.setUserListener(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.setPhone(e.getMessage());
                }
            }
        });
    }

    /** "身份证 330106199001011234" from the first certificate; empty when it has none. */
    public String getTravelerDesc(Traveler traveler) {
        if (traveler.celist == null || traveler.celist.isEmpty()) {
            return "";
        }
        CouponInfo certificate = traveler.celist.get(0);
        String type = certificate.cetype > 0 && certificate.cetype < CERTIFICATES.length ? CERTIFICATES[certificate.cetype] : "";
        return TextUtils.isEmpty(certificate.cecode) ? "" : (type + " " + certificate.cecode).trim();
    }
}
