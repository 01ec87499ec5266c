package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * 城市列表
 */
public interface CityListContract {

    interface CityListView extends MvpView, LoadingView {

        /**
         * groups are the letters in list order; cities maps each letter to its cities.
         */
        void onCitiesLoaded(List<String> groups, HashMap<String, List<CityBean>> cities);

        void onHotCitiesLoaded(List<CityBean> hotCities);

        /**
         * city is null when locating failed; support is false when the located city is not in the list.
         */
        void onLocationResult(CityBean city, boolean support);

        void onGroupSelected(int position);

        /**
         * The cached list is out of date: load it again from the server.
         */
        void onReloadRequested();
    }
}
