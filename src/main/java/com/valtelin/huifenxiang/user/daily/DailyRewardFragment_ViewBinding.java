/*
 * Binds a DailyRewardFragment's layout views to its fields and sends clicks on the attendance
 * button to the fragment's onClick, then undoes all of it in unbind. The constructor runs on the
 * UI thread against a view that already holds the layout. unbind clears the target reference
 * first, so a second call throws, then nulls each field and detaches the click listener.
 */
package com.valtelin.huifenxiang.user.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class DailyRewardFragment_ViewBinding implements Unbinder {
  private DailyRewardFragment target;

  /**
   * Holds the button separately so unbind can still remove its listener after the target's field
   * has been nulled.
   */
  private View viewAttendanceBtn;

  @UiThread
  public DailyRewardFragment_ViewBinding(final DailyRewardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mSdvAttendanceCover = Utils.findRequiredViewAsType(source, R.id.sdv_attendance_cover, "field 'mSdvAttendanceCover'", SimpleDraweeView.class);
    target.mTvAttendanceGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_attendance_gold_num, "field 'mTvAttendanceGoldNum'", TextView.class);
    target.mRcvRewardTask = Utils.findRequiredViewAsType(source, R.id.rcv_reward_task, "field 'mRcvRewardTask'", RecyclerView.class);
    target.mTvAttendanceDayNum = Utils.findRequiredViewAsType(source, R.id.tv_attendance_day_num, "field 'mTvAttendanceDayNum'", TextView.class);
    // Looked up once as a plain View because the same view serves both the field and the click
    // handler; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_attendance_btn, "field 'mTvAttendanceBtn' and method 'onClick'");
    target.mTvAttendanceBtn = Utils.castView(view, R.id.tv_attendance_btn, "field 'mTvAttendanceBtn'", TextView.class);
    viewAttendanceBtn = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mParentContainer = Utils.findRequiredView(source, R.id.parent_container, "field 'mParentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRewardFragment target = this.target;
    // Reading and nulling the target here makes a repeated unbind fail fast instead of clearing a
    // detached fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvAttendanceCover = null;
    target.mTvAttendanceGoldNum = null;
    target.mRcvRewardTask = null;
    target.mTvAttendanceDayNum = null;
    target.mTvAttendanceBtn = null;
    target.mParentContainer = null;

    viewAttendanceBtn.setOnClickListener(null);
    viewAttendanceBtn = null;
  }
}
