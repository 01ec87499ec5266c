/*
 * ButterKnife binding for NoTitleWebActivity. The constructor looks up top_toolbar in the source
 * view and stores it in mTopToolbar, and unbind clears it.
 */
package com.valtelin.huifenxiang.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;

public class NoTitleWebActivity_ViewBinding implements Unbinder {
    private NoTitleWebActivity target;

    @UiThread
    public NoTitleWebActivity_ViewBinding(NoTitleWebActivity target, View source) {
        this.target = target;

        // Fails if the layout has no top_toolbar view of type Toolbar.
        target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoTitleWebActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolbar = null;
    }
}
