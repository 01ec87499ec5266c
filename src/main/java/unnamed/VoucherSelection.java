/*
 * Holds the chosen voucher and a TextView showing its discount, built on first use. setSelected
 * updates that text and then tells the listener. getRatio is the voucher's used amount, or 0 with
 * none chosen.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * The order coupon chosen for an order; it takes off the amount the coupon is used for.
 */
public class VoucherSelection extends ListenerHolder {
    private Voucher selected;
    /**
     * Null until createView runs; until then refresh has nothing to update.
     */
    private TextView view;

    public VoucherSelection() {
    }

    public VoucherSelection(Voucher selected) {
        this.selected = selected;
    }

    public Voucher getSelected() {
        return selected;
    }

    public void setSelected(Voucher selected) {
        this.selected = selected;
        // The text is brought up to date before the listener runs.
        refresh();
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    public double getRatio() {
        // With no voucher the discount is 0, so the text shows the formatted zero.
        return selected == null ? 0 : selected.getUsed();
    }

    @Override
    public View createView(Context context) {
        // Later calls reuse the same TextView, and refresh puts the current selection in it.
        if (view == null) {
            view = new TextView(context);
        }
        refresh();
        return view;
    }

    private void refresh() {
        if (view != null) {
            view.setText(view.getContext().getString(R.string.coupon_discount, CommonUtils.formatPrice(getRatio())));
        }
    }
}
