/*
 * Shows one list row with a thumbnail, a name and a nested, non-clickable list of seller prices.
 * The holder finds its three views once in the constructor. Each setData casts the item and
 * rebinds all of them, replacing the seller list adapter with a fresh one built from that item's
 * site prices.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class ParityViewHolder extends BaseViewHolder {

    private SimpleDraweeView mSimpleDraweeView;

    private TextView mTvName;

    private LinearListView mLlvSeller;

    public ParityViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_parity);

        mSimpleDraweeView = (SimpleDraweeView) findView(R.id.sdv_parity_thumb);
        mTvName = (TextView) findView(R.id.tv_parity_name);
        mLlvSeller = (LinearListView) findView(R.id.llv_seller);
    }

    /**
     * The cast assumes every row handed to this holder is an ItemBean; any other type throws
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        bindItem((ItemBean) data);
    }

    public void bindItem(ItemBean data) {
        super.setData(data);
        mSimpleDraweeView.setImageURI(CommonUtils.getImageUrl(data.getThumb()));
        mTvName.setText(data.getName());
        mLlvSeller.setAdapter(new SellerPriceAdapter(data.getSitePrices()));
    }

    class SellerPriceAdapter extends BaseAdapter {

        private List<SitePrice> mItems;

        private TextView mTvSeller;

        private TextView mTvPrice;

        /**
         * A null price list becomes an empty one, so the seller list shows no rows instead of
         * failing in getCount.
         */
        public SellerPriceAdapter(List<SitePrice> items) {
            if (items == null) {
                items = new ArrayList<>();
            }
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Both overrides return false, so no seller row can be selected or clicked.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row rather than reusing convertView, and the two fields
            // only hold the views of the row being built.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_source_price, parent, false);
            mTvSeller = (TextView) convertView.findViewById(R.id.tv_seller);
            mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            mTvSeller.setText(mItems.get(position).getSiteName());
            mTvPrice.setText(getContext().getString(R.string.price,
                    mItems.get(position).getPrice()));
            return convertView;
        }
    }
}
