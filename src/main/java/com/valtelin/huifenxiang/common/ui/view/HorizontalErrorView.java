/*
 * Relative layout that only inflates the horizontal error layout into itself, whichever of the
 * three standard constructors is used. It reads no attributes and keeps no state.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.valtelin.huifenxiang.R;

public class HorizontalErrorView extends RelativeLayout {
    public HorizontalErrorView(Context context) {
        super(context);
        inflateView();
    }

    public HorizontalErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public HorizontalErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    /**
     * Public and not guarded, so each extra call adds another copy of the layout.
     */
    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.horizontal_error_view, this, true);

    }


}
