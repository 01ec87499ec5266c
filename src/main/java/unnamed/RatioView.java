/*
 * A component that creates its view, exposes a ratio and signals actions to a listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface RatioView {

    View createView(final Context context);

    void setListener(Listener listener);

    double getRatio();

    public interface Listener {
        void onAction();
    }
}
