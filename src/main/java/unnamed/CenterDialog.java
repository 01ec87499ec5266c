package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;

/**
 * A dialog in the middle of the screen showing the given layout.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context, @LayoutRes int layoutRes) {
        super(context, R.style.base_dialog);
        setContentView(layoutRes);
    }

    /** The dialog as wide as this share of the screen width. */
    public CenterDialog(Context context, @LayoutRes int layoutRes, float widthRatio) {
        this(context, layoutRes);
        if (getWindow() != null) {
            getWindow().setLayout((int) (CommonUtils.getScreenWidth(context) * widthRatio),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
