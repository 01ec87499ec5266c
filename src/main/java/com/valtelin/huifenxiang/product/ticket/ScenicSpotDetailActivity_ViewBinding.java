/*
 * Connects ScenicSpotDetailActivity's seven view fields to views looked up by id in the source
 * hierarchy. It also sends clicks on the address row to the activity's onClick through a
 * debouncing listener. unbind nulls the fields, detaches that listener and drops the row, and may
 * run only once per binding.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.DetailIntroduceView;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;

public class ScenicSpotDetailActivity_ViewBinding implements Unbinder {
    private ScenicSpotDetailActivity target;

    /**
     * Kept so unbind can take the click listener off the address row.
     */
    private View addressView;

    @UiThread
    public ScenicSpotDetailActivity_ViewBinding(ScenicSpotDetailActivity target, View source) {
        this.target = target;

        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTbTopBar = Utils.findRequiredViewAsType(source, R.id.tb_top_bar, "field 'mTbTopBar'", TopBar.class);
        target.mAdvScenicSpot = Utils.findRequiredViewAsType(source, R.id.adv_scenic_spot, "field 'mAdvScenicSpot'", AdBannerView.class);
        target.mTvScenicSpotName = Utils.findRequiredViewAsType(source, R.id.tv_scenic_spot_name, "field 'mTvScenicSpotName'", TextView.class);
        target.mTvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'mTvHotelAddress'", TextView.class);
        target.mDetailIntroduceView = Utils.findRequiredViewAsType(source, R.id.detail_introduce_view, "field 'mDetailIntroduceView'", DetailIntroduceView.class);
        target.mLlvOnSale = Utils.findRequiredViewAsType(source, R.id.llv_on_sale, "field 'mLlvOnSale'", LinearListView.class);
        // The row is required even though no field holds it, because the click method depends on
        // it.
        addressView = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        // The debouncing listener collapses rapid repeated taps into one call of the activity's
        // onClick.
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenicSpotDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNestedScrollView = null;
        target.mTbTopBar = null;
        target.mAdvScenicSpot = null;
        target.mTvScenicSpotName = null;
        target.mTvHotelAddress = null;
        target.mDetailIntroduceView = null;
        target.mLlvOnSale = null;

        // The anonymous listener holds the activity, so removing it stops the row from keeping the
        // activity reachable after unbind.
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
