/*
 * List row holder shared by SelectionItem and ExposeItem data, showing a thumbnail, a name, a
 * price, two counts and a source/date line. The constructor sizes the views once per holder, and
 * setData picks the bind overload by the item's runtime type.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class ProductViewHolder extends BaseViewHolder<Object> {

    private SimpleDraweeView mSimpleDraweeView;

    private TextView mTvName;

    private TextView mTvPrice;

    private TextView mTvRecommendCount;

    private TextView mTvCommentCount;

    private TextView mTvSourceDate;

    public ProductViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_selection);
        mSimpleDraweeView = findViewById(R.id.sdv_thumb);
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) mSimpleDraweeView.getLayoutParams();
        // The thumbnail side is 26% of the screen width, truncated to int: on a 1080 px screen,
        // 1080 * 0.26 = 280.8 gives 280 px, and the height copies it to make a square.
        lp.width = (int) (CommonUtils.getScreenWidth(getContext()) * 0.26);
        lp.height = lp.width;
        mSimpleDraweeView.requestLayout();
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_right);
        RelativeLayout.LayoutParams _lp =
                (RelativeLayout.LayoutParams) ll.getLayoutParams();
        // The right column takes the same height, so the text lines up with the thumbnail.
        _lp.height = lp.width;
        ll.requestLayout();
        mTvName = findViewById(R.id.tv_name);
        mTvPrice = findViewById(R.id.tv_price);
        mTvRecommendCount = findViewById(R.id.tv_recommend_count);
        mTvCommentCount = findViewById(R.id.tv_comment_count);
        mTvSourceDate = findViewById(R.id.tv_source_date);
    }

    public void bind(SelectionItem bean) {
        mSimpleDraweeView.setImageURI(bean.getImageUrl());
        mTvName.setText(bean.getName());
        mTvPrice.setText(bean.getPrice());
        mTvRecommendCount.setText(String.valueOf(bean.getRecommendCount()));
        mTvCommentCount.setText(String.valueOf(bean.getCommentCount()));
        // Source and time join as "source | time"; a source without a time leaves a trailing " |
        // ", and when both are empty the line is an empty string.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getSourceName())) {
            sb.append(bean.getSourceName());
            sb.append(" | ");
        }
        if (!TextUtils.isEmpty(bean.getTime())) {
            sb.append(bean.getTime());
        }
        mTvSourceDate.setText(sb.toString());
    }

    /** An expose of the expose list: its picture, name, price and time. */
    public void bind(ExposeItem bean) {
        mSimpleDraweeView.setImageURI(CommonUtils.toImageUri(bean.getPicture()));
        mTvName.setText(bean.getName());
        mTvPrice.setText(bean.getPrice());
        // Both counts are fixed at 0 for expose items.
        mTvRecommendCount.setText("0");
        mTvCommentCount.setText("0");
        mTvSourceDate.setText(bean.getTime());
    }

    @Override
    public void setData(Object bean) {
        if (bean instanceof ExposeItem) {
            bind((ExposeItem) bean);
            return;
        }
        // Any object that is not an ExposeItem is cast to SelectionItem, so any other type throws
        // ClassCastException.
        bind((SelectionItem) bean);
    }
}
