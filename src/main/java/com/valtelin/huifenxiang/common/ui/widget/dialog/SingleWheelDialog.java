/*
 * Shows a bottom-anchored dialog with a title and a single scrolling wheel of strings, and reports
 * the chosen string to a listener when the user confirms. The constructor applies the window
 * style, sets the layout and binds the title and wheel views, so those fields already exist when
 * onCreate fills in the title and builds the wheel adapter over the items list. The wheel starts
 * on the item that matches the given current text, and both the confirm and cancel buttons dismiss
 * the dialog.
 */
package com.valtelin.huifenxiang.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelTextAdapter;

public class SingleWheelDialog extends Dialog {

    public interface OnWheelSelectedListener {
        void onItemSelected(String selectedText);
    }

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    //标题
    private String title;
    //当前选中的文字
    private String currentText;
    //条目列表
    private List<String> items;
    @BindView(R.id.wv_single)
    WheelView mWvSingle;
    private OnWheelSelectedListener listener;

    public SingleWheelDialog(Context context, String title, List<String> items, String
            currentText,
                             OnWheelSelectedListener listener) {
        super(context, R.style.bottom_dialog_style);
        // An empty or null title or current text leaves its field null, which later skips setting
        // the title and starts the wheel at index 0.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        if (!TextUtils.isEmpty(currentText)) {
            this.currentText = currentText;
        }
        // A null list becomes an empty one; a given list is kept by reference, so the adapter
        // reads any later changes made to it.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        this.listener = listener;
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        setContentView(R.layout.dialog_single_wheel);
        ButterKnife.bind(this);

        // The layout is set after setContentView, so the dialog spans the full width and wraps its
        // content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(title)) {
            mTvDialogTitle.setText(title);
        }
        setupWheel();
    }

    private void setupWheel() {
        WheelTextAdapter mAdapter = new WheelTextAdapter(getContext()) {
            @Override
            protected CharSequence getItemText(int index) {
                return items.get(index);
            }

            @Override
            public int getItemsCount() {
                return items.size();
            }
        };


        mAdapter.setTextColor(0xFF333333);
        mAdapter.setTextSize(15);
        mWvSingle.setViewAdapter(mAdapter);
        mWvSingle.setVisibleItems(5);
        mWvSingle.setCurrentItem(findCurrentIndex(currentText));
    }

    /**
     * Returns the index of the first item whose trimmed text equals currentText, else 0; e.g.
     * items ["A", " B"] with "B" gives 1, and null or no match gives 0.
     */
    private int findCurrentIndex(String currentText) {
        int index = 0;
        if (currentText != null) {
            for (String item : items) {
                String itemTrim = item.trim();
                if (itemTrim.equals(currentText)) {
                    index = items.indexOf(item);
                    break;
                }
            }
        }
        return index;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The empty check keeps items.get from throwing when there is nothing to select.
                if (listener != null && !items.isEmpty()) {
                    listener.onItemSelected(items.get(mWvSingle.getCurrentItem()));
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


}
