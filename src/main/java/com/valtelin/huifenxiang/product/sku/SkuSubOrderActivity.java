/*
 * Runs an order-confirmation screen for cart items that have SKUs. The static launcher drops items
 * with no SKUs and then starts the screen with the order detail and a module type ordinal. The
 * presenter, built from that detail, pushes goods, prices, pay price and address state back
 * through the view callbacks. A chosen address comes in as an event and is marked pending, so the
 * next goods update copies it into the receiver view. Submitting checks the login, disables the
 * button and builds a PayRequest in getAddress; on success setStatus opens the pay screen, whose
 * result decides which screen follows before this one finishes.
 */
package com.valtelin.huifenxiang.product.sku;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.MaxLengthEdit;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.brand.view.ReceiverInfoView;
import com.valtelin.huifenxiang.product.sku.view.SubOrderSkuListView;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.address.AddressListActivity;

import java.util.Iterator;
import java.util.List;

import unnamed.OrderView;
import rx.functions.Action1;
import unnamed.AddressEvent;
import unnamed.DataView;
import unnamed.CartSkuBean;
import unnamed.SkuPopupAdapter;
import rx.Subscription;
import unnamed.CartItemBean;
import unnamed.CartPresenter2;
import unnamed.Address;
import unnamed.ModuleType;
import unnamed.OrderResult;
import unnamed.OrderDetail;
import unnamed.SessionManager;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.AppEvents;
import unnamed.SubscriptionUtils;
import unnamed.PayRequest;

