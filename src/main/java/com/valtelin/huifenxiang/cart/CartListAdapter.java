/*
 * Shows a shopping cart as a RecyclerView list in which each row is one cart item, and rows with
 * equal module types share a sticky header. Row holders show the first SKU of each item and tag
 * their clickable views with the item, so clicks and count changes can be routed to the
 * OnCartActionListener. Header holders build a summary bean on every bind by scanning the data for
 * the group's selected subtotal and all-selected state, then show a free-shipping hint. Header
 * taps come from a RecyclerTouchListener registered on attach and are hit-tested by x in
 * onHeaderTouch.
 */
package com.valtelin.huifenxiang.cart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.CounterView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CartItemBean;
import unnamed.CartSkuBean;
import unnamed.CommonUtils;
import unnamed.MathUtils;
import unnamed.ModuleType;
import unnamed.ProductMove;
import unnamed.RecyclerTouchListener;
import unnamed.StickyHeaderCallback;

public class CartListAdapter extends BaseRecyclerAdapter<CartItemBean> implements StickyHeaderCallback<RecyclerView.ViewHolder>, ProductMove.TypeProvider, RecyclerTouchListener.TouchHost, CounterView.OnOrderChangedListener {

    /**
     * Set only in onAttachedToRecyclerView; the touch-host lookups below dereference it, so they
     * must not run before the adapter is attached.
     */
    private RecyclerView mRecyclerView;
    /**
     * Receives every row, counter and header action from the holders, and is asked for the
     * select-all mode while rows and headers are bound.
     */
    private OnCartActionListener listener;

    public CartListAdapter(Context context, OnCartActionListener listener) {
        super(context);
        this.listener = listener;
    }

