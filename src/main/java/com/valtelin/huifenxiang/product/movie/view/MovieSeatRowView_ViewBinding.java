/*
 * Binds MovieSeatRowView's mLlvSeatRow field to the view with id llv_seat_row and clears it on
 * unbind.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class MovieSeatRowView_ViewBinding implements Unbinder {
    private MovieSeatRowView target;

    @UiThread
    public MovieSeatRowView_ViewBinding(MovieSeatRowView target, View source) {
        this.target = target;

        // Fails with an exception if the layout lacks that id or the view is not a LinearListView.
        target.mLlvSeatRow = Utils.findRequiredViewAsType(source, R.id.llv_seat_row, "field 'mLlvSeatRow'", LinearListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieSeatRowView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlvSeatRow = null;
    }
}
