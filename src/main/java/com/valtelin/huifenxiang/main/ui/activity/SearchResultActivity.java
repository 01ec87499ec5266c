/*
 * Runs a keyword search and lists the merged results under a search toolbar that replaces the
 * normal title. loadSearchResults sends the keyword, city and location to SearchRepository and
 * keeps the returned Subscription. onRefresh cancels that subscription before searching again, and
 * onDestroy cancels it when the screen goes away. When exactly two items come back, the screen
 * hands over to FuncSearchResultActivity and closes itself. A click on an item whose view type is
 * not 0 opens the matching function screen.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseListActivity;
import com.valtelin.huifenxiang.search.FuncSearchResultActivity;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.FunctionTypeFactory;
import unnamed.KeywordHeader;
import unnamed.ListDividerDecoration;
import unnamed.MergeSearchItem;
import unnamed.ModuleType;
import unnamed.ResultObserver;
import unnamed.SearchBody;
import unnamed.SearchRepository;
import unnamed.SearchToolbarFactory;
import rx.Subscription;

public class SearchResultActivity extends BaseListActivity<MergeSearchItem> {

    private KeywordHeader searchHeader;
    private String keyword;
    private Subscription searchSubscription;

    public static void startSearch(Activity context, String keyword) {
        // Empty or null keywords start nothing.
        if (TextUtils.isEmpty(keyword)) return;
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");

        // Swaps the default title view for a search toolbar that fills the toolbar and shows the
        // keyword; its back action calls back().
        getToolbar().removeView(mTvTitle);
        mToolbar.addView(SearchToolbarFactory.createWithGoBack(this, keyword, new SearchToolbarFactory.Listeners.OnGoBackListener() {
            @Override
            public void goBack() {
                back();
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty state is set up before results load, so a search with no results shows the
        // no-result message.
        showEmptyWithIcon(0, R.string.no_search_result);
        loadSearchResults();

    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return searchHeader;
    }


    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // One KeywordHeader serves as both the adapter and the divider decoration's source.
        searchHeader = new KeywordHeader(this, getIntent().getStringExtra("keyword"));
        return new ListDividerDecoration(this, searchHeader);
    }

    @Override
    public void onRefresh() {
        // Cancels a search still in flight so its results cannot arrive after the new ones.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        loadSearchResults();
    }

    private void loadSearchResults() {
        SearchBody searchBody = new SearchBody();
        searchBody.setKeyword(keyword);
        searchBody.setCityId(App.getCityId());
        searchBody.setLat(App.getLat());
        searchBody.setLon(App.getLon());
        // The subscription is stored so onRefresh and onDestroy can cancel it.
        searchSubscription = new SearchRepository().search(searchBody, new ResultObserver<List<MergeSearchItem>>() {
            @Override
            public void onNext(List<MergeSearchItem> mergeSearchItems) {
                handleResults(mergeSearchItems);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are ignored once the activity is finishing.
                if (!isFinishing())
                    showError(e.getMessage());
            }

            public void handleResults(List<MergeSearchItem> mergeSearchFuncBeans) {
                if (!isFinishing()) {
                    // Exactly two items open the function search for the first item's function
                    // type and subtype instead of this list; any other count, including null, goes
                    // to showSuggestions.
                    if (mergeSearchFuncBeans != null && 2 == mergeSearchFuncBeans.size()) {
                        FuncSearchResultActivity.start(SearchResultActivity.this,
                                keyword,mergeSearchFuncBeans.get(0).getFuncType(),mergeSearchFuncBeans.get(0).getSubtype());
                        // Closes this screen so back navigation skips the forwarding step.
                        SearchResultActivity.this.finish();
                        return;
                    }
                    showSuggestions(mergeSearchFuncBeans);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops result delivery to an activity that no longer exists.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
    }

    @Override
    public void onItemClick(int position, MergeSearchItem data) {
        super.onItemClick(position, data);
        // Items with view type 0 only get the base click handling; others start the function for
        // their product id.
        if(data.getViewType()!=0){
            FunctionTypeFactory.createFunction(ModuleType.intToType(data.getFuncType()),
                    data.getSubtype()).start(this,data.getMergeSearchItemBean().getProductId());
        }
    }
}
