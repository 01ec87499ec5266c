/*
 * Sets the activity's list view field from the source view and clears that field again when
 * unbound.
 */
package com.valtelin.huifenxiang.product.jd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class JDTrackActivity_ViewBinding implements Unbinder {
  private JDTrackActivity target;

  @UiThread
  public JDTrackActivity_ViewBinding(JDTrackActivity target, View source) {
    this.target = target;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_jd_track, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDTrackActivity target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
