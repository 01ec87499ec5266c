/*
 * Renders a list of orders as recycler rows, each showing the order number, a status summary, a
 * nested list of purchased items and a bar of action buttons. Which buttons appear depends on the
 * order's status, module type and flags. Button taps go through one click handler in the row
 * holder, which reads the order from the tapped view's tag and forwards it to the
 * OrderActionListener given to the adapter. Receipt confirmation first passes through a
 * confirmation dialog. Tapping a nested item opens the order through a handler chosen from the
 * order's function type.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseRecyclerAdapter<Order> {
    /**
     * Receives every button action from every row; it is set once in the constructor and never
     * replaced.
     */
    private OrderActionListener listener;

    public OrderAdapter(Context context, OrderActionListener orderReceipt) {
        super(context);
        listener = orderReceipt;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }

    public interface OrderActionListener {
        /**
         * Each constant is passed alongside the matching callback, so one listener can also switch
         * on the int instead of the method.
         */
        final class OrderActionType {
            public static final int DELIVER_FLOW = 1;
            public static final int COMMENT = 2;
            public static final int RECEIPT_CONFIRM = 3;
        }

        public void onDeliverFlowClick(Order orderItemBean, int actionType);

        public void onCommentClick(Order orderItemBean, int actionType);

        public void onReceiptConfirm(Order orderItemBean, int actionType);
    }

    /**
     * One instance serves as the click listener for all of its own buttons; onClick tells them
     * apart by view id.
     */
    class OrderViewHolder extends BaseViewHolder implements View.OnClickListener {
        /**
         * Field initializers run right after the BaseViewHolder constructor returns, so these
         * lookups happen once per holder, against the layout passed to super.
         */
        private LeftTextEdit mLteOrderNo = (LeftTextEdit) findView(R.id.lte_order_no);
        private TextView deliverFlowView = (TextView) findView(R.id.tv_order_deliver_flow);
        private TextView commentView = (TextView) findView(R.id.tv_order_comment);
        private TextView payView = (TextView) findView(R.id.tv_order_pay);
        private TextView mTvReceipt = (TextView) findView(R.id.tv_order_receipt);
        private LinearListView interestList = (LinearListView) findView(R.id.llv_order_interest);
        private View menuLayout = findView(R.id.rl_menu);

        public OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_order);
        }

        @Override
        public void setData(Object data) {
            bindOrder((Order) data);
        }

        public void bindOrder(Order orderItemBean) {
            mLteOrderNo.setLeftText(getContext().getString(R.string.my_order_no, orderItemBean.getOrderno()));
            mLteOrderNo.setText(orderItemBean.getOrderStatusEnum().toSummaryString());
            interestList.setAdapter(new InterestAdapter(orderItemBean.getDetaillist()));
            // The order is stored on the list view so the item-click callback reads the currently
            // bound order rather than one captured from an earlier bind of this recycled holder.
            interestList.setTag(orderItemBean);
            interestList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView adapterView, View view, int i, long l) {
                    Order orderItemBean = (Order) adapterView.getTag();
                    // The factory may return null for a function type it has no handler for; the
                    // tap is then silently ignored.
                    Product2 aspect = FunctionTypeFactory.create(orderItemBean.getFunctype());
                    if (aspect != null) {
                        aspect.openOrder(getContext(), orderItemBean.getOrderno());
                    }
                }
            });
            // Holders are reused, so each button is explicitly set both ways on every bind;
            // skipping either branch would leak the previous order's visibility into this row.
            if (orderItemBean.getOrderStatusEnum() == OrderStatus.PENDING_PAY) {
                if (payView.getVisibility() == View.GONE) {
                    payView.setVisibility(View.VISIBLE);
                }
            } else {
                if (payView.getVisibility() == View.VISIBLE) {
                    payView.setVisibility(View.GONE);
                }
            }
            // Comment is shown only for completed orders that are not JD and have iscomm other
            // than 1; for example COMPLETED, BRAND, iscomm 0 shows it, while iscomm 1 hides it.
            if (orderItemBean.getOrderStatusEnum() == OrderStatus.COMPLETED) {
                if (orderItemBean.getFuncTypeEnum() == ModuleType.JD) {
                    if (commentView.getVisibility() == View.VISIBLE) {
                        commentView.setVisibility(View.GONE);
                    }
                } else {
                    if (orderItemBean.getIscomm() == 1) {
                        if (commentView.getVisibility() == View.VISIBLE) {
                            commentView.setVisibility(View.GONE);
                        }

                    } else {
                        if (commentView.getVisibility() == View.GONE) {
                            commentView.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else {
                if (commentView.getVisibility() == View.VISIBLE) {
                    commentView.setVisibility(View.GONE);
                }
            }

            // Receipt confirmation is only offered for these module types while awaiting receipt
            if (((orderItemBean.getFuncTypeEnum() == ModuleType.BRAND) || (orderItemBean.getFuncTypeEnum() == ModuleType.JD) || (orderItemBean.getFuncTypeEnum() == ModuleType.GOLD) || (orderItemBean.getFuncTypeEnum() == ModuleType.MEMBERSHIP))
                    && (orderItemBean.getOrderStatusEnum() == OrderStatus.PENDING_RECEIPT)) {
                if (mTvReceipt.getVisibility() == View.GONE) {
                    mTvReceipt.setVisibility(View.VISIBLE);
                }
            } else {
                if (mTvReceipt.getVisibility() == View.VISIBLE) {
                    mTvReceipt.setVisibility(View.GONE);
                }
            }


            // Delivery tracking depends only on the istrack flag, not on status; any value other
            // than 1 hides it.
            if (orderItemBean.getIstrack() == 1) {
                if (deliverFlowView.getVisibility() == View.GONE) {
                    deliverFlowView.setVisibility(View.VISIBLE);
                }
            } else {
                if (deliverFlowView.getVisibility() == View.VISIBLE) {
                    deliverFlowView.setVisibility(View.GONE);
                }
            }
            // Tags carry the bound order to onClick; they must be reset on every bind so a
            // recycled holder reports the right order.
            commentView.setTag(orderItemBean);
            commentView.setOnClickListener(this);
            deliverFlowView.setTag(orderItemBean);
            deliverFlowView.setOnClickListener(this);
            payView.setTag(orderItemBean);
            mTvReceipt.setTag(orderItemBean);
            mTvReceipt.setOnClickListener(this);

            // Hide the whole menu bar when none of its buttons is shown
            if (deliverFlowView.getVisibility() == View.GONE && commentView.getVisibility() == View.GONE && payView.getVisibility() == View.GONE
                    && mTvReceipt.getVisibility() == View.GONE) {
                menuLayout.setVisibility(View.GONE);
            } else {
                menuLayout.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            // The tag is read from the clicked view itself, so the order is whichever one was
            // bound when the tap happened.
            final Order orderItem = (Order) v.getTag();
            switch (v.getId()) {
                case R.id.tv_order_deliver_flow:
                    listener.onDeliverFlowClick(orderItem, OrderActionListener.OrderActionType.DELIVER_FLOW);
                    break;
                case R.id.tv_order_comment:
                    listener.onCommentClick(orderItem, OrderActionListener.OrderActionType.COMMENT);
                    break;
                case R.id.tv_order_receipt:
                    // Receipt is not reported directly; the listener is called only from the
                    // positive button, and the negative button, having no listener, just closes
                    // the dialog.
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setTitle(R.string.tips)
                            .setMessage(R.string.receipt_message)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listener.onReceiptConfirm(orderItem, OrderActionListener.OrderActionType.RECEIPT_CONFIRM);
                                }
                            }).create();
                    dialog.show();
                    break;
            }
        }
    }

    /**
     * Backs the nested LinearListView with the order's detail items. Positions are used directly
     * as ids.
     */
    class InterestAdapter extends BaseAdapter {

        public InterestAdapter(List<OrderInterest> dataList) {
            // A null detail list is replaced by an empty one, so getCount returns 0 instead of
            // throwing.
            items = dataList == null ? new ArrayList<OrderInterest>() : dataList;
        }

        private List<OrderInterest> items;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        public OrderInterest getItemAt(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, and the passed-in view is not reused.
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_interest_intro, viewGroup, false);
            OrderInterest orderInterestBean = items.get(i);
            SimpleDraweeView thumbView = (SimpleDraweeView) contentView.findViewById(R.id.sdv_order_interest_thumb);
            thumbView.setImageURI(CommonUtils.formatImageUrl(orderInterestBean.getThumb()));
            TextView mainTitleView = (TextView) contentView.findViewById(R.id.tv_order_interest_maintitle);
            mainTitleView.setText(orderInterestBean.getTitle());
            TextView subtitleView = (TextView) contentView.findViewById(R.id.tv_order_interest_subtitle);
            // The subtitle is hidden for a null or empty spec and shown otherwise; both branches
            // set visibility because the layout's default is not relied on.
            if (TextUtils.isEmpty(orderInterestBean.getSpec())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(orderInterestBean.getSpec());
            }
            TextView priceNumView = (TextView) contentView.findViewById(R.id.tv_order_interest_pricenum);
            // The price is shown as returned by the model, with no formatting applied here.
            priceNumView.setText(orderInterestBean.getPrice());
            return contentView;
        }
    }
}
