/*
 * Centered text view showing a Labeled item's text. Its horizontal padding is four times its
 * vertical padding, and its text color comes from a state list. Its background switches on the
 * selected state between two white rounded outlines, red-stroked when selected and light gray
 * otherwise. The item stays attached so TagContainerLayout can read it back.
 */
package com.valtelin.huifenxiang.common.ui.widget.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.valtelin.huifenxiang.R;

import unnamed.Labeled;

/**
 * One tag of a TagContainerLayout: its item's text, outlined, red when selected.
 */
public class TagView extends AppCompatTextView {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, int position, Labeled tag);

        void onTagLongClick(TagView tagView, int position, Labeled tag);
    }

    private final Labeled tag;

    public TagView(Context context, Labeled tag) {
        super(context);
        this.tag = tag;
        setText(tag.getText());
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        // With pad = 8 dp this gives 16 dp at the sides and 4 dp at top and bottom; at density 2
        // that is 32 and 8 px.
        setPadding(2 * pad, pad / 2, 2 * pad, pad / 2);
        setTextColor(getResources().getColorStateList(R.color.se_888888_red_color));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, outline(getResources().getColor(R.color.red_color)));
        // The empty state set matches any state, and StateListDrawable uses the first match, so
        // this entry must come after the selected one.
        bg.addState(new int[]{}, outline(0xFFCCCCCC));
        setBackground(bg);
    }

    private GradientDrawable outline(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(0xFFFFFFFF);
        // The stroke width is 1 px, not scaled by density.
        d.setStroke(1, color);
        d.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        return d;
    }

    public Labeled getLabeled() {
        return tag;
    }
}
