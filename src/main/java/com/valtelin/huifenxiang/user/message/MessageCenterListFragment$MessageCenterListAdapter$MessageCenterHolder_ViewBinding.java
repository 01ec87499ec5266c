/*
 * Connects a message center row holder to its views. The constructor looks up four view ids in the
 * source view and assigns each to the matching holder field. unbind nulls those fields and drops
 * the holder, and each binding can be unbound only once.
 */
package com.valtelin.huifenxiang.user.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class MessageCenterListFragment$MessageCenterListAdapter$MessageCenterHolder_ViewBinding implements Unbinder {
  private MessageCenterListFragment.MessageCenterListAdapter.MessageCenterHolder target;

  @UiThread
  public MessageCenterListFragment$MessageCenterListAdapter$MessageCenterHolder_ViewBinding(MessageCenterListFragment.MessageCenterListAdapter.MessageCenterHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mSdvItemCover = Utils.findRequiredViewAsType(source, R.id.sdv_item_cover, "field 'mSdvItemCover'", SimpleDraweeView.class);
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.mTvNewestMessage = Utils.findRequiredViewAsType(source, R.id.tv_newest_message, "field 'mTvNewestMessage'", TextView.class);
    target.mDvRedPoint = Utils.findRequiredViewAsType(source, R.id.dv_red_point, "field 'mDvRedPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterListFragment.MessageCenterListAdapter.MessageCenterHolder target = this.target;
    // A second unbind reaches this throw, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvItemCover = null;
    target.mTvTypeTitle = null;
    target.mTvNewestMessage = null;
    target.mDvRedPoint = null;
  }
}
