/*
 * Shows the cart in a RecyclerView through CartListAdapter and passes row actions (delete, select,
 * count change, click) to CartPresenter. Presenter results come back through the
 * ListContract.View2 callbacks and are reported to a CartStateListener host. initView hands the
 * adapter built in createAdapter to a sticky header decoration, and an observer on that adapter
 * invalidates the headers whenever its data changes. The editMode flag, exposed through
 * isSelectAll, switches the list between normal browsing and batch editing. Several callbacks
 * dereference stateListener without a null check, so setStateListener must run before presenter
 * results arrive.
 */
package com.valtelin.huifenxiang.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.jd.JDListWebActivity;
import com.valtelin.huifenxiang.product.sku.SkuSubOrderActivity;

import java.util.Collection;
import java.util.List;

import unnamed.BaseResponse;
import unnamed.BaseMvpFragment2;
import unnamed.CartItemBean;
import unnamed.CartPresenter;
import unnamed.CartRequest2;
import unnamed.FunctionTypeFactory;
import unnamed.JumpRouter;
import unnamed.HeaderTouchListener;
import unnamed.ListContract;
import unnamed.ListDividerDecoration;
import unnamed.Matcher;
import unnamed.ModuleType;
import unnamed.AppEvents;
import unnamed.StickyHeaderDecoration;
import unnamed.BaseRecyclerAdapter;

