/*
 * Shows up to two ad images side by side from an inflated layout, tagging each loaded image with
 * its HomeFunction so that a tap routes that ad.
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

public class ActViewType1 extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView imageFirst;
    private SimpleDraweeView imageSecond;

    public ActViewType1(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // The merge layout is attached straight into this horizontal LinearLayout, so its image
        // views become direct children that are found by id below.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_act_type_1, this, true);
        initViews();
    }


    private void initViews() {
        imageFirst = (SimpleDraweeView) findViewById(R.id.sdv_act_0);
        imageFirst.setOnClickListener(this);
        imageSecond = (SimpleDraweeView) findViewById(R.id.sdv_act_1);
        imageSecond.setOnClickListener(this);
    }

    public void setAds(List<HomeFunction> list) {
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        imageFirst.setImageURI(CommonUtils.parseImageUri(list.get(0).getPic()));
        imageFirst.setTag(list.get(0));
        // A one-ad list loads only the first image; the second keeps whatever picture and tag it
        // already had.
        if (list.size() > 1) {
            imageSecond.setImageURI(CommonUtils.parseImageUri(list.get(1).getPic()));
            imageSecond.setTag(list.get(1));
        }

    }

    @Override
    public void onClick(View v) {
        HomeFunction adBean = (HomeFunction) v.getTag();
        // A null tag, meaning the image was never loaded, makes the tap do nothing; for a non-null
        // tag, the context must be an Activity for the cast.
        if (adBean != null) {
            JumpRouter.handleAd(((Activity) getContext()), adBean);
        }
    }

}
