/*
 * Shows an introduction title and content, with a more view that opens mUrl through
 * CommonUtils.openUrl from the hosting Activity.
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

import unnamed.CommonUtils;

/**
 * 介绍说明模块
 */
public class DetailExplainView extends LinearLayout {

    @BindView(R.id.tv_introduce_title)
    TextView mTvIntroduceTitle;
    @BindView(R.id.tv_introduce_content)
    TextView mTvIntroduceContent;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    private String mUrl;//介绍说明详情的地址

    /**
     * Inflates view_detail_explain into itself as a vertical layout and binds its three text
     * views.
     */
    public DetailExplainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_explain, this, true);
        ButterKnife.bind(this);
    }

    /**
     * getContext() must be an Activity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.tv_more)
    public void onClick() {
        //打开介绍说明详情
        CommonUtils.openUrl((Activity) getContext(), mUrl);

    }
}
