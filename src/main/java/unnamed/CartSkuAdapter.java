/*
 * Backs a list of cart items with rows showing the image, name, optional specification, price with
 * count, and nested gifts. Data passed to the constructor or to updateData is sorted by status,
 * highest first. getView styles status 1 as normal and any other status as dimmed with an invalid
 * marker. Positions index directly into the sorted list, so getItem, getBean and getView all see
 * the same order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartSkuAdapter extends BaseAdapter {
    private List<CartSkuBean> beans;
    private Context mContext;


    public CartSkuAdapter(Context mContext, List<CartSkuBean> beans) {
        this.mContext = mContext;
        setData(beans);
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public void updateData(List<CartSkuBean> beans) {
        setData(beans);
        notifyDataSetChanged();
    }

    /**
     * Stores the given list itself and sorts it in place, so the caller's list is reordered too.
     */
    public void setData(List<CartSkuBean> beans) {
        if (this.beans == null) {
            this.beans = new ArrayList<>();
        }
        this.beans = beans;
        Collections.sort(this.beans, new StatusComparator());
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    public CartSkuBean getBean(int pos) {
        return beans.get(pos);
    }


    @Override
    public long getItemId(int position) {
        // The row id is just the position in the sorted list, so it changes when a re-sort moves
        // an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_suborder_sku, parent, false);
        SimpleDraweeView sdvSkuImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_sku);
        TextView tvSkuName = (TextView) convertView.findViewById(R.id.tv_sku_name);
        TextView tvSpeName = (TextView) convertView.findViewById(R.id.tv_specification_name);
        TextView tvPriceNum = (TextView) convertView.findViewById(R.id.tv_sku_price_num);
        ImageView ivInvalidLogo = (ImageView) convertView.findViewById(R.id.iv_invalid_logo);
        LinearListView llvGiftList = (LinearListView) convertView.findViewById(R.id.llv_gift_list);
        CartSkuBean bean = beans.get(position);
        sdvSkuImg.setImageURI(CommonUtils.toImageUri(bean.getMainPic()));
        tvSkuName.setText(bean.getSkuName());
        // Rows without a specification hide that line entirely instead of showing an empty label.
        if (TextUtils.isEmpty(bean.getSpecName())) {
            tvSpeName.setVisibility(View.GONE);
        } else {
            tvSpeName.setVisibility(View.VISIBLE);
            tvSpeName.setText(mContext.getString(R.string.specifications, bean.getSpecName()));
        }
        // The price is formatted by CommonUtils.formatPrice and placed with the count into the
        // price_and_count string, so both appear in one text view.
        tvPriceNum.setText(mContext.getResources().getString(R.string.price_and_count,CommonUtils.formatPrice(bean.getPrice()),bean.getCount()));
        // Only status 1 counts as valid; any other value, such as 0 or 2, shows the invalid logo
        // and greys all three texts.
        if (bean.getStatus() == 1) {
            ivInvalidLogo.setVisibility(View.GONE);
            tvSkuName.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
            tvSpeName.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            tvPriceNum.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else {
            ivInvalidLogo.setVisibility(View.VISIBLE);
            tvSkuName.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
            tvSpeName.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
            tvPriceNum.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
        }
        // The gift list is shown only when the item has at least one gift, and its adapter also
        // receives the item's count.
        if (bean.getGifts() != null && bean.getGifts().size() > 0) {
            llvGiftList.setVisibility(View.VISIBLE);
            llvGiftList.setAdapter(new GiftAdapter(mContext, bean.getGifts(), bean.getCount()));
        } else {
            llvGiftList.setVisibility(View.GONE);
        }
        return convertView;
    }

    // Orders beans by status, higher status first.
    class StatusComparator implements Comparator {

        private StatusComparator() {
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareBeans((CartSkuBean) lhs, (CartSkuBean) rhs);
        }

        /**
         * The arguments are swapped in Integer.compare to sort in descending order: with b1 at
         * status 0 and b2 at status 1 it returns 1, so b1 is placed after b2.
         */
        public int compareBeans(CartSkuBean b1, CartSkuBean b2) {
            return Integer.compare(b2.getStatus(), b1.getStatus());
        }

    }
}
