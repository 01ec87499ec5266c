/*
 * Shows first-level categories as a list of names. A category whose selected flag is set is drawn
 * bold with a visible underline, and any other is drawn plain with the line removed. Each holder
 * is bound to its views once when created and is refilled from a CategoryFirst item each time
 * setData is called.
 */
package com.valtelin.huifenxiang.category.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CategoryFirst;

public class CategoryFirstAdapter extends BaseRecyclerAdapter<CategoryFirst> {

    public CategoryFirstAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(parent);
    }

    /**
     * The fields stay public so the binding class can assign them directly.
     */
    public class CategoryHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.select_line)
        public View mSelectLine;

        public CategoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_category_first);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Object o) {
            bindData((CategoryFirst) o);
        }

        public void bindData(CategoryFirst data) {
            mTvName.setSelected(data.isSelected());
            // Both branches set every style because a recycled holder would otherwise keep the
            // bold text and line from a previously selected item.
            if (data.isSelected()) {
                mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mSelectLine.setVisibility(View.VISIBLE);
            } else {
                mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSelectLine.setVisibility(View.GONE);
            }
            mTvName.setText(data.getClsname());
        }
    }
}
