/*
 * Fills the second-level category list with rows of four kinds, picked by each CategoryItem's
 * type: a title, a row of up to three pictures with names, a single big picture, and a divider.
 * Picture slots keep their ColumnEntry in the view's tag, and a tap reads that tag back and passes
 * it to the listener's model. The side padding for each picture slot is computed once in the
 * constructor from the screen width and dimension resources. It is then applied to every
 * three-picture row as that row is created.
 */
package com.valtelin.huifenxiang.category.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CategoryContract;
import unnamed.CategoryItem;
import unnamed.ColumnEntry;
import unnamed.CommonUtils;

public class CategorySecondAdapter extends BaseRecyclerAdapter<CategoryItem> {

    /**
     * Side padding in pixels for each slot of a three-picture row, fixed for the adapter's
     * lifetime.
     */
    private int padding;
    private CategoryContract.View2 listener;

    public CategorySecondAdapter(Context context) {
        super(context);
        // Width of one of the three columns, then the side padding applied to each column
        int width = (CommonUtils.getScreenWidth(context) - getPixelDimen(R.dimen.category_first_fragment_width)
                - getPixelDimen(R.dimen.category_second_fragment_horizontal_divider) * 2) / 3;
        // For example, a 1080 px screen, a 270 px first list and a 15 px divider give (1080 - 270
        // - 30) / 3 = 260; with a 10 px small padding, temp = (260 - 20) * 0.1 + 20 = 44, so each
        // side gets 22 px.
        double temp = (width - getPixelDimen(R.dimen.category_second_small_paddding) * 2) * 0.1
                + getPixelDimen(R.dimen.category_second_small_paddding) * 2;
        // The cast truncates, so a temp of 45 gives 22.5 and becomes 22.
        padding = (int) (temp / 2);
    }

    /**
     * Converts a dimension resource to whole pixels through the adapter's context, so results
     * depend on the device's density.
     */
    private int getPixelDimen(@DimenRes int resDimens) {
        return getContext().getResources().getDimensionPixelSize(resDimens);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // The view type comes from getViewType below; any value other than 0 to 3 leaves the
        // holder null.
        switch (viewType) {
            case 0:
                viewHolder = new TitleHolder(parent);
                break;
            case 1:
                viewHolder = new ManyPictureHolder(parent);
                break;
            case 2:
                viewHolder = new BigPictureHolder(parent);
                break;
            case 3:
                viewHolder = new DividerHolder(parent);
                break;
        }
        return viewHolder;
    }

    public class TitleHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        public TitleHolder(ViewGroup parent) {
            super(parent, R.layout.item_category_second_title);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Object o) {
            bindData((CategoryItem) o);
        }

