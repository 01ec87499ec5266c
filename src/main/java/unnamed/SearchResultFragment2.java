/*
 * Shows a two-column grid of JD products matching a keyword, paging through JdRemoteDataSource
 * results. newInstance stores the keyword, onCreate builds the shared searchParams from it, and
 * initView then issues the first onRefresh. onRefresh restarts at page 1 and passes results to
 * showSuggestions, while onLoadMore advances the page and passes results to showHistory. Tapping
 * an item opens its detail screen.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.jd.JDDetailActivity;

public class SearchResultFragment2 extends SearchableListFragment<Brand> {
    private DetailModel2 searchUseCase;

    public static SearchResultFragment2 newInstance(String text) {
        SearchResultFragment2 fragment = new SearchResultFragment2();
        Bundle arguments = new Bundle();
        // This key must match the one read back in onCreate.
        arguments.putString("keyword", text);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        searchParams = new SearchBody();
        // The module is sent as the enum ordinal in string form, so reordering ModuleType
        // constants changes the value sent.
        searchParams.setModule(String.valueOf(ModuleType.JD.ordinal()));
        searchParams.setKeyword(arguments.getString("keyword"));
        searchParams.setPage(page);
        searchUseCase = new JdRemoteDataSource();
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "商城";
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
        getRootView().setBackgroundColor(Color.WHITE);

        showEmptyWithIcon(R.drawable.ic_null_search, R.string.empty_product);
        // This triggers the first request, so searchParams must already be built in onCreate.
        onRefresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new JDListAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // 15dp becomes pixels through the display density, so at density 2.0 each gap is 30px,
        // across 2 spans to match the grid.
        return new SpaceItemDecoration(2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()),
                true
        );
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for the first page, even after several load-more calls.
        page = 1;
        searchParams.setPage(page);
        searchUseCase.searchProducts(searchParams, new ResultObserver<SectionData<Brand>>() {
            @Override
            public void onNext(SectionData<Brand> searchResultBean) {
                handleResult(searchResultBean);
            }

            @Override
            public void onError(Throwable e) {
                // The response can arrive after the fragment is detached, so UI updates run only
                // while it is still added.
                if (isAdded()) {
                    showEmptyState(e.getMessage());
                }
            }

            private void handleResult(SectionData<Brand> searchResultBean) {
                if (isAdded()) {
                    // A null result shows the empty state with an empty message.
                    if (searchResultBean == null) {
                        showEmptyState("");
                    } else {
                        showSuggestions(searchResultBean.getDatalist());
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        searchParams.setPage(page);
        searchUseCase.searchProducts(searchParams, new ResultObserver<SectionData<Brand>>() {
            @Override
            public void onNext(SectionData<Brand> searchResultBean) {
                handleResult(searchResultBean);
            }

            @Override
            public void onError(Throwable e) {
                // Rolls back the increment so the next load-more asks for the same page again. For
                // example, if page 3 fails, page drops to 2 and the next call requests 3. The
                // check keeps page from going below 1.
                if (page > 1) {
                    page--;
                }

                if (isAdded()) {
                    showMessage(e.getMessage());
                }
            }

            private void handleResult(SectionData<Brand> searchResultBean) {
                if (isAdded()) {
                    if (searchResultBean == null) {
                        showMessage("");
                    } else {
                        showHistory(searchResultBean.getDatalist());
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, Brand data) {
        // The numeric id is passed as a string because the detail screen takes a string id.
        JDDetailActivity.start(mContext, String.valueOf(data.getId()));
    }
}
