/*
 * Shows the order count and total passed in through start, lets the user pick one payment channel,
 * and runs the payment through the presenter, which answers through the PayContract view
 * callbacks. Channels other than "ye" go pay → presenter.requestPay → onChargeCreated → Ping++ →
 * onActivityResult. The "ye" channel goes pay → password dialog → requestPayWithCode →
 * onChargeCreated → fetchToken. Both paths end in onConfirmSuccess or onConfirmError and leave
 * through finishWithResult. mChannel is the state they share: getChannel hands it to the
 * presenter, and each callback branches on it.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;
import com.valtelin.huifenxiang.user.account.SetPayPasswordActivity;

import retrofit2.converter.gson.ServerException;

import com.valtelin.huifenxiang.order.MyOrderActivity;
import unnamed.OrderPayPresenter;
import unnamed.PayPasswordDialog;
import unnamed.ModuleType;
import unnamed.SessionManager;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.BalancePresenter2;
import unnamed.PayContract;

public class PayActivity  extends MvpToolBarActivity<BalancePresenter2> implements PayContract.PayViewListener {


    @BindView(R.id.tv_pay_weixin)       TextView mPayWeChat;
    @BindView(R.id.tv_pay_ali)          TextView mPayAli;
    @BindView(R.id.tv_pay_bank)         TextView mPayBank;
    @BindView(R.id.tv_pay_balance)      TextView mPayBalance;
    @BindView(R.id.tv_balance)          TextView mTvBalance;
    @BindView(R.id.tv_order_count)      TextView mTvOrderCount;
    @BindView(R.id.tv_order_price)      TextView mTvOrderPrice;
    @BindView(R.id.tv_total_price)      TextView mTvTotalPrice;

    /**
     * Created on the first "ye" payment and then reused; its listener sends the entered code to
     * presenter.requestPayWithCode. The charge callbacks touch it only when it is non-null.
     */
    private PayPasswordDialog passwordDialog;
    /**
     * One of "wx", "alipay", "upacp" or "ye". The four channel click handlers keep it matched to
     * the single selected TextView, and getChannel passes it to the presenter.
     */
    private String mChannel;
    private ModuleType payType;
    private String orderNo;
    /**
     * Order total from the "price" extra: onCreate skips payment when it is not above zero, and
     * updateBalance uses it as the threshold for allowing balance payment.
     */
    private double price;
    /**
     * When true, confirming the abandon dialog opens MyOrderActivity before this screen closes.
     */
    private boolean goMyOrder;



    /**
     * Same as the full overload with goMyOrder set to true.
     */
    public static void start(Activity activity,String orderno,int amount,double totalPrice,ModuleType functype, Bundle bundle, int requestCode) {
        start(activity, orderno,amount,totalPrice, functype, bundle, true, requestCode);
    }

    /**
     * An empty or null order number returns at once, so no screen opens and no result comes back.
     * functype is stored by ordinal and decoded with intToType in onCreate. The caller's bundle is
     * merged after the named extras, so a key of the same name in it replaces them, and
     * createPresenter reads the same extras.
     */
    public static void start(Activity activity,String orderno,int amount,double totalPrice,ModuleType functype, Bundle bundle, boolean goMyOrder, int requestCode) {
        if (TextUtils.isEmpty(orderno)) return;
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("price", totalPrice);
        intent.putExtra("functype", functype.ordinal());
        intent.putExtra("order_no", orderno);
        intent.putExtra("go_my_order", goMyOrder);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        Intent intent = getIntent();
        // A missing "functype" extra decodes ordinal 0.
        payType = ModuleType.intToType(intent.getIntExtra("functype", 0));
        orderNo = intent.getStringExtra("order_no");
        price = intent.getDoubleExtra("price",0.0);
        goMyOrder = intent.getBooleanExtra("go_my_order", true);
        // A missing "price" extra defaults to 0.0 and lands here too. finishWithResult returns
        // RESULT_OK with the presenter's intent, or shows the abandon dialog if that intent is
        // null.
        if (price <= 0) {
            finishWithResult(presenter.buildResultIntent());
            return;
        }
        int amount = intent.getIntExtra("amount",1);
        mTvOrderCount.setText(""+amount);
        mTvOrderPrice.setText(getString(R.string.price, CommonUtils.formatMoney(price)));
        // Only the first character of the formatted price (index 0 to 1) gets the 16 dip size; the
        // true flag makes the size dip rather than pixels.
        SpannableString spann = new SpannableString(getString(R.string.price, CommonUtils.formatMoney(price)));
        spann.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTotalPrice.setText(spann);
        // "wx" is preselected, so mChannel already holds a channel when pay is first clicked.
        mPayWeChat.setSelected(true);
        mChannel = "wx";
        // manual is false here, so a short balance only disables the option; no error is shown.
        presenter.loadBalance(false);
    }

    @Override
    public void createPresenter() {
        // Built from the same extras that start wrote, including those merged from the caller's
        // bundle.
        presenter = new OrderPayPresenter(getIntent().getExtras());
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public String getChannel() {
        return mChannel;
    }

    @Override
    public ModuleType getPayType() {
        return payType;
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }


    /**
     * Each channel handler clears the other three selections, so only one view is selected and it
     * matches mChannel.
     */
    @OnClick(R.id.tv_pay_weixin)
    void payWithWeChat() {
        mPayWeChat.setSelected(true);
        mPayAli.setSelected(false);
        mPayBank.setSelected(false);
        mPayBalance.setSelected(false);
        mChannel = "wx";
    }

    @OnClick(R.id.tv_pay_ali)
    void payWithAli() {
        mPayWeChat.setSelected(false);
        mPayAli.setSelected(true);
        mPayBank.setSelected(false);
        mPayBalance.setSelected(false);
        mChannel = "alipay";
    }

    @OnClick(R.id.tv_pay_bank)
    void payWithBank() {
        mPayWeChat.setSelected(false);
        mPayAli.setSelected(false);
        mPayBank.setSelected(true);
        mPayBalance.setSelected(false);
        mChannel = "upacp";
    }

    /**
     * Before the balance has loaded, a click asks for a manual load instead of selecting. A frozen
     * balance shows the note dialog, which also disables this option and falls back to "wx".
     */
    @OnClick(R.id.tv_pay_balance)
    void payWithBalance() {
        if (presenter.isBalanceLoaded()) {
            if (presenter.isBalanceFrozen()) {
                showBalanceDialog(presenter.getBalanceNote());
            } else {
                mPayWeChat.setSelected(false);
                mPayAli.setSelected(false);
                mPayBank.setSelected(false);
                mPayBalance.setSelected(true);
                mChannel = "ye";
            }
        } else {
            presenter.loadBalance(true);
        }
    }

    /**
     * For "ye", a pay password must exist; otherwise the user is asked to set one. The other
     * channels show loading, which onChargeCreated or onChargeError hides.
     */
    @OnClick(R.id.btn_pay)
    void pay() {
        if ("ye".equals(mChannel)) {
            if (SessionManager.getInstance(this).hasSetPayPassword()) {
                if (passwordDialog == null) {
                    passwordDialog = new PayPasswordDialog(this, new BaseNumberCodeView.PasswordCompleteListener() {
                        @Override
                        public void onPasswordComplete(String code) {
                            presenter.requestPayWithCode(code);
                        }
                    });
                }
                passwordDialog.show();
            } else {
                showSetPasswordDialog();
            }
        } else {
            showLoading();
            presenter.requestPay();
        }
    }

    /**
     * The positive button opens SetPayPasswordActivity. The user then has to press pay again on
     * this screen.
     */
    private void showSetPasswordDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.pay_password_not_set_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SetPayPasswordActivity.show(PayActivity.this);
                    }
                })
                .create().show();
    }

    /**
     * The toolbar back action and the hardware back key (through onKeyDown) both go to the
     * presenter. The key event is consumed, so the default finish never runs.
     */
    @Override
    protected void back() {
        presenter.back();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ping++ starts the payment and delivers its outcome to onActivityResult under
     * Pingpp.REQUEST_CODE_PAYMENT.
     */
    private void startPingpp(String charge) {
        Pingpp.createPayment(this, charge);
    }

    /**
     * 支付凭据创建完成后回调：余额支付时关闭密码框并继续后续流程，其他渠道交由 Ping++ 发起支付。
     */
    @Override
    public void onChargeCreated(String charge) {
        hideLoading();
        if ("ye".equals(mChannel)) { // 此处是针对支付密码支付
            if (passwordDialog != null) {
                passwordDialog.dismissDialog();
            }
            // The charge string is not used for "ye". The flow goes straight to fetchToken, the
            // same step a Ping++ "success" result takes.
            showLoading();
            presenter.fetchToken();
        } else {
            startPingpp(charge);
        }
    }

    @Override
    public void onChargeError(Throwable throwable) {
        hideLoading();
        // For "ye", the password dialog may handle the error itself; when handleError returns
        // false, the generic fail dialog is shown.
        if ("ye".equals(mChannel)) {
            if (passwordDialog != null) {
                if (!passwordDialog.handleError(throwable)) {
                    showFailDialog(throwable.getMessage());
                }
            }
            if (throwable instanceof ServerException) {
                ServerException ex = (ServerException) throwable;
                // Return code 20 also greys out and disables the balance option, then switches to
                // "wx" through performClick, which runs payWithWeChat.
                if (ex.getRetCode() == 20) {
                    mTvBalance.setEnabled(false);
                    mPayBalance.setEnabled(false);
                    mTvBalance.setTextColor(0xffa9a9a9);
                    mPayBalance.setTextColor(0xffa9a9a9);
                    mPayBalance.setBackgroundColor(0x07000000);
                    mPayWeChat.performClick();
                }
            }
        } else if (throwable instanceof NetworkErrorException) {
            showNetworkError(throwable.getMessage());
        } else {
            showFailDialog(throwable.getMessage());
        }
    }

    /**
     * The balance option is disabled and "wx" reselected as soon as the dialog opens, not when it
     * is dismissed. The negative button dials the service number through CommonUtils.callPhone.
     */
    private void showBalanceDialog(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.contact_service, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.callPhone(PayActivity.this, "4000000000");
                    }
                })
                .create().show();
        mTvBalance.setEnabled(false);
        mPayBalance.setEnabled(false);
        mTvBalance.setTextColor(0xffa9a9a9);
        mPayBalance.setTextColor(0xffa9a9a9);
        mPayBalance.setBackgroundColor(0x07000000);
        mPayWeChat.performClick();
    }

    /**
     * Reuses the purchase-result layout with a fail icon and a hidden close icon. The button only
     * dismisses the dialog, so the user stays here and can retry.
     */
    public void showFailDialog(String msg) {
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_icon);
        iv.setImageResource(R.drawable.ic_pay_fail);
        TextView title = (TextView) dialog.findViewById(R.id.tv_message_title);
        title.setText(R.string.sub_order_failed);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_message_msg);
        tv.setText(msg);
        dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showNetworkError(String msg) {
        showError(msg);
    }

    @Override
    public void onConfirmSuccess() {
        hideLoading();
        finishWithResult(presenter.buildResultIntent());
    }

    /**
     * Network errors finish at once with the "confirmed_error" flag; any other error shows a
     * dialog that finishes the same way when it is dismissed.
     */
    @Override
    public void onConfirmError(Throwable t) {
        hideLoading();
        if (t instanceof NetworkErrorException) {
            returnWithConfirmedError(t.getMessage());
        } else {
            showFailDialogWithReturn(t.getMessage());
        }
    }

    /**
     * Adds "confirmed_error" = true to the presenter's result intent before finishing with
     * RESULT_OK.
     */
    public void returnWithConfirmedError(String msg) {
        Intent intent = presenter.buildResultIntent();
        intent.putExtra("confirmed_error", true);
        finishWithResult(intent);
    }

    public void showFailDialogWithReturn(String msg) {
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_icon);
        iv.setImageResource(R.drawable.ic_pay_fail);
        TextView title = (TextView) dialog.findViewById(R.id.tv_message_title);
        title.setText(R.string.sub_order_failed);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_message_msg);
        tv.setText(msg);
        dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Any dismissal, whether by the button or otherwise, finishes with the "confirmed_error"
        // flag set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = presenter.buildResultIntent();
                intent.putExtra("confirmed_error", true);
                finishWithResult(intent);
            }
        });
        dialog.show();
    }

    /**
     * A null intent means there is no result to return, so the user is asked whether to abandon
     * the payment instead of the screen finishing.
     */
    @Override
    public void finishWithResult(Intent intent) {
        hideLoading();
        if (intent == null) {
            showAbandonDialog();
            return;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Cancel leaves the user on the payment screen with everything unchanged.
     */
    public void showAbandonDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.pay_abandon)
                .setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (goMyOrder) {
                            MyOrderActivity.start(PayActivity.this);
                        }
                        PayActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void updateBalance(double balance, boolean manual) {
        mTvBalance.setText(getString(R.string.balance_left_prefix, CommonUtils.formatMoney(balance)));
        // For example, a balance of 50.00 against a price of 80.00 disables balance payment, and a
        // manual load also shows the not-enough error. A balance equal to the price stays usable.
        if (balance < price) {
            if (manual) {
                showError(getString(R.string.balance_not_enough));
            }
            disableBalancePay();
        }
    }

    /**
     * Prepends the not-enough prefix to the label that updateBalance just set and greys both
     * views. Once disabled, payWithBalanceIfEnabled no longer clicks the option.
     */
    public void disableBalancePay() {
        mTvBalance.setEnabled(false);
        mPayBalance.setEnabled(false);
        mTvBalance.setText(getString(R.string.balance_not_enough_prefix) + mTvBalance.getText().toString());
        mTvBalance.setTextColor(0xffa9a9a9);
        mPayBalance.setTextColor(0xffa9a9a9);
        mPayBalance.setBackgroundColor(0x07000000);
    }

    @Override
    public void payWithBalanceIfEnabled() {
        // The click runs payWithBalance, so its loaded and frozen checks still apply.
        if (mPayBalance.isEnabled()) {
            mPayBalance.performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         /**
         * 处理返回值
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 取消支付
         * "invalid" - 支付插件未安装
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK carries "pay_result". "success" moves on to fetchToken, while "fail",
            // "cancel" and "invalid" only show a toast and leave the user on the screen.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                switch (result) {
                    case "success":
                        showLoading();
                        presenter.fetchToken();
                        break;
                    case "fail":
                        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                        CommonUtils.showToast(getApplicationContext(), errorMsg);
                        break;
                    case "cancel":
                        CommonUtils.showToast(getApplicationContext(), R.string.prepaid_canceled);
                        break;
                    case "invalid":
                        CommonUtils.showToast(getApplicationContext(), R.string.prepaid_not_support);
                        // The store page is opened only for "wx" and "upacp"; "alipay" gets just
                        // the toast. Any exception from starting the chooser is printed and
                        // ignored.
                        String packagName = null;
                        if ("wx".equals(mChannel)) {
                            packagName = "com.tencent.mm";
                        } else if ("upacp".equals(mChannel)) {
                            packagName = "com.unionpay.uppay";
                        }
                        if (packagName != null) {
                            try {
                                String mAddress = "market://details?id=" + packagName;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(mAddress));
                                Intent intent2 = Intent.createChooser(intent, getString(R.string.prepaid_choose_title));
                                startActivity(intent2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            } else if (resultCode == RESULT_CANCELED) {
                CommonUtils.showToast(getApplicationContext(), R.string.prepaid_canceled);
            }
        }
    }



}
