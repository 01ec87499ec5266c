/*
 * Searches hotels for the list screen, page by page. buildRequest copies every criterion from the
 * view into a HotelSearchRequest, loadData fetches page 1, and loadMore fetches the page after
 * pageNo. pageNo only moves when a page arrives, so it counts the pages shown.
 */
package unnamed;

import java.util.List;

import rx.Subscriber;

/**
 * The hotel list: searches the city's hotels for the stay and filters the list screen holds, page by page.
 */
public class HotelListPresenter extends BasePresenter<HotelListPresenter.HotelListView> {

    public interface HotelListView extends ActivityView {
        void onDataLoaded(List<HotelInfo> data);

        void onLoadError(String error);

        void onMoreDataLoaded(List<HotelInfo> data);

        void onMoreLoadError(String error);

        String getCityId();

        String getKeyword();

        String getStartDate();

        String getEndDate();

        String getSortOrder();

        List<HotelStarLevel> getStars();

        List<PriceRange> getPcrange();

        String getBdName();

        String getAreaId();

        List<Facility> getFacilities();
    }

    private final HotelApi hotelApi = new HotelRepository();
    /**
     * The last page loaded; it starts at 1 to match the first load.
     */
    private int pageNo = 1;

    /**
     * The filters are read from the view on every call, so a change on the screen applies to the
     * next load. The view must be attached here, because mvpView is used directly.
     */
    private HotelSearchRequest buildRequest(int page) {
        HotelSearchRequest request = new HotelSearchRequest();
        request.setCityId(mvpView.getCityId());
        request.setKeyword(mvpView.getKeyword());
        request.setBeginDate(mvpView.getStartDate());
        request.setEndDate(mvpView.getEndDate());
        request.setOrder(mvpView.getSortOrder());
        request.setStarList(mvpView.getStars());
        request.setPcRangeList(mvpView.getPcrange());
        request.setBdName(mvpView.getBdName());
        request.setAreaId(mvpView.getAreaId());
        request.setFacilitieList(mvpView.getFacilities());
        request.setPageNo(String.valueOf(page));
        return request;
    }

    public void loadData() {
        hotelApi.searchHotel(buildRequest(1), new Subscriber<List<HotelInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onNext(List<HotelInfo> hotels) {
                // A first-page result resets the count, so a following loadMore asks for page 2.
                pageNo = 1;
                if (isViewAttached()) {
                    mvpView.onDataLoaded(hotels);
                }
            }
        });
    }

    public void loadMore() {
        // pageNo is raised only in onNext. After page 1, loadMore asks for page 2 and success sets
        // pageNo to 2; if it fails, pageNo stays 1 and the next call asks for page 2 again.
        hotelApi.searchHotel(buildRequest(pageNo + 1), new Subscriber<List<HotelInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.onMoreLoadError(e.getMessage());
                }
            }

            @Override
            public void onNext(List<HotelInfo> hotels) {
                pageNo++;
                if (isViewAttached()) {
                    mvpView.onMoreDataLoaded(hotels);
                }
            }
        });
    }
}
