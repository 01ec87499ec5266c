/*
 * List adapter that shows gift items, each row giving the item name and its count scaled by a
 * fixed multiplier.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {

    private List<SkuItem> gifts;

    private Context mContext;

    private int multiplier;

    public GiftAdapter(Context context, List<SkuItem> gifts, int multiplier) {
        this.mContext = context;
        // The adapter keeps its own list and copies entries in, so later changes to the caller's
        // list are not seen.
        this.gifts = new ArrayList<>();
        this.multiplier = multiplier;
        if (gifts != null && gifts.size() > 0){
            setGifts(gifts);
        }
    }

    public void setGifts(List<SkuItem> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item across setGifts calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row view instead of reusing convertView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_suborder_sku_gift, parent, false);
        TextView title = (TextView) inflate.findViewById(R.id.tv_gift_name);
        TextView count = (TextView) inflate.findViewById(R.id.tv_gift_count);
        SkuItem g = gifts.get(position);
        title.setText(g.getSkuName());
        int giftCount = 0;
        // An empty count string counts as zero and a non-numeric one makes parseInt throw;
        // example: count "3" with multiplier 2 shows 6.
        if (!TextUtils.isEmpty(g.getCount())) {
            giftCount = Integer.parseInt(g.getCount());
        }
        count.setText(mContext.getResources().getString(R.string.count_num, multiplier * (giftCount)));
        return inflate;
    }
}
