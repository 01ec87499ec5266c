package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.valtelin.huifenxiang.R;

/**
 * A full-width dialog that slides up from the bottom of the screen showing the given layout.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, @LayoutRes int layoutRes) {
        super(context, R.style.base_dialog);
        setContentView(layoutRes);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.base_bottom_dialog_anim);
        }
    }
}
