package unnamed;

import java.util.List;

/**
 * The wash shop list screen as its presenter (WashingShopPresenter) sees it: the filters it asks
 * with, and the shops, ads, filter lists and ticket count it shows.
 */
public interface WashingShopView extends BaseView {
    String getCityId();

    String getAreaId();

    String getType();

    String getLat();

    String getLon();

    String getToken();

    void setData(List<DropDownGroupBean> data);

    void showAds(List<HomeFunction> ads);

    void hideAds();

    void showShops(List<Shop> shops);

    void appendShops(List<Shop> shops);

    void appendError(String msg);

    void setTicketCount(int count);

    void hideTicketCount();
}
