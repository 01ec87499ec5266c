/*
 * Makes a ViewPager wrap around from its last page to its first and back. setAdapter wraps the
 * given adapter in LoopPagerAdapter, which adds one copy of the last page in front and one copy of
 * the first page at the end. PageChangeWrapper remembers the selected position, and once scrolling
 * settles on a copy it jumps without animation to the matching real page. Callers' page listeners
 * are wrapped too, so they receive positions in the padded range, one higher than the wrapped
 * adapter's indices.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 无限循环
 */
public class CycleViewPager extends ViewPager {
    private LoopPagerAdapter infiniteAdapter;

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A wrapper is installed even without a user listener, because the jump from the copies
        // back to real pages depends on it.
        setOnPageChangeListener(null);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        infiniteAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(infiniteAdapter);
        // Position 1 is the first real page; position 0 is the copy of the last page.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new PageChangeWrapper(listener));
    }

    class LoopPagerAdapter extends PagerAdapter {
        private PagerAdapter wrappedAdapter;

        //用来实现循环,wrappedAdapter就是原来的adapter
        public LoopPagerAdapter(PagerAdapter adapter) {
            wrappedAdapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Changes in the wrapped adapter are relayed, so the padded count is
                    // recomputed.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int count = wrappedAdapter.getCount();
            // An empty adapter stays empty instead of producing two copies of nothing.
            return count == 0 ? 0 : count + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return wrappedAdapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //核心点要把加的两个item填充数据
            int pos = position == 0 ? wrappedAdapter.getCount() - 1
                    : (position == wrappedAdapter.getCount() + 1 ? 0 : position - 1);
            //根据不同的位置填充不同的item的数据
            return wrappedAdapter.instantiateItem(container, pos);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This uses the same mapping as instantiateItem, so each page is destroyed under the
            // index it was created with.
            int pos = position == 0 ? wrappedAdapter.getCount() - 1
                    : (position == wrappedAdapter.getCount() + 1 ? 0 : position - 1);
            wrappedAdapter.destroyItem(container, pos, object);
        }

    }

    /**
     * 监听器
     */
    class PageChangeWrapper implements OnPageChangeListener {
        private OnPageChangeListener userListener;
        private int position;

        public PageChangeWrapper(OnPageChangeListener listener) {
            userListener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userListener != null) {
                userListener.onPageScrollStateChanged(state);
            }
            // State 0 is idle. With 3 real pages (padded count 5), resting on 4 jumps to 1, and
            // resting on 0 jumps to 3.
            if (state == 0) {
                //切换完成后
                if (position == infiniteAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    setCurrentItem(infiniteAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            if (userListener != null) {
                userListener.onPageScrolled(pos, positionOffset, positionOffsetPixels);
            }
        }

        /**
         * 很重要，
         * 该监听器onPageSelected肯定是在onPageScrollStateChanged之前执行的，所以在这里得到当前的position，
         * 并在onPageScrollStateChanged中利用该position
         */
        @Override
        public void onPageSelected(int newPosition) {
            // Cached here so onPageScrollStateChanged can check, once scrolling is idle, whether
            // the page landed on a copy.
            position = newPosition;
            if (userListener != null) {
                userListener.onPageSelected(newPosition);
            }
        }
    }

}
