package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;

import com.valtelin.huifenxiang.R;

/**
 * A dialog in the middle of the screen showing the given layout.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context, @LayoutRes int layoutRes) {
        super(context, R.style.base_dialog);
        setContentView(layoutRes);
    }
}
