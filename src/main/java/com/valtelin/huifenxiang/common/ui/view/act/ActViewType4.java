/*
 * Shows a looping image carousel of HomeFunction items where the current page sits centred and
 * narrower than the screen, so parts of the neighbouring pages show at the sides. The constructor
 * turns off child clipping, sizes and pads the inner ViewPager from the screen width, then turns
 * on looping and manual paging. setAds feeds the list to the banner, which builds one
 * BannerImageHolder per page. Each holder stores its item as a view tag, and the shared
 * itemClickListener reads that tag back to route the tap through JumpRouter.
 */
package com.valtelin.huifenxiang.common.ui.view.act;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.HolderCreator;
import unnamed.HomeFunction;
import unnamed.ItemRenderer;
import unnamed.JumpRouter;

/**
 * 首页副活动容器，图片轮播
 */
public class ActViewType4 extends ConvenientBanner {

    public ActViewType4(Context context) {
        this(context, null);
    }

    public ActViewType4(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActViewType4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // This must run after super, because getViewPager only returns the pager the
        // ConvenientBanner superclass has built.
        initViewPager();
        setCanLoop(true);
        setManualPageable(true);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        final ViewPager pager = getViewPager();
        //使Child可以超出ViewPager范围
        pager.setClipToPadding(false);
        //预加载3个页面
        pager.setOffscreenPageLimit(3);
        int mScreenWidth = CommonUtils.getScreenWidth(getContext());

        //根据屏幕宽度计算View的高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        //宽:高 = 117:60
        params.height = (int) (mScreenWidth * (1 - 0.376) * 60 / 117);

        //由于Pager置于容器中间，使pager居中
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        pager.setLayoutParams(params);
        //ViewPager左右留出内边距
        int padding = (int)(mScreenWidth * 0.376 / 2);
        pager.setPadding(padding, 0, padding, 0);
        //ViewPager间Item的margin设为5dp
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        //将容器的Touch事件传递给Pager
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that land on the container outside the pager, such as the visible side
                // strips, are handed to the pager so they still swipe pages.
                return pager.dispatchTouchEvent(event);
            }
        });
    }

    public void setAds(List<HomeFunction> ads) {
        // A null or empty list hides the whole banner and leaves the previous pages in place.
        if (ads != null && ads.size() != 0) {
            setVisibility(VISIBLE);
            setPages(new HolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolder();
                }
            }, ads);
        } else {
            setVisibility(GONE);
        }
    }


    public class BannerImageHolder implements ItemRenderer {
        private SimpleDraweeView image;

        @Override
        public void updateUI(Context context, int position, Object data) {
            bindData(context, position, (HomeFunction) data);

        }

        @Override
        public View createView(Context context) {
            image = new SimpleDraweeView(context);
            GenericDraweeHierarchy hierarchy = image.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.ic_placeholder_rectangle, ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setFailureImage(R.drawable.ic_placeholder_rectangle, ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            image.setHierarchy(hierarchy);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //处理点击事件
            image.setOnClickListener(itemClickListener);
            return image;
        }

        public void bindData(Context context, int position, HomeFunction data) {
            // This relies on createView having run first on this holder, since image is only
            // assigned there.
            image.setImageURI(CommonUtils.getImageUri(data.getPic()));
            image.setTag(R.string.tag_data, data);
        }
    }


    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast to Activity requires the view to be inflated with an Activity context, or a
            // ClassCastException is thrown.
            if (v.getTag(R.string.tag_data) != null) {
                JumpRouter.handleAd((Activity) getContext(), (HomeFunction) v.getTag(R.string.tag_data));
            }
        }
    };
}
