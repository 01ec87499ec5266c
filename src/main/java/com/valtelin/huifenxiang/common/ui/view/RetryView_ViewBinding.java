/*
 * Connects RetryView's image and reload fields to the views with matching ids under a source view
 * and clears them in unbind, which throws if called a second time.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class RetryView_ViewBinding implements Unbinder {
    private RetryView target;

    @UiThread
    public RetryView_ViewBinding(RetryView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.mSdvNullGif = Utils.findRequiredViewAsType(source, R.id.sdv_null_gif, "field 'mSdvNullGif'", SimpleDraweeView.class);
        target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RetryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvNullGif = null;
        target.mTvReload = null;
    }
}
