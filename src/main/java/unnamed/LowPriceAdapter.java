/*
 * Recycler adapter that shows LowPriceItem rows, each with a thumbnail, name, price and source
 * date. onCreateViewHolder makes a LowPriceViewHolder per row, and its setData casts the item and
 * binds it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class LowPriceAdapter extends BaseRecyclerAdapter<LowPriceItem> {

    public LowPriceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LowPriceViewHolder(parent);
    }

    class LowPriceViewHolder extends BaseViewHolder {

        private SimpleDraweeView mSimpleDraweeView;
        private TextView mTvName;
        private TextView mTvPrice;
        private TextView mTvSourceDate;

        @Override
        public void setData(Object data) {
            bindData((LowPriceItem) data);
        }

        public LowPriceViewHolder(ViewGroup parent) {
            // The layout id goes to the base constructor, and the four views are looked up once
            // per holder, not on every bind.
            super(parent, R.layout.item_low_price_list);

            mSimpleDraweeView = (SimpleDraweeView) findView(R.id.sdv_thumb);
            mTvName = (TextView) findView(R.id.tv_name);
            mTvPrice = (TextView) findView(R.id.tv_price);
            mTvSourceDate = (TextView) findView(R.id.tv_source_date);
        }

        public void bindData(LowPriceItem bean) {
            // The thumb string goes through CommonUtils.getImageUri before it is loaded into the
            // drawee view.
            mSimpleDraweeView.setImageURI(CommonUtils.getImageUri(bean.getThumb()));
            mTvName.setText(bean.getName());
            mTvPrice.setText(bean.getPrice());
            mTvSourceDate.setText(bean.getSourceDate());
        }
    }

}
