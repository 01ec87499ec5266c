/*
 * Presenter for the car washing shop list, which pulls filters from the view and pushes ads,
 * shops, error messages and the valid ticket count back to it. loadDropDownLists builds the area
 * and sort drop-downs and then calls refresh. refresh fills the shared request body and loads page
 * 1, and loadMore reuses that body with only the page changed, so refresh needs to run first. Each
 * callback touches the view only while isViewAttached is true, since responses can arrive after
 * the view has gone.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import rx.Subscriber;

/**
 * Presenter
 * 汽车洗护
 */
public class WashingShopPresenter extends BasePresenter<WashingShopView> {
  /**
   * Shop queries go through getWashingList and the user count through getValidTicketCount; both are calls on
   * this same model.
   */
  private OrderApi2 shopModel;
  /**
   * Source of the ad banners, queried by city and the car washing module type.
   */
  private AdLoaderContract adModel;
  /**
   * The last ad list delivered, returned by getAdList; it stays null until a load succeeds, and a
   * failed load leaves it unchanged.
   */
  private List<HomeFunction> adList;
  /**
   * The page of the last request: refresh resets it to 1 and loadMore advances it before
   * requesting.
   */
  private int currentPage;
  /**
   * One request body reused by every shop query; refresh sets every filter, and loadMore only
   * changes the page.
   */
  private WashingBody filterParams;

  public WashingShopPresenter() {
    shopModel = new OrderApi2Impl();
    adModel = new AdRepository();
    filterParams = new WashingBody();
  }

  @Override public void start() {
    // Without a token no count is loaded here, and loadUserCount would only hide it anyway.
    if (isViewAttached() && !TextUtils.isEmpty(mvpView.getToken())) {
      loadUserCount();
    }
  }

  public void loadAds() {
    adModel.loadAds(mvpView.getCityId(), ModuleType.CAR_WASHING,
        new Subscriber<List<HomeFunction>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            if (isViewAttached()) {
              // On failure the ad area is hidden.
              mvpView.hideAds();
            }
          }

          @Override public void onNext(List<HomeFunction> ads) {
            if (isViewAttached()) {
              adList = ads;
              mvpView.showAds(adList);
            }
          }
        });
  }

  public void refresh() {
    if (isViewAttached()) {
      // Starting again from page 1 with filters read fresh from the view, and the result replaces
      // the list through showShops instead of being appended.
      currentPage = 1;
      filterParams.setAreaId(mvpView.getAreaId());
      filterParams.setCityId(mvpView.getCityId());
      filterParams.setType(mvpView.getType());
      filterParams.setLat(mvpView.getLat());
      filterParams.setLon(mvpView.getLon());
      filterParams.setPage(currentPage);
      shopModel.getWashingList(filterParams, new Subscriber<List<Shop>>() {
        @Override public void onCompleted() {

        }

        @Override public void onError(Throwable e) {
          if (isViewAttached()) {
            mvpView.showError(e.getMessage());
          }
        }

        @Override public void onNext(List<Shop> washingShopBeanList) {
          if (isViewAttached()) {
            mvpView.showShops(washingShopBeanList);
          }
        }
      });
    }
  }

  public void loadMore() {
    // The page moves forward before the request; from page 3 a failed load returns it to 3 so the
    // next loadMore asks for page 4 again.
    currentPage += 1;
    filterParams.setPage(currentPage);
    shopModel.getWashingList(filterParams, new Subscriber<List<Shop>>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        if (isViewAttached()) {
          // roll back the page that failed to load
          if (currentPage > 1) {
            currentPage -= 1;
          }
          mvpView.appendError(e.getMessage());
        }
      }

      @Override public void onNext(List<Shop> washingShopBeanList) {
        if (isViewAttached()) {
          mvpView.appendShops(washingShopBeanList);
        }
      }
    });
  }

  public List<HomeFunction> getAdList() {
    return adList;
  }

  public void loadUserCount() {
    if (isViewAttached()) {
      // An empty token hides the count without any request.
      if (TextUtils.isEmpty(mvpView.getToken())) {
        mvpView.hideTicketCount();
      } else {
        shopModel.getValidTicketCount(mvpView.getToken(), new Subscriber<ValidTicketCountBean>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            if (isViewAttached()) {
              mvpView.hideTicketCount();
            }
          }

          @Override public void onNext(ValidTicketCountBean countBean) {
            if (isViewAttached()) {
              // The count comes from the response bean as is and is shown directly.
              mvpView.setTicketCount(countBean.getCount());
            }
          }
        });
      }
    }
  }

  /**
   * Loads the areas of the given city in a background task, then builds two drop-down groups:
   * areas, then sort order.
   */
  public void loadDropDownLists(String cityId) {
    new CinemaAreaLoadTask(new CinemaAreaLoadTask.OnAreaLoadListener() {
      @Override public void onAreaLoaded(List<TabItem> resultList) {
        // A null result still yields an area group holding only the all-areas entry.
        if (resultList == null) {
          resultList = new ArrayList<>();
        }
        // The all-areas entry has id "0" and is always first, ahead of the loaded areas.
        resultList.add(0, new TabItem("0", "全部"));
        List<DropDownGroupBean> lists = new ArrayList<>();
        lists.add(new DropDownGroupBean(resultList));
        List<TabItem> dropDownListBeanList = new ArrayList<>();
        // Sort options have ids "0", "1" and "2" in this fixed order, for nearest, lowest price
        // and highest rating.
        dropDownListBeanList.add(new TabItem("0", "距离最近"));
        dropDownListBeanList.add(new TabItem("1", "价格最低"));
        dropDownListBeanList.add(new TabItem("2", "评分最高"));
        lists.add(new DropDownGroupBean(dropDownListBeanList));
        if (isViewAttached()) {
          mvpView.setData(lists);
          // The first shop load starts only after the drop-downs are set, and only while the view
          // is attached.
          refresh();
        }
      }
    }).execute(cityId);
  }
}
