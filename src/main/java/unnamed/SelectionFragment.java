/*
 * Shows a searchable, sortable list of expose items for the selection module. newInstance stores
 * the keyword in the arguments, and onCreate copies it into searchParams together with the module,
 * the source type and the default sort "0". initView then adds a sort bar above the list and
 * starts the first load. onRefresh resets to page 1 and replaces the items, onLoadMore moves to
 * the next page and appends, and a sort change clears the data and refreshes. Results that arrive
 * after the fragment is no longer added are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.SortFilterBar;
import com.valtelin.huifenxiang.selection.expose.ExposeDetailActivity;

import java.util.List;

public class SelectionFragment extends SearchableListFragment<ExposeItem> implements SortFilterBar.OnSortChangedListener{

  /**
   * The keyword is stored under "keyword", which onCreate reads back. A fragment built without
   * these arguments gets null from getArguments() there.
   */
  public static SelectionFragment newInstance(String keyword){
    SelectionFragment fragment = new SelectionFragment();
    Bundle bundle = new Bundle();
    bundle.putString("keyword", keyword);
    fragment.setArguments(bundle);
    return fragment;
  }

  private ExposeRepository presenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    searchParams.setModule(ModuleType.SELECTION.stringValue());
    searchParams.setSourceType(SortType.EXPOSE.stringValue());
    searchParams.setKeyword(getArguments().getString("keyword"));
    searchParams.setSort("0");
    // onRefresh, onLoadMore and onSortChanged all send their requests through this presenter.
    presenter = new ExposeRepositoryImpl();
  }

  @Override
  public boolean isSearchable() {
    return true;
  }

  @Override
  public String getTitleText() {
    return "惠荐";
  }

  @Override
  protected void initView(View rootView) {
    super.initView(rootView);
    SortFilterBar sortFilterView = new SortFilterBar(mContext);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.default_line_height_smallest));
    sortFilterView.setLayoutParams(params);
    sortFilterView.setBackgroundResource(R.drawable.bg_white_with_bottom_line);

    // Each sort value is the string stored as the searchParams sort. "0" matches the default set
    // in onCreate, which is why it is marked as selected.
    sortFilterView.addSortItem(new SortFilterBar.SortItem("综合", "0", true));
    sortFilterView.addSortItem(new SortFilterBar.SortItem("销量", "6"));
    sortFilterView.addSortItem(new SortFilterBar.SortItem("最新", "3"));

    sortFilterView.setOnSortChangedListener(this);
    ((ViewGroup)getRootView()).addView(sortFilterView, 0);

    int padding = (int)getResources().getDimension(R.dimen.separation_small);
    getRecyclerView().setPadding(0, padding, 0, 0);
    // With clipToPadding off, items scroll into the top padding instead of being clipped at it.
    getRecyclerView().setClipToPadding(false);

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(0, (int)getResources().getDimension(R.dimen.default_line_height_smallest), 0, 0);
    getSmartRecyclerView().setLayoutParams(layoutParams);
    initSwipeRefresh();
    setupRecyclerView();
    onRefresh();
  }

  @Override
  public BaseRecyclerAdapter createAdapter() {
    return new ItemAdapter(getContext());
  }

  @Override
  public void onRefresh() {
    // Resets to page 1 before every refresh, so a later onLoadMore continues from page 2.
    page = 1;
    searchParams.setPage(page);
    presenter.searchExposes(searchParams, new ResultObserver<List<ExposeItem>>() {
      @Override
      public void onNext(List<ExposeItem> selections) {
        handleSelections(selections);
      }

      @Override
      public void onError(Throwable e) {
        if (isAdded()) {
          showError(e.getMessage());
        }
      }

      private void handleSelections(List<ExposeItem> selections) {
        if (isAdded()) {
          // setItems replaces the whole list, whereas onLoadMore uses appendItems.
          setItems(selections);
        }
      }
    });
  }

  @Override
  public void onLoadMore() {
    // The page is advanced before the request. On failure it is decremented, but never below 1, so
    // the next attempt asks for the same page again.
    page++;
    searchParams.setPage(page);
    presenter.searchExposes(searchParams, new ResultObserver<List<ExposeItem>>() {
      @Override
      public void onNext(List<ExposeItem> selections) {
        handleSelections(selections);
      }

      @Override
      public void onError(Throwable e) {
        // roll back the page that failed to load
        if (page > 1) {
          --page;
        }
        if (isAdded()) {
          // Load-more failures use showMessage, while refresh failures use showError.
          showMessage(e.getMessage());
        }
      }

      private void handleSelections(List<ExposeItem> selections) {
        if (isAdded()) {
          appendItems(selections);
        }
      }
    });
  }

  @Override
  public void onItemClick(int position, ExposeItem item) {
    // Opens the detail screen for the clicked item, identified by its id.
    ExposeDetailActivity.start(getContext(), item.getId());
  }

  @Override
  public void onSortChanged(String value) {
    // Stores the new sort, clears the shown items, then reloads from page 1 under the new order.
    searchParams.setSort(value);
    clearData();
    onRefresh();
  }
}
