/*
 * Feeds cart goods to a list view, one TextView per good showing its name, count and formatted
 * price. updateSkus swaps in a new list and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

/**
 * The goods' lines in the order bar's price popup: "name ×count   ¥price".
 */
public class SkuPopupAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Replaced wholesale by updateSkus; a null list counts as empty in getCount.
     */
    private List<CartSkuBean> skus;

    public SkuPopupAdapter(Context context, List<CartSkuBean> skus) {
        this.context = context;
        this.skus = skus;
    }

    public void updateSkus(List<CartSkuBean> skus) {
        this.skus = skus;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return skus == null ? 0 : skus.size();
    }

    @Override
    public Object getItem(int position) {
        return skus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so the rows have no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else gets a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (view.getLayoutParams() == null) {
            // LinearListView adds the row with the row's own layout params
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        CartSkuBean sku = skus.get(position);
        // A good named Tea with count 2 gives "Tea ×2   " followed by its price, run through
        // CommonUtils.formatPrice and then the R.string.price format.
        view.setText(sku.getName() + " ×" + sku.getCount() + "   "
                + context.getString(R.string.price, CommonUtils.formatPrice(sku.getPrice())));
        return view;
    }
}
