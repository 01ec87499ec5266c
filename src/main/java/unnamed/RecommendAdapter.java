/*
 * Binds a list of Interest items to recycled row views. The list is kept as it was passed in, so
 * the row count follows it, and each row's id is its position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import java.util.List;

/**
 * The recommended interests under a detail or a paid order (DetailRecommendView, PaidActivity's
 * LinearListView): picture, title, description and price; the caller opens the tapped one.
 */
public class RecommendAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Interest> items;

    public RecommendAdapter(Activity activity, List<Interest> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Interest getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise it inflates a new row without
        // attaching it, with the parent only supplying layout params.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_hot_interest, parent, false);
        Interest item = getItem(position);
        ((SimpleDraweeView) view.findViewById(R.id.sdv_image)).setImageURI(CommonUtils.getImageUri(item.getImageUrl()));
        ((TextView) view.findViewById(R.id.tv_interest_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_interest_desc)).setText(item.getDesc());
        ((TextView) view.findViewById(R.id.tv_original_price)).setText(
                activity.getString(R.string.price, CommonUtils.formatPrice(item.getPrice())));
        // The gift mark shows only when getHasGift is exactly 1. Any other value hides it, which
        // also clears a mark left on a reused row.
        view.findViewById(R.id.iv_has_gift).setVisibility(item.getHasGift() == 1 ? View.VISIBLE : View.GONE);
        return view;
    }
}
