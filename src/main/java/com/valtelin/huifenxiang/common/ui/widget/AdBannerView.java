/*
 * Wraps a ConvenientBanner of image URLs inside a FrameLayout that sizes itself from an
 * aspect-ratio attribute. The inner banner is built lazily by init, either on the first loadUrls
 * call or on the first gain of window focus. loadUrls turns auto-play and swiping on for two or
 * more images and off for a single image. Window-focus changes start and stop the auto-play, using
 * the last interval given. Item clicks from the banner are forwarded to an optional external
 * listener.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.HolderCreator;
import unnamed.ItemRenderer;
import unnamed.OnItemClickListener;

/**
 * 图片轮播组件
 */
public class AdBannerView extends FrameLayout implements OnItemClickListener {
    /**
     * When above zero, the height is width * mAspectRatio; zero means the height comes from the
     * measure spec instead.
     */
    private float mAspectRatio;
    private List<String> mData;
    private ConvenientBanner banner;
    /**
     * The auto-play interval in milliseconds. It is reused when focus returns.
     */
    private int time = 4 * 1000;
    private ScalingUtils.ScaleType mScaleType;


    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdBannerView);
        // The attribute is read at index 0 of the AdBannerView styleable and defaults to 0, which
        // turns the ratio off.
        mAspectRatio = ta.getFloat(0, 0);
        ta.recycle();
    }

    private void init() {
        // Clearing the children first means a repeated call replaces the banner instead of
        // stacking a second one.
        removeAllViews();
        banner = new ConvenientBanner<>(getContext());
        banner.setCanLoop(true);
        banner.setOnItemClickListener(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(banner,params);
        //设置页面指示器的图片资源
        banner.setPageIndicator(new int[]{R.drawable.ic_slider_dot, R.drawable.ic_slider_dot_active});
        //设置指示器位置（当banner模式中有指示器时）
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    }

    public void setUrls(List<String> urls) {
        loadUrls(urls, 4 * 1000);
    }

    public void loadUrls(List<String> img, int time) {
        if (banner == null) {
            init();
        }
        if (img != null && img.size() != 0) {
            setVisibility(VISIBLE);
            banner.setPages(new HolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdImageHolder();
                }
            }, img);
            // With several images the banner auto-plays, loops and can be swiped. With a single
            // image all three are disabled, so one picture cannot be dragged or repeated.
            if (img.size() > 1) {
                if (!banner.isTurning()) {
                    startAutoPlay(time);
                }
                banner.setCanLoop(true);
                banner.setManualPageable(true);
            } else if (img.size() == 1) {
                if (banner.isTurning()) {
                    stopAutoPlay();
                }
                banner.setCanLoop(false);
                banner.setManualPageable(false);
            }
            // A copy is kept so later changes to the caller's list do not affect the focus checks
            // in onWindowFocusChanged.
            mData = new ArrayList<>(img);
        } else {
            if (banner != null) {
                banner.stopTurning();
            }
            setVisibility(GONE);
        }
    }

    public class AdImageHolder implements ItemRenderer<String> {
        private SimpleDraweeView image;

        @Override
        public View createView(Context context) {
            image = new SimpleDraweeView(context);
            GenericDraweeHierarchy hierarchy = image.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.ic_placeholder_rectangle, ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setFailureImage(R.drawable.ic_placeholder_rectangle, ScalingUtils.ScaleType.CENTER_CROP);
            // The scale type is read when each page view is created, so setScaleType only affects
            // pages built after it is called.
            if (mScaleType == null) {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                hierarchy.setActualImageScaleType(mScaleType);
            }
            image.setHierarchy(hierarchy);

            return image;
        }

        @Override
        public void updateUI(Context context, int position, String data) {
            image.setImageURI(CommonUtils.getImageUri(data));
        }
    }

    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    public List<String> getData() {
        return mData;
    }

    public void startAutoPlay(int time) {
        // The interval is stored even when turning does not start, so a later focus gain uses it.
        // Turning only starts once the adapter holds more than one page.
        this.time = time;
        if (banner != null && !banner.isTurning() && banner.getViewPager().getAdapter() != null
                && banner.getViewPager().getAdapter().getCount() > 1) {
            banner.startTurning(time);
        }
    }

    public void stopAutoPlay() {
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    /**
     * 设置轮播位置
     */
    public void setCurrentPosition(int index) {
        if (index >= 0) {
            // This assumes the banner already exists; calling it before loadUrls or the first
            // focus gain dereferences null.
            banner.setcurrentitem(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = 0;
        // For example, a width of 1080 and a ratio of 0.5 give 540. With no ratio and a non-exact
        // height spec, the height falls back to 500px.
        if (mAspectRatio > 0) {
            h = (int) (w * mAspectRatio);
        } else {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                h = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                h = 500;
            }
        }
        // Both dimensions are forced to EXACTLY, so the children are measured against the computed
        // size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    /**
     * 获得焦点时初始化banner，并根据焦点开始或停止轮播
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && banner == null) {
            init();
        }
        // Auto-play resumes only if the view is visible and has data; the size check in
        // startAutoPlay still stops it for a single image.
        if (hasWindowFocus && this.getVisibility() == VISIBLE && mData != null && mData.size() > 0) {
            startAutoPlay(time);
        } else if (!hasWindowFocus && this.getVisibility() == VISIBLE && mData != null && mData.size() > 0) {
            // Turning stops when the window loses focus, so the banner does not keep paging in the
            // background.
            banner.stopTurning();
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
}
