/*
 * Shows the first comment of a list with a count label, and opens the full comment list for this
 * item when the label is tapped. setComments supplies the owner id and data; setFuncType supplies
 * the module type sent along with that id.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.CommentsActivity;

import java.util.List;

import unnamed.CommentBean;
import unnamed.ModuleType;

/**
 * 评论模块
 */
public class DetailCommentView extends LinearLayout {
    @BindView(R.id.comment_view)
    CommentView mCommentView;
    @BindView(R.id.tv_more)
    TextView mTvMore;//评论数量

    private List<CommentBean> mComments;
    private int mCpid;//评论所属对象的id
    private ModuleType mFuncType;//用来和 mCpid 组成评论跳转标识

    public DetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_comment, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_more)
    public void onClick() {
        // Tapping does nothing while no comments are set; the label is hidden in that state
        // anyway.
        if (mComments == null || mComments.size() == 0) {
            return;
        }
        // The context must be an Activity. mFuncType is whatever setFuncType last stored, and null
        // if it was never called.
        CommentsActivity.start((Activity) getContext(), mCpid, mFuncType);
    }

    /**
     * count is displayed as given and need not equal comments.size(). A null or empty list clears
     * the comment view and hides the label.
     */
    public void setComments(int cpid, List<CommentBean> comments, int count) {
        mCpid = cpid;
        mComments = comments;
        if (comments == null || comments.size() == 0) {
            mCommentView.setData(null);
            mTvMore.setVisibility(GONE);
        } else {
            mTvMore.setText(getContext().getString(R.string.comment_count, count));
            mTvMore.setVisibility(VISIBLE);
            mCommentView.setData(comments.get(0));
        }
    }

    //填充评论类型
    public void setFuncType(ModuleType mFuncType) {
        this.mFuncType = mFuncType;
    }
}
