/*
 * Shows one order's or child order's line items in a LinearListView, with per-item refund
 * controls, an optional comment button, and taps that open the product page. The constructor
 * inflates the layout, binds views through ButterKnife, sets the title and attaches
 * CommodityAdapter. The adapter reads the shared skuBeanList and orderStatus fields when it builds
 * rows. Refund and comment taps go out through OnRefundListener and OnCommentClickListener. Item
 * taps go through FunctionTypeFactory to a Product2 that opens the product.
 */
package com.valtelin.huifenxiang.product.brand.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartSkuBean;
import unnamed.CommonUtils;
import unnamed.FunctionTypeFactory;
import unnamed.ModuleType;
import unnamed.OrderInterest;
import unnamed.OrderStatus;
import unnamed.Product2;
import unnamed.RefundStatus;

public class CommodityInfoView  extends LinearLayout implements LinearListView.OnItemClickListener{
    @BindView(R.id.lte_commodity_title)
    LeftTextEdit mLteCommodityTitle;
    @BindView(R.id.llv_commodity)
    LinearListView mLlvCommodity;
    @BindView(R.id.tv_commodity_comment)
    TextView mTvCommodityComment;

    private List<CartSkuBean> skuBeanList;

    /**
     * Called from a row's refund label with the refund id, the formatted refund amount and the
     * item count.
     */
    private OnRefundListener refundListener;
    private CommodityAdapter adapter;
    private OrderStatus orderStatus;

    public interface OnRefundListener {
        void onRefund(String refundId, String refundAmount, int refundCount);
    }

