package com.valtelin.huifenxiang.user.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds MyGoldFragment: the constructor fills the gold-count TextView and routes clicks on the
 * use-explanation view to onClick. Unbind reverses both steps. The stored fragment reference
 * doubles as a bound flag, so calling unbind a second time throws IllegalStateException.
 */
public class MyGoldFragment_ViewBinding implements Unbinder {
  private MyGoldFragment fragment;

  private View useExplainView;

  @UiThread
  public MyGoldFragment_ViewBinding(final MyGoldFragment target, View source) {
    fragment = target;

    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_use_explain, "method 'onClick'");
    useExplainView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mTvGoldNum = null;

    // Removing the listener drops its hold on the target fragment along with the view reference.
    useExplainView.setOnClickListener(null);
    useExplainView = null;
  }
}
