/*
 * Binds HotelActivity's search form. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor stores six typed views on the activity and attaches
 * debouncing listeners to six views, all of which call the activity's onClick. The four
 * SuperPrefItemView rows are both stored and clickable, so each appears in a field and in a view_*
 * reference. unbind clears everything, and a second call throws.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;

/**
 * Binds HotelActivity's views and clicks (ButterKnife finds it by name).
 */
public class HotelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses its null value to reject a repeat call.
   */
  private HotelActivity target;

  /**
   * The view_* fields hold the clickable views so unbind can remove their listeners. The back icon
   * and search button are reachable only through them.
   */
  private View view_iv_back_icon;

  private View view_spiv_city;

  private View view_spiv_day;

  private View view_spiv_area;

  private View view_spiv_star;

  private View view_btn_search;

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    // The decor view contains the whole window content, so this constructor must run after
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelActivity_ViewBinding(final HotelActivity target, View source) {
    this.target = target;

    // Typed fields are resolved first. findRequiredViewAsType throws when an id is missing or the
    // view is not of the named class.
    target.mIvHotelLogo = Utils.findRequiredViewAsType(source, R.id.iv_hotel_logo, "field 'mIvHotelLogo'", ImageView.class);
    target.mSpivCity = Utils.findRequiredViewAsType(source, R.id.spiv_city, "field 'mSpivCity'", SuperPrefItemView.class);
    target.mSpivDay = Utils.findRequiredViewAsType(source, R.id.spiv_day, "field 'mSpivDay'", SuperPrefItemView.class);
    target.mSpivArea = Utils.findRequiredViewAsType(source, R.id.spiv_area, "field 'mSpivArea'", SuperPrefItemView.class);
    target.mSpivStar = Utils.findRequiredViewAsType(source, R.id.spiv_star, "field 'mSpivStar'", SuperPrefItemView.class);
    target.mTvStateBarSpace = Utils.findRequiredViewAsType(source, R.id.tv_state_bar_space, "field 'mTvStateBarSpace'", TextView.class);
    view_iv_back_icon = Utils.findRequiredView(source, R.id.iv_back_icon, "method 'onClick'");
    // Every listener forwards to the single onClick, which must branch on p0's id. Debouncing
    // drops a click arriving before clicks are re-enabled on the main thread.
    view_iv_back_icon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The city row is looked up again for its listener. The same id in the same root yields the
    // same view, so mSpivCity and view_spiv_city refer to one object.
    view_spiv_city = Utils.findRequiredView(source, R.id.spiv_city, "method 'onClick'");
    view_spiv_city.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_spiv_day = Utils.findRequiredView(source, R.id.spiv_day, "method 'onClick'");
    view_spiv_day.setOnClickListener(new DebouncingOnClickListener() {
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
    view_spiv_star = Utils.findRequiredView(source, R.id.spiv_star, "method 'onClick'");
    view_spiv_star.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_btn_search = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view_btn_search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding is spent, and any further unbind throws.
    this.target = null;

    // Each field and listener set in the constructor is undone here one for one, so a new binding
    // needs a matching line in both places.
    target.mIvHotelLogo = null;
    target.mSpivCity = null;
    target.mSpivDay = null;
    target.mSpivArea = null;
    target.mSpivStar = null;
    target.mTvStateBarSpace = null;
    view_iv_back_icon.setOnClickListener(null);
    view_iv_back_icon = null;
    view_spiv_city.setOnClickListener(null);
    view_spiv_city = null;
    view_spiv_day.setOnClickListener(null);
    view_spiv_day = null;
    view_spiv_area.setOnClickListener(null);
    view_spiv_area = null;
    view_spiv_star.setOnClickListener(null);
    view_spiv_star = null;
    view_btn_search.setOnClickListener(null);
    view_btn_search = null;
  }
}
