/*
 * Connects DetailIntroduceView's annotated fields to views in its inflated layout and routes
 * clicks on the more link to its onClick. unbind undoes both and may run only once.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class DetailIntroduceView_ViewBinding implements Unbinder {
  private DetailIntroduceView target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View tvMoreView;

  @UiThread
  public DetailIntroduceView_ViewBinding(final DetailIntroduceView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout lacking any of these four views fails at bind time.
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable runs, so a
    // fast double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'mTvIntroduceTitle'", TextView.class);
    target.mSdvIntroducePic = Utils.findRequiredViewAsType(source, R.id.sdv_introduce_pic, "field 'mSdvIntroducePic'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailIntroduceView target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntroduce = null;
    target.mTvMore = null;
    target.mTvIntroduceTitle = null;
    target.mSdvIntroducePic = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
