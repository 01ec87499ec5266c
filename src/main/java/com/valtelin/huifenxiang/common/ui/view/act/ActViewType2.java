/*
 * Shows up to four ad images from an inflated layout on a light grey background, at a fixed height
 * worked out from the screen width. setAds loads the images in order and tags each with its
 * HomeFunction. onClick reads the tag back to route the tap.
 */
package com.valtelin.huifenxiang.common.ui.view.act;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.JumpRouter;
import unnamed.HomeFunction;

public class ActViewType2 extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView imageFirst;
    private SimpleDraweeView imageSecond;
    private SimpleDraweeView imageThird;
    private SimpleDraweeView imageFourth;

    public ActViewType2(Context context) {
        super(context);
        init();
    }

    private void init() {
        // An opaque ARGB colour, seen wherever the images don't cover the view.
        setBackgroundColor(0xfff5f5f5);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.merge_act_type_2, this, true);
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 40% of the screen width divided by 0.91: on a 1080 px screen, 432 / 0.91 ≈
        // 474.7, cut to 474 px. The parent's width spec is passed on unchanged.
        int widthSize = (int) (CommonUtils.getScreenWidth(getContext()) * 0.4f);
        int heightSize = (int) (widthSize / 0.91f);

        // EXACTLY forces this height whatever size the children ask for.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }

    private void initViews() {
        imageFirst = (SimpleDraweeView) findViewById(R.id.sdv_act_0);
        imageFirst.setOnClickListener(this);
        imageSecond = (SimpleDraweeView) findViewById(R.id.sdv_act_1);
        imageSecond.setOnClickListener(this);
        imageThird = (SimpleDraweeView) findViewById(R.id.sdv_act_2);
        imageThird.setOnClickListener(this);
        imageFourth = (SimpleDraweeView) findViewById(R.id.sdv_act_3);
        imageFourth.setOnClickListener(this);
    }


    public void setAds(List<HomeFunction> list) {

        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        imageFirst.setImageURI(CommonUtils.parseImageUri(list.get(0).getPic()));
        imageFirst.setTag(list.get(0));
        // Each further image is loaded only if the list is long enough to reach it. Lists longer
        // than four use the first four, and images not reached keep their earlier content.
        if (list.size() > 1) {
            imageSecond.setImageURI(CommonUtils.parseImageUri(list.get(1).getPic()));
            imageSecond.setTag(list.get(1));
        }

        if (list.size() > 2) {
            imageThird.setImageURI(CommonUtils.parseImageUri(list.get(2).getPic()));
            imageThird.setTag(list.get(2));
        }
        if (list.size() > 3) {
            imageFourth.setImageURI(CommonUtils.parseImageUri(list.get(3).getPic()));
            imageFourth.setTag(list.get(3));
        }
    }

    @Override
    public void onClick(View v) {
        HomeFunction adBean = (HomeFunction) v.getTag();
        // Images without a tag ignore taps, and the context must be an Activity.
        if (adBean != null) {
            JumpRouter.handleAd(((Activity) getContext()), adBean);
        }
    }


}
