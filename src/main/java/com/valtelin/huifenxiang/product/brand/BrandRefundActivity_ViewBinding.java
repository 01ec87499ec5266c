/*
 * Wires the refund form's views into BrandRefundActivity and detaches them again. The constructor
 * looks up six views in the source view and stores them in the activity's fields. Clicks on the
 * refund-reason field and on the add-image view both go to the activity's one onClick(View)
 * method. unbind reverses all of this and must be called at most once.
 */
package com.valtelin.huifenxiang.product.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class BrandRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BrandRefundActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; viewAddImg plays the same role for
   * the add-image view.
   */
  private View viewRefundReason;

  private View viewAddImg;

  @UiThread
  public BrandRefundActivity_ViewBinding(final BrandRefundActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception quoting this description if the layout has no view with this id;
    // castView then checks that the view is a LeftTextEdit.
    view = Utils.findRequiredView(source, R.id.lte_refund_reason, "field 'mLteRefundReason' and method 'onClick'");
    target.mLteRefundReason = Utils.castView(view, R.id.lte_refund_reason, "field 'mLteRefundReason'", LeftTextEdit.class);
    viewRefundReason = view;
    // Both clickable views feed the same handler, so onClick must tell them apart by the view
    // passed in; the ButterKnife debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRefundDesc = Utils.findRequiredViewAsType(source, R.id.et_refund_desc, "field 'mEtRefundDesc'", EditText.class);
    target.mLteRefundMoney = Utils.findRequiredViewAsType(source, R.id.lte_refund_money, "field 'mLteRefundMoney'", LeftTextEdit.class);
    target.mLtePhone = Utils.findRequiredViewAsType(source, R.id.lte_phone, "field 'mLtePhone'", LeftTextEdit.class);
    view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'mIvAddImg' and method 'onClick'");
    target.mIvAddImg = Utils.castView(view, R.id.iv_add_img, "field 'mIvAddImg'", ImageView.class);
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandRefundActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLteRefundReason = null;
    target.mEtRefundDesc = null;
    target.mLteRefundMoney = null;
    target.mLtePhone = null;
    target.mIvAddImg = null;
    target.mLlImages = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    viewRefundReason.setOnClickListener(null);
    viewRefundReason = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
  }
}
