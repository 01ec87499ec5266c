/*
 * Shows up to five ad images from an inflated layout, at a fixed height worked out from the screen
 * width. It follows the same flow as the other act views: the image views are built once and
 * loaded through setAds, and each is tagged with its HomeFunction so onClick can route the tap.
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

public class ActViewType3 extends LinearLayout implements View.OnClickListener {
   private SimpleDraweeView imageFirst;
   private SimpleDraweeView imageSecond;
   private SimpleDraweeView imageThird;
   private SimpleDraweeView imageFourth;
   private SimpleDraweeView imageFifth;

   public ActViewType3(Context context) {
      super(context);
      init();
   }

   private void init() {
      setOrientation(HORIZONTAL);
      LayoutInflater.from(getContext()).inflate(R.layout.merge_act_type_3, this, true);
      initViews();
   }


   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The height is half the screen width times 1.5: on a 1080 px screen that is 540 × 1.5 = 810
      // px. Only the height spec is replaced, with EXACTLY, so the parent still decides the width.
      int widthSize = (int) (CommonUtils.getScreenWidth(getContext()) * 0.5f);
      int heightSize = (int) (widthSize * 1.5f);

      super.onMeasure(widthMeasureSpec,
              MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
   }

   /**
    * All five ids must exist in merge_act_type_3, or the setOnClickListener calls hit null.
    */
   private void initViews() {
      imageFirst = (SimpleDraweeView) findViewById(R.id.sdv_act_0);
      imageFirst.setOnClickListener(this);
      imageSecond = (SimpleDraweeView) findViewById(R.id.sdv_act_1);
      imageSecond.setOnClickListener(this);
      imageThird = (SimpleDraweeView) findViewById(R.id.sdv_act_2);
      imageThird.setOnClickListener(this);
      imageFourth = (SimpleDraweeView) findViewById(R.id.sdv_act_3);
      imageFourth.setOnClickListener(this);
      imageFifth = (SimpleDraweeView) findViewById(R.id.sdv_act_4);
      imageFifth.setOnClickListener(this);
   }


   public void setAds(List<HomeFunction> list) {

      if (list == null || list.size() == 0) {
         setVisibility(GONE);
         return;
      }

      // Images are filled in list order. A list of three loads the first three images and leaves
      // the fourth and fifth as they were, and any item after the fifth is ignored.
      setVisibility(VISIBLE);
      imageFirst.setImageURI(CommonUtils.parseImageUri(list.get(0).getPic()));
      imageFirst.setTag(list.get(0));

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
      if (list.size() > 4) {
         imageFifth.setImageURI(CommonUtils.parseImageUri(list.get(4).getPic()));
         imageFifth.setTag(list.get(4));
      }
   }

   @Override
   public void onClick(View v) {
      // Only a tagged image routes a tap. The tag is read twice, once to test it and once to cast
      // it, and the cast to Activity needs an Activity context.
      if (v.getTag() != null)
         JumpRouter.handleAd(((Activity) getContext()), (HomeFunction) v.getTag());
   }

}
