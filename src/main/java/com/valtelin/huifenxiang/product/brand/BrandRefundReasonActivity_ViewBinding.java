/*
 * Binds the ten refund-reason radio buttons of BrandRefundReasonActivity and clears them again.
 * The constructor resolves each id in the source view and assigns the matching field. unbind nulls
 * the same fields and may run only once per binding.
 */
package com.valtelin.huifenxiang.product.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class BrandRefundReasonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private BrandRefundReasonActivity target;

  @UiThread
  public BrandRefundReasonActivity_ViewBinding(BrandRefundReasonActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view is not a
    // RadioButton. A layout change that drops a button therefore breaks at binding time rather
    // than at first use.
    target.mRbRefundWithoutReason = Utils.findRequiredViewAsType(source, R.id.rb_refund_without_reason, "field 'mRbRefundWithoutReason'", RadioButton.class);
    target.mRbConsultRefund = Utils.findRequiredViewAsType(source, R.id.rb_consult_refund, "field 'mRbConsultRefund'", RadioButton.class);
    target.mRbBackFreight = Utils.findRequiredViewAsType(source, R.id.rb_back_freight, "field 'mRbBackFreight'", RadioButton.class);
    target.mRbQualityProblem = Utils.findRequiredViewAsType(source, R.id.rb_quality_problem, "field 'mRbQualityProblem'", RadioButton.class);
    target.mRbDescriptionError = Utils.findRequiredViewAsType(source, R.id.rb_description_error, "field 'mRbDescriptionError'", RadioButton.class);
    target.mRbWrongCount = Utils.findRequiredViewAsType(source, R.id.rb_wrong_count, "field 'mRbWrongCount'", RadioButton.class);
    target.mRbWrongProduction = Utils.findRequiredViewAsType(source, R.id.rb_wrong_production, "field 'mRbWrongProduction'", RadioButton.class);
    target.mRbDamage = Utils.findRequiredViewAsType(source, R.id.rb_damage, "field 'mRbDamage'", RadioButton.class);
    target.mRbTimeOut = Utils.findRequiredViewAsType(source, R.id.rb_time_out, "field 'mRbTimeOut'", RadioButton.class);
    target.mRbInvoice = Utils.findRequiredViewAsType(source, R.id.rb_invoice, "field 'mRbInvoice'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandRefundReasonActivity target = this.target;
    // Guards against a second unbind call on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached in the constructor, so clearing the fields is all the cleanup
    // needed.
    target.mRbRefundWithoutReason = null;
    target.mRbConsultRefund = null;
    target.mRbBackFreight = null;
    target.mRbQualityProblem = null;
    target.mRbDescriptionError = null;
    target.mRbWrongCount = null;
    target.mRbWrongProduction = null;
    target.mRbDamage = null;
    target.mRbTimeOut = null;
    target.mRbInvoice = null;
  }
}
