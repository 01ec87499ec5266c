/*
 * Bottom cart bar with a select-all box, a total price and a button that either settles or
 * batch-deletes. It reads cart items and modes through a SettlementActions listener, which must be
 * set before refresh, clearCart or a click. refresh recomputes the totals with calculateTotal,
 * then updates the box, the button and the price visibility. enterEditMode and exitEditMode swap
 * the button text, and onClick picks the action by comparing that text.
 */
package com.valtelin.huifenxiang.cart;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.BaseFragment4;
import unnamed.CartItemBean;
import unnamed.CartSkuBean;
import unnamed.CommonUtils;

public class SettlementBarFragment extends BaseFragment4 implements View.OnClickListener {
  private TextView worthWhileTips;
  private TextView mTvTotalPrice;
  private TextView mTvUnit;
  private TextView settlementButton;
  private CheckBox selectAllBox;
  /**
   * These three fields are recomputed from scratch on every calculateTotal call.
   */
  private float totalAmount;
  private boolean hasSelection;
  private boolean allSelected;
  private SettlementActions listener;

  @Override protected int getLayoutId() {
    return R.layout.fragment_settlement_bar;
  }

  @Override protected void initView(View rootView) {
    super.initView(rootView);
    selectAllBox = findView(R.id.cb_selected_all);
    mTvTotalPrice = findView(R.id.tv_total_price);
    mTvUnit = findView(R.id.tv_unit);
    worthWhileTips = findView(R.id.tv_worth_while_tips);
    settlementButton = findView(R.id.tv_settlement);
    selectAllBox.setOnClickListener(this);
    settlementButton.setOnClickListener(this);
    // Resizes the left compound drawable to 20dp square, so the layout must supply one.
    Drawable drawable = selectAllBox.getCompoundDrawables()[0];
    drawable.setBounds(0, 0, CommonUtils.dp2px(activity, 20), CommonUtils.dp2px(activity, 20));
    selectAllBox.setCompoundDrawables(drawable, null, null, null);
    // Hidden until refresh decides whether the amount applies.
    worthWhileTips.setVisibility(View.INVISIBLE);
    mTvTotalPrice.setVisibility(View.INVISIBLE);
    mTvUnit.setVisibility(View.INVISIBLE);
  }

  public void enterEditMode() {
    settlementButton.setText(R.string.cart_delete);
    refresh();
  }

  public void exitEditMode() {
    settlementButton.setText(R.string.cart_go_settlement);
    refresh();
  }

  public void calculateTotal() {
    // Starts true so any unchecked item can clear it; an empty list forces it false.
    allSelected = true;
    hasSelection = false;
    totalAmount = 0f;
    List<CartItemBean> cartItemBeanList = listener.getCartItems();
    if (cartItemBeanList.size() <= 0) {
      allSelected = false;
    }
    for (CartItemBean cartItemBean : cartItemBeanList) {
      // Only the first SKU of each item is examined.
      CartSkuBean cartSkuBean = cartItemBean.getSkulist().get(0);
      // Edit mode checks the edit flag and normal mode checks the purchase flag. The total always
      // sums selected SKUs, so two items (3.5 × 2 selected, 10 × 1 not) give 7.0, with
      // hasSelection true and allSelected false.
      if (listener.isEditMode() ? !cartSkuBean.isEditChecked() : !cartSkuBean.isSelected()) {
        allSelected = false;
      } else {
        hasSelection = true;
      }
      if (cartSkuBean.isSelected()) {
        totalAmount += cartSkuBean.getPrice() * cartSkuBean.getCount();
      }
    }
  }

  public void refresh() {
    calculateTotal();
    // Rounded before formatting so the displayed text matches what settlement parses back.
    mTvTotalPrice.setText(CommonUtils.formatPrice(CommonUtils.roundPrice(totalAmount)));
    selectAllBox.setSelected(allSelected);

    // The button is enabled only when calculateTotal found at least one checked item.
    if (hasSelection) {
      settlementButton.setEnabled(true);
      settlementButton.setBackgroundColor(getResources().getColor(R.color.red_color));
    } else {
      settlementButton.setEnabled(false);
      settlementButton.setBackgroundColor(getResources().getColor(R.color.default_btn_disable_bg_color));
    }
    // The amount appears only for a logged-in user with a non-empty cart outside edit mode.
    if (listener.isLogin() && !listener.isCartEmpty() && !listener.isEditMode()) {
      worthWhileTips.setVisibility(View.VISIBLE);
      mTvTotalPrice.setVisibility(View.VISIBLE);
      mTvUnit.setVisibility(View.VISIBLE);
    } else {
      worthWhileTips.setVisibility(View.INVISIBLE);
      mTvTotalPrice.setVisibility(View.INVISIBLE);
      mTvUnit.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cb_selected_all:
        // Reads the box's selected state set by refresh, not its checked state.
        if (!selectAllBox.isSelected()) {
          listener.selectAll();
        } else {
          listener.deselectAll();
        }
        break;
      case R.id.tv_settlement:
        String buttonText = settlementButton.getText().toString();
        // Any text other than the settlement label, such as the delete label, triggers batch
        // delete.
        if (buttonText.equals(getResources().getString(R.string.cart_go_settlement))) {
          if (!TextUtils.isEmpty(mTvTotalPrice.getText().toString())) {
            // The total is parsed back from the displayed formatted text, and an empty text skips
            // settlement.
            double total = Double.parseDouble(mTvTotalPrice.getText().toString());
            listener.onSettlement(total);
          }
        } else {
          listener.confirmBatchDelete();
        }
        break;
    }
  }

  public void setListener(SettlementActions listener) {
    this.listener = listener;
  }

  /**
   * Resets to a zero total with a disabled button. The final branch decides visibility, and unlike
   * refresh it uses GONE, so hidden views give up their space.
   */
  public void clearCart() {
    worthWhileTips.setVisibility(View.VISIBLE);
    mTvTotalPrice.setVisibility(View.VISIBLE);
    mTvUnit.setVisibility(View.VISIBLE);
    settlementButton.setText(R.string.cart_go_settlement);
    mTvTotalPrice.setText("0");
    selectAllBox.setSelected(false);
    settlementButton.setEnabled(false);
    settlementButton.setBackgroundColor(getResources().getColor(R.color.default_btn_disable_bg_color));
    if (listener.isLogin() && !listener.isCartEmpty() && !listener.isEditMode()) {
      worthWhileTips.setVisibility(View.VISIBLE);
      mTvTotalPrice.setVisibility(View.VISIBLE);
      mTvUnit.setVisibility(View.VISIBLE);
    } else {
      worthWhileTips.setVisibility(View.GONE);
      mTvTotalPrice.setVisibility(View.GONE);
      mTvUnit.setVisibility(View.GONE);
    }
  }

  public interface SettlementActions {
    boolean isLogin();

    boolean isCartEmpty();

    boolean isEditMode();

    void selectAll();

    void deselectAll();

    void onSettlement(double total);

    void confirmBatchDelete();

    List<CartItemBean> getCartItems();
  }
}
