/*
 * Binds MessageInteractionHolder's date, name and content texts, the user's avatar and the message
 * container, and forwards container taps to the holder's onClick(View). Each lookup throws at
 * construction if its id is missing or has the wrong type.
 */
package com.valtelin.huifenxiang.user.message.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * Binds the views and clicks of MessageInteractionHolder from the given source view; unbind() undoes this
 * once.
 */
public class MessageInteractionHolder_ViewBinding implements Unbinder {
  private MessageInteractionHolder target;

  private View viewLlMessageContainer;

  @UiThread
  public MessageInteractionHolder_ViewBinding(final MessageInteractionHolder target, View source) {
    this.target = target;

    View view;
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // sdv_user_avatar must be a Fresco SimpleDraweeView for this lookup to succeed.
    target.mSdvUserAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_user_avatar, "field 'mSdvUserAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_container, "field 'mLlMessageContainer' and method 'onClick'");
    // The container must be a RelativeLayout; the same view object is also kept as
    // viewLlMessageContainer.
    target.mLlMessageContainer = Utils.castView(view, R.id.ll_message_container, "field 'mLlMessageContainer'", RelativeLayout.class);
    viewLlMessageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Because target is a final constructor parameter, this listener holds the holder until
        // unbind() removes it.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInteractionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail the check above.
    this.target = null;

    target.mTvDate = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mSdvUserAvatar = null;
    target.mLlMessageContainer = null;
    viewLlMessageContainer.setOnClickListener(null);
    viewLlMessageContainer = null;
  }
}
