/*
 * Recycler adapter for free-coupon items. The base adapter asks onCreateItemHolder for a holder,
 * and the holder inflates item_coupon_good_list and binds its views through ButterKnife. setData
 * then casts each item to CouponFreeBean and fills in the cover, title, content and limit.
 */
package com.valtelin.huifenxiang.coupon;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraCompatTextView;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CouponFreeBean;
import unnamed.CommonUtils;

public class CouponFreeListAdapter extends BaseRecyclerAdapter<CouponFreeBean> {

    public CouponFreeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new couponFreeHolder(parent);
    }

    public class couponFreeHolder extends BaseViewHolder {

        @BindView(R.id.sdv_cover)
        SimpleDraweeView mSdvCover;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        LineSpaceExtraCompatTextView mTvContent;
        @BindView(R.id.tv_limit)
        TextView mTvLimit;
        @BindView(R.id.tv_get)
        TextView mTvGet;

        @Override
        public void setData(Object data) {
            // The cast throws ClassCastException if the list holds anything other than
            // CouponFreeBean.
            bindData((CouponFreeBean) data);
        }

        public couponFreeHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_good_list);
            // Binding runs after the super call so that itemView exists; until it runs, the
            // annotated fields are null.
            ButterKnife.bind(this,itemView);
        }

        /**
         * mTvGet is bound but not written here, so it keeps whatever text the layout gives it.
         */
        public void bindData(CouponFreeBean bean){
            mSdvCover.setImageURI(CommonUtils.parseImageUri(bean.getCover()));
            mTvTitle.setText(bean.getTitle());
            mTvContent.setText(bean.getContent());
            mTvLimit.setText(bean.getLimit());
        }
    }
}
