/*
 * Attaches a ManyPictureHolder to the three image views, three name labels and three slot
 * containers in its row layout. A tap on any of the three containers calls the holder's single
 * onClick method with the tapped view. unbind nulls all nine holder fields and then detaches the
 * three listeners, so the holder and its views no longer reference each other.
 */
package com.valtelin.huifenxiang.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class CategorySecondAdapter$ManyPictureHolder_ViewBinding implements Unbinder {
  private CategorySecondAdapter.ManyPictureHolder target;

  /**
   * These three references keep the clickable containers so unbind can remove their listeners
   * after the holder's own fields are already null.
   */
  private View viewLlParentOne;

  private View viewLlParentTwo;

  private View viewLlParentThree;

  @UiThread
  public CategorySecondAdapter$ManyPictureHolder_ViewBinding(
      final CategorySecondAdapter.ManyPictureHolder target, View source) {
    this.target = target;

    View view;
    // Images and labels are only looked up and cast; no listeners are attached to them here.
    target.mSdvManyPicOne = Utils.findRequiredViewAsType(source, R.id.sdv_many_pic_one, "field 'mSdvManyPicOne'", SimpleDraweeView.class);
    target.mSdvManyPicTwo = Utils.findRequiredViewAsType(source, R.id.sdv_many_pic_two, "field 'mSdvManyPicTwo'", SimpleDraweeView.class);
    target.mSdvManyPicThree = Utils.findRequiredViewAsType(source, R.id.sdv_many_pic_three, "field 'mSdvManyPicThree'", SimpleDraweeView.class);
    target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'mTvNameOne'", TextView.class);
    target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'mTvNameTwo'", TextView.class);
    target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.tv_name_three, "field 'mTvNameThree'", TextView.class);
    // Each container is found once, and that same view is cast into the holder field, kept for
    // unbind and given the click listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.ll_parent_one, "field 'mLlParentOne' and method 'onClick'");
    target.mLlParentOne = Utils.castView(view, R.id.ll_parent_one, "field 'mLlParentOne'", LinearLayout.class);
    viewLlParentOne = view;
    // All three listeners call the same onClick, which tells the slots apart only by the view
    // passed in and its tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent_two, "field 'mLlParentTwo' and method 'onClick'");
    target.mLlParentTwo = Utils.castView(view, R.id.ll_parent_two, "field 'mLlParentTwo'", LinearLayout.class);
    viewLlParentTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent_three, "field 'mLlParentThree' and method 'onClick'");
    target.mLlParentThree = Utils.castView(view, R.id.ll_parent_three, "field 'mLlParentThree'", LinearLayout.class);
    viewLlParentThree = view;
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
    CategorySecondAdapter.ManyPictureHolder target = this.target;
    // Calling unbind twice throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvManyPicOne = null;
    target.mSdvManyPicTwo = null;
    target.mSdvManyPicThree = null;
    target.mTvNameOne = null;
    target.mTvNameTwo = null;
    target.mTvNameThree = null;
    target.mLlParentOne = null;
    target.mLlParentTwo = null;
    target.mLlParentThree = null;

    // Each listener is removed before its reference is dropped, since the anonymous listener holds
    // the holder.
    viewLlParentOne.setOnClickListener(null);
    viewLlParentOne = null;
    viewLlParentTwo.setOnClickListener(null);
    viewLlParentTwo = null;
    viewLlParentThree.setOnClickListener(null);
    viewLlParentThree = null;
  }
}
