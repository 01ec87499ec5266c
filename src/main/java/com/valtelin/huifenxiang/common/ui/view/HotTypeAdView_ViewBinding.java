/*
 * Binds HotTypeAdView's ad list and routes clicks on two views to the same target.onClick(View);
 * unbind clears the list field and both listeners, and throws if run again.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.BetterRecyclerView;

public class HotTypeAdView_ViewBinding implements Unbinder {
  private HotTypeAdView target;

  private View viewUnfoldView;

  private View viewTagsView;

  /**
   * Uses the view itself as the source, so the ids are looked up in its own subtree.
   */
  @UiThread
  public HotTypeAdView_ViewBinding(HotTypeAdView target) {
    this(target, target);
  }

  @UiThread
  public HotTypeAdView_ViewBinding(final HotTypeAdView target, View source) {
    this.target = target;

    View view;
    target.mErvAdHot = Utils.findRequiredViewAsType(source, R.id.erv_ad_hot, "field 'mErvAdHot'", BetterRecyclerView.class);
    // The unfold and tags views share one handler, which gets the clicked view as p0 to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.unfold_view, "method 'onClick'");
    viewUnfoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_view, "method 'onClick'");
    viewTagsView = view;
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
    HotTypeAdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErvAdHot = null;

    // Removing the listeners drops their references to target, so the bound views stop holding the
    // view after unbinding.
    viewUnfoldView.setOnClickListener(null);
    viewUnfoldView = null;
    viewTagsView.setOnClickListener(null);
    viewTagsView = null;
  }
}
