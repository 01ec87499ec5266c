/*
 * Shows an introduction block: a title, HTML-formatted body text, an optional picture sized from
 * the screen width, and a more link that opens the stored detail URL in WebActivity. Callers pass
 * content through setIntroduce or setContent, which store the URL that a later click reads.
 * ButterKnife.bind wires the fields and the click inside the constructor, before any setter can
 * run.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;

import unnamed.CommonUtils;

public class DetailIntroduceView extends LinearLayout{

    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_introduce_title)
    TextView mTvIntroduceTitle;
    @BindView(R.id.sdv_introduce_pic)
    SimpleDraweeView mSdvIntroducePic;
    /**
     * Set by setContent and read by onClick; while it is null or empty the more link does nothing.
     */
    private String detailUrl;
    private int screenWidth;

    public DetailIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_introduce, this, true);
        ButterKnife.bind(this);
        screenWidth = CommonUtils.getScreenWidth(context);
        // picture takes 80% of the screen width with a 79:36 aspect ratio
        LayoutParams params = (LayoutParams) mSdvIntroducePic.getLayoutParams();
        // On a 1080-pixel-wide screen this gives a width of 864 and a height of 864*36/79 = 393,
        // with integer division dropping the fraction. The params object is changed in place
        // during construction, so the first measure already uses it. The cast needs the picture's
        // parent to supply LinearLayout params.
        params.width = screenWidth * 8 / 10;
        params.height = params.width * 36 / 79;
    }

    /**
     * Needs an Activity context because of the cast; the title currently shown is passed as the
     * web page title.
     */
    @OnClick(R.id.tv_more)
    public void onClick() {
        if(!TextUtils.isEmpty(detailUrl)) {
            WebActivity.start((Activity) getContext(), detailUrl, mTvIntroduceTitle.getText().toString());
        }
    }

    public void setIntroduce(String introduce, String detailUrl) {
        setContent(null, introduce, detailUrl);
    }

    /**
     * A null or empty title keeps the title already displayed, which is how setIntroduce leaves it
     * untouched.
     */
    public void setContent(String title, String introduce, String detailUrl) {
        this.detailUrl = detailUrl;
        if(!TextUtils.isEmpty(title)) {
            mTvIntroduceTitle.setText(title);
        }
        // Newlines become <br /> because Html.fromHtml would fold them into spaces, so " a\nb "
        // shows as two lines; a null introduce clears the text.
        mTvIntroduce.setText(introduce == null ? "" : Html.fromHtml(introduce.trim().replace("\n", "<br />")));
    }

    public void setTextGravity(int gravity) {
        mTvIntroduce.setGravity(gravity);
    }

    /**
     * An empty value leaves the picture's visibility as it was.
     */
    public void setIntroPic(String shortPic) {
        if(!TextUtils.isEmpty(shortPic)) {
            mSdvIntroducePic.setVisibility(VISIBLE);
            mSdvIntroducePic.setImageURI(CommonUtils.toPicUrl(shortPic));
        }
    }

    public void setMaxLine(int maxLine) {
        mTvIntroduce.setMaxLines(maxLine);
    }
}
