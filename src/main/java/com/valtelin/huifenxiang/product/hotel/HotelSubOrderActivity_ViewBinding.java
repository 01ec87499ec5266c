/*
 * Connects HotelSubOrderActivity's annotated fields and click handler to the views of its layout,
 * following ButterKnife's binding pattern. The constructor finds each view by id, casts it, and
 * assigns it to the activity field. It also gives the specially-needs view a debounced listener
 * that forwards clicks to the activity's onClick. unbind reverses this by nulling every field and
 * removing that listener. A second call to unbind throws, because the first one clears target.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.hotel.view.HotelCheckInView;

public class HotelSubOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
     */
    private HotelSubOrderActivity target;

    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View viewSpeciallyNeeds;

    @UiThread
    public HotelSubOrderActivity_ViewBinding(final HotelSubOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has the wrong type.
        target.mSubOrderBar = Utils.findRequiredViewAsType(source, R.id.sub_order_view, "field 'mSubOrderBar'", SubOrderBar.class);
        target.mTvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'mTvHotelName'", TextView.class);
        target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'mTvRoomType'", TextView.class);
        target.mTvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'mTvSelectedDate'", TextView.class);
        target.mTvRoomDes = Utils.findRequiredViewAsType(source, R.id.tv_room_des, "field 'mTvRoomDes'", TextView.class);
        target.mTvNonCancelable = Utils.findRequiredViewAsType(source, R.id.tv_non_cancelable, "field 'mTvNonCancelable'", TextView.class);
        target.mTvCancelable = Utils.findRequiredViewAsType(source, R.id.tv_cancelable, "field 'mTvCancelable'", TextView.class);
        target.mTvInstantConfirm = Utils.findRequiredViewAsType(source, R.id.tv_instant_confirm, "field 'mTvInstantConfirm'", TextView.class);
        target.mHotelCheckView = Utils.findRequiredViewAsType(source, R.id.hotel_check_view, "field 'mHotelCheckView'", HotelCheckInView.class);
        target.mLteCheckPhone = Utils.findRequiredViewAsType(source, R.id.lte_check_phone, "field 'mLteCheckPhone'", LeftTextEdit.class);
        // Lookup and cast are split so that this one view both fills the field and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.lte_specially_needs, "field 'mLteSpeciallyNeeds' and method 'onClick'");
        target.mLteSpeciallyNeeds = Utils.castView(view, R.id.lte_specially_needs, "field 'mLteSpeciallyNeeds'", LeftTextEdit.class);
        viewSpeciallyNeeds = view;
        // The debouncing listener drops clicks that arrive too soon after the previous one, then
        // forwards the rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'mDiscountView'", DiscountView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelSubOrderActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubOrderBar = null;
        target.mTvHotelName = null;
        target.mTvRoomType = null;
        target.mTvSelectedDate = null;
        target.mTvRoomDes = null;
        target.mTvNonCancelable = null;
        target.mTvCancelable = null;
        target.mTvInstantConfirm = null;
        target.mHotelCheckView = null;
        target.mLteCheckPhone = null;
        target.mLteSpeciallyNeeds = null;
        target.mDiscountView = null;

        // Detaching the listener ends the view's reference to the anonymous listener, which holds
        // the activity.
        viewSpeciallyNeeds.setOnClickListener(null);
        viewSpeciallyNeeds = null;
    }
}
