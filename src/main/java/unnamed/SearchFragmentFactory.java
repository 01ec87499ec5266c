/*
 * Builds the search result page for a keyword and module type; create always returns a
 * ScenicSpotSearchFragment and passes the keyword and the type's string value through its
 * arguments. The fragment copies them, with the app's current city, into searchParams in onCreate,
 * requests page 1 once its view is built, and fetches further pages on load more. Each load keeps
 * only the newest Subscription, which onDestroy cancels if it is still running.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.ticket.ScenicSpotDetailActivity;

import java.util.List;

import rx.Subscription;

/**
 * The search screen's result list of a module that has no list fragment of its own: scenic-spot tickets
 * (TicketRepositoryImpl.searchScenicSpot), page by page.
 */
public class SearchFragmentFactory {

    public static SearchResult create(String query, ModuleType type) {
        ScenicSpotSearchFragment fragment = new ScenicSpotSearchFragment();
        Bundle args = new Bundle();
        // These keys are the ones onCreate reads back; renaming either side leaves the keyword
        // null or makes setModuleType throw on a null functype.
        args.putString("keyword", query);
        args.putString("functype", type.stringValue());
        fragment.setArguments(args);
        return fragment;
    }

    public static class ScenicSpotSearchFragment extends SearchableListFragment<Product4> {
        private final OrderDataSource repository = new TicketRepositoryImpl();
        private Subscription subscription;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            searchParams.setKeyword(getArguments().getString("keyword"));
            searchParams.setCityId(App.getCityId());
            searchParams.setModuleType(getArguments().getString("functype"));
        }

        @Override
        protected void initView(View rootView) {
            super.initView(rootView);
            showEmptyWithIcon(R.drawable.ic_null_search, R.string.no_scenic_spot);
            // The first page is requested here, once each time the view is built.
            onRefresh();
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
        public BaseRecyclerAdapter createAdapter() {
            return new TicketListAdapter(getContext());
        }

        @Override
        protected RecyclerView.ItemDecoration createItemDecoration() {
            return new SpaceDecoration(getContext());
        }

        @Override
        public void onItemClick(int position, Product4 data) {
            ScenicSpotDetailActivity.startWithContext(getContext(), data.getPrdid());
        }

        @Override
        public void onRefresh() {
            page = 1;
            load(true);
        }

        @Override
        public void onLoadMore() {
            page++;
            load(false);
        }

        private void load(final boolean first) {
            searchParams.setPage(page);
            // Each load overwrites the field, so an earlier request that is still running is no
            // longer tracked and onDestroy cancels only the latest.
            subscription = repository.searchScenicSpot(searchParams, new ResultObserver<List<Product4>>() {
                @Override
                public void onNext(List<Product4> spots) {
                    // Drops results that arrive after the fragment has left its activity.
                    if (!isAdded()) return;
                    if (first) showSuggestions(spots);
                    else showHistory(spots);
                }

                @Override
                public void onError(Throwable e) {
                    // Takes back the increment from onLoadMore on failure, so a retry asks for the
                    // same page; page 1 is never decremented.
                    if (!first && page > 1) page--;
                    if (!isAdded()) return;
                    if (first) showEmptyState(e.getMessage());
                    else showMessage(e.getMessage());
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
