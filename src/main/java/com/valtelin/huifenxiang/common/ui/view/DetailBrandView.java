/*
 * Shows a brand introduction block, and opens a web page with the brand's details when the more
 * view is tapped. setBrand supplies both the text and the page address that the click uses.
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
import com.valtelin.huifenxiang.base.activity.WebActivity;

/**
 * 品牌故事模块
 */
public class DetailBrandView extends LinearLayout {
    @BindView(R.id.tv_brand_title)
    TextView mTvBrandTitle;
    @BindView(R.id.tv_brand_introduce)
    TextView mTvBrandIntroduce;

    private String mTitle;
    private String mBrandUrl;

    /**
     * Inflates view_detail_brand into this vertical layout and binds it, so the bound fields are
     * set once construction returns.
     */
    public DetailBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_brand, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The context is cast to Activity, so this view must be hosted by one. With no title set, the
     * page uses the brand_introduce string.
     */
    @OnClick(R.id.tv_more)
    public void onClick() {
        //点击品牌详情页
        WebActivity.start((Activity) getContext(), mBrandUrl, mTitle == null ? getContext().getString(R.string.brand_introduce) : mTitle);

    }

    //填充内容
    public void setBrand(String introduce, String brandUrl) {
        // introduce must not be null, since it is trimmed before display.
        mTvBrandIntroduce.setText(introduce.trim());
        this.mBrandUrl = brandUrl;
    }

    //用于更新内容时，重设最大行数
    public void setMaxLine(int lineCount) {
        mTvBrandIntroduce.setMaxLines(lineCount);
    }
}
