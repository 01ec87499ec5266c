/*
 * Looks up a cart row's views by id, casts each to its expected widget type and stores it in the
 * row holder's fields. The checkbox, container and delete views also get click listeners that all
 * forward to the holder's single onClick, so the holder tells them apart by view id. These three
 * views are kept in fields so that unbind can detach their listeners. unbind clears the holder's
 * fields and listeners once, and a second call throws.
 */
package com.valtelin.huifenxiang.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.CounterView;

public class CartListAdapter$ShoppingCartHolder_ViewBinding implements Unbinder {
  private CartListAdapter.ShoppingCartHolder target;

  /**
   * Kept so that unbind can remove this view's click listener after the holder's own field has
   * been nulled.
   */
  private View cbSelectedView;

  private View containerView;

  private View deleteView;

  @UiThread
  public CartListAdapter$ShoppingCartHolder_ViewBinding(CartListAdapter.ShoppingCartHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.cb_selected, "field 'mCbSelected' and method 'onClick'");
    target.mCbSelected = Utils.castView(view, R.id.cb_selected, "field 'mCbSelected'", CheckBox.class);
    cbSelectedView = view;
    // The listener is debounced, so rapid repeat taps are not all forwarded to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSdvProductCover = Utils.findRequiredViewAsType(source, R.id.sdv_product_cover, "field 'mSdvProductCover'", SimpleDraweeView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountView'", CounterView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'mRlContainer' and method 'onClick'");
    target.mRlContainer = Utils.castView(view, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvProductStandard = Utils.findRequiredViewAsType(source, R.id.tv_product_standard, "field 'mTvProductStandard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartListAdapter.ShoppingCartHolder target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of clearing views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSelected = null;
    target.mSdvProductCover = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mCountView = null;
    target.mRlContainer = null;
    target.mTvDelete = null;
    target.mTvProductStandard = null;

    // Removing the listeners drops the anonymous listeners' reference to target, so the views no
    // longer keep the holder reachable.
    cbSelectedView.setOnClickListener(null);
    cbSelectedView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
