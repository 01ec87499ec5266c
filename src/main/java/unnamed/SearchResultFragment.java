/*
 * Shows search results for a keyword taken from the fragment arguments, listed with a keyword
 * header and dividers. onCreate builds the search request from the keyword and the app's city and
 * location, and initView sets the empty state and starts the first search. createItemDecoration
 * creates the KeywordHeader adapter that createAdapter returns, so it has to run first or
 * createAdapter returns null. Results go to showSuggestions and errors to showEmptyState, both
 * only while the fragment is added. A click opens the function that matches the item's type and
 * subtype.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

import java.util.List;

public class SearchResultFragment extends SearchableListFragment<MergeSearchItem> {
    private String mKeyword;
    private KeywordHeader adapter;
    private SearchRepository searchModel;

    /**
     * Stores the keyword under "keyword", the key onCreate reads back, so the fragment is meant to
     * be created here.
     */
    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKeyword = getArguments().getString("keyword");
        // searchParams is inherited; it is filled here before any search runs.
        searchParams = new SearchBody();
        searchParams.setKeyword(mKeyword);
        searchParams.setCityId(App.getCityId());
        searchParams.setLat(App.getLat());
        searchParams.setLon(App.getLon());
        searchModel = new SearchRepository();
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "全部";
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        getRootView().setBackgroundColor(Color.WHITE);
        showEmptyWithIcon(R.drawable.ic_null_search, R.string.empty_product);
        // Starts the search right away, after the empty state is set up.
        onRefresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter is also the decoration's type provider, so rows and dividers use one type
        // source.
        adapter = new KeywordHeader(mContext, mKeyword);
        return new ListDividerDecoration(mContext, adapter);
    }

    @Override
    public void onRefresh() {
        searchModel.search(searchParams, new ResultObserver<List<MergeSearchItem>>() {
            @Override
            public void onNext(List o) {
                handleList(o);
            }

            @Override
            public void onError(Throwable e) {
                // Skips errors that arrive after the fragment is no longer added.
                if (isAdded()) showEmptyState(e.getMessage());
            }

            public void handleList(List<MergeSearchItem> mergeSearchFuncBeans) {
                // Drops results that arrive after the fragment is detached.
                if (isAdded()) {
                    showSuggestions(mergeSearchFuncBeans);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position, MergeSearchItem item) {
        super.onItemClick(position, item);
        // Maps the item's int function type to a ModuleType and opens the matching function with
        // the item's product id.
        FunctionTypeFactory.createFunction(ModuleType.intToType(item.getFuncType()), item.getSubtype()).open(mContext, item.getMergeSearchItemBean().getProductId());
    }

}
