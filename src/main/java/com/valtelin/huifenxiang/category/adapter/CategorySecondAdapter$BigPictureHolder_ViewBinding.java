/*
 * Attaches a BigPictureHolder to its image view and routes taps on that image to the holder's
 * onClick; unbind undoes both.
 */
package com.valtelin.huifenxiang.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class CategorySecondAdapter$BigPictureHolder_ViewBinding implements Unbinder {
  private CategorySecondAdapter.BigPictureHolder target;

  /**
   * Kept apart from the holder's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View viewSdvBigPic;

  @UiThread
  public CategorySecondAdapter$BigPictureHolder_ViewBinding(
      final CategorySecondAdapter.BigPictureHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and a missing view makes it fail
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.sdv_big_pic, "field 'mSdvBigPic' and method 'onClick'");
    target.mSdvBigPic = Utils.castView(view, R.id.sdv_big_pic, "field 'mSdvBigPic'", SimpleDraweeView.class);
    viewSdvBigPic = view;
    // Taps pass through the debouncing wrapper before they reach onClick.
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
    CategorySecondAdapter.BigPictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvBigPic = null;

    // Removing the listener drops the anonymous listener's hold on the holder.
    viewSdvBigPic.setOnClickListener(null);
    viewSdvBigPic = null;
  }
}
