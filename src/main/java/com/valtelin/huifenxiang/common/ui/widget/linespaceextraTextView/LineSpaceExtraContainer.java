/*
 * Declares a FrameLayout subclass with no behavior of its own; its one constructor forwards to the
 * parent for inflation from layout XML.
 */
package com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a LineSpaceExtraCompatTextView.
 */
public class LineSpaceExtraContainer extends FrameLayout {

    public LineSpaceExtraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
