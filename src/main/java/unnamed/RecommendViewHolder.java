/*
 * Binds one recommendation item into a list row and opens its detail screen on tap. The
 * constructor looks up the row's views and registers itself as the click listener. bind fills the
 * views from the item and stores the item as the row's tag, which onClick reads back to get the
 * id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.selection.expose.ExposeDetailActivity;

public class RecommendViewHolder extends BaseViewHolder implements View.OnClickListener {

    private SimpleDraweeView mSimpleDraweeView;
    private TextView mTvName;
    private TextView mTvReason;
    private TextView mTvPrice;
    private TextView mTvSource;
    private TextView mTvDivider;
    private TextView mTvDate;

    @Override
    public void setData(Object data) {
        bind((RecommendItem) data);
    }

    public RecommendViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_preferred_recommendation);

        mSimpleDraweeView = (SimpleDraweeView) findView(R.id.sdv_thumb);
        mTvName = (TextView) findView(R.id.tv_name);
        mTvReason = (TextView) findView(R.id.tv_reason);
        mTvPrice = (TextView) findView(R.id.tv_price);
        mTvSource = (TextView) findView(R.id.tv_source);
        mTvDivider = (TextView) findView(R.id.tv_divider);
        mTvDate = (TextView) findView(R.id.tv_date);

        itemView.setOnClickListener(this);
    }

    public void bind(RecommendItem item) {
        mSimpleDraweeView.setImageURI(item.getImageUrl());
        mTvName.setText(item.getName());
        if (TextUtils.isEmpty(item.getReason())) {
            // INVISIBLE keeps the space of an empty reason, while the divider below uses GONE and
            // is removed from the layout.
            mTvReason.setVisibility(View.INVISIBLE);
        } else {
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText("[推荐理由] " + item.getReason());
        }
        mTvPrice.setText(item.getPrice());
        mTvSource.setText(item.getSource());
        if (TextUtils.isEmpty(item.getSource())) {
            mTvDivider.setVisibility(View.GONE);
        } else {
            mTvDivider.setVisibility(View.VISIBLE);
        }

        mTvDate.setText(item.getTime());

        // Read back in onClick to find the id of the item shown in this row.
        itemView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        RecommendItem bean = (RecommendItem) v.getTag();
        ExposeDetailActivity.start(getContext(), bean.getId());
    }

}
