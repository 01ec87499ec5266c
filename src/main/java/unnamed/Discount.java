package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Something that takes money off an order (a coupon, cash coupons, the red packet): how much
 * (getRatio), the row that shows it, and a listener told when it changes.
 */
public interface Discount {
    double getRatio();

    View createView(Context context);

    void setListener(Listener listener);

    interface Listener {
        /** The amount may have changed. */
        void onChanged();

        /** The amount changed: prices and the shown discount need updating. */
        void onAction();
    }
}
