/*
 * Connects a comment-entry row to its CommentCreateAdapter.CreateHolder and later disconnects it.
 * The constructor finds six required views by id and casts each one into the holder's fields: a
 * product thumbnail, three text views, a rating bar and a length-limited editor. It attaches no
 * listeners. unbind nulls the fields once, and a second call throws.
 */
package com.valtelin.huifenxiang.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.MaxLengthEdit;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;

public class CommentCreateAdapter$CreateHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so later calls detect that the binding is already gone.
   */
  private CommentCreateAdapter.CreateHolder target;

  @UiThread
  public CommentCreateAdapter$CreateHolder_ViewBinding(CommentCreateAdapter.CreateHolder target,
      View source) {
    this.target = target;

    target.mSdvProductCover = Utils.findRequiredViewAsType(source, R.id.sdv_order_interest_thumb, "field 'mSdvProductCover'", SimpleDraweeView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_interest_maintitle, "field 'mTvProductName'", TextView.class);
    target.mTvSpecificationName = Utils.findRequiredViewAsType(source, R.id.tv_order_interest_subtitle, "field 'mTvSpecificationName'", TextView.class);
    target.mTvPriceAndNum = Utils.findRequiredViewAsType(source, R.id.tv_order_interest_pricenum, "field 'mTvPriceAndNum'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    // A missing id or a wrong view type makes this lookup throw, naming the field in the message.
    target.mMleComment = Utils.findRequiredViewAsType(source, R.id.mle_comment, "field 'mMleComment'", MaxLengthEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentCreateAdapter.CreateHolder target = this.target;
    // Rejects repeated unbinding so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvProductCover = null;
    target.mTvProductName = null;
    target.mTvSpecificationName = null;
    target.mTvPriceAndNum = null;
    target.mRatingBar = null;
    target.mMleComment = null;
  }
}
