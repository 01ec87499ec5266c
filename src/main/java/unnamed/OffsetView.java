/*
 * A plain holder pairing a view with an x and y offset, optional relative layout params, and a
 * position index.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

public class OffsetView {
    public View view;
    /**
     * Both constructors overwrite this default; it stays MAX_VALUE only if the field is reset
     * elsewhere.
     */
    public int offsetX = Integer.MAX_VALUE;
    public int offsetY = Integer.MAX_VALUE;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Neither constructor sets this, so it starts at -1 until a caller assigns it.
     */
    public int position = -1;

    public OffsetView(View view, int offsetX, int offsetY) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public OffsetView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams layoutParams) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.layoutParams = layoutParams;
    }
}
