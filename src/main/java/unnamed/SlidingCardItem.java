/*
 * Defines a card that builds its own view, tracks a numeric progress and a selected state, and
 * notifies a listener when it changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface SlidingCardItem {

    View createView(Context context);

    void setListener(OnCardChangedListener listener);

    void setProgress(double progress);

    double getProgress();

    boolean isSelected();

    interface OnCardChangedListener {

        void onChanged();
    }
}
