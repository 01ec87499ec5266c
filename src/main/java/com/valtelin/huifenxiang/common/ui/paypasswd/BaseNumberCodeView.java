/*
 * Keeps the entered digits in a StringBuilder and mirrors them into six equal-width boxes through
 * refresh after every change. inputNumber appends, deleteNumber drops the last digit and clear
 * empties it; subclasses supply the keys that call these. A key callback hears each accepted
 * digit, and the code callback hears the full code when the sixth lands.
 */
package com.valtelin.huifenxiang.common.ui.paypasswd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six boxes that takes a numeric code (a pay password) one digit at a time from a keypad;
 * with six digits in, the callback gets the code. As a password the digits show as dots.
 */
public abstract class BaseNumberCodeView extends LinearLayout {
    public static final int CODE_LENGTH = 6;

    public interface NumberCodeCallback {
        void onPasswordComplete(String code);
    }

    /**
     * Adds nothing to NumberCodeCallback, so an implementation of either can go to
     * setNumberCodeCallback.
     */
    public interface PasswordCompleteListener extends NumberCodeCallback {
    }

    public interface KeyNumberPressCallback {
        void onKeyNumberPress(int number);
    }

    private final StringBuilder code = new StringBuilder();
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private boolean isPassword;
    private NumberCodeCallback numberCodeCallback;
    private KeyNumberPressCallback keyNumberPressCallback;
    protected final LinearLayout codeRow;

    public BaseNumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        codeRow = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            // Converts 40dp to pixels, e.g. 80px at density 2.
            boxes[i].setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
            // Zero width with weight 1 gives every box an equal share of the row.
            codeRow.addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
        refresh();
    }

    public void setNumberCodeCallback(NumberCodeCallback callback) {
        this.numberCodeCallback = callback;
    }

    public void setKeyNumberPressCallback(KeyNumberPressCallback callback) {
        this.keyNumberPressCallback = callback;
    }

    public void clear() {
        // Neither callback fires on clear.
        code.setLength(0);
        refresh();
    }

    /** A digit key: adds it; the sixth hands the code to the callback. */
    public void inputNumber(int number) {
        // Drops a seventh digit with no callback, so the full code stays until deleteNumber or
        // clear.
        if (code.length() >= CODE_LENGTH) {
            return;
        }
        code.append(number);
        refresh();
        // The key callback fires before the completion callback: digit 6 after "12345" reaches
        // onKeyNumberPress(6), then onPasswordComplete("123456").
        if (keyNumberPressCallback != null) {
            keyNumberPressCallback.onKeyNumberPress(number);
        }
        if (code.length() == CODE_LENGTH && numberCodeCallback != null) {
            numberCodeCallback.onPasswordComplete(code.toString());
        }
    }

    public void deleteNumber() {
        if (code.length() > 0) {
            code.setLength(code.length() - 1);
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Box i shows a dot or the i-th digit once that many digits are in, otherwise blank
            // text.
            boxes[i].setText(i < code.length() ? (isPassword ? "●" : String.valueOf(code.charAt(i))) : "");
        }
    }
}
