package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down panel over a transparent background; a touch outside it closes it.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
