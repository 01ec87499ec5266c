package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 城市列表: loads the cities of one functype (cache first, then the server), groups them by letter,
 * finds cities by name or pinyin, and checks the located city against the list.
 */
public class CityListPresenter extends BasePresenter<CityListContract.CityListView> {

    private static final String GROUP_HOT = "hot";
    private static final long CACHE_TIME = 24 * 60 * 60 * 1000L;

    private CityDataSource dataSource = new CityRepository();
    private int functype;
    private HashMap<String, List<CityBean>> cities = new HashMap<>();
    private List<String> groups = new ArrayList<>();

    public void setFuncType(int functype) {
        this.functype = functype;
    }

    /**
     * Shows the cached cities when there are any (asking for a reload when they are older than a day),
     * otherwise loads them from the server.
     */
    public void loadData() {
        dataSource.queryCachedCities(functype, new Subscriber<HashMap<String, List<CityBean>>>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                retryLoad();
            }

            @Override public void onNext(HashMap<String, List<CityBean>> data) {
                if (data == null || data.isEmpty()) {
                    retryLoad();
                    return;
                }
                showCities(data);
                long savedAt = AppPreferences.getInstance(App.getContext()).getCitiesRefreshTime(functype);
                if (System.currentTimeMillis() - savedAt > CACHE_TIME && isViewAttached()) {
                    mvpView.onReloadRequested();
                }
            }
        });
    }

    public void retryLoad() {
        dataSource.fetchCities(functype, new Subscriber<HashMap<String, List<CityBean>>>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            @Override public void onNext(HashMap<String, List<CityBean>> data) {
                showCities(data);
            }
        });
    }

    private void showCities(HashMap<String, List<CityBean>> data) {
        cities = data == null ? new HashMap<String, List<CityBean>>() : data;
        groups = new ArrayList<>();
        for (String key : cities.keySet()) {
            if (!GROUP_HOT.equals(key)) {
                groups.add(key);
            }
        }
        // letters A-Z first, anything else ("#") after them
        Collections.sort(groups, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                boolean la = a.length() == 1 && Character.isLetter(a.charAt(0));
                boolean lb = b.length() == 1 && Character.isLetter(b.charAt(0));
                return la == lb ? a.compareTo(b) : (la ? -1 : 1);
            }
        });
        if (isViewAttached()) {
            mvpView.onHotCitiesLoaded(cities.get(GROUP_HOT));
            mvpView.onCitiesLoaded(groups, cities);
            if (!TextUtils.isEmpty(App.getLocationCity())) {
                onLocationReceived();
            }
        }
    }

    /**
     * Cities whose name contains the key, or one of whose pinyin keys (full pinyin, initials) starts
     * with it, ignoring case. E.g. "hz", "hang" and "杭" all find 杭州.
     */
    public List<CityBean> getCitiesByKey(String key) {
        List<CityBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        String lower = key.toLowerCase();
        for (String group : groups) {
            for (CityBean city : cities.get(group)) {
                String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase();
                if ((city.cityName != null && city.cityName.contains(key)) || pinyin.contains("," + lower)) {
                    result.add(city);
                }
            }
        }
        return result;
    }

    /**
     * The side bar letter s: jumps to its group when there is one.
     */
    public void search(String s) {
        int index = groups.indexOf(s);
        if (index >= 0 && isViewAttached()) {
            mvpView.onGroupSelected(index);
        }
    }

    /**
     * App has taken the new location: reports the located city, and whether the list holds it.
     */
    public void onLocationReceived() {
        if (!isViewAttached()) {
            return;
        }
        String located = App.getLocationCity();
        if (TextUtils.isEmpty(located)) {
            mvpView.onLocationResult(null, false);
            return;
        }
        for (String group : groups) {
            for (CityBean city : cities.get(group)) {
                if (located.equals(city.cityName)) {
                    mvpView.onLocationResult(city, true);
                    return;
                }
            }
        }
        mvpView.onLocationResult(new CityBean(null, located), false);
    }
}
