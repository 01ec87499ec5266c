/*
 * Holds the red-packet amount applied to an order and shows it as a formatted discount line in one
 * reusable TextView. Setting the amount redraws the text and then notifies the holder's listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * The part of the user's red packet used on an order.
 */
public class RedPacketAmount extends ListenerHolder {
    private double amount;
    private TextView view;

    public void setAmount(double amount) {
        this.amount = amount;
        refresh();
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    public double getRatio() {
        return amount;
    }

    @Override
    public View createView(Context context) {
        // Only the first call creates the view; later calls return the same TextView, refreshed,
        // whatever context they pass.
        if (view == null) {
            view = new TextView(context);
        }
        refresh();
        return view;
    }

    private void refresh() {
        if (view != null) {
            view.setText(view.getContext().getString(R.string.red_packet_discount, CommonUtils.formatPrice(amount)));
        }
    }
}
