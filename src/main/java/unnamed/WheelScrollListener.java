/*
 * Callback pair a wheel view fires when scrolling starts and finishes.
 */
package unnamed;

import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