    /**
     * ButterKnife.bind must follow the inflate, because binding looks up the three annotated views
     * among the inflated children. orderPos and orderAmount pick the title. With orderPos 2 and
     * orderAmount 3, the left text is the children_order string formatted with 2 and 3, and the
     * right text is the status. A single order, or orderPos 0, gets the plain commodity_info title
     * and empty right text.
     */
    public CommodityInfoView(Context context, ModuleType funcType, final OrderStatus orderStatus, final List<CartSkuBean> skuBeenList, OnRefundListener refundListener, int orderPos, int orderAmount, final String orderNo, int isComm, final OnCommentClickListener commentListener) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_commodity_info, this, true);
        ButterKnife.bind(this);

        mLlvCommodity.setOnItemClickListener(this);
        if (1 < orderAmount && orderPos > 0) {
            mLteCommodityTitle.setLeftText(getContext().getResources().getString(R.string.children_order, orderPos, orderAmount));
            mLteCommodityTitle.setText(orderStatus.toString());
        } else {
            mLteCommodityTitle.setLeftText(getContext().getResources().getString(R.string.commodity_info));
            mLteCommodityTitle.setText("");
        }
        this.orderStatus = orderStatus;
        this.skuBeanList = skuBeenList;
        adapter = new CommodityAdapter();
        mLlvCommodity.setAdapter(adapter);
        this.refundListener = refundListener;

        // The comment button appears only when all four conditions hold: the order is completed,
        // an order number is present, isComm is 0, and the group has more than one order. Its
        // click converts the list that was passed in at construction.
        if (orderStatus == OrderStatus.COMPLETED && !TextUtils.isEmpty(orderNo) && isComm == 0 && 1 < orderAmount) {
            mTvCommodityComment.setVisibility(VISIBLE);
            mTvCommodityComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListener.onCommentClick(orderNo, convertToCommentSkus(skuBeenList));
                }
            });
        } else {
            mTvCommodityComment.setVisibility(GONE);
        }
    }

    /**
     * Receives the order number and the commentable items built by convertToCommentSkus.
     */
    public interface OnCommentClickListener {
        void onCommentClick(String orderNo, List<OrderInterest> commentOrderInterestBeen);
    }

    /**
     * Keeps only items whose type is "0". For each one, the specification is wrapped in the
     * brand_specification_coma string, or set to null when empty. Price and count become one
     * string; for example, count 2 gives "¥ " plus the formatted price plus " x 2". An empty input
     * gives an empty list.
     */
    private List<OrderInterest> convertToCommentSkus(List<CartSkuBean> skuBeenList) {
        List<OrderInterest> list = new ArrayList<OrderInterest>();

        for(CartSkuBean cartSkuBean: skuBeenList) {
            if (cartSkuBean.getType() != null && "0".equals(cartSkuBean.getType())) {
                OrderInterest bean = new OrderInterest();
                bean.setSkuId(cartSkuBean.getSkuId());
                bean.setName(cartSkuBean.getName());
                bean.setSpecification(TextUtils.isEmpty(cartSkuBean.getSpecification()) ? null :
                        getContext().getString(R.string.brand_specification_coma, cartSkuBean.getSpecification()));
                bean.setImageUrl(cartSkuBean.getImageUrl());
                bean.setPriceAndCount("¥ " + CommonUtils.formatPrice(cartSkuBean.getPrice()) + " x " + cartSkuBean.getCount());
                bean.setItemStatus(cartSkuBean.getItemStatus());
                bean.setType("0");
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Ignores positions outside the adapter, and ignores every tap while the order is
     * UNDEFINE_UNCOMMITTED. Otherwise the item's product id picks a Product2 from
     * FunctionTypeFactory, and nothing opens when that returns null.
     */
    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        if (position >= 0 && position < adapter.getCount()) {
            if(orderStatus != OrderStatus.UNDEFINE_UNCOMMITTED) {
                Product2 product = FunctionTypeFactory.create(adapter.getSkuBean(position).getProductId());
                if (product != null) {
                    product.open(getContext(), adapter.getSkuBean(position).getSkuId(), adapter.getSkuBean(position).getSpuId());
                }
            }
        }
    }

    /**
     * Reads skuBeanList directly, so rows reflect the list the view holds. Item ids are simply
     * positions.
     */
    class CommodityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return skuBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return getSkuBean(i);
        }

        public CartSkuBean getSkuBean(int position) {
            return skuBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder stored as the view's tag. Each branch below
         * therefore sets every label's visibility explicitly; dropping one would show state left
         * over from an earlier row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_brand_commodity, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.sdv_commodity);
                viewHolder.refundText = (TextView) convertView.findViewById(R.id.tv_commodity_refund);
                viewHolder.refundFailText = (TextView) convertView.findViewById(R.id.tv_commodity_refund_fail);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_commodity_name);
                viewHolder.specificationText = (TextView) convertView.findViewById(R.id.tv_commodity_specification);
                viewHolder.priceLeftText = (TextView) convertView.findViewById(R.id.tv_commodity_price_left);
                viewHolder.priceRightText = (TextView) convertView.findViewById(R.id.tv_commodity_price_right);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final CartSkuBean bean= skuBeanList.get(position);

            viewHolder.image.setImageURI(CommonUtils.getImageUrl(bean.getImageUrl()));

            // Pending-payment, uncommitted and closed-not-paid orders hide both refund labels.
            if (orderStatus != OrderStatus.PENDING_PAY && orderStatus != OrderStatus.UNDEFINE_UNCOMMITTED
                    && orderStatus != OrderStatus.CLOSED_NOT_PAID) {
                if (bean.getRefundStatus() != null) viewHolder.refundText.setText(bean.getRefundStatus().toString());
                // REFUND_AUDIT_FAILED and UNREFUND leave the label enabled with a fresh click
                // listener. Any other defined status shows the label disabled. A disabled view
                // does not deliver clicks, so a listener left over from a recycled row does not
                // fire.
                if (bean.getRefundStatus() != RefundStatus.UNDEFINE) {
                    if (bean.getRefundStatus() == RefundStatus.REFUND_AUDIT_FAILED || bean.getRefundStatus() == RefundStatus.UNREFUND) {
                        viewHolder.refundText.setVisibility(View.VISIBLE);
                        viewHolder.refundText.setEnabled(true);
                        viewHolder.refundText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (refundListener != null) {
                                    refundListener.onRefund(bean.getRefundId(),
                                            CommonUtils.formatPrice(bean.getRefundAmount()), bean.getCount());
                                }
                            }
                        });
                    } else {
                        viewHolder.refundText.setVisibility(View.VISIBLE);
                        viewHolder.refundText.setEnabled(false);
                    }
                } else {
                    viewHolder.refundText.setVisibility(View.GONE);
                }

                // The failure note shows only for a failed refund audit.
                if (RefundStatus.REFUND_AUDIT_FAILED == bean.getRefundStatus()) {
                    viewHolder.refundFailText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.refundFailText.setVisibility(View.GONE);
                }
            } else {
                viewHolder.refundText.setVisibility(View.GONE);
                viewHolder.refundFailText.setVisibility(View.GONE);
            }

            viewHolder.nameText.setText(bean.getName());

            if (TextUtils.isEmpty(bean.getSpecification())) {
                viewHolder.specificationText.setVisibility(View.GONE);
            } else {
                viewHolder.specificationText.setVisibility(View.VISIBLE);
                viewHolder.specificationText.setText(getContext().getResources().getString(R.string.specifications, bean.getSpecification()));
            }

            // Uncommitted orders put price and count in the right-hand label. Other orders use the
            // left-hand label, where items whose type is not "0" show "0" in place of their price.
            if (OrderStatus.UNDEFINE_UNCOMMITTED == orderStatus) {
                viewHolder.priceLeftText.setVisibility(GONE);
                viewHolder.priceRightText.setVisibility(VISIBLE);
                viewHolder.priceRightText.setText(getContext().getResources().getString(R.string.price_and_count,
                        CommonUtils.formatPrice(bean.getPrice()), bean.getCount()));
            } else {
                viewHolder.priceLeftText.setText(getContext().getResources().getString(R.string.price_and_count,
                        "0".equals(bean.getType()) ? CommonUtils.formatPrice(bean.getPrice()) : "0", bean.getCount()));
                viewHolder.priceLeftText.setVisibility(VISIBLE);
                viewHolder.priceRightText.setVisibility(GONE);
            }
            return convertView;
        }

        /**
         * Caches a row's subviews so findViewById runs once per inflated row.
         */
        class ViewHolder {
            SimpleDraweeView image;
            TextView refundText;
            TextView refundFailText;
            TextView nameText;
            TextView specificationText;
            TextView priceLeftText;
            TextView priceRightText;
        }
    }
}
