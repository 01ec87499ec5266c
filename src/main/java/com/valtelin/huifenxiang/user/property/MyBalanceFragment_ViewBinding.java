/*
 * Butter Knife binding for MyBalanceFragment. The constructor looks up four views into the
 * fragment's fields. It also wires six click-only views to the fragment's one onClick and keeps
 * references to those six so unbind can detach their listeners. The fragment must keep the
 * returned Unbinder and call unbind once, when its views go away.
 */
package com.valtelin.huifenxiang.user.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds the views and clicks of MyBalanceFragment from the given source view; unbind() undoes this
 * once.
 */
public class MyBalanceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private MyBalanceFragment target;

  /**
   * Held only so unbind can remove this view's listener; the five fields below serve the same
   * purpose.
   */
  private View viewTvRules;

  private View viewPivBalanceWithdrawal;

  private View viewPivBalanceDetails;

  private View viewPivMyInvitePeople;

  private View viewBtnHowTo;

  private View viewIvTip;

  @UiThread
  public MyBalanceFragment_ViewBinding(final MyBalanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type, and the quoted text names the field in that error.
    target.mTvInvitedPeople = Utils.findRequiredViewAsType(source, R.id.tv_invited_people, "field 'mTvInvitedPeople'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mPivInviteCode = Utils.findRequiredViewAsType(source, R.id.piv_invite_code, "field 'mPivInviteCode'", PrefItemView.class);
    target.mLlNullView = Utils.findRequiredViewAsType(source, R.id.ll_null_view, "field 'mLlNullView'", View.class);
    // These six ids are click targets only: they get no field in the fragment and are remembered
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_rules, "method 'onClick'");
    viewTvRules = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable posted by the previous one, so a quick double tap reaches onClick once. All six
    // listeners pass the clicked view as p0 to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_balance_withdrawal, "method 'onClick'");
    viewPivBalanceWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_balance_details, "method 'onClick'");
    viewPivBalanceDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_my_invite_people, "method 'onClick'");
    viewPivMyInvitePeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_how_to, "method 'onClick'");
    viewBtnHowTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onClick'");
    viewIvTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views that are being destroyed.
    target.mTvInvitedPeople = null;
    target.mTvBalance = null;
    target.mPivInviteCode = null;
    target.mLlNullView = null;
    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds target.
    viewTvRules.setOnClickListener(null);
    viewTvRules = null;
    viewPivBalanceWithdrawal.setOnClickListener(null);
    viewPivBalanceWithdrawal = null;
    viewPivBalanceDetails.setOnClickListener(null);
    viewPivBalanceDetails = null;
    viewPivMyInvitePeople.setOnClickListener(null);
    viewPivMyInvitePeople = null;
    viewBtnHowTo.setOnClickListener(null);
    viewBtnHowTo = null;
    viewIvTip.setOnClickListener(null);
    viewIvTip = null;
  }
}
