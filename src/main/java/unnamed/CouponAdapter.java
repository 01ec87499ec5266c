/*
 * The list holds the header plus one row per coupon, so positions are shifted by one between
 * getItem and the coupon list. getView builds each row as a plain TextView and takes its text and
 * colour from the group's single status, so the coupon rows of one adapter differ only in number
 * and password.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

/**
 * One status group of an order's coupons (CouponsView): row 0 is the group's header (status and
 * count), then one row per coupon with its number and password; used, expired and refunded
 * coupons are struck through, refunds show the unit price refunded.
 */
public class CouponAdapter extends BaseAdapter {
    private final Context context;
    private final CouponStatus status;
    private final List<Coupon> coupons;
    private final float unitPrice;

    public CouponAdapter(Context context, CouponStatus status, List<Coupon> coupons, float unitPrice) {
        this.context = context;
        this.status = status;
        this.coupons = coupons;
        this.unitPrice = unitPrice;
    }

    @Override
    public int getCount() {
        // An empty coupon list still shows the header, with a count of 0.
        return coupons.size() + 1;
    }

    /** The coupon of a row; null for the header row 0. */
    @Override
    public Coupon getItem(int position) {
        // Row 1 is coupons.get(0), row 2 is coupons.get(1), and so on.
        return position == 0 ? null : coupons.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String statusText() {
        switch (status) {
            case UNUSE:
                return context.getString(R.string.pending_use);
            case PENDING_PAY:
                return context.getString(R.string.pending_pay);
            case USED:
                return context.getString(R.string.used);
            case OUT_DATE:
                return context.getString(R.string.out_of_date);
            case REFUNDED:
                return context.getString(R.string.refunded);
            case REFUNDING:
                return context.getString(R.string.refunding);
            default:
                // Any status not handled above shows the invalid text.
                return context.getString(R.string.invalid);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made for every call, and convertView is not used.
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        view.setPadding(0, padding, padding, padding);
        if (position == 0) {
            view.setText(context.getString(R.string.coupon_type_count, statusText(), coupons.size()));
            return view;
        }
        Coupon coupon = getItem(position);
        String text = context.getString(R.string.care_coupon_no) + coupon.getCouponno() + "  "
                + context.getString(R.string.care_coupon_word) + coupon.getCouponpw();
        if (status == CouponStatus.REFUNDED || status == CouponStatus.REFUNDING) {
            // Only the two refund statuses add the price. The float is widened to double first, so
            // 25.1f becomes 25.100000381… and still rounds to "25.10".
            text += "  " + context.getString(R.string.price, CommonUtils.formatPrice(unitPrice));
        }
        view.setText(text);
        // This relies on the order in which CouponStatus declares its constants: USED and every
        // constant after it are greyed and struck through, and earlier ones are red. Reordering
        // the enum changes which rows are struck.
        if (status.ordinal() >= CouponStatus.USED.ordinal()) {
            view.setTextColor(context.getResources().getColor(R.color.interest_menu_text_color));
            // setFlags replaces all of the paint's flags with just these two.
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            view.setTextColor(context.getResources().getColor(R.color.red_color));
        }
        return view;
    }
}
