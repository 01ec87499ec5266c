/*
 * Caches item views that a wheel widget scrolls out of its visible range so they can be handed
 * back out. recycleItems removes children whose item index falls outside the range and moves the
 * first index forward for each removal at the front. Views for real items go into one FIFO list
 * and views past the ends of a non-cyclic wheel go into another; both lists are created lazily on
 * first use.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {

    private WheelView wheelView;
    private List<View> recycledItems;
    private List<View> emptyItems;

    public WheelRecycler(WheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    /**
     * With firstItem 5, children for items 5 to 7 and a range of 6 to 7, item 5 is cached and
     * removed and 6 is returned; i advances only when a child is kept, because each removal shifts
     * the next child into slot i.
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemRange range) {
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount();) {
            if (!range.contains(index)) {
                cacheView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Only removals at the front move the first visible index; gaps further in leave
                // it unchanged.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItem;
    }

    public View getRecycledView() {
        if (this.recycledItems != null && recycledItems.size() > 0) {
            return pollCachedView(recycledItems);
        }
        return null;
    }

    public View getEmptyView() {
        // Returns null when nothing has been cached as empty yet.
        return pollCachedView(emptyItems);
    }

    public void clearAll() {
        if (recycledItems != null) {
            recycledItems.clear();
        }
        if (emptyItems != null) {
            emptyItems.clear();
        }
    }

    /**
     * Returns the list, creating it when null, so callers must store the result back into their
     * field.
     */
    private List<View> addToCache(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<>();
        }
        cache.add(view);
        return cache;
    }

    private void cacheView(View view, int itemIndex) {
        int index = itemIndex;

        int count = wheelView.getViewAdapter().getItemsCount();
        // Out-of-range indexes mean filler views only when the wheel is not cyclic; a cyclic wheel
        // wraps them to real items.
        if ((itemIndex < 0 || itemIndex >= count) && !wheelView.isCyclic() ) {
            emptyItems = addToCache(view, emptyItems);
        } else {
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            recycledItems = addToCache(view, recycledItems);
        }
    }

    /**
     * Takes the oldest cached view first and removes it from the cache.
     */
    private View pollCachedView(List<View> cache) {
        View result = null;
        if(cache != null && cache.size() > 0) {
            result = cache.get(0);
            cache.remove(0);
        }

        return result;
    }
}
