/*
 * Shows one cart item group in an order summary: its cover, name, a list of its SKUs, a freight
 * remark, the freight amount, an SKU count and a subtotal. bindItem sets the cover and name and
 * then hands off to updateItem. updateItem refreshes the SKU list and recomputes the figures, so
 * later changes to the same group can call it alone. The item and clickability it stores are read
 * by onItemClick, which opens the screen matching the item's type for the tapped SKU.
 */
package com.valtelin.huifenxiang.product.sku.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import unnamed.CartSkuAdapter;
import unnamed.CartSkuBean;
import unnamed.CartItemBean;
import unnamed.CommonUtils;
import unnamed.FunctionTypeFactory;

public class SubOrderSkuListView extends LinearLayout implements LinearListView.OnItemClickListener {
    @BindView(R.id.sdv_func_cover)
    SimpleDraweeView mSdvFuncCover;
    @BindView(R.id.tv_func_name)
    TextView mTvFuncName;
    @BindView(R.id.llv_sku_list)
    LinearListView mLlvSkuList;
    @BindView(R.id.tv_freight_remark)
    TextView mTvFreightRemark;
    @BindView(R.id.tv_sub_freight)
    TextView mTvSubFreight;
    @BindView(R.id.tv_sub_num)
    TextView mTvSubNum;
    @BindView(R.id.tv_sub_price)
    TextView mTvSubPrice;
    /**
     * Last item passed to updateItem; onItemClick reads its type. itemClickable starts false, so
     * taps before the first update do nothing.
     */
    private CartItemBean mCartItemBean;
    private boolean itemClickable;

    public SubOrderSkuListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_suborder_sku_list, this, true);
        ButterKnife.bind(this);
        // Taps on SKU rows come back to onItemClick on this view.
        mLlvSkuList.setOnItemClickListener(this);
    }

    public void bindItem(CartItemBean itemBean, boolean clickable) {
        mSdvFuncCover.setImageURI(CommonUtils.toUri(itemBean.getCoverUrl()));
        mTvFuncName.setText(itemBean.getName());
        updateItem(itemBean, clickable);
    }

    public void updateItem(CartItemBean itemBean, boolean clickable) {
        this.mCartItemBean = itemBean;
        this.itemClickable = clickable;
        // The adapter is created on the first update and reused afterwards, so later updates only
        // swap its data.
        if (null == mLlvSkuList.getAdapter()) {
            mLlvSkuList.setAdapter(new CartSkuAdapter(getContext(), itemBean.getSkuList()));
        } else {
            ((CartSkuAdapter) mLlvSkuList.getAdapter()).updateData(itemBean.getSkuList());
        }
        mTvSubNum.setText(getContext().getString(R.string.sub_sku_num, itemBean.getSkuCount()));
        // Positive freight shows the first and additional freight summary; zero or less shows the
        // free-freight text.
        if (0 < itemBean.getFreight()) {
            mTvFreightRemark.setText(getContext().getString(R.string.freight_summary, itemBean.getName(),
                    CommonUtils.formatPrice(itemBean.getFirstFreight()),
                    CommonUtils.formatPrice(itemBean.getAdditionalFreight())));
        } else {
            mTvFreightRemark.setText(R.string.free_freight);
        }
        // This check runs last, so a positive extra freight replaces whichever remark was just
        // set. For example, freight 0 with extra freight 5 ends with the extra-freight text, not
        // the free one.
        if (itemBean.getExtraFreight() > 0) {
            mTvFreightRemark.setText(getContext().getString(R.string.extra_freight_mark,
                    itemBean.getName(),
                    CommonUtils.formatPrice(itemBean.getFirstFreight()),
                    CommonUtils.formatPrice(itemBean.getAdditionalFreight())));
        }
        mTvSubFreight.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(itemBean.getFreight())));

        // The subtotal is freight plus price times count for SKUs with status 1 only. For example,
        // freight 10, an SKU at 20 × 2 with status 1 and one at 30 × 1 with another status gives
        // 10 + 40 = 50.
        double total = itemBean.getFreight();
        for (CartSkuBean cartSkuBean : itemBean.getSkuList()) {
            if (1 == cartSkuBean.getStatus()) {
                total += cartSkuBean.getPrice() * cartSkuBean.getCount();
            }
        }
        mTvSubPrice.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(total)));
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Ignores taps when rows are not clickable or the position falls outside the adapter's
        // rows.
        if (itemClickable && position >= 0 && position < mLlvSkuList.getAdapter().getCount()) {
            CartSkuBean cartSkuBean = ((CartSkuAdapter) mLlvSkuList.getAdapter()).getBean(position);
            FunctionTypeFactory.create(mCartItemBean.getType())
                    .start(getContext(), cartSkuBean.getProductId(), cartSkuBean.getSkuId());
        }
    }
}
