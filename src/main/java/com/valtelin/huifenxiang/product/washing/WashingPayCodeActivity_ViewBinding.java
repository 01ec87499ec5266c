/*
 * Looks up WashingPayCodeActivity's title, time, code and remark texts, the refresh row and its
 * icon, and makes taps on the refresh row call the activity's no-argument onClick(). The refresh
 * row is stored twice, once in the activity's field and once here. That lets unbind() still detach
 * its listener after the activity's fields are cleared.
 */
package com.valtelin.huifenxiang.product.washing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds WashingPayCodeActivity's views (its @BindView fields) and sends clicks on ll_refresh to
 * target.onClick().
 */
public class WashingPayCodeActivity_ViewBinding implements Unbinder {
  private WashingPayCodeActivity target;

  private View refreshView;

  @UiThread
  public WashingPayCodeActivity_ViewBinding(final WashingPayCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // The description names both the field and the method, so a missing ll_refresh produces an
    // error that mentions both bindings.
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mLlRefresh' and method 'onClick'");
    target.mLlRefresh = view;
    refreshView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashingPayCodeActivity target = this.target;
    // Guards against a second unbind(), since this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvCode = null;
    target.mTvRemark = null;
    target.mLlRefresh = null;
    target.mIvRefresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