public class SkuSubOrderActivity extends MvpToolBarActivity<CartPresenter2>
        implements OrderView.OrderViewCallbacks, DataView {
    private final int requestCodeReserved = 1041;
    /**
     * Passed to SkuPaidActivity.launch; the pay screen itself is started and matched with the
     * literal 11 instead.
     */
    private final int requestCodePaid = 1044;
    /**
     * Passed to AddressListActivity.start from both the receiver view click and the no-socket
     * dialog.
     */
    private final int requestCodeAddress = 1045;
    /**
     * Only one dialog is kept; showNoSocketDialog dismisses a showing one before replacing it, and
     * dismissAndFinish acts on whichever is current.
     */
    private CenterDialog noSocketDialog;
    private Subscription addressEventSubscription;
    /**
     * Set by setEnabled and consumed by setGoods, which copies the presenter's address into the
     * receiver view once and clears the flag.
     */
    private boolean addressPending;
    /**
     * Built lazily on the first setPrice call; once it is non-null, later price updates only
     * refresh its SKU list.
     */
    private SkuPopupAdapter skuPopupAdapter;

    @BindView(R.id.tv_deliver_prompt)
    TextViewDrawable mTvDeliverPrompt;
    @BindView(R.id.brand_receiver_info)
    ReceiverInfoView mReceiverInfo;
    @BindView(R.id.llv_func_sku)
    LinearListView mLlvFuncSku;
    @BindView(R.id.discount_view)
    SkuDiscountView mDiscountView;
    @BindView(R.id.et_remark)
    MaxLengthEdit mEtRemark;
    @BindView(R.id.sov_pay)
    SubOrderBar mSovPay;
    /**
     * Read from the intent in onCreate, falling back to 10 when the extra is absent, and reused
     * for the pay request and every follow-up screen.
     */
    private ModuleType funcType;

    @Override
    public Object getOrderItems() {
        return getCartItems();
    }

    /**
     * The iterator removes items from the OrderDetail's own list, so the caller's object loses
     * them too. Example: paras [A with 2 skus, B with none] sends only A. A null detail, an empty
     * list, or a list that empties after filtering starts nothing.
     */
    public static void start(Context context, OrderDetail cartBean,ModuleType functype) {
        if (cartBean != null && cartBean.getParas() != null && cartBean.getParas().size() != 0) {
            List<CartItemBean> list = cartBean.getParas();
            Iterator<CartItemBean> iterator = list.iterator();
             while(iterator.hasNext()){
                CartItemBean itemBean=iterator.next();
                if (itemBean.getSkus()==null||itemBean.getSkus().size()==0) {
                    iterator.remove();
                }
            }  
            if(list.size()==0){
                return;
            }
            Intent intent = new Intent(context, SkuSubOrderActivity.class);
            intent.putExtra("cart", cartBean);

            // Only the ordinal is stored, and onCreate maps it back with ModuleType.intToType, so
            // both ends depend on the enum's declaration order.
            intent.putExtra("functype", functype.ordinal());
            // Lets a non-activity context, such as the application, start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_suborder);

        // The subscription is kept so onDestroy can unsubscribe and stop callbacks into a finished
        // activity.
        addressEventSubscription = AddressEvent.subscribe(new Action1<AddressEvent>() {
            @Override
            public void call(AddressEvent addressEvent) {
                onAddressSelected(addressEvent);
            }
        });

        mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                // A guest is sent to the login screen and the submit button stays enabled.
                if (SessionManager.getInstance(SkuSubOrderActivity.this).isLogin()) {
                    // Disabling blocks double submits; isComplete and showSubmitFailed re-enable
                    // it when the order cannot go through.
                    mSovPay.disableSubmit();
                    presenter.submitOrder();
                } else {
                    LoginActivity.startForResult(SkuSubOrderActivity.this);
                }
            }
        });

        // The discount view reports changes straight to the pay bar, so the bar can recompute its
        // totals without going through the activity.
        mDiscountView.setDiscountChangedListener(mSovPay);

         funcType = ModuleType.intToType(getIntent().getIntExtra("functype",10));
        // The presenter is used here, so it must already exist by this point in onCreate.
        mDiscountView.loadDiscounts(funcType,presenter.getCartItems());
    }

    /**
     * Stores the picked address on the presenter, then setEnabled marks it pending so the next
     * setGoods shows it.
     */
    private void onAddressSelected(AddressEvent addressEvent) {
        presenter.setAddressBean(addressEvent.getAddressBean());
        setEnabled(true);
    }


    @Override
    public void createPresenter() {
        presenter = new CartPresenter2(
                (OrderDetail) getIntent().getParcelableExtra("cart")
        );
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public void setPhone(String text) {
        // An empty text hides the prompt, so no blank row is left in the layout.
        if (TextUtils.isEmpty(text)) {
            mTvDeliverPrompt.setVisibility(View.GONE);
        } else {
            mTvDeliverPrompt.setVisibility(View.VISIBLE);
        }
        mTvDeliverPrompt.setText(text);
    }

    @Override
    public void setOrderId(String text) {
        // Only a non-empty text replaces the remark hint; otherwise the layout's own hint stays.
        if (!TextUtils.isEmpty(text)) {
            mEtRemark.setHint(text);
        }
    }


    @Override
    public void setGoods(List<CartItemBean> cartItemList) {
        // The first call creates the adapter and later calls swap its list, so the LinearListView
        // keeps a single adapter.
        if (mLlvFuncSku.getAdapter() == null) {
            mLlvFuncSku.setAdapter(new CartItemAdapter(cartItemList));
        } else {
            ((CartItemAdapter) mLlvFuncSku.getAdapter()).setCartItems(cartItemList);
        }
        if (addressPending) {
            mReceiverInfo.setData(presenter.getAddressBean());
            addressPending = false;
        }
        // Content is revealed only while the container is still hidden, so repeated goods updates
        // do not call showContent again.
        if (mContainer.getVisibility() == View.GONE) {
            showContent();
        }
    }

    @Override
    public void setPrice(List<CartSkuBean> skuList, double orderPrice) {
        // The first price call builds the pay bar's popup breakdown; later calls only replace its
        // SKU rows.
        if (skuPopupAdapter == null) {
            setupSkuPopup(skuList,orderPrice);
        } else {
            skuPopupAdapter.updateSkus(skuList);
        }
        mSovPay.onRange(orderPrice, 1, orderPrice);
        // The bar counts the pieces (the pay screen shows them) at their mean price, so its total stays the goods'.
        int count = 0;
        for (CartSkuBean sku : skuList) {
            count += sku.getCount();
        }
        mSovPay.setCount(count);
        // Example: orderPrice 120 with SKU counts 1 and 2 gives count 3 and a unit price of 40,
        // and 3 × 40 gives back 120.
        mSovPay.setPrice(orderPrice / count);
    }

    @Override
    public void showNoSocketDialog(List<CartSkuBean> skuList) {
        // Each cover thumbnail is a 75dp square converted to pixels for this screen's density.
        int itemSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                75,
                getResources().getDisplayMetrics()
        );
        int skusize = skuList.size();
        if (skusize == 0) {
            return;
        }
        // At most three covers are drawn, while the count text below uses the full list size; five
        // SKUs show three covers and the number 5.
        if (skusize > 3) {
            skusize = 3;
        }
        if (noSocketDialog != null && noSocketDialog.isShowing()) {
            noSocketDialog.dismiss();
        }
        noSocketDialog = new CenterDialog(SkuSubOrderActivity.this, R.layout.dialog_all_no_socket);
        // Outside taps cannot close the dialog; a back-key cancel goes through onCancel, which
        // also finishes the screen.
        noSocketDialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = (LinearLayout) noSocketDialog.findViewById(R.id.ll_sku_list);
        for (int i = 0; i < skusize; i++) {
            FrameLayout itemLayout = (FrameLayout) View.inflate(
                    this,
                    R.layout.item_no_socket_dialog_sku,
                    null
            );
            SimpleDraweeView sdvCover = (SimpleDraweeView) itemLayout.findViewById(R.id.sdv_sku_cover);
            sdvCover.setImageURI(CommonUtils.toImageUri(skuList.get(i).getCover()));
            layout.addView(itemLayout, new LinearLayout.LayoutParams(itemSize, itemSize));
        }

        noSocketDialog.findViewById(R.id.tv_change_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Address bean = mReceiverInfo.getAddressBean();
                // Sends "-1" when no address has been chosen yet.
                AddressListActivity.start(SkuSubOrderActivity.this, bean == null ? "-1" : bean.getAddrid(), requestCodeAddress);
            }
        });
        noSocketDialog.findViewById(R.id.tv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndFinish();
            }
        });
        TextView textView = (TextView) noSocketDialog.findViewById(R.id.tv_sku_count);
        textView.setText(getString(R.string.socket_sku_count, skuList.size()));
        noSocketDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissAndFinish();
            }
        });
        noSocketDialog.show();
    }

    /**
     * Both dialog buttons and cancel end here, so leaving the dialog without changing the address
     * also closes the order screen.
     */
    private void dismissAndFinish() {
        noSocketDialog.dismiss();
        finish();
    }

    @Override
    public void setPayPrice(double totalPayPrice) {
        mSovPay.setPayPrice(totalPayPrice);
    }

    /**
     * Inflates a list view with 8dp of bottom padding and gives it and the goods price to the pay
     * bar as a popup. The bar is then handed the presenter's price calculator.
     */
    public void setupSkuPopup(List<CartSkuBean> skuList,double orderPrice){
        LinearListView popupView
                = (LinearListView) View.inflate(SkuSubOrderActivity.this, R.layout.view_hotel_order_popup_msg, null);
         skuPopupAdapter
                =new SkuPopupAdapter(SkuSubOrderActivity.this, skuList);

         popupView.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        popupView.setAdapter( skuPopupAdapter);
        mSovPay.setPriceInfo(orderPrice, "", "商品费用", popupView);
        mSovPay.onResult(presenter.getPriceCalculator());
    }

    @Override
    public void setMessage(String failed) {
        showError(failed);
    }

    @Override
    public void refreshDiscount() {
        mDiscountView.checkRedPacket();
    }

    @Override
    public void setEnabled(boolean showWaiting) {
        // The flag is always set, so the next setGoods copies whatever address the presenter now
        // holds. With no address id only the loading view is hidden; with one, the discount view
        // is destroyed.
        addressPending = true;
        if (presenter.getAddressBean() == null
                || TextUtils.isEmpty(presenter.getAddressBean().getAddrid())) {
            hideLoading();
        }else {
            mDiscountView.destroy();
        }
    }

    @Override
    public boolean isComplete() {
        // Checks the address shown in the receiver view, not the presenter's. When it is missing,
        // a toast appears and submit is re-enabled, because onSubmitClicked disabled it.
        boolean complete;
        if (mReceiverInfo.getAddressBean() == null
                || TextUtils.isEmpty(mReceiverInfo.getAddressBean().getAddrid())) {
            CommonUtils.showToast(SkuSubOrderActivity.this, "请选择收货地址！");
            complete = false;
            mSovPay.enableSubmit();
        } else {
            complete = true;
        }
        return complete;
    }

    @Override
    public PayRequest getAddress() {
        PayRequest body=new PayRequest<>(funcType);

        List<CartItemBean> paras = getCartItems();
         body.setParas(paras);
        body.setRedpacket(mDiscountView.getRedPacket());
        body.setRemark(mEtRemark.getText().toString());
        body.setPayprice(CommonUtils.formatPrice(mSovPay.getPayPrice()));
        int totalGold = 0;
        for (CartItemBean cartItem : paras) {
            List<CartSkuBean> skuBeanList = cartItem.getSkus();
            for (CartSkuBean skuBean : skuBeanList) {
                // The compound assignment narrows each price × num product to int as it is added.
                // Example: 30 × 2 plus 15 × 1 gives 75.
                totalGold += skuBean.getPrice() * skuBean.getNum();
            }
        }
        body.setGold(totalGold);
        body.setVouchers(mDiscountView.getVoucher());
        return body;
    }

    /**
     * Writes the presenter's current address id into each item of the presenter's own list, so
     * this expects the presenter to hold an address.
     */
    public List<CartItemBean> getCartItems() {
        List<CartItemBean> cartItemList = presenter.getCartItems();
        for (CartItemBean cartItem : cartItemList) {
            cartItem.setAddrid(presenter.getAddressBean().getAddrid());
        }
        return cartItemList;
    }

    @Override
    public void showSubmitError(String msg) {
        showError(msg);
    }

    @Override
    public void showList(List list) {
        // Passes the loaded list to the presenter for pricing; the results come back through
        // setPrice and setPayPrice.
        presenter.calculatePrice(list);
    }

    @Override
    public void showSubmitFailed(String failed) {
        // Reuses the success dialog layout with a failure icon and title. The close icon is
        // hidden, so only the button dismisses it.
        final CenterDialog dialog = new CenterDialog(SkuSubOrderActivity.this, R.layout.dialog_buy_success, 0.85f);
        ((ImageView) dialog.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_pay_fail);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText(R.string.sub_order_failed);
        TextView msgView = ((TextView) dialog.findViewById(R.id.tv_message_msg));
        msgView.setText(failed);
        dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        mSovPay.enableSubmit();
    }

    @Override
    public void setStatus(OrderResult result) {

        // Request code 11 is the one onActivityResult matches to decide the screen that follows
        // payment.
        PayActivity.start(SkuSubOrderActivity.this,result.getOrderNo(),mSovPay.getCount(),mSovPay.getPayPrice(),funcType,null,11);
        AppEvents.postEvent();
    }


    @Override
    public void onReload() {
        // Reloads the address with false, so a retry starts the screen's data from the address
        // again.
        presenter.loadAddress(false);
    }

    @OnClick({R.id.brand_receiver_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brand_receiver_info:
                Address bean = mReceiverInfo.getAddressBean();
                AddressListActivity.start(
                        SkuSubOrderActivity.this,
                        bean == null ? "-1" : bean.getAddrid(),
                        requestCodeAddress
                );
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        String orderNo = data.getStringExtra("order_no");
                        if (data.getBooleanExtra("confirmed_error", false)) {
                            SkuOrderDetailActivity.start(this, funcType, orderNo);
                        }else {
                            SkuPaidActivity.launch(this, funcType, orderNo, requestCodePaid);
                        }
                    }
                    finish();
                    break;
            }
        } else if (requestCode == 11) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtils.unsubscribeQuietly(addressEventSubscription);
    }

    /**
     * Builds one SubOrderSkuListView per cart item and keeps a reference to the caller's list
     * instead of a copy.
     */
    class CartItemAdapter extends BaseAdapter {
        private List<CartItemBean> cartItemList;

        CartItemAdapter(List<CartItemBean> cartItemList) {
            this.cartItemList = cartItemList;
        }

        public void setCartItems(List<CartItemBean> cartItemList) {
            this.cartItemList = cartItemList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cartItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return cartItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call inflates a new row; passing the parent with
            // false supplies layout params without attaching the row.
            SubOrderSkuListView skuListView = (SubOrderSkuListView) LayoutInflater.from(getBaseContext()).inflate(R.layout.item_suborder_sku_list, parent, false);
            skuListView.bindItem(cartItemList.get(position), false);
            return skuListView;
        }
    }
}
