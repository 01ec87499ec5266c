package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's travelers (MyTravelersActivity): loads them with the sale code's check code, leaves
 * out the ones the caller picked for its other ticket types, deletes one, and describes each by its
 * certificate.
 */
public class TravelersPresenter extends ListPresenter<LoginContract.LoginView> {
    private static final String[] CERTIFICATES = {"", "身份证", "护照", "港澳通行证", "台湾通行证"};

    private final FavoriteApi model = new TravelerModelImpl();
    private final List<String> travelerIds = new ArrayList<>();
    private String checkCode;
    private boolean listed;

    /** The ids (comma separated) of the travelers picked for the caller's other ticket types. */
    public void setTravelerIds(String ids) {
        travelerIds.clear();
        if (!TextUtils.isEmpty(ids)) {
            travelerIds.addAll(Arrays.asList(ids.split(",")));
        }
    }

    /** The activity shows and picks the added traveler itself. */
    public void onTravelerAdded(String trid) {
    }

    public String getCheckCode() {
        return checkCode;
    }

    @Override
    public void refreshView() {
        if (!isViewAttached()) {
            return;
        }
        listed = true;
        model.getMyTravelers(mvpView.getToken(), mvpView.getPhone(), "1", new ResultObserver<TravelerList>() {
            @Override
            public void onNext(TravelerList list) {
                if (!isViewAttached()) {
                    return;
                }
                checkCode = list.getCheckCode();
                List<Traveler> travelers = new ArrayList<>();
                for (Traveler traveler : list.getTravelers() == null ? new ArrayList<Traveler>() : list.getTravelers()) {
                    if (!travelerIds.contains(traveler.trid)) {
                        travelers.add(traveler);
                    }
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

    /**
     * A preset list (choosing the leader) is never refreshed: once the activity has its sale code
     * (after onCreate), that sale code's check code is asked for.
     */
    @Override
    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached() && !listed) {
                    model.getMyTravelers(mvpView.getToken(), mvpView.getPhone(), "1", new ResultObserver<TravelerList>() {
                        @Override
                        public void onNext(TravelerList list) {
                            checkCode = list.getCheckCode();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
            }
        });
    }

    /** Deletes the traveler the view names (getUserInfo: posttype 2 and its trid). */
    public void deleteTraveler() {
        model.updateTraveler(mvpView.getUserInfo(), new ResultObserver<ApiResponse>() {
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
