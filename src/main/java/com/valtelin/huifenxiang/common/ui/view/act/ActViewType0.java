/*
 * Lays out one to four ad images as a wide banner above a row of smaller tiles, choosing the
 * arrangement from the number of ads. The image views are built once in the constructor. setAds
 * then loads the pictures and stores each HomeFunction as its view's tag, and the shared onClick
 * reads that tag back to route the tap. An image whose tag is null ignores taps.
 */
package com.valtelin.huifenxiang.common.ui.view.act;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.JumpRouter;
import unnamed.HomeFunction;

public class ActViewType0 extends LinearLayout implements View.OnClickListener {
   private LinearLayout bottomRow;
   private SimpleDraweeView mainImage;
   private SimpleDraweeView subImage1;
   private SimpleDraweeView subImage2;
   private SimpleDraweeView subImage3;

   public ActViewType0(Context context) {
      super(context);
      setOrientation(VERTICAL);
      initViews();
   }

   private void initViews() {
      removeAllViews();
      mainImage = getItem();
      // Fresco derives the height from the width, so a banner 1080 px wide is about 1080 / 3.3333
      // = 324 px tall.
      mainImage.setAspectRatio(3.3333f);
      addView(mainImage,  new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

      bottomRow = new LinearLayout(getContext());
      bottomRow.setOrientation(HORIZONTAL);
      addView(bottomRow,  new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // The three tiles split the row with equal weights: at 1080 px each is 360 px wide and about
      // 360 / 1.087 ≈ 331 px tall.
      subImage1 = getItem();
      subImage1.setAspectRatio(1.087f);
      LinearLayout.LayoutParams params1 = new LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params1.weight = 1;
      bottomRow.addView(subImage1, params1);

      subImage2 = getItem();
      subImage2.setAspectRatio(1.087f);
      LinearLayout.LayoutParams params2 = new LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params2.weight = 1;
      bottomRow.addView(subImage2, params2);

      subImage3 = getItem();
      subImage3.setAspectRatio(1.087f);
      LinearLayout.LayoutParams params3 = new LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params3.weight = 1;
      bottomRow.addView(subImage3, params3);

   }

   public void setAds(List<HomeFunction> ads) {
      if (ads == null || ads.size() == 0) {
         setVisibility(GONE);
         return;
      }
      setVisibility(VISIBLE);
      // One or two ads show only the banner, and three show the banner plus two tiles. Four or
      // more use the first four ads and ignore the rest.
      switch (ads.size()) {
         case 1:
         case 2:
            bindOneOrTwoAds(ads);
            break;
         case 3:
            bindThreeAds(ads);
            break;
         default:
            bindFourAds(ads);
            break;
      }
   }

   private void bindOneOrTwoAds(List<HomeFunction> ads) {
      mainImage.setImageURI(CommonUtils.parseImageUri(ads.get(0).getPic()));
      mainImage.setTag(ads.get(0));
      bottomRow.setVisibility(GONE);
   }

   private void bindThreeAds(List<HomeFunction> ads) {
      mainImage.setImageURI(CommonUtils.parseImageUri(ads.get(0).getPic()));
      mainImage.setTag(ads.get(0));
      bottomRow.setVisibility(VISIBLE);
      // With two tiles, each takes half the row (540 of 1080 px), and 540 / 1.6304 ≈ 331 px keeps
      // the row as tall as in the three-tile layout.
      subImage1.setAspectRatio(1.6304f);
      subImage1.setImageURI(CommonUtils.parseImageUri(ads.get(1).getPic()));
      subImage1.setTag(ads.get(1));
      subImage2.setAspectRatio(1.6304f);

      subImage2.setImageURI(CommonUtils.parseImageUri(ads.get(2).getPic()));
      subImage2.setTag(ads.get(2));
      // Clearing the tag makes the hidden tile ignore taps if an earlier four-ad bind had set it.
      subImage3.setVisibility(GONE);
      subImage3.setTag(null);
   }

   private void bindFourAds(List<HomeFunction> ads) {
      mainImage.setImageURI(CommonUtils.parseImageUri(ads.get(0).getPic()));
      mainImage.setTag(ads.get(0));
      bottomRow.setVisibility(VISIBLE);
      // The ratios are reset because an earlier three-ad bind may have widened them.
      subImage1.setAspectRatio(1.087f);
      subImage1.setImageURI(CommonUtils.parseImageUri(ads.get(1).getPic()));
      subImage1.setTag(ads.get(1));
      subImage2.setAspectRatio(1.087f);
      subImage2.setImageURI(CommonUtils.parseImageUri(ads.get(2).getPic()));
      subImage2.setTag(ads.get(2));
      // Shows the third tile again if an earlier three-ad bind hid it.
      subImage3.setVisibility(VISIBLE);
      subImage3.setAspectRatio(1.087f);
      subImage3.setImageURI(CommonUtils.parseImageUri(ads.get(3).getPic()));
      subImage3.setTag(ads.get(3));
   }

   /**
    * Each image shows a colour placeholder until its picture loads, is cropped to fill its box,
    * and sends its clicks to this view.
    */
   private SimpleDraweeView getItem() {
      SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
      GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
      hierarchy.setPlaceholderImage(R.color.place_holder_color);
      hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
      simpleDraweeView.setHierarchy(hierarchy);
      simpleDraweeView.setOnClickListener(this);
      return simpleDraweeView;
   }

   @Override public void onClick(View v) {
      HomeFunction adBean = (HomeFunction) v.getTag();
      if (adBean != null) {
         // The hosting context must be an Activity, or this cast fails.
         JumpRouter.handleAd(((Activity) getContext()), adBean);
      }
   }
}
