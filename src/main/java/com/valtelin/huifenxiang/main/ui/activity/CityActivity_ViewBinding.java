/*
 * Binds CityActivity's three @BindView fields from a root view and clears them again on unbind.
 * findRequiredView throws when an id is missing, so a layout without any of these views fails at
 * bind time instead of later.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'mLvSearch'", ListView.class);
        target.mSearchEmptyView = Utils.findRequiredView(source, R.id.view_search_empty, "field 'mSearchEmptyView'");
        target.mSearchView = Utils.findRequiredView(source, R.id.fl_search_view, "field 'mSearchView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // target is nulled after the first unbind, so a second call throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvSearch = null;
        target.mSearchEmptyView = null;
        target.mSearchView = null;
    }
}
