/*
 * Binds HotelKeywordActivity's keyword search screen. Five typed views are stored on the activity:
 * two CustomGridViews, two SuperPrefItemView rows and the search EditText. Four views get
 * debouncing listeners that call the activity's onClick. The one-argument constructor searches the
 * window's decor view, so it must run after the layout is set. unbind reverses both steps and
 * throws if repeated.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import android.widget.EditText;
import com.valtelin.huifenxiang.common.ui.widget.CustomGridView;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;

/**
 * Binds HotelKeywordActivity's views and clicks (ButterKnife finds it by name).
 */
public class HotelKeywordActivity_ViewBinding implements Unbinder {
  /**
   * Captured by every listener and set to null by unbind.
   */
  private HotelKeywordActivity target;

  /**
   * Kept so unbind can detach listeners, including from the back icon and OK label, which have no
   * activity field.
   */
  private View view_iv_back;

  private View view_spiv_circle;

  private View view_spiv_area;

  private View view_tv_ok;

  @UiThread
  public HotelKeywordActivity_ViewBinding(HotelKeywordActivity target) {
    // Binding against the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelKeywordActivity_ViewBinding(final HotelKeywordActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here, naming the field in the message.
    target.mCgvArea = Utils.findRequiredViewAsType(source, R.id.cgv_area, "field 'mCgvArea'", CustomGridView.class);
    target.mSpivCircle = Utils.findRequiredViewAsType(source, R.id.spiv_circle, "field 'mSpivCircle'", SuperPrefItemView.class);
    target.mSpivArea = Utils.findRequiredViewAsType(source, R.id.spiv_area, "field 'mSpivArea'", SuperPrefItemView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mCgvCircle = Utils.findRequiredViewAsType(source, R.id.cgv_circle, "field 'mCgvCircle'", CustomGridView.class);
    view_iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // All four listeners forward to one onClick, which must branch on the clicked view's id.
    view_iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The circle row is both a stored field and a click source. This lookup returns the same view
    // already held in mSpivCircle.
    view_spiv_circle = Utils.findRequiredView(source, R.id.spiv_circle, "method 'onClick'");
    view_spiv_circle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_spiv_area = Utils.findRequiredView(source, R.id.spiv_area, "method 'onClick'");
    view_spiv_area.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_ok = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view_tv_ok.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelKeywordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws instead of clearing twice.
    this.target = null;

    // Nulling the fields releases the views from the activity. Removing the listeners below drops
    // their captured reference to it.
    target.mCgvArea = null;
    target.mSpivCircle = null;
    target.mSpivArea = null;
    target.mEdtSearch = null;
    target.mCgvCircle = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_spiv_circle.setOnClickListener(null);
    view_spiv_circle = null;
    view_spiv_area.setOnClickListener(null);
    view_spiv_area = null;
    view_tv_ok.setOnClickListener(null);
    view_tv_ok = null;
  }
}
