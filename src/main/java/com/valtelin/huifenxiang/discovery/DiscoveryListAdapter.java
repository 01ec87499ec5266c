/*
 * Shows discovery articles (Advertorial items) in a list. The adapter makes one FindViewHolder per
 * row from item_discovery, and ButterKnife fills the holder's view fields. setData then turns each
 * item into a cover image, title, read count and a last line, which the constructor's type chooses
 * for every row.
 */
package com.valtelin.huifenxiang.discovery;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.Advertorial;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.DateUtils2;

/**
 * 发现列表的adapter
 * <p>
 * type == 2 时显示发布时间，其余的则是作者
 */
public class DiscoveryListAdapter extends BaseRecyclerAdapter<Advertorial> {

    /**
     * Fixed at construction: 2 puts the relative release time in the author view, and any other
     * value puts the author name there.
     */
    private int type;

    public DiscoveryListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new FindViewHolder(parent);
    }

    /**
     * Not static, so each holder reads the adapter's type at bind time.
     */
    public class FindViewHolder extends BaseViewHolder {
        @BindView(R.id.sdv_find_cover)
        SimpleDraweeView mSdvFindCover;
        @BindView(R.id.tv_main_title)
        TextView mTvMainTitle;
        @BindView(R.id.tv_read_number)
        TextView mTvReadNumber;
        @BindView(R.id.tv_author)
        TextView mTvAuthor;

        public FindViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_discovery);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Object o) {
            // Casts whatever item arrives, so an item that is not an Advertorial throws
            // ClassCastException here.
            bindData((Advertorial) o);
        }

        public void bindData(Advertorial data) {
            // Calls the base setData, not the override above, so storing the item does not loop
            // back here; a null item is stored but leaves the views showing what they held before.
            super.setData(data);
            if (data != null) {
                mSdvFindCover.setImageURI(CommonUtils.parseImageUri(data.getAdvertorialpicture()));
                mTvMainTitle.setText(data.getMaintitle());
                mTvReadNumber.setText(data.getReadnumber());
                if (type == 2) {
                    mTvAuthor.setText(DateUtils2.formatRelativeTimeString(data.getReleasetime()));
                } else {
                    mTvAuthor.setText(data.getAuthor());
                }
            }
        }
    }
}
