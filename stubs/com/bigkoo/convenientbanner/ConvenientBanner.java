// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.ConvenientBanner): a ViewPager of pages, each built
// and filled by an ItemRenderer from the HolderCreator, with a row of page dots, optional timed turning
// (wrapping to the first page while looping) and a click listener told the tapped page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HolderCreator;
import unnamed.ItemRenderer;
import unnamed.OnItemClickListener;

public class ConvenientBanner<T> extends LinearLayout {
    public enum PageIndicatorAlign {
        /** dots centred under the pages */
        CENTER_HORIZONTAL
    }

    private final BannerPager viewPager;
    private final LinearLayout indicator;
    private final List<T> data = new ArrayList<>();
    private HolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (!turning || count < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= count) {
                if (!canLoop) {
                    turning = false;
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, next != 0);
            // Unlike the library, which stops turning on a press and restarts it on release, this
            // stub never lets a touch pause the timer.
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout container = new RelativeLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager = new BannerPager(context);
        viewPager.setId(View.generateViewId());
        container.addView(viewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(HORIZONTAL);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(HolderCreator holderCreator, List<T> pages) {
        this.holderCreator = holderCreator;
        data.clear();
        data.addAll(pages);
        viewPager.setAdapter(new Adapter());
        buildIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        indicatorIds = pageIndicatorIds;
        buildIndicator();
        return this;
    }

    /**
     * This stub ignores the align argument, and the dots stay bottom-centred as the constructor
     * placed them, whereas the library's method moves them to the side it is given.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setManualPageable(boolean manualPageable) {
        viewPager.pageable = manualPageable;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(index);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner startTurning(long time) {
        stopTurning();
        turning = true;
        turningTime = time;
        postDelayed(turn, time);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || data.size() < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 10);
            indicator.addView(dot);
        }
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // This stub's count is just the number of pages, so a swipe past the last page never
            // wraps even with looping on; only the timer wraps. The library's looping adapter
            // reports a much larger count, so swipes can go round.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            ItemRenderer<T> holder = (ItemRenderer<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.updateUI(container.getContext(), position, data.get(position));
            if (onItemClickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(position);
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** a pager that can be kept from following swipes */
    private static class BannerPager extends ViewPager {
        boolean pageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return pageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return pageable && super.onTouchEvent(ev);
        }
    }
}
