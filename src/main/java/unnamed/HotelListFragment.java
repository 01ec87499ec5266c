/*
 * Shows hotel search results as a paged list, searching by the keyword passed to newInstance plus
 * the app's current location. onCreate fills the shared searchParams, initView triggers the first
 * onRefresh, and onLoadMore fetches the following pages. Both send searchParams to HotelRepository
 * and keep the returned Subscription in one field, which onRefresh and onDestroy cancel.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.hotel.HotelDetailActivity;

import java.util.List;
import rx.Subscription;

public class HotelListFragment extends SearchableListFragment<HotelInfo> {

    private HotelApi hotelApi;
    private Subscription subscription;

    /**
     * Use this factory: onCreate reads the keyword from the arguments it sets, and getArguments
     * would be null otherwise.
     */
    public static HotelListFragment newInstance(String keyword) {
        HotelListFragment fragment = new HotelListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchParams.setKeyword(getArguments().getString("keyword"));
        searchParams.setLat(App.getLat());
        searchParams.setLon(App.getLon());
        searchParams.setModuleType(ModuleType.HOTEL.stringValue());
        hotelApi = new HotelRepository();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        showEmptyWithIcon(0,R.string.no_suitable_hotel);
        setRefreshEnabled(true);
        // Loads page 1 as soon as the view exists.
        onRefresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new HotelAdapter(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceDecoration(getContext());
    }

    @Override
    public void onItemClick(int position, HotelInfo data) {
        HotelDetailActivity.start(getContext(),data.getHotelId());
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and cancels any request still running, so an older response cannot
        // replace the new results.
        page = 1;
        searchParams.setPage(page);

        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        subscription = hotelApi.search(searchParams, new ResultObserver<List<HotelInfo>>(){
            @Override
            public void onNext(List<HotelInfo> hotelInfos) {
                onDataLoaded(hotelInfos);
            }

            @Override
            public void onError(Throwable t) {
                // The isAdded checks keep late callbacks from touching a fragment that has been
                // detached.
                if(isAdded()){
                    showError(t.getMessage());
                }
            }

            void onDataLoaded(List<HotelInfo> data) {
                if(isAdded()){
                    showSuggestions(data);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so that searchParams carries the next page
        // number.
        page++;
        searchParams.setPage(page);

        subscription = hotelApi.search(searchParams, new ResultObserver<List<HotelInfo>>(){
            @Override
            public void onNext(List<HotelInfo> hotelInfos) {
                onDataLoaded(hotelInfos);
            }

            @Override
            public void onError(Throwable t) {
                if(isAdded()){
                    showMessage(t.getMessage());
                }
                // Rolls the page back on failure so the next load retries it: a failure on page 3
                // returns page to 2. It never drops below 1.
                if(page > 1){
                    page--;
                }
            }

            void onDataLoaded(List<HotelInfo> data) {
                if(isAdded()){
                    showHistory(data);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the latest request so no callback runs after the fragment is destroyed.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "酒店";
    }
}
