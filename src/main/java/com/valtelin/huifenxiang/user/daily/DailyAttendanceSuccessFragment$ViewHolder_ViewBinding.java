/*
 * Binds the views of the attendance-success dialog's holder. The cover image, text container, tip
 * text, close button and raffle text are looked up by id in the source view and stored in the
 * holder's fields. The close button and the raffle text also get a debouncing listener that
 * forwards each click to the holder's onClick, where the view id decides the action. unbind clears
 * every field and listener, and a repeated call throws.
 */
package com.valtelin.huifenxiang.user.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraCompatTextView;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraContainer;

public class DailyAttendanceSuccessFragment$ViewHolder_ViewBinding implements Unbinder {
  private DailyAttendanceSuccessFragment.ViewHolder target;

  /**
   * Kept here so that unbind can still remove the listener after the holder's own field has been
   * set to null.
   */
  private View viewIvCloseBtn;

  private View viewTvRaffle;

  @UiThread
  public DailyAttendanceSuccessFragment$ViewHolder_ViewBinding(final DailyAttendanceSuccessFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mVgSuccessContainer = Utils.findRequiredViewAsType(source, R.id.vg_success_container, "field 'mVgSuccessContainer'", LineSpaceExtraContainer.class);
    target.mTvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'mTvSuccessTip'", LineSpaceExtraCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_btn, "field 'mIvCloseBtn' and method 'onClick'");
    target.mIvCloseBtn = Utils.castView(view, R.id.iv_close_btn, "field 'mIvCloseBtn'", ImageView.class);
    viewIvCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_raffle, "field 'mTvRaffle' and method 'onClick'");
    target.mTvRaffle = Utils.castView(view, R.id.tv_raffle, "field 'mTvRaffle'", TextView.class);
    viewTvRaffle = view;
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
    DailyAttendanceSuccessFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as spent, so the null check above
    // rejects any later call.
    this.target = null;

    target.mIvCover = null;
    target.mVgSuccessContainer = null;
    target.mTvSuccessTip = null;
    target.mIvCloseBtn = null;
    target.mTvRaffle = null;

    viewIvCloseBtn.setOnClickListener(null);
    viewIvCloseBtn = null;
    viewTvRaffle.setOnClickListener(null);
    viewTvRaffle = null;
  }
}
