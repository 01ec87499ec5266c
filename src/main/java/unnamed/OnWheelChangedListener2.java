package unnamed;

import com.valtelin.huifenxiang.common.ui.widget.wheel.WheelView;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener2 {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
