/*
 * A Dialog in the bottom-dialog style that takes the region picker's view as its content. Once
 * bound, it sits at the screen's bottom, full width and content height, with its own animation.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valtelin.huifenxiang.R;

/**
 * The bottom dialog that holds the region picker.
 */
public class AreaDialog extends Dialog {

    public AreaDialog(Context context) {
        super(context, R.style.bottom_dialog_style);
    }

    public void bind(Context context, AddressSelectorView selectorView) {
        setContentView(selectorView.getView());
        Window window = getWindow();
        // getWindow may return null, and then only the content is set.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.bottom_dialog_animation);
        }
    }
}
