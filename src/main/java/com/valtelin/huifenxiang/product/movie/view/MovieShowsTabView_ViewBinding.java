/*
 * Binds the nine tab views of MovieShowsTabView by id and routes clicks on the three frames to its
 * onClick. The constructor finds each frame once, stores it both on the target and in a local
 * field, and attaches a listener. unbind later uses those local fields to detach the listeners and
 * clear every reference. Binding must happen before the target's setData or setViewSelected, which
 * use these fields.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class MovieShowsTabView_ViewBinding implements Unbinder {
    private MovieShowsTabView target;

    /**
     * Kept here so unbind can remove the click listeners even after the target's own fields are
     * nulled.
     */
    private View tab0ClickView;
    private View tab1ClickView;
    private View tab2ClickView;

    @UiThread
    public MovieShowsTabView_ViewBinding(final MovieShowsTabView target, View source) {
        this.target = target;

        target.mTvTabTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title0, "field 'mTvTabTitle0'", TextView.class);
        target.mIvTabImage0 = Utils.findRequiredViewAsType(source, R.id.iv_tab_image0, "field 'mIvTabImage0'", ImageView.class);
        // One lookup serves both the frame field and the click handler; a missing id throws,
        // naming both.
        View view = Utils.findRequiredView(source, R.id.fl_tab0, "field 'mFlTab0' and method 'onClick'");
        // Throws if the view with this id is not a FrameLayout.
        target.mFlTab0 = Utils.castView(view, R.id.fl_tab0, "field 'mFlTab0'", FrameLayout.class);
        tab0ClickView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the earlier
        // click's re-enable step runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTabTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title1, "field 'mTvTabTitle1'", TextView.class);
        target.mIvTabImage1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_image1, "field 'mIvTabImage1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_tab1, "field 'mFlTab1' and method 'onClick'");
        target.mFlTab1 = Utils.castView(view, R.id.fl_tab1, "field 'mFlTab1'", FrameLayout.class);
        tab1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTabTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title2, "field 'mTvTabTitle2'", TextView.class);
        target.mIvTabImage2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_image2, "field 'mIvTabImage2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_tab2, "field 'mFlTab2' and method 'onClick'");
        target.mFlTab2 = Utils.castView(view, R.id.fl_tab2, "field 'mFlTab2'", FrameLayout.class);
        tab2ClickView = view;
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
        MovieShowsTabView target = this.target;
        // Marks the binding as cleared first, so a repeated unbind throws here instead of failing
        // on the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTabTitle0 = null;
        target.mIvTabImage0 = null;
        target.mFlTab0 = null;
        target.mTvTabTitle1 = null;
        target.mIvTabImage1 = null;
        target.mFlTab1 = null;
        target.mTvTabTitle2 = null;
        target.mIvTabImage2 = null;
        target.mFlTab2 = null;

        // Detaching the listeners stops them from holding the target after unbind.
        tab0ClickView.setOnClickListener(null);
        tab0ClickView = null;
        tab1ClickView.setOnClickListener(null);
        tab1ClickView = null;
        tab2ClickView.setOnClickListener(null);
        tab2ClickView = null;
    }
}
