/*
 * Connects the four views of a discovery list row to the fields of
 * DiscoveryListAdapter.FindViewHolder. The constructor looks each one up by id inside the row view
 * and stores it in the holder. unbind later nulls those fields and drops the holder reference, so
 * it can only follow the constructor, and only once.
 */
package com.valtelin.huifenxiang.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class DiscoveryListAdapter$FindViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  private DiscoveryListAdapter.FindViewHolder target;

  @UiThread
  public DiscoveryListAdapter$FindViewHolder_ViewBinding(DiscoveryListAdapter.FindViewHolder target, View source) {
    this.target = target;

    target.mSdvFindCover = Utils.findRequiredViewAsType(source, R.id.sdv_find_cover, "field 'mSdvFindCover'", SimpleDraweeView.class);
    target.mTvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTvMainTitle'", TextView.class);
    target.mTvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'mTvReadNumber'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryListAdapter.FindViewHolder target = this.target;
    // A second unbind finds null here and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvFindCover = null;
    target.mTvMainTitle = null;
    target.mTvReadNumber = null;
    target.mTvAuthor = null;
  }
}
