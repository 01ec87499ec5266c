package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The items of a WheelView as text rows: a subclass gives the count and each item's text.
 */
public abstract class WheelTextAdapter {

    protected final Context context;
    private int textColor = 0xFF333333;
    private int textSize = 15;

    protected WheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The row of one item, with the suffix added to the current one. */
    public TextView getItem(int index, String suffix) {
        TextView view = new TextView(context);
        CharSequence text = getItemText(index);
        view.setText(suffix == null ? text : text + suffix);
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        return view;
    }
}
