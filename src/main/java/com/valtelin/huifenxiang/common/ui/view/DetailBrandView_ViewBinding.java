/*
 * Connects a DetailBrandView to its inflated layout. It looks up the title and introduction text
 * views by id into the view's fields and sends clicks on the more view to its onClick. unbind
 * clears the fields and that listener, and a second call throws.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

/**
 * DetailBrandView 的视图绑定
 */
public class DetailBrandView_ViewBinding implements Unbinder {
    private DetailBrandView target;
    private View moreView;

    @UiThread
    public DetailBrandView_ViewBinding(final DetailBrandView target, View source) {
        this.target = target;

        target.mTvBrandIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_brand_introduce, "field 'mTvBrandIntroduce'", TextView.class);
        target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        moreView = view;
        // The handler ignores the clicked view, since the target's onClick takes no argument and
        // there is only one click source.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailBrandView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBrandIntroduce = null;
        target.mTvBrandTitle = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
