package com.valtelin.huifenxiang.common.ui.paypasswd.normal;

import android.content.Context;
import android.util.AttributeSet;

import com.valtelin.huifenxiang.common.ui.paypasswd.bottomsheet.BottomSheetNumberCodeView;

/**
 * The code boxes with their number keypad always shown under them, as a page's own view (setting or
 * checking the pay password); the digits show as dots.
 */
public class NumberCodeView extends BottomSheetNumberCodeView {

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsPassword(true);
        setupKeyboard();
    }
}
