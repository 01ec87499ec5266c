/*
 * Groups the view interfaces that presenters drive for city and area selection and shop listings.
 * Each view supplies the current selection, such as ids, names, coordinates and module type, and
 * receives lists to display.
 */
package unnamed;

import java.util.List;

public interface ScenicContract {

    /**
     * Exposes the selected area and city both by name and by id, plus latitude and longitude as
     * strings, and its setters let the presenter write the selection back.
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

    /**
     * The suitable-shop list (SuitableShopActivity) as SuitableShopPresenter sees it: the item and
     * the chosen city and area it asks with; the cities, areas and shops it shows.
     */
    interface CitySelectionView extends ActivityView {
        String getFirstId();

        String getSecondId();

        ModuleType getFunctype();

        String getCityId();

        String getAreaId();

        String getLat();

        String getLon();

        void showLoading(String pendingMessage);

        void showCityAreas(String lastSelectedCity, String areaId, List<CityBean> list);

        void showShops(List<ShopBean> shops);

        void appendShops(List<ShopBean> shops);

        void showContent();

        void showError3(String errorMessage);

        void showLoadMoreError(String errorMessage);
    }
}
