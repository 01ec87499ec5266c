/*
 * Hosts the cart fragment and an edit toggle button in the toolbar: onCreate wires itself as the
 * fragment's listener and loads the cart, the fragment reports data changes and button text back
 * through the listener callbacks, and the button is shown only while the cart is not empty.
 */
package com.valtelin.huifenxiang.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

/**
 * 购物车组Activity
 */

public class CartActivity extends ToolBarActivity implements CartBaseFragment.CartStateListener {
  private CartBaseFragment cartFragment;
  /**
   * Wanted visibility of the edit button, kept so onCreateOptionsMenu can apply it when data
   * arrived before the menu existed.
   */
  private int editVisibility = View.GONE;
  private TextView mBtnEdit;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, CartActivity.class));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cart);
    cartFragment = (CartBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_cart);
    cartFragment.setListener(this);
    cartFragment.loadCart();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_cart_list_button, menu);
    mBtnEdit = (TextView) menu.findItem(R.id.action_btn).getActionView().findViewById(R.id.tv_button);
    mBtnEdit.setText(R.string.cart_edit);
    mBtnEdit.setVisibility(editVisibility);
    mBtnEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button's current text decides the mode: text equal to cart_edit means not yet
        // editing, so a click enters edit mode, and the fragment then changes the text through
        // setButtonText.
        boolean istext = mBtnEdit.getText().toString().equals(getResources().getString(R.string.cart_edit));
        if (istext) {
          cartFragment.enterEditMode();
        } else {
          cartFragment.exitEditMode();
        }
      }
    });
    return true;
  }

  private void updateEditVisibility() {
    if (cartFragment != null) {
      editVisibility = cartFragment.isCartEmpty() ? View.GONE : View.VISIBLE;
      if (mBtnEdit != null) {
        mBtnEdit.setVisibility(editVisibility);
      }
    }
  }

  @Override
  public void onCartDataChanged() {
    updateEditVisibility();
  }


  @Override
  public void setButtonText(int text) {
    if (mBtnEdit != null) {
      mBtnEdit.setText(text);
    }
  }

  @Override
  public void resetEditState() {
    setButtonText(R.string.cart_edit);
    editVisibility = View.GONE;
    if (mBtnEdit != null) {
      mBtnEdit.setVisibility(View.GONE);
    }
  }


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (cartFragment != null) {
      cartFragment.resetEditState();
      cartFragment.reloadList();
    }
  }
}
