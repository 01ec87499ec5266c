/*
 * Connects HotelIntroduceActivity's four annotated fields to the views under a given root view,
 * and later clears them. The constructor looks up each view by ID and type, failing if one is
 * missing; unbind nulls the same fields and drops the target.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class HotelIntroduceActivity_ViewBinding implements Unbinder {
    private HotelIntroduceActivity target;

    @UiThread
    public HotelIntroduceActivity_ViewBinding(HotelIntroduceActivity target, View source) {
        this.target = target;

        target.mTvHotelDes = Utils.findRequiredViewAsType(source, R.id.tv_hotel_des, "field 'mTvHotelDes'", TextView.class);
        target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'mLlIntroduce'", LinearLayout.class);
        target.mGvFacilities = Utils.findRequiredViewAsType(source, R.id.gv_facilities, "field 'mGvFacilities'", GridView.class);
        target.mLlFacilities = Utils.findRequiredViewAsType(source, R.id.ll_facilities, "field 'mLlFacilities'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelIntroduceActivity target = this.target;
        // Because target is set to null on the first unbind, a second call lands here and throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHotelDes = null;
        target.mLlIntroduce = null;
        target.mGvFacilities = null;
        target.mLlFacilities = null;
    }
}
