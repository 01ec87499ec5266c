/*
 * Shows the page after an order is paid. launch puts an order number and a module type into the
 * intent, createPresenter picks an order presenter for that type, and onCreate starts the
 * presenter's refresh. The presenter then drives the screen through the order-detail view
 * callbacks. Only the receiver info, the deal details, the extra detail rows and the loading,
 * content and error states change the UI. Two buttons lead to the home screen or to the order
 * list.
 */
package com.valtelin.huifenxiang.product.sku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.order.MyOrderActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.brand.view.ReceiverInfoView;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.BrandOrderPresenter;
import unnamed.CartSkuBean;
import unnamed.GoldOrderPresenter;
import unnamed.InvoiceInfo;
import unnamed.JdOrderPresenter;
import unnamed.MembershipOrderPresenter;
import unnamed.ModuleType;
import unnamed.OrderDetailContract;
import unnamed.OrderPresenter;
import unnamed.OrderStatus;
import unnamed.SkuMergeOrderPresenter;
import unnamed.VoucherBean;

/**
 * ================================================
 * 支付完成页面
 * <p>
 * ================================================
 */

public class SkuPaidActivity extends MvpToolBarActivity<OrderPresenter> implements OrderDetailContract.View {

    /**
     * The companion binding class assigns both views from the layout and sets them back to null in
     * unbind.
     */
    @BindView(R.id.brand_receiver_info)
    ReceiverInfoView mReceiverInfo;
    @BindView(R.id.order_deal_view)
    OrderDealView mOrderDealView;

    /**
     * The module type is stored as its ordinal, which createPresenter turns back into a type with
     * ModuleType.intToType, and a null funcType throws here. The result is returned to from under
     * requestCode.
     */
    public static void launch(Activity from, ModuleType funcType, String orderNo, int requestCode) {
        Intent intent = new Intent(from, SkuPaidActivity.class);
        intent.putExtra("orderno", orderNo);
        intent.putExtra("funcType", funcType.ordinal());
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_paid_success);
        // An empty or missing order number closes the page at once, so no load is started.
        String orderno = getIntent().getStringExtra("orderno");
        if (TextUtils.isEmpty(orderno)) {
            finish();
        } else {
            showProgress4();
            // This needs presenter to be assigned already, as createPresenter does from the same
            // intent extras.
            presenter.refresh();
        }
    }

    @Override
    public void createPresenter() {
        // A missing extra gives -1 before conversion. For example, launching with BRAND stores
        // BRAND.ordinal(), which maps back to BRAND and selects BrandOrderPresenter.
        ModuleType funcType = ModuleType.intToType(getIntent().getIntExtra("funcType", -1));
        String orderNo = getIntent().getStringExtra("orderno");
        switch (funcType) {
            case BRAND:
                presenter = new BrandOrderPresenter(orderNo);
                break;
            case GOLD:
                presenter = new GoldOrderPresenter(orderNo);
                break;
            case JD:
                presenter = new JdOrderPresenter(orderNo);
                break;
            case SKU_MERGE:
                presenter = new SkuMergeOrderPresenter(orderNo);
                break;
            case MEMBERSHIP:
                presenter = new MembershipOrderPresenter(orderNo);
                break;
            // Any other type still gets a presenter, so later presenter calls don't meet null, and
            // the page is then closed.
            default:
                presenter = new SkuMergeOrderPresenter(orderNo);
                finish();
                break;
        }
    }

    /**
     * Both buttons share this handler, and the view id picks where to go. The page itself stays
     * open.
     */
    @OnClick({R.id.tv_back_to_home, R.id.tv_go_to_my_orders})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_to_home:
                //返回首页
                MainActivity.launch(this);
                break;
            case R.id.tv_go_to_my_orders:
                //查看订单
                MyOrderActivity.start(this);
                break;
        }
    }

    @Override
    protected void loadData() {
        // Reloads through the same presenter refresh that onCreate starts.
        presenter.refresh();
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    /**
     * When the presenter calls this or any other callback with an empty body below, the screen
     * stays unchanged.
     */
    @Override
    public void showResult(BaseResponse baseResponse) {

    }

    @Override
    public void finishPage() {
        //do nothing
    }

    @Override
    public void showShop(OrderStatus status) {
    }

    @Override
    public void showOrderInfo(String name, String phone, String address) {
        mReceiverInfo.setUserInfo(name, phone, address);
    }

    @Override
    public void showPrice(int countDownTime, float price) {
        //do nothing
    }

    @Override
    public void showDatePicker() {
//do nothing
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showAppointment(ModuleType funcType, OrderStatus orderStatus, List<CartSkuBean> list, int orderPos,
                                int orderAmount, int isComm) {

    }

    @Override
    public void showProgress() {
        //do nothing
    }

    @Override
    public void showLoading5() {
        // This load callback moves the page from its loading state to the content.
        showContent();
    }

    @Override
    public void showMessage(String msg) {
        // The message text is dropped, and the page only switches to its error state.
        showError2();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideLoading8() {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showOrder(String orderNo, String ordertime, InvoiceInfo invoiceBean, String remark, int cpamount,
                               String freight, float sumprice, float price, VoucherBean voucher,
                               String redpacket) {
        // All order fields go straight to the deal view. Its count and price titles are then
        // replaced with the goods-specific strings.
        mOrderDealView.setDealDetail(orderNo, ordertime, invoiceBean, remark, cpamount, freight, sumprice, price,
                voucher, redpacket);
        mOrderDealView.setOrderCountTitle(getString(R.string.commodity_total_number));
        mOrderDealView.setOrderPriceTitle(getString(R.string.commodity_order_total_price));
    }

    @Override
    public void showDetail(String leftText, String rightText) {
        // Each call hands the deal view one more label and value pair.
        mOrderDealView.addMoreMsg(leftText, rightText);
    }

    @Override
    public void showTips(String... orders) {

    }

    @Override
    public void clearInput() {
        // The error state is reused to say that the order is still being processed, and its text
        // is replaced. The layout must contain tv_error_text, or setText fails on null.
        showError2();
        TextView textView = (TextView) findViewById(R.id.tv_error_text);
        textView.setText(getString(R.string.order_in_processing));
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void dismissDialog() {
        //do nothing ...
    }
}
