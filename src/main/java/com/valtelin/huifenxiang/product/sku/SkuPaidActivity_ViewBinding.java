/*
 * Connects SkuPaidActivity to its layout. The constructor looks up the two required views and
 * sends clicks on both buttons to the activity's single onClick. unbind undoes every assignment
 * and listener, and it may run only once per binding.
 */
package com.valtelin.huifenxiang.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.brand.view.ReceiverInfoView;

public class SkuPaidActivity_ViewBinding implements Unbinder {
    /**
     * This is null once unbind has run, which is what makes a second unbind throw.
     */
    private SkuPaidActivity boundActivity;
    private View backToHomeView;
    private View myOrdersView;

    @UiThread
    public SkuPaidActivity_ViewBinding(final SkuPaidActivity target, View source) {
        boundActivity = target;
        // A required lookup throws if the id is missing from source or has the wrong type, and
        // names the field in the message.
        target.mReceiverInfo = Utils.findRequiredViewAsType(source, R.id.brand_receiver_info, "field 'mReceiverInfo'",
                ReceiverInfoView.class);
        target.mOrderDealView = Utils.findRequiredViewAsType(source, R.id.order_deal_view, "field 'mOrderDealView'",
                OrderDealView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back_to_home, "method 'onClick'");
        backToHomeView = view;
        // The debouncing listener drops a click that comes right after another, then forwards to
        // onClick, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_to_my_orders, "method 'onClick'");
        myOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuPaidActivity target = boundActivity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        boundActivity = null;

        target.mReceiverInfo = null;
        target.mOrderDealView = null;

        // Clearing the listeners releases the anonymous classes that capture target, so the views
        // no longer keep the activity reachable.
        backToHomeView.setOnClickListener(null);
        backToHomeView = null;
        myOrdersView.setOnClickListener(null);
        myOrdersView = null;
    }
}
