/*
 * Connects OrderDetailDescView's three text fields to the views with matching ids under a source
 * view, and disconnects them again in unbind, which may run once per binding.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * 订单细节描述View
 *
 */
public class OrderDetailDescView_ViewBinding implements Unbinder
{
    private OrderDetailDescView target;

    @UiThread
    public OrderDetailDescView_ViewBinding(OrderDetailDescView target, View source)
    {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not a TextView,
        // so all three views must exist under source.
        target.mTvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'mTvHotelName'", TextView.class);
        target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
        target.mTvHotelDesc = Utils.findRequiredViewAsType(source, R.id.tv_hotel_desc, "field 'mTvHotelDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        OrderDetailDescView target = this.target;
        // Because target is nulled before the fields, a second unbind call reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHotelName = null;
        target.mTvUnitPrice = null;
        target.mTvHotelDesc = null;
    }
}