        public void bindData(CategoryItem data) {
            mTvName.setText(data.getName());
        }
    }

    /**
     * It needs only its layout, so it binds no views.
     */
    public class DividerHolder extends BaseViewHolder<CategoryItem> {

        public DividerHolder(ViewGroup parent) {
            super(parent, R.layout.item_category_second_divider);
        }
    }

    public class BigPictureHolder extends BaseViewHolder {

        @BindView(R.id.sdv_big_pic)
        SimpleDraweeView mSdvBigPic;

        public BigPictureHolder(ViewGroup parent) {
            super(parent, R.layout.item_category_second_big_pic);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Object o) {
            bindData((CategoryItem) o);
        }

        public void bindData(CategoryItem data) {
            // A big picture uses only the first column. With null data or no columns, the image
            // and tag are cleared.
            if (data == null || data.getColumns() == null || data.getColumns().size() <= 0) {
                mSdvBigPic.setTag(null);
                mSdvBigPic.setImageURI((Uri) null);
                return;
            }
            // The tag holds the same first entry that handleItemClick reads back on a tap.
            mSdvBigPic.setTag(data.getColumns().get(0));
            mSdvBigPic.setImageURI(CommonUtils.getUri(data.getColumns().get(0).getPic()));
        }

        /**
         * This holder and the three-slot row both go through handleItemClick, so the tag is the
         * only link from a view to its entry.
         */
        @OnClick(R.id.sdv_big_pic)
        public void onClick(View view) {
            handleItemClick(view);
        }
    }

    public class ManyPictureHolder extends BaseViewHolder {

        @BindView(R.id.sdv_many_pic_one)
        SimpleDraweeView mSdvManyPicOne;
        @BindView(R.id.sdv_many_pic_two)
        SimpleDraweeView mSdvManyPicTwo;
        @BindView(R.id.sdv_many_pic_three)
        SimpleDraweeView mSdvManyPicThree;
        @BindView(R.id.tv_name_one)
        TextView mTvNameOne;
        @BindView(R.id.tv_name_two)
        TextView mTvNameTwo;
        @BindView(R.id.tv_name_three)
        TextView mTvNameThree;
        @BindView(R.id.ll_parent_one)
        LinearLayout mLlParentOne;
        @BindView(R.id.ll_parent_two)
        LinearLayout mLlParentTwo;
        @BindView(R.id.ll_parent_three)
        LinearLayout mLlParentThree;

        public ManyPictureHolder(ViewGroup parent) {
            super(parent, R.layout.item_category_second_many_pic);
            ButterKnife.bind(this, itemView);
            // Padding is set once here rather than in bindData because its value never changes
            // after construction.
            applyPadding();
        }

        @Override
        public void setData(Object o) {
            bindData((CategoryItem) o);
        }

        /**
         * Each slot is filled from the column at its own index, so a row with two columns shows
         * slots one and two and hides the third.
         */
        public void bindData(CategoryItem data) {
            bindPicture(data, mSdvManyPicOne, mTvNameOne, mLlParentOne, 0);
            bindPicture(data, mSdvManyPicTwo, mTvNameTwo, mLlParentTwo, 1);
            bindPicture(data, mSdvManyPicThree, mTvNameThree, mLlParentThree, 2);
        }

        /**
         * Only left and right are replaced; the layout's own top and bottom padding are kept.
         */
        private void applyPadding() {
            mLlParentOne.setPadding(padding, mLlParentOne.getPaddingTop(), padding, mLlParentOne.getPaddingBottom());
            mLlParentTwo.setPadding(padding, mLlParentTwo.getPaddingTop(), padding, mLlParentTwo.getPaddingBottom());
            mLlParentThree.setPadding(padding, mLlParentThree.getPaddingTop(), padding, mLlParentThree.getPaddingBottom());
        }

        private void bindPicture(CategoryItem data, SimpleDraweeView picView, TextView tvName, LinearLayout llParent, int index) {
            // A null column list, a short list or a null entry hides its slot
            // as INVISIBLE, not GONE, so the other slots keep their place in the row. Disabling
            // the slot stops clicks even though its old tag stays.
            if (data.getColumns() != null && data.getColumns().size() > index
                    && data.getColumns().get(index) != null) {
                picView.setImageURI(CommonUtils.getUri(data.getColumns().get(index).getPic()));
                tvName.setText(data.getColumns().get(index).getTitle());
                llParent.setTag(data.getColumns().get(index));
                llParent.setVisibility(View.VISIBLE);
                llParent.setEnabled(true);
            } else {
                llParent.setVisibility(View.INVISIBLE);
                llParent.setEnabled(false);
            }
        }

        /**
         * One handler serves all three slots, and the tapped container's tag tells them apart.
         */
        @OnClick({R.id.ll_parent_one, R.id.ll_parent_two, R.id.ll_parent_three})
        public void onClick(View view) {
            handleItemClick(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // The item's type must be 0 to 3 so that onCreateItemViewHolder can build a holder for it.
        return getData().get(position).getType();
    }

    /**
     * Until this is called, taps do nothing.
     */
    public void setListener(CategoryContract.View2 listener) {
        this.listener = listener;
    }

    private void handleItemClick(View view) {
        // The tag is null for a big picture with no columns; otherwise it holds the ColumnEntry
        // set during binding.
        ColumnEntry columnEntry = (ColumnEntry) view.getTag();
        // A null tag or a missing listener makes the tap a no-op.
        if (columnEntry != null && listener != null) {
            listener.getModel().onClickItem(columnEntry);
        }
    }
}
