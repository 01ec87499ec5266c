/*
 * Shows a full-screen popup that loads filter conditions for a keyword and collects a price range
 * and tag choices. The constructor inflates the layout, looks up the views, shows the progress
 * state and starts the load; the view lookups must come first because showProgress hides
 * conditionList. The show* methods switch between progress, retry, error and content overlays
 * inflated from ViewStubs. The single filterParams object gets the search type and clsid from the
 * loaded result, then the prices and selected tags on confirm, and is passed to the listener.
 * Reset clears the inputs and tags but leaves filterParams as it is until the next confirm.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.tag.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends FilterPopupWindow2 implements View.OnClickListener {

  /**
   * Root of the inflated layout; every view lookup, including overlays inflated later, goes
   * through it.
   */
  private View mContentView;

  private EditText lowestPriceInput;
  private EditText highestPriceInput;
  private LinearListView conditionList;
  private FrameLayout conditionContainer;

  /**
   * Last result from loadFilterCondition; it is replaced on each successful load, including a
   * reload after an error.
   */
  private SearchParams filterResult;
  /**
   * Created once per popup and reused, so every confirm hands the listener the same instance with
   * its fields overwritten.
   */
  private SelectedHolder filterParams;

  private String keyword;
  private CityModel presenter;

  private OnConfirmListener confirmListener;

  public interface OnConfirmListener {
    void onConfirm(SelectedHolder params);
  }

  public FilterPopupWindow(Context context, String keyword, OnConfirmListener confirmListener) {
    super(context);
    this.confirmListener = confirmListener;

    mContentView = LayoutInflater.from(context)
        .inflate(R.layout.pop_selection_filter, null);
    setContentView(mContentView);
    // Fully transparent color, so only the inflated layout's own drawing shows.
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setAnimationStyle(R.style.bottom_dialog_animation);
    setFocusable(true);

    // Back while showing dismisses the popup; returning false leaves the key event unconsumed.
    mContentView.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && FilterPopupWindow.this.isShowing()) {
          FilterPopupWindow.this.dismiss();
        }
        return false;
      }
    });
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    presenter = new SearchRepository2();

    filterParams = new SelectedHolder();

    lowestPriceInput = (EditText) mContentView.findViewById(R.id.et_lowest_price);
    highestPriceInput = (EditText) mContentView.findViewById(R.id.et_highest_price);
    conditionList = (LinearListView) mContentView.findViewById(R.id.llv_condition);
    conditionContainer = (FrameLayout) mContentView.findViewById(R.id.fl_condition);
    mContentView.findViewById(R.id.iv_close).setOnClickListener(this);
    mContentView.findViewById(R.id.tv_reset).setOnClickListener(this);
    mContentView.findViewById(R.id.tv_confirm).setOnClickListener(this);

    this.keyword = keyword;

    // Progress is shown before the load starts, so the condition list stays hidden until
    // handleResult or showError runs.
    showProgress();
    loadFilterData();
  }

  private void loadFilterData() {
    presenter.loadFilterCondition(keyword, new ResultObserver<SearchParams>() {
      @Override public void onNext(SearchParams filterResultHolder) {
        handleResult(filterResultHolder);
      }

      @Override public void onError(Throwable e) {
        showError();
      }

      public void handleResult(SearchParams filterResultHolder) {
        // The search type and clsid are copied into filterParams here, so a confirm before any
        // load completes sends them unset.
        filterResult = filterResultHolder;
        filterParams.setSearchType(filterResult.getSearchtype());
        filterParams.setClsid(filterResult.getClsid());

        // With no condition groups the whole condition area is hidden and only the price inputs
        // remain; otherwise content is shown and one row per group is bound.
        if (filterResultHolder == null
            || filterResultHolder.getQuantityarray() == null
            || filterResultHolder.getQuantityarray().size() == 0) {
          conditionContainer.setVisibility(View.GONE);
          showContent();
        } else {
          showContent();
          conditionList.setAdapter(new ConditionAdapter(filterResult.getQuantityarray()));
        }
      }
    });
  }

  /**
   * On first use the stub is inflated, which removes it from the tree and gives the new view
   * root_progress_view. Later calls no longer find the stub and just make that view visible again.
   */
  private void showProgress() {
    ViewStub viewStub = (ViewStub) mContentView.findViewById(R.id.root_stub_progress);
    if (viewStub == null) {
      View view = mContentView.findViewById(R.id.root_progress_view);
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    } else {
      viewStub.inflate().setId(R.id.root_progress_view);
    }

    View view = mContentView.findViewById(R.id.root_error_view);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

    conditionList.setVisibility(View.GONE);
  }

  /**
   * Same stub-then-id pattern as showProgress, used while a reload started from the error view
   * runs.
   */
  private void showRetry() {
    ViewStub viewStub = (ViewStub) mContentView.findViewById(R.id.root_stub_retry);
    if (viewStub == null) {
      View view = mContentView.findViewById(R.id.root_retry_view);
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    } else {
      viewStub.inflate().setId(R.id.root_retry_view);
    }

    View view = mContentView.findViewById(R.id.root_error_view);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

    conditionList.setVisibility(View.GONE);
  }

  private void showError() {
    ViewStub errorStub = (ViewStub) mContentView.findViewById(R.id.root_stub_error);
    if (errorStub == null) {
      View view = mContentView.findViewById(R.id.root_error_view);
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    } else {
      // Only the first inflation attaches the reload listener; later calls reuse this view, so the
      // listener stays in place.
      final View view = errorStub.inflate();
      view.setId(R.id.root_error_view);

      view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The retry overlay is shown before reloading; onNext then hides it through showContent,
          // or onError through showError.
          showRetry();
          loadFilterData();
        }
      });
    }

    View view = mContentView.findViewById(R.id.root_progress_view);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

    view = mContentView.findViewById(R.id.root_retry_view);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

    conditionList.setVisibility(View.GONE);
  }

  /**
   * Hides every overlay that has been inflated; ones never inflated are found as null and skipped.
   */
  private void showContent() {
    View view = mContentView.findViewById(R.id.root_error_view);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

    view = mContentView.findViewById(R.id.root_progress_view);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

    view = mContentView.findViewById(R.id.root_retry_view);
    if (view != null) {
      view.setVisibility(View.GONE);
    }

    if (conditionList.getVisibility() != View.VISIBLE) {
      conditionList.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_confirm:
        // When both prices are filled and low is above high, the fields are swapped: low 500 and
        // high 100 become low 100 and high 500.
        if (!TextUtils.isEmpty(lowestPriceInput.getText().toString()) && !TextUtils.isEmpty(highestPriceInput.getText().toString())) {
          int lowPirce = Integer.parseInt(lowestPriceInput.getText().toString());
          int highPirce = Integer.parseInt(highestPriceInput.getText().toString());
          if (lowPirce > highPirce) {
            lowestPriceInput.setText(String.valueOf(highPirce));
            highestPriceInput.setText(String.valueOf(lowPirce));
          }
        }
        // Read after the swap so the corrected values are stored; an empty field is stored as
        // null.
        if (TextUtils.isEmpty(lowestPriceInput.getText().toString())) {
          filterParams.setLowestPrice(null);
        } else {
          filterParams.setLowestPrice(lowestPriceInput.getText().toString());
        }
        if (TextUtils.isEmpty(highestPriceInput.getText().toString())) {
          filterParams.setHighestPrice(null);
        } else {
          filterParams.setHighestPrice(highestPriceInput.getText().toString());
        }
        List<FilterValue> valueBeanList = new ArrayList<>();
        // Each child is a row from ConditionAdapter.getView, so each holds a tcl_quantity tag
        // layout; the selected tags of all groups are merged into one flat list.
        int count = conditionList.getChildCount();
        for (int index = 0; index < count; index++) {
          TagContainerLayout containerLayout = (TagContainerLayout) conditionList.getChildAt(index)
              .findViewById(R.id.tcl_quantity);
          if (containerLayout.getSelectedTags() != null && containerLayout.getSelectedTags().size() > 0) {
            valueBeanList.addAll(containerLayout.getSelectedTags());
          }
        }
        filterParams.setFilterValues(valueBeanList);
        // The listener receives filterParams before the popup dismisses itself.
        confirmListener.onConfirm(filterParams);
        dismiss();
        break;
      case R.id.iv_close:
        dismiss();
        break;
      case R.id.tv_reset:
        // Reset clears the inputs and the tag selections in every row but keeps the popup open.
        lowestPriceInput.setText(null);
        highestPriceInput.setText(null);
        count = conditionList.getChildCount();
        for (int index = 0; index < count; index++) {
          TagContainerLayout containerLayout = (TagContainerLayout) conditionList.getChildAt(index)
              .findViewById(R.id.tcl_quantity);
          containerLayout.reset();
        }
        break;
    }
  }

  /**
   * Binds one row per QuantityAttribute: its name plus a tag layout of its values.
   */
  class ConditionAdapter extends BaseAdapter {

    private List<QuantityAttribute> conditions;

    public ConditionAdapter(List<QuantityAttribute> conditions) {
      this.conditions = conditions;
    }

    @Override public int getCount() {
      return conditions.size();
    }

    public QuantityAttribute getCondition(int position) {
      return conditions.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public Object getItem(int i) {
      return getCondition(i);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call; convertView is not reused.
      View view = LayoutInflater.from(mContentView.getContext())
          .inflate(R.layout.item_selection_filter, parent, false);

      TextView quantityName = (TextView) view.findViewById(R.id.tv_quantity_name);
      quantityName.setText(getCondition(position).getQuantityName());

      final TagContainerLayout<FilterValue> filterLayout = (TagContainerLayout) view.findViewById(R.id.tcl_quantity);
      List<FilterValue> valueBeans = getCondition(position).getValueArray();
      filterLayout.setTags(valueBeans);

      // More than six values enable the collapse arrow. Each tap rotates it 180 degrees over 300
      // ms and toggles the tag layout. With six or fewer values the arrow is hidden.
      if (valueBeans.size() > 6) {
        view.findViewById(R.id.iv_collapse).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            v.animate().rotationBy(180).setDuration(300).start();
            filterLayout.toggle();
          }
        });
      } else {
        view.findViewById(R.id.iv_collapse).setVisibility(View.GONE);
      }
      return view;
    }
  }
}
