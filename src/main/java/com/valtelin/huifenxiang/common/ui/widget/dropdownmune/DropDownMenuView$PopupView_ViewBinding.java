/*
 * Binds a PopupView to its inflated popup layout. It stores the required content container in the
 * popup's field and sends debounced clicks on the outside area to the popup's onClick, which hides
 * the menu. unbind releases the field and the click listener.
 */
package com.valtelin.huifenxiang.common.ui.widget.dropdownmune;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class DropDownMenuView$PopupView_ViewBinding implements Unbinder {
  private DropDownMenuView.PopupView target;

  private View outsideView;

  @UiThread
  public DropDownMenuView$PopupView_ViewBinding(DropDownMenuView.PopupView target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fl_outside, "method 'onClick'");
    outsideView = view;
    // The debounced listener drops repeat clicks that arrive in quick succession, so hide() does
    // not run several times for one tap.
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
    DropDownMenuView.PopupView target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;

    outsideView.setOnClickListener(null);
    outsideView = null;
  }
}
