/*
 * Declares an AppCompatTextView subclass that adds nothing; its one constructor passes context and
 * attributes to the parent so it can be inflated from layout XML.
 */
package com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view used inside a LineSpaceExtraContainer.
 */
public class LineSpaceExtraCompatTextView extends AppCompatTextView {

    public LineSpaceExtraCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
