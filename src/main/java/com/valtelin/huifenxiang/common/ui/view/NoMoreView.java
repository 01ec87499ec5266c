/*
 * Footer shown when a list has no more items: a padded relative layout that inflates a merge
 * layout and sets its text only when that text is not empty. The resource-id constructor resolves
 * the string and delegates to the String constructor.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import unnamed.CommonUtils;

/**
 * 列表无更多时显示
 */

public class NoMoreView extends RelativeLayout {

    public NoMoreView(Context context, int noMoreTextRes) {
        this(context, context.getString(noMoreTextRes));
    }

    public NoMoreView(Context context, String noMoreText) {
        super(context);
        init(context, noMoreText);
    }

    private void init(Context context, String noMoreText) {
        // 15dp of padding on every side, converted to pixels for the current screen.
        int padding = CommonUtils.dpToPx(context, 15);
        setPadding(padding, padding, padding, padding);
        // A merge layout needs a parent, so it is inflated straight into this view.
        LayoutInflater.from(context).inflate(R.layout.merge_no_more, this);
        TextView tvNoMore = (TextView) findViewById(R.id.tv_no_more);
        // Null or empty text keeps the text defined in the layout.
        if (!TextUtils.isEmpty(noMoreText)) {
            tvNoMore.setText(noMoreText);
        }
    }
}
