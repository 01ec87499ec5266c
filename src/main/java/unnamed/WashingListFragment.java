/*
 * Lists car-washing shops from a paged search. onCreate fills searchParams from the keyword
 * argument and the app's stored location, and initView starts the first refresh. onRefresh
 * requests page 1 and passes the result to showSuggestions; onLoadMore requests the next page and
 * passes it to showHistory. Only the latest request's Subscription is kept, and it is cancelled in
 * onDestroy. Tapping an item opens the shop detail by its shop code.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.washing.WashingAdapter;
import com.valtelin.huifenxiang.product.washing.WashingShopDetailActivity;

import java.util.List;
import rx.Subscription;

public class WashingListFragment extends SearchableListFragment<Shop>
        implements SearchResult {
    private Subscription subscription;
    private OrderApi2 presenter;

    /**
     * onCreate reads the keyword from the arguments, so the fragment must be created here; with
     * the plain constructor, getArguments returns null.
     */
    public static WashingListFragment newInstance(String keyword) {
        WashingListFragment fragment = new WashingListFragment();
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
        searchParams.setModuleType(ModuleType.CAR_WASHING.stringValue());
        searchParams.setSort("4");
        // The presenter is created in onCreate, before initView calls onRefresh, which needs it.
        presenter = new OrderApi2Impl();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new WashingAdapter(getContext());
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        showEmptyWithIcon(R.drawable.ic_null_search, R.string.empty_washing);
        setRefreshEnabled(true);
        // The first load starts as soon as the view is built.
        onRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceDecoration(getContext());
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onRefresh() {
        page = 1;
        searchParams.setPage(page);
        // Each new request overwrites the subscription field, so onDestroy can cancel only the
        // most recent one.
        subscription = presenter.search(searchParams, new ResultObserver<List<Shop>>() {
            @Override
            public void onNext(List<Shop> data) {
                // The isAdded check skips UI updates when the result arrives after the fragment
                // has been detached.
                if (isAdded())
                    showSuggestions(data);
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded())
                    showEmptyState(e.getMessage());
            }

        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is made; if the request fails, onError steps it
        // back. For example, page 2 becomes 3, the request fails, and the page returns to 2, so
        // the next load-more asks for 3 again.
        page++;
        searchParams.setPage(page);
        subscription = presenter.search(searchParams, new ResultObserver<List<Shop>>() {
            @Override
            public void onNext(List<Shop> data) {
                if (isAdded())
                    showHistory(data);
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded())
                    showMessage(e.getMessage());
                // The page>1 guard keeps the counter at 1 or higher.
                if (page > 1)
                    page--;
            }
        });
    }

    @Override
    public void onItemClick(int position, Shop item) {
        WashingShopDetailActivity.start(getContext(), item.getShopCode(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
  
    /**
     * Clears any rows already shown, calls reloadData, then onRefresh searches again from page 1
     * with the new keyword.
     */
    @Override
    public void updateKeyword(String keyword) {
        searchParams.setKeyword(keyword);
        if (getAdapter().getCount() > 0)
            getAdapter().clear();
        reloadData();
        onRefresh();
    }
}
