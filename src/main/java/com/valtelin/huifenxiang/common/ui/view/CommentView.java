/*
 * Shows one comment as a card: the user line, the text, the date and a star score, or a
 * placeholder when there is no comment. Both constructors inflate the same layout and cache its
 * child views. setData switches which of the two areas is visible and fills in the fields.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;

import unnamed.CommentBean;

/**
 * 评论
 */
public class CommentView extends FrameLayout {

    private TextView userText;
    private TextView contentText;
    private TextView dateText;
    private View contentLayout;
    private View noCommentView;
    private RatingBar mRatingBar;

    public CommentView(Context context) {
        super(context);
        init(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * attachToRoot is true so findViewById searches the inflated children; each setData call
     * reuses the cached references.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_comment, this, true);
        userText = (TextView) findViewById(R.id.tv_comment_user);
        contentText = (TextView) findViewById(R.id.tv_comment);
        dateText = (TextView) findViewById(R.id.tv_comment_date);
        mRatingBar = (RatingBar) findViewById(R.id.rb_score);
        contentLayout = findViewById(R.id.ll_content);
        noCommentView = findViewById(R.id.tv_no_comment);
    }

    public void setData(CommentBean commentBean) {
        // A null bean hides the content block and shows the placeholder; the old texts are not
        // cleared, only hidden.
        if (commentBean == null) {
            contentLayout.setVisibility(View.GONE);
            noCommentView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            noCommentView.setVisibility(View.GONE);
            // The user line shows the bean's custphone value.
            userText.setText(commentBean.custphone);
            contentText.setText(commentBean.context);
            dateText.setText(commentBean.commtime);
            mRatingBar.setStar(commentBean.score);
        }
    }
}
