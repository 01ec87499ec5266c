package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A filter panel shown under a bar, as wide as the screen; a touch outside it closes it.
 */
public class FilterPopupWindow2 extends PopupWindow {

    public FilterPopupWindow2(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    public FilterPopupWindow2(View contentView, int width, int height) {
        super(contentView, width, height);
        init();
    }

    private void init() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
