/*
 * Connects DetailNoticeView's ten annotated fields to views in its inflated layout and sends
 * clicks on the more link to its onClick. unbind clears the fields and detaches that listener.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class DetailNoticeView_ViewBinding implements Unbinder {
  private DetailNoticeView target;

  /**
   * Kept here because unbind needs the more view after the target's field has been set to null.
   */
  private View tvMoreView;

  @UiThread
  public DetailNoticeView_ViewBinding(final DetailNoticeView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not a TextView, so all ten
    // ids must exist in view_detail_notice.
    target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'mTvValidTime'", TextView.class);
    target.mTvUsetimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_usetime_title, "field 'mTvUsetimeTitle'", TextView.class);
    target.mTvUsetimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_usetime_desc, "field 'mTvUsetimeDesc'", TextView.class);
    target.mTvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'mTvRuleTitle'", TextView.class);
    target.mTvRuleDesc = Utils.findRequiredViewAsType(source, R.id.tv_rule_desc, "field 'mTvRuleDesc'", TextView.class);
    target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
    target.mTvRemarkDesc = Utils.findRequiredViewAsType(source, R.id.tv_remark_desc, "field 'mTvRemarkDesc'", TextView.class);
    target.mTvDescsTitle = Utils.findRequiredViewAsType(source, R.id.tv_descs_title, "field 'mTvDescsTitle'", TextView.class);
    target.mTvDescsDesc = Utils.findRequiredViewAsType(source, R.id.tv_descs_desc, "field 'mTvDescsDesc'", TextView.class);
    // The more link is looked up once, then stored both as the field and as tvMoreView before it
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops a click that comes before its posted re-enable, so a fast
    // double tap places only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNoticeView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValidTime = null;
    target.mTvUsetimeTitle = null;
    target.mTvUsetimeDesc = null;
    target.mTvRuleTitle = null;
    target.mTvRuleDesc = null;
    target.mTvRemarkTitle = null;
    target.mTvRemarkDesc = null;
    target.mTvDescsTitle = null;
    target.mTvDescsDesc = null;
    target.mTvMore = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