public class CartListFragment extends BaseMvpFragment2<CartPresenter, CartItemBean>
    implements Matcher, ListContract.View2, CartListAdapter.OnCartActionListener {
  /**
   * Host notified of data and selection changes; also answers isLogin.
   */
  private CartStateListener stateListener;
  private CartListAdapter adapter;
  private StickyHeaderDecoration headerDecoration;
  /**
   * True while batch editing; blocks item clicks and JD subtotal navigation.
   */
  private boolean editMode;

  /**
   * Resets presenter state first so the following refresh starts clean.
   */
  public void onRefresh2() {
    presenter.init();
    presenter.refreshView();
  }

  @Override public BaseRecyclerAdapter createAdapter() {
    adapter = new CartListAdapter(getActivity(), this);
    // Cached sticky header views are rebuilt after both full and ranged changes, so headers never
    // show stale content.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        super.onChanged();
        headerDecoration.invalidateHeaders();
      }

      @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        headerDecoration.invalidateHeaders();
      }
    });
    return adapter;
  }

  @Override protected void initView(View rootView) {
    super.initView(rootView);
    showEmptyWithIcon(R.drawable.ic_null_cart, R.string.empty_cart);
    headerDecoration = new StickyHeaderDecoration(adapter,this);
    getRecyclerView().addItemDecoration(headerDecoration);
    getRecyclerView().addItemDecoration(new ListDividerDecoration(getActivity(), adapter));
    // Only the tap's x coordinate reaches the adapter; position, header id and y are dropped.
    HeaderTouchListener touchListener = new HeaderTouchListener(getRecyclerView(), headerDecoration);
    touchListener.setHeaderClickListener(new HeaderTouchListener.HeaderClickListener() {
      @Override public void onHeaderClick(View header, int position, long headerId, int x, int y) {
        adapter.onHeaderTouch(header, x);
      }
    });
    getRecyclerView().addOnItemTouchListener(touchListener);
  }

  /**
   * False for any position the layout manager has no laid-out view for, such as rows scrolled off
   * screen.
   */
  @Override public boolean isPositionVisible(int position) {
    return getRecyclerView().getLayoutManager().findViewByPosition(position) != null;
  }

  @Override public void initPresenter() {
    presenter = new CartPresenter();
  }

  /**
   * No default decoration is supplied, because initView adds the header and divider decorations
   * itself.
   */
  @Override protected RecyclerView.ItemDecoration createItemDecoration() {
    return null;
  }

  /**
   * A null result is ignored outright, so the host gets no data or selection notification for it.
   */
  @Override public void showSuggestions(Collection suggestions) {
    if (suggestions != null) {
      super.showSuggestions(suggestions);
      hideLoading2();
      stateListener.onSelectionChanged();
    }
  }

  @Override public List<CartItemBean> getItems() {
    return adapter.getData();
  }

  /**
   * Drops the bean from the adapter's data.
   */
  @Override public void addItem(CartItemBean cartItemBean) {
    adapter.remove(cartItemBean);
  }

  /**
   * Redraws only the bean's row, located by its index in the adapter data.
   */
  @Override public void removeItem(CartItemBean cartItemBean) {
    adapter.notifyItemChanged(getItems().indexOf(cartItemBean));
  }

  @Override public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override public boolean isLogin() {
    return stateListener.isLogin();
  }

  @Override public void hideLoading2() {
    stateListener.onCartDataChanged();
  }

  /**
   * The presenter handles the request code first, then the host recomputes selection state.
   */
  @Override public void updateItem(BaseResponse response, CartRequest2 cartRequestCode) {
    presenter.handleRequest(cartRequestCode);
    stateListener.onSelectionChanged();
  }

  /**
   * True when the adapter data is null or has no entries.
   */
  @Override public boolean isSelectAll2() {
    return adapter.getData() == null || adapter.getData().size() == 0;
  }

  public void enterEditMode() {
    // Set before notifying so rows rebind in edit mode.
    editMode = true;
    presenter.refresh();
    adapter.notifyDataSetChanged();
  }

  public void exitEditMode() {
    editMode = false;
    adapter.notifyDataSetChanged();
    stateListener.onSelectionChanged();
  }

  public void clearCart() {
    if (adapter != null) {
      adapter.clear();
    }
  }

  public void reloadCartList() {
    showLoading();
    presenter.refreshView();
  }

  /**
   * Confirm button hands the bean to presenter.addItem; cancel has no listener and only closes the
   * dialog.
   */
  @Override public void onDelete(final CartItemBean cartItemBean) {
    new AlertDialog.Builder(getActivity()).setMessage(R.string.cart_is_delete)
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            presenter.addItem(cartItemBean);
          }
        }).setNegativeButton(R.string.cancel, null).show();
  }

  @Override public void onItemClick(CartItemBean data) {
    // Ignored in edit mode; otherwise opens the first SKU's product, so skulist must not be empty.
    if (!isSelectAll()) {
      FunctionTypeFactory.create(data.getType())
          .onItemClick(getActivity(), data.getSkulist().get(0).getProductId(),
              data.getSkulist().get(0).getSkuId());
    }
  }

  @Override public void onSelect(CartItemBean cartItemBean) {
    presenter.toggleItemSelect(cartItemBean);
  }

  @Override public void onCountChanged(CartItemBean cartItemBean, final int count, int oldCount) {
    presenter.changeCount(cartItemBean, count, oldCount);
  }

  @Override public void showEmpty() {
    AppEvents.postEvent();
  }

  @Override public void showMessage(String message, CartItemBean cartItemBean, int oldCount) {
    showError(message);
    // Rolls the count back to oldCount and redraws the row after a failed change.
    cartItemBean.getSkulist().get(0).setCount(oldCount);
    removeItem(cartItemBean);
  }

  @Override public void updateCount(CartItemBean cartItemBean, int count) {
    // Stores the new count on the first SKU, redraws the row and lets the host recompute totals.
    cartItemBean.getSkulist().get(0).setCount(count);
    removeItem(cartItemBean);
    stateListener.onSelectionChanged();
  }

  @Override public boolean isSelectAll() {
    return editMode;
  }

  @Override public void onSubtotalChanged(CartItemBean cartItemBean, double categoryTotal) {
    if (cartItemBean == null || isSelectAll()) {
      return;
    }
    // Only JD-type items with a URL and a non-negative total navigate; for example a URL ending in
    // /list with total 12.5 opens /list?price=12.5.
    if (ModuleType.JD.ordinal() == cartItemBean.getType() && !TextUtils.isEmpty(cartItemBean.getUrl())
        && categoryTotal >= 0) {
      JDListWebActivity.start(getActivity(), cartItemBean.getUrl() + "?price=" + categoryTotal);
    }
  }

  @Override public void onCheckChanged(CartItemBean cartItemBean, boolean isAllSelected) {
    presenter.setItemSelected(cartItemBean, isAllSelected);
  }

  public void selectAll() {
    presenter.selectAll(true);
  }

  public void deselectAll() {
    presenter.selectAll(false);
  }

  public void onSettlement(double total) {
    // The order is built from the presenter's cart data.
    SkuSubOrderActivity.start(getActivity(), presenter.createCartBean(), ModuleType.SKU_MERGE);
  }

  public void confirmBatchDelete() {
    new AlertDialog.Builder(getActivity()).setMessage(R.string.cart_is_delete)
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Runs only after the user confirms the dialog.
            presenter.clearCart();
          }
        }).setNegativeButton(R.string.cancel, null).show();
  }

  public void setStateListener(CartStateListener listener) {
    this.stateListener = listener;
  }

  public interface CartStateListener {
    void onCartDataChanged();

    void onSelectionChanged();

    boolean isLogin();
  }
}
