/*
 * Declares an AppCompatEditText subclass that adds no behavior. Its three constructors match the
 * parent's, so it can be created in code, inflated from XML, or inflated with a default style
 * attribute.
 */
package com.valtelin.huifenxiang.common.ui.widget.metedit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The login form's text field.
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
