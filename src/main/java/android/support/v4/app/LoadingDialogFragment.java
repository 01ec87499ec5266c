package android.support.v4.app;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * The loading dialog screens show while a request runs. It sits in this package to read whether
 * this instance itself is showing (DialogFragment's own flag).
 */
public class LoadingDialogFragment extends DialogFragment {

    public boolean isShownByMe() {
        return mShownByMe;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
