package unnamed;

import java.util.List;

public interface ScenicContract {

    /**
     * Two-way screen contract. The view reports the current city, area, ids and coordinates, and
     * receives lists of cities and areas to show.
     */
    interface View extends BaseView {

        String getAreaName();

        void showCities(List<CityItem> cityBeanList);

        String getCityName();

        void setAreaName(String name);

        void showAreas(List<CityItem> cityBeen);

        void setCityName(String name);

        void setAreaId(String id);

        void setData(String lat, String lon, List<CityBean> cityList);

        ModuleType getModuleType();

        void resetSelection();

        String getAreaId();

        String getCityId();

        String getLat();

        String getLon();
    }
}
