package unnamed;

import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     */
    void onChanged(WheelView wheel, int oldValue);
}
