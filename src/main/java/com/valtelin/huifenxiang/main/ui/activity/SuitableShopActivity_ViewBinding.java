/*
 * Fills the two view fields of SuitableShopActivity from the inflated layout and clears them again
 * on unbind. Each lookup is required, so a layout lacking either id, or holding the wrong view
 * type, fails at binding time instead of leaving a null field.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.CityAreaFilterView;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;

public class SuitableShopActivity_ViewBinding implements Unbinder {
    private SuitableShopActivity target;

    @UiThread
    public SuitableShopActivity_ViewBinding(SuitableShopActivity target, View source) {
        this.target = target;

        target.mDefaultSmartRecyclerView = Utils.findRequiredViewAsType(source, R.id.erv_suitable_shop, "field 'mDefaultSmartRecyclerView'", DefaultSmartRecyclerView.class);
        target.mCityAreaFilterView = Utils.findRequiredViewAsType(source, R.id.city_area_filter_view, "field 'mCityAreaFilterView'", CityAreaFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuitableShopActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDefaultSmartRecyclerView = null;
        target.mCityAreaFilterView = null;
    }
}
