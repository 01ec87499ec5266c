/*
 * Binds PaidActivity's annotated fields to views found in a given view tree and routes clicks on
 * the intro view to showSnapshot through a debouncing listener. The constructor must run before
 * the activity uses those fields. unbind nulls every field and detaches the listener, and a second
 * call throws.
 */
package com.valtelin.huifenxiang.product.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;

public class PaidActivity_ViewBinding implements Unbinder {
    private PaidActivity target;

    /**
     * Kept so unbind can detach the listener set on it.
     */
    private View snapshotView;

    @UiThread
    public PaidActivity_ViewBinding(PaidActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, this throws with the description text, so the
        // failure shows at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.order_introduce_view, "field 'mOrderIntroduceView' and method 'showSnapshot'");
        target.mOrderIntroduceView = Utils.castView(view, R.id.order_introduce_view, "field 'mOrderIntroduceView'", OrderIntroduceView.class);
        snapshotView = view;
        // Debouncing drops rapid repeat clicks, so a quick double tap opens one snapshot screen
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSnapshot();
            }
        });
        target.mLlCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'mLlCoupons'", LinearLayout.class);
        target.mApmMsgView = Utils.findRequiredViewAsType(source, R.id.apm_msg_view, "field 'mApmMsgView'", ApmMsgView.class);
        target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'", OrderDealView.class);
        target.mRecommendView = Utils.findRequiredView(source, R.id.ll_recommend, "field 'mRecommendView'");
        target.mLlvRecommend = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mLlvRecommend'", LinearListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaidActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderIntroduceView = null;
        target.mLlCoupons = null;
        target.mApmMsgView = null;
        target.mOrderDealView = null;
        target.mRecommendView = null;
        target.mLlvRecommend = null;

        snapshotView.setOnClickListener(null);
        snapshotView = null;
    }
}