    private View lastCountedView;

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new ShoppingCartHolder(parent);
    }

    @Override
    public long getHeaderId(int position) {
        // The row's module type is its header id, so rows with equal module types map to the same
        // header.
        return getData().get(position).getModuleType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TitleHolder titleHolder = new TitleHolder(parent);
        // The holder is stored on its own view under tag_data, so onHeaderTouch can recover it
        // from the header view alone.
        titleHolder.itemView.setTag(R.string.tag_data, titleHolder);
        return titleHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bindHeader(position);
        }
    }

    /**
     * Only horizontal spans are tested, against the children's left and right edges, which are
     * relative to the header, so x must be in header coordinates. A tap within the add-on button
     * reports the group's subtotal, and a tap within the checkbox asks to flip its all-selected
     * state; the two checks are independent.
     */
    public void onHeaderTouch(View header, int x) {
        Button mTvAddOnItem = (Button) header.findViewById(R.id.tv_add_on_item);
        CheckBox mCbSelected = (CheckBox) header.findViewById(R.id.cb_selected);
        TitleHolder holder = (TitleHolder) header.getTag(R.string.tag_data);
        if (holder != null) {
            if (x >= mTvAddOnItem.getLeft() && x <= mTvAddOnItem.getRight()) {
                listener.onSubtotalChanged(holder.headerBean, holder.subtotal);
            }
            if (x >= mCbSelected.getLeft() && x <= mCbSelected.getRight()) {
                listener.onCheckChanged(holder.headerBean, !holder.allSelected);
            }
        }
    }

    @Override
    public void onOrderChanged(int count, int oldCount, View view) {
        lastCountedView = view;
        // The counter's tag is the row's CartItemBean from bindData, or null for a row without
        // SKUs, in which case the change is not reported.
        CartItemBean cartItemBean = (CartItemBean) view.getTag();
        if (cartItemBean != null) {
            listener.onCountChanged(cartItemBean, count, oldCount);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        // Registers the touch helper with this adapter as host, so its callbacks below resolve
        // rows through mRecyclerView; each attach adds another listener.
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mRecyclerView.getContext(), this));
    }

    @Override
    public int getHeaderWidth(RecyclerView.ViewHolder childHolder) {
        if (childHolder instanceof ShoppingCartHolder) {
            ViewGroup viewGroup = (ViewGroup) childHolder.itemView;
            // Returns the declared width of the second child when the row root has exactly two
            // children, and -1 otherwise; a second child whose width is MATCH_PARENT also yields
            // -1.
            return viewGroup.getChildCount() == 2 ? viewGroup.getChildAt(1).getLayoutParams().width : -1;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    @Override
    public boolean isCartItemHolder(RecyclerView.ViewHolder holder) {
        return holder instanceof ShoppingCartHolder;
    }

    /**
     * Classifies a row by the row below it: 3 for the last row, 1 when the next row's module type
     * differs, which marks the end of a group, and 0 otherwise. For example, module types A, A, B
     * give 0, 1, 3.
     */
    @Override
    public int getType(int position) {
        List<CartItemBean> cartItemBeanArrayList = getData();
        CartItemBean mCartItemBean = cartItemBeanArrayList.get(position);
        CartItemBean mNextItemBean = null;
        if (position + 1 < cartItemBeanArrayList.size()) {
            mNextItemBean = cartItemBeanArrayList.get(position + 1);
        }

        if (mNextItemBean == null)
            return 3;

        if (mCartItemBean.getModuleType() != mNextItemBean.getModuleType() && mCartItemBean.getModuleType() != mNextItemBean.getModuleType()) {
            return 1;
        }

        return 0;
    }


    /**
     * Each holder caches headerBean, subtotal and allSelected from its latest bindHeader, and
     * onHeaderTouch reads these cached values when the header is tapped.
     */
    public class TitleHolder extends BaseViewHolder<CartItemBean> {
        @BindView(R.id.tv_header_tip)
        TextView mTvHeaderTip;
        @BindView(R.id.tv_add_on_item)
        Button mTvAddOnItem;
        @BindView(R.id.cb_selected)
        CheckBox mCbSelected;

        /**
         * Resolved once per holder; the constructor gives it bounds, because setCompoundDrawables
         * draws a drawable with the bounds it already has.
         */
        Drawable arrowDrawable = getContext().getResources().getDrawable(R.drawable.ic_list_arrow_red);
        private CartItemBean headerBean;
        private double subtotal;
        private boolean allSelected;

        public TitleHolder(ViewGroup container) {
            super(container, R.layout.item_cart_title);
            ButterKnife.bind(this, itemView);
            // Index 0 is the left compound drawable, which is resized to 20 by 20 dp and
            // reattached; this relies on the layout giving the checkbox a left drawable.
            Drawable drawable = mCbSelected.getCompoundDrawables()[0];
            drawable.setBounds(0, 0, CommonUtils.dp2px(getContext(), 20), CommonUtils.dp2px(getContext(), 20));
            mCbSelected.setCompoundDrawables(drawable, null, null, null);
            arrowDrawable.setBounds(0, 0, CommonUtils.dp2px(getContext(), 10), CommonUtils.dp2px(getContext(), 10));
        }

        public void bindHeader(int position) {
            // An out-of-range position leaves the header's previous text and state unchanged.
            if (position < 0 || getData().size() <= position) {
                return;
            }

            headerBean = buildHeaderBean(position);
            mTvHeaderTip.setText(headerBean.getTip());
            String joint = "";
            // Only ModuleType.JD groups get the add-on suffix and the arrow; other groups have
            // their drawables cleared, since the view may be rebound.
            if (headerBean.getModuleType() == ModuleType.JD.ordinal()) {
                joint = getContext().getString(R.string.cart_add_on_item);
                mTvAddOnItem.setCompoundDrawables(null, null, arrowDrawable, null);
            } else {
                mTvAddOnItem.setCompoundDrawables(null, null, null, null);
            }

            // A negative free-shipping price clears the hint, while zero or above shows it.
            if (headerBean.getFreeShippingPrice() >= 0.0 && headerBean.getFreeShippingPrice() >= 0.0) {
                mTvAddOnItem.setText(buildShippingHint(subtotal, headerBean.getFreeShippingPrice(), joint));
            } else {
                mTvAddOnItem.setText("");
            }

            mCbSelected.setSelected(allSelected);
        }

        /**
         * Copies only the header fields of the row at position into a new bean, and refreshes
         * subtotal and allSelected first as a side effect.
         */
        private CartItemBean buildHeaderBean(int position) {
            List<CartItemBean> mCartItemBeanList = getData();
            CartItemBean cartItemBean = mCartItemBeanList.get(position);
            computeSelection(position, mCartItemBeanList);
            CartItemBean mTitleItemBean = new CartItemBean();
            mTitleItemBean.setGroupId(cartItemBean.getGroupId());
            mTitleItemBean.setModuleType(cartItemBean.getModuleType());
            mTitleItemBean.setTip(cartItemBean.getTip());
            mTitleItemBean.setFreeShippingPrice(cartItemBean.getFreeShippingPrice());

            return mTitleItemBean;
        }

        /**
         * Scans the whole list on every header bind, counting only rows with the same header id.
         * Only the first SKU of each row counts, and rows with no SKUs are skipped. For example,
         * selected 12.5 × 2 plus 3 × 1 gives a subtotal of 28.0. In select-all mode, allSelected
         * follows the edit flag.
         */
        private void computeSelection(int position, List<CartItemBean> mCartItemBeanList) {
            allSelected = true;
            subtotal = 0;
            for (int i = 0; i < mCartItemBeanList.size(); i++) {
                if (getHeaderId(position) == getHeaderId(i) && mCartItemBeanList.get(i).getSkuList() != null
                        && mCartItemBeanList.get(i).getSkuList().size() > 0) {
                    CartSkuBean item = mCartItemBeanList.get(i).getSkuList().get(0);
                    if (item.isSelected())
                        subtotal += item.getPrice() * item.getCount();

                    // A group with no counted rows keeps allSelected true.
                    if (listener.isSelectAll() ? !item.isEditSelected() : !item.isSelected()) {
                        allSelected = false;
                    }
                }
            }
        }

        /**
         * Meeting the threshold exactly counts as free shipping; for example, a subtotal of 50
         * against 50 shows the free-shipping text. Otherwise the shortfall from MathUtils.subtract
         * is formatted into the condition string, with joint appended to the format before
         * formatting.
         */
        private String buildShippingHint(double totalPrice, double lowestPrice, String joint) {
            if (totalPrice >= lowestPrice) {
                return getContext().getString(R.string.cart_free_shipping) + joint;
            } else {
                return String.format(getContext().getString(R.string.cart_free_shipping_condition) + joint, CommonUtils.formatPrice(MathUtils.subtract(lowestPrice, totalPrice)));
            }
        }
    }

    public class ShoppingCartHolder extends BaseViewHolder {
        @BindView(R.id.cb_selected)
        CheckBox mCbSelected;
        @BindView(R.id.sdv_product_cover)
        SimpleDraweeView mSdvProductCover;
        @BindView(R.id.tv_product_name)
        TextView mTvProductName;
        @BindView(R.id.tv_product_price)
        TextView mTvProductPrice;
        @BindView(R.id.count_view)
        CounterView mCountView;
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_product_standard)
        TextView mTvProductStandard;

        @Override
        public void setData(Object item) {
            bindData((CartItemBean) item);
        }


        public ShoppingCartHolder(ViewGroup parent) {
            super(parent, R.layout.item_cart);
            ButterKnife.bind(this, itemView);
            // Every row's counter reports to the adapter, which identifies the row by the
            // counter's tag.
            mCountView.setCountChangedListener(CartListAdapter.this);
            Drawable drawable = mCbSelected.getCompoundDrawables()[0];
            drawable.setBounds(0, 0, CommonUtils.dp2px(getContext(), 20), CommonUtils.dp2px(getContext(), 20));
            mCbSelected.setCompoundDrawables(drawable, null, null, null);
        }

        public void bindData(CartItemBean cartItemBean) {
            // Returning early keeps the recycled row's previous content, but its tags are cleared so
            // taps on it are ignored.
            if (cartItemBean.getSkuList() == null || cartItemBean.getSkuList().size() == 0) {
                mCountView.setTag(null);
                mTvDelete.setTag(null);
                mRlContainer.setTag(null);
                mCbSelected.setTag(null);
                return;
            }
            CartSkuBean data = cartItemBean.getSkuList().get(0);
            if (data != null) {
                mCountView.setTag(cartItemBean);
                mTvDelete.setTag(cartItemBean);
                mRlContainer.setTag(cartItemBean);
                mCbSelected.setTag(cartItemBean);
                mSdvProductCover.setImageURI(CommonUtils.buildImageUri(data.getCoverUrl()));
                mTvProductName.setText(data.getName());
                if (!TextUtils.isEmpty(data.getSpecification())) {
                    mTvProductStandard.setText(itemView.getContext().getString(R.string.brand_specification_coma,
                            data.getSpecification()));
                    mTvProductStandard.setVisibility(View.VISIBLE);
                } else {
                    mTvProductStandard.setVisibility(View.GONE);
                }

                mTvProductPrice.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(data.getPrice())));
                // Shows the edit flag in select-all mode and the purchase flag otherwise, the same
                // choice computeSelection makes for the header.
                if (listener != null)
                    mCbSelected.setSelected(listener.isSelectAll() ? data.isEditSelected() : data.isSelected());
                mCountView.setCurrentCount(data.getCount());
                mCountView.setMinCount(1);
            }
        }

        @OnClick({R.id.tv_delete, R.id.rl_container, R.id.cb_selected})
        public void onClick(View view) {
            // The tag is the row's CartItemBean, or null for a row bound without SKUs, so taps on
            // such rows are dropped.
            CartItemBean cartItemBean = (CartItemBean) view.getTag();
            if (cartItemBean != null) {
                switch (view.getId()) {
                    case R.id.cb_selected:
                        listener.onSelect(cartItemBean);
                        break;
                    case R.id.tv_delete:
                        listener.onDelete(cartItemBean);
                        break;
                    case R.id.rl_container:
                        listener.onItemClick(cartItemBean);
                        break;
                }
            }
        }
    }

    /**
     * Implemented by the cart screen; isSelectAll is queried during binding, and the other methods
     * are called on taps and count changes.
     */
    public interface OnCartActionListener {
        void onCountChanged(CartItemBean cartItemBean, int count, int oldCount);

        void onSubtotalChanged(CartItemBean cartItemBean, double subtotal);

        void onCheckChanged(CartItemBean cartItemBean, boolean checked);

        void onSelect(CartItemBean cartItemBean);

        boolean isSelectAll();

        void onDelete(CartItemBean cartItemBean);

        void onItemClick(CartItemBean cartItemBean);
    }
}
