/*
 * Callbacks for a dialog being shown, having its content view created, and being dismissed.
 */
package unnamed;

import android.view.View;

public interface DialogListener {

    void onShow();

    void onViewCreated(View view);

    void onDismiss();
}
