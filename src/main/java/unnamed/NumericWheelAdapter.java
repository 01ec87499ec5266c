package unnamed;

import android.content.Context;

/**
 * The whole numbers from min to max (both included) as wheel items.
 */
public class NumericWheelAdapter extends WheelTextAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(getItemValue(index));
    }

    public int getItemValue(int index) {
        return minValue + index;
    }

    /** The index of a value; values outside the range give the nearest end. */
    public int getItemPosition(int value) {
        return Math.max(0, Math.min(getItemsCount() - 1, value - minValue));
    }
}
