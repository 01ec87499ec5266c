/*
 * Declares one callback that attaches a click listener along with origin, label, label-enabled
 * flag and shop id.
 */
package unnamed;

import android.view.View;

public interface ClickBinder {

    void bindAction(String origin, boolean labelEnabled, String label, String shopId, View.OnClickListener clickListener);
}
