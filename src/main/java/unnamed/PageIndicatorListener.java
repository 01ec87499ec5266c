/*
 * Keeps a row of dot images in step with a ViewPager and forwards every page event to an optional
 * second listener. When a page is selected, its dot gets the second image of indicatorIds and
 * every other dot gets the first, so indicatorIds needs at least two entries and index must be
 * within pointViews.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    private ArrayList<ImageView> pointViews;
    private ViewPager.OnPageChangeListener listener;
    private int[] indicatorIds;

    public PageIndicatorListener(ArrayList<ImageView> pointViews,
                                 int[] indicatorIds) {
        this.pointViews = pointViews;
        this.indicatorIds = indicatorIds;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(index).setImageResource(indicatorIds[1]);
            if (index != i) {
                pointViews.get(i).setImageResource(indicatorIds[0]);
            }
        }
        if (listener != null) {
            listener.onPageSelected(index);
        }
    }

    /**
     * Only one extra listener is kept; a later call replaces the earlier one, and null stops
     * forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        listener = l;
    }
}
