/*
 * Recycler row that shows one VoucherItem: a thumbnail, name, reason, price, source, divider and
 * date. bindData fills the views and stores the item as the row's tag. onClick reads that tag back
 * to open the item's detail through CommodityLauncher, so bindData must run before any click.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class PreferredRecommendationHolder extends BaseViewHolder implements View.OnClickListener {

    private SimpleDraweeView mSimpleDraweeView;

    private TextView mTvName;
    private TextView mTvReason;
    private TextView mTvPrice;
    private TextView mTvSource;
    private TextView mTvDivider;
    private TextView mTvDate;

    @Override
    public void setData(Object data) {
        bindData((VoucherItem) data);
    }

    public PreferredRecommendationHolder(ViewGroup parent){
        super(parent, R.layout.item_preferred_recommendation);

        mSimpleDraweeView = (SimpleDraweeView) findView(R.id.sdv_thumb);
        mTvName = (TextView) findView(R.id.tv_name);
        mTvReason = (TextView) findView(R.id.tv_reason);
        mTvPrice = (TextView) findView(R.id.tv_price);
        mTvSource = (TextView) findView(R.id.tv_source);
        mTvDivider = (TextView) findView(R.id.tv_divider);
        mTvDate = (TextView) findView(R.id.tv_date);

        // The whole row handles clicks, and the item it acts on comes from the tag that bindData
        // sets.
        itemView.setOnClickListener(this);
    }

    public void bindData(VoucherItem bean){
        mSimpleDraweeView.setImageURI(CommonUtils.parseUri(bean.getThumb()));

        mTvName.setText(bean.getVouchername());

        // INVISIBLE rather than GONE, so an empty reason still keeps its space and rows stay the
        // same height.
        if (TextUtils.isEmpty(bean.getBodytext())){
            mTvReason.setVisibility(View.INVISIBLE);
        }else{
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText(bean.getBodytext());
        }

        mTvPrice.setText(bean.getSaleprice());

        mTvSource.setText(bean.getCommercename());
        // The divider is removed completely when there is no source name, so no separator is left
        // on its own.
        if (TextUtils.isEmpty(bean.getCommercename())){
            mTvDivider.setVisibility(View.GONE);
        }else{
            mTvDivider.setVisibility(View.VISIBLE);
        }

        mTvDate.setText(bean.getTime());

        // Setting the tag on every bind means a recycled row opens the item it shows now, not an
        // older one.
        itemView.setTag(bean);
    }

    @Override
    public void onClick(View v) {
        VoucherItem bean = (VoucherItem) v.getTag();
        // The coupon id and subtype come from the tagged item; null and 1 are passed unchanged to
        // CommodityLauncher.
        CommodityLauncher.launch(getContext(), bean.getCollectcouponid(), null, bean.getSubtype(), 1);
    }
}
