/*
 * Builds one comment-entry row per OrderInterest in the list passed to the constructor, inside a
 * classic ListView-style adapter. Each row gets a CreateHolder that shows the product's thumbnail,
 * title, optional spec and price text. The holder is stored as the row view's tag, so the host can
 * later read each row's typed comment and star rating through getComment and getRating.
 */
package com.valtelin.huifenxiang.main.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.MaxLengthEdit;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;

import java.util.List;

import unnamed.OrderInterest;

/**
 * 评论申请适配器
 */
public class CommentCreateAdapter extends BaseAdapter {
    /**
     * Used directly rather than copied, so later changes to the list show up in getCount and
     * getView.
     */
    private List<OrderInterest> orderInterests;

    public CommentCreateAdapter(List<OrderInterest> orderInterests) {
        this.orderInterests = orderInterests;
    }

    @Override
    public int getCount() {
        // An empty list yields no rows.
        return orderInterests.size();
    }

    @Override
    public Object getItem(int position) {
        return orderInterests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CreateHolder holder;
        Activity activity = (Activity) parent.getContext();
        // The parent's Context is cast to Activity to get its inflater. Each call inflates a new
        // row and holder, and convertView is not used.
        view = activity.getLayoutInflater().inflate(R.layout.item_comment_create, parent, false);
        holder = new CreateHolder(view);
        holder.bindData(orderInterests.get(position));
        // The holder is stored on the row so callers can reach getComment and getRating through
        // the view's tag.
        view.setTag(holder);
        return view;
    }

    public class CreateHolder {
        @BindView(R.id.sdv_order_interest_thumb)
        SimpleDraweeView mSdvProductCover;
        @BindView(R.id.tv_order_interest_maintitle)
        TextView mTvProductName;
        @BindView(R.id.tv_order_interest_subtitle)
        TextView mTvSpecificationName;
        @BindView(R.id.tv_order_interest_pricenum)
        TextView mTvPriceAndNum;
        @BindView(R.id.mle_comment)
        MaxLengthEdit mMleComment;
        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;

        public CreateHolder(View root) {
            ButterKnife.bind(this, root);
        }

        public void bindData(OrderInterest interest) {
            mSdvProductCover.setImageURI(interest.getThumb());
            mTvProductName.setText(interest.getTitle());
            //如果规格为空则隐藏掉
            if (TextUtils.isEmpty(interest.getSpec())) {
                mTvSpecificationName.setVisibility(View.GONE);
            } else {
                mTvSpecificationName.setVisibility(View.VISIBLE);
                mTvSpecificationName.setText(interest.getSpec());
            }
            mTvPriceAndNum.setText(interest.getPriceAndNum());
        }

        /**
         * Returns the editor's current text, which may be empty.
         */
        public String getComment() {
            return mMleComment.getText().toString();
        }

        /**
         * Returns the rating bar's current count as a decimal string, for example "4".
         */
        public String getRating() {
            return String.valueOf(mRatingBar.getCurrentCount());
        }
    }
}
