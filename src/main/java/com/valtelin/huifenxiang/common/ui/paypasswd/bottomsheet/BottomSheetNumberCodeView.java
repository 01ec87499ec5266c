/*
 * Builds a three-column keypad under the inherited code row and routes each key to the base class:
 * digits to inputNumber, the delete key to deleteNumber and the hide key to the
 * OnHideBottomLayoutListener. No keypad exists until setupKeyboard is called.
 */
package com.valtelin.huifenxiang.common.ui.paypasswd.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;

/**
 * The code boxes with a number keypad below them (1-9, hide, 0, delete); the hide key asks the
 * host to hide the sheet.
 */
public class BottomSheetNumberCodeView extends BaseNumberCodeView {

    public interface OnHideBottomLayoutListener {
        void onHide();
    }

    private OnHideBottomLayoutListener onHideBottomLayoutListener;

    public BottomSheetNumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHideBottomLayoutListener(OnHideBottomLayoutListener listener) {
        this.onHideBottomLayoutListener = listener;
    }

    /** Adds the keypad; each key's text is its digit, "收起" or "删除". */
    public void setupKeyboard() {
        // Each call adds another keypad below whatever this vertical layout already holds.
        GridLayout keypad = new GridLayout(getContext());
        keypad.setColumnCount(3);
        // Fills row by row in three columns, giving 1 2 3, 4 5 6, 7 8 9, then hide, 0, delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "收起", "0", "删除"};
        for (final String key : keys) {
            TextView keyView = new TextView(getContext());
            keyView.setText(key);
            keyView.setGravity(android.view.Gravity.CENTER);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matches the two word keys first, so parseInt only ever sees the ten digit
                    // strings.
                    if ("收起".equals(key)) {
                        // With no listener set, the hide key does nothing.
                        if (onHideBottomLayoutListener != null) {
                            onHideBottomLayoutListener.onHide();
                        }
                    } else if ("删除".equals(key)) {
                        deleteNumber();
                    } else {
                        inputNumber(Integer.parseInt(key));
                    }
                }
            });
            // Weight 1 in both specs spreads the columns evenly across the width; the height is
            // 48dp in pixels.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.height = (int) (48 * getResources().getDisplayMetrics().density);
            keypad.addView(keyView, params);
        }
        addView(keypad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
