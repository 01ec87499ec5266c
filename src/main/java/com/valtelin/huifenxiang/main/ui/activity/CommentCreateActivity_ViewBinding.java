/*
 * Binds CommentCreateActivity's LinearListView field from a root view and clears it on unbind. A
 * missing id or a view of the wrong type throws at bind time.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class CommentCreateActivity_ViewBinding implements Unbinder {
    private CommentCreateActivity target;

    @UiThread
    public CommentCreateActivity_ViewBinding(CommentCreateActivity target, View source) {
        this.target = target;

        target.mLlvInterestList = Utils.findRequiredViewAsType(source, R.id.llv_interest_list, "field 'mLlvInterestList'", LinearListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentCreateActivity target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlvInterestList = null;
    }
}
