/*
 * Connects the seven view fields of SubOrderSkuListView to views looked up by id in a source
 * hierarchy, and later clears them. The constructor fails when a view is missing or has the wrong
 * type. unbind nulls every field and may run only once per binding.
 */
package com.valtelin.huifenxiang.product.sku.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class SubOrderSkuListView_ViewBinding implements Unbinder {
    private SubOrderSkuListView target;

    @UiThread
    public SubOrderSkuListView_ViewBinding(SubOrderSkuListView target, View source) {
        // The target is kept so unbind can reach the same fields and can tell whether it already
        // ran.
        this.target = target;

        target.mSdvFuncCover = Utils.findRequiredViewAsType(source, R.id.sdv_func_cover, "field 'mSdvFuncCover'", SimpleDraweeView.class);
        target.mTvFuncName = Utils.findRequiredViewAsType(source, R.id.tv_func_name, "field 'mTvFuncName'", TextView.class);
        target.mLlvSkuList = Utils.findRequiredViewAsType(source, R.id.llv_sku_list, "field 'mLlvSkuList'", LinearListView.class);
        target.mTvFreightRemark = Utils.findRequiredViewAsType(source, R.id.tv_freight_remark, "field 'mTvFreightRemark'", TextView.class);
        target.mTvSubFreight = Utils.findRequiredViewAsType(source, R.id.tv_sub_freight, "field 'mTvSubFreight'", TextView.class);
        target.mTvSubNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'mTvSubNum'", TextView.class);
        target.mTvSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'mTvSubPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubOrderSkuListView target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that even if a later step fails, this binding counts as
        // cleared.
        this.target = null;

        target.mSdvFuncCover = null;
        target.mTvFuncName = null;
        target.mLlvSkuList = null;
        target.mTvFreightRemark = null;
        target.mTvSubFreight = null;
        target.mTvSubNum = null;
        target.mTvSubPrice = null;
    }
}
