/*
 * Lets the user say whether an invoice is needed and, if so, fill in either an electronic invoice
 * or a VAT invoice, then returns the result to the screen that opened it. onCreate reads the
 * module type from the intent, and loadInvoice fills the form from the invoice stored in
 * AppPreferences. showInvoiceType switches which field groups are shown and which of the two type
 * frames is selected. complete() later reads that selected state to decide the invoice type.
 * complete() then validates the chosen type's fields, saves the invoice for the module type and
 * finishes with RESULT_OK.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SwitchButton;

import unnamed.ModuleType;
import unnamed.InvoiceInfo;
import unnamed.CommonUtils;
import unnamed.AppPreferences;

/**
 * @describe:发票信息界面
 */

public class InvoiceActivity extends ToolBarActivity {

    /**
     * When checked, the form in mLlInvoiceContent is shown; complete() reads this switch to decide
     * whether to build an invoice at all.
     */
    @BindView(R.id.tb_need_invoice)
    SwitchButton mTbNeedInvoice;
    @BindView(R.id.ll_invoice_content)
    LinearLayout mLlInvoiceContent;
    @BindView(R.id.tv_invoice_head)
    EditText mEtHead;
    @BindView(R.id.tv_invoice_taxpayer_num)
    EditText mEtTaxpayerNum;
    /**
     * Holds the electronic-invoice fields and is visible only while the electronic type is
     * selected.
     */
    @BindView(R.id.ll_electronic_invoice)
    LinearLayout mLlElectronicInvoice;
    @BindView(R.id.lte_vat_invoice_company)
    LeftTextEdit mLteVatCompany;
    @BindView(R.id.lte_vat_invoice_taxpayer_num)
    LeftTextEdit mLteVatTaxpayerNum;
    @BindView(R.id.lte_vat_invoice_register_address)
    LeftTextEdit mLteVatRegisterAddress;
    @BindView(R.id.lte_vat_invoice_register_phone)
    LeftTextEdit mLteVatRegisterPhone;
    @BindView(R.id.lte_vat_invoice_bank)
    LeftTextEdit mLteVatBank;
    @BindView(R.id.lte_vat_invoice_bank_account)
    LeftTextEdit mLteVatBankAccount;
    /**
     * Holds the six VAT company fields and is visible only while the VAT type is selected.
     */
    @BindView(R.id.ll_vat_invoice)
    LinearLayout mLlVatInvoice;
    @BindView(R.id.lte_invoice_receiver_email)
    LeftTextEdit mLteReceiverEmail;
    @BindView(R.id.lte_invoice_receiver_name)
    LeftTextEdit mLteReceiverName;
    @BindView(R.id.lte_invoice_receiver_phone)
    LeftTextEdit mLteReceiverPhone;
    @BindView(R.id.lte_invoice_receiver_address)
    LeftTextEdit mLteReceiverAddress;
    @BindView(R.id.tv_ele_invoice)
    TextView mTvEleInvoice;
    @BindView(R.id.iv_ele_invoice)
    ImageView mIvEleInvoice;
    /**
     * Tappable frame for the electronic type. Its selected flag is always set opposite to
     * mFlVatInvoice by showInvoiceType, and complete() reads the pair as the current type.
     */
    @BindView(R.id.fl_ele_invoice)
    FrameLayout mFlEleInvoice;
    @BindView(R.id.tv_vat_invoice)
    TextView mTvVatInvoice;
    @BindView(R.id.iv_vat_invoice)
    ImageView mIvVatInvoice;
    @BindView(R.id.fl_vat_invoice)
    FrameLayout mFlVatInvoice;

    /**
     * Module the screen was opened for. In the VAT form, TICKET and HOTEL also show the receiver
     * name and address and make them required.
     */
    ModuleType funcType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // A missing "funcType" extra falls back to 0 before ModuleType.intToType converts it.
        funcType = ModuleType.intToType(getIntent().getIntExtra("funcType", 0));
        loadInvoice();
    }

    /**
     * Wires the need-invoice switch and copies the stored invoice into every field of both types,
     * so switching type still shows the other type's saved values.
     */
    private void loadInvoice() {
        // Registered before the saved flag is applied below, so a state change made there also
        // goes through this listener.
        mTbNeedInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    mLlInvoiceContent.setVisibility(View.GONE);
                } else {
                    mLlInvoiceContent.setVisibility(View.VISIBLE);
                }
            }
        });

        InvoiceInfo invoice = AppPreferences.getInstance(this).getInvoice();
        // A stored need of 1 turns the switch on; any other value, 0 included, leaves it off.
        if (1 == invoice.getNeed()) {
            mTbNeedInvoice.setChecked(true);
        } else {
            mTbNeedInvoice.setChecked(false);
        }
        // A stored type of 1 selects VAT and anything else selects electronic. This call also
        // guarantees that one type frame is selected before complete() can run.
        if (1 == invoice.getInvoicetype()) {
            showInvoiceType(true);
        } else {
            showInvoiceType(false);
        }
        mEtHead.setText(invoice.getInvoicetitle());
        // The electronic field gets the electronic taxpayer code, while the VAT field below gets
        // the VAT code, so each form keeps its own number.
        mEtTaxpayerNum.setText(invoice.getEletaxpayercode());
        mLteVatCompany.setText(invoice.getCompany());
        mLteVatTaxpayerNum.setText(invoice.getVattaxpayercode());
        mLteVatRegisterAddress.setText(invoice.getRegisteredaddress());
        mLteVatRegisterPhone.setText(invoice.getRegisteredphone());
        mLteVatBank.setText(invoice.getDepositbank());
        mLteVatBankAccount.setText(invoice.getBankaccount());
        mLteReceiverEmail.setText(invoice.getDeliveryemail());
        mLteReceiverName.setText(invoice.getDeliveryname());
        mLteReceiverPhone.setText(invoice.getDeliveryphone());
        mLteReceiverAddress.setText(invoice.getDeliveryaddress());
    }

    /**
     * The electronic frame selects the electronic type and the VAT frame selects VAT; any other id
     * is ignored.
     */
    @OnClick({R.id.fl_ele_invoice, R.id.fl_vat_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ele_invoice:
                showInvoiceType(false);
                break;
            case R.id.fl_vat_invoice:
                showInvoiceType(true);
                break;
        }
    }

    /**
     * Applies the chosen type to the UI: selects one frame and its label, shows its check image,
     * and shows only the fields that type uses. Both branches set both frames' selected flags, so
     * exactly one frame is selected afterwards.
     */
    private void showInvoiceType(boolean isvat) {
        if (isvat) {
            mFlEleInvoice.setSelected(false);
            mTvEleInvoice.setSelected(false);
            mIvEleInvoice.setVisibility(View.GONE);
            mFlVatInvoice.setSelected(true);
            mTvVatInvoice.setSelected(true);
            mIvVatInvoice.setVisibility(View.VISIBLE);
            mLlElectronicInvoice.setVisibility(View.GONE);
            mLteReceiverEmail.setVisibility(View.GONE);
            mLlVatInvoice.setVisibility(View.VISIBLE);
            mLteReceiverPhone.setVisibility(View.VISIBLE);
            // Example: VAT with funcType HOTEL shows receiver name, address and phone. VAT with
            // any other module shows only the phone among the receiver fields.
            if (ModuleType.TICKET == funcType || ModuleType.HOTEL == funcType) {
                mLteReceiverName.setVisibility(View.VISIBLE);
                mLteReceiverAddress.setVisibility(View.VISIBLE);
            } else {
                mLteReceiverName.setVisibility(View.GONE);
                mLteReceiverAddress.setVisibility(View.GONE);
            }
        } else {
            mFlEleInvoice.setSelected(true);
            mTvEleInvoice.setSelected(true);
            mIvEleInvoice.setVisibility(View.VISIBLE);
            mFlVatInvoice.setSelected(false);
            mTvVatInvoice.setSelected(false);
            mIvVatInvoice.setVisibility(View.GONE);
            mLlElectronicInvoice.setVisibility(View.VISIBLE);
            // An electronic invoice uses only the email among the receiver fields, so the other
            // three are hidden.
            mLteReceiverEmail.setVisibility(View.VISIBLE);
            mLlVatInvoice.setVisibility(View.GONE);
            mLteReceiverName.setVisibility(View.GONE);
            mLteReceiverPhone.setVisibility(View.GONE);
            mLteReceiverAddress.setVisibility(View.GONE);
        }

    }


    /**
     * Puts a single toolbar button from menu_button. Its action view's text view is labelled with
     * the complete string, and tapping it runs complete().
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button, menu);
        final View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.complete);
        TextView btnView = (TextView) view.findViewById(R.id.tv_button);
        btnView.setText(R.string.complete);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        return true;
    }

    /**
     * Finishes with RESULT_OK in both branches: without an invoice when the switch is off, or with
     * a validated InvoiceInfo under the "invoice" extra. At the first empty or malformed required
     * field it shows a toast and returns, so the screen stays open and nothing is saved.
     */
    private void complete() {
        if (!mTbNeedInvoice.isChecked()) {
            // With the switch off, no invoice extra is attached and the stored invoice is left as
            // it was.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            CommonUtils.hideKeyboard(this);
            finish();
        } else {
            // A fresh object, so only the selected type's fields are copied in and the saved
            // invoice holds none of the other type's values.
            InvoiceInfo invoice = new InvoiceInfo();
            if (mTbNeedInvoice.isChecked()) {
                invoice.setNeed(1);
            } else {
                invoice.setNeed(0);
            }
            // The frame's selected flag, set by showInvoiceType, is the only record of the chosen
            // type.
            if (mFlVatInvoice.isSelected()) {
                invoice.setInvoicetype(1);
            } else {
                invoice.setInvoicetype(0);
            }
            // The title and a well-formed email are required. The taxpayer number is optional and
            // is stored both as the shared taxpayer code and as the electronic one.
            if (mFlEleInvoice.isSelected()) {
                if (TextUtils.isEmpty(mEtHead.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入发票抬头");
                    return;
                }
                invoice.setInvoicetitle(mEtHead.getText().toString().trim());
                invoice.setTaxpayercode(mEtTaxpayerNum.getText().toString().trim());
                invoice.setEletaxpayercode(mEtTaxpayerNum.getText().toString().trim());
                if (TextUtils.isEmpty(mLteReceiverEmail.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入收票人邮箱");
                    return;
                }
                if (!CommonUtils.isEmail(mLteReceiverEmail.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入正确的收票人邮箱");
                    return;
                }
                invoice.setDeliveryemail(mLteReceiverEmail.getText().toString().trim());
            } else {
                // The six VAT fields are all required and checked in this order, so the toast
                // names the first empty one.
                if (TextUtils.isEmpty(mLteVatCompany.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入单位名称");
                    return;
                }
                invoice.setCompany(mLteVatCompany.getText().toString().trim());
                if (TextUtils.isEmpty(mLteVatTaxpayerNum.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入纳税人编号");
                    return;
                }
                invoice.setTaxpayercode(mLteVatTaxpayerNum.getText().toString().trim());
                // The same number is stored as both the shared taxpayer code and the VAT code.
                invoice.setVattaxpayercode(mLteVatTaxpayerNum.getText().toString().trim());
                if (TextUtils.isEmpty(mLteVatRegisterAddress.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入注册地址");
                    return;
                }
                invoice.setRegisteredaddress(mLteVatRegisterAddress.getText().toString().trim());
                if (TextUtils.isEmpty(mLteVatRegisterPhone.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入注册电话");
                    return;
                }
                invoice.setRegisteredphone(mLteVatRegisterPhone.getText().toString().trim());
                if (TextUtils.isEmpty(mLteVatBank.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入开户银行");
                    return;
                }
                invoice.setDepositbank(mLteVatBank.getText().toString().trim());
                if (TextUtils.isEmpty(mLteVatBankAccount.getText().toString().trim())) {
                    CommonUtils.showToast(getApplicationContext(), "请输入银行帐号");
                    return;
                }
                invoice.setBankaccount(mLteVatBankAccount.getText().toString().trim());
                // The receiver name, address and phone are required, and the phone format checked,
                // only for TICKET and HOTEL, the same modules for which showInvoiceType shows name
                // and address.
                if (ModuleType.TICKET == funcType || ModuleType.HOTEL == funcType) {
                    if (TextUtils.isEmpty(mLteReceiverName.getText().toString().trim())) {
                        CommonUtils.showToast(getApplicationContext(), "请输入收票人姓名");
                        return;
                    }
                    invoice.setDeliveryname(mLteReceiverName.getText().toString().trim());
                    if (TextUtils.isEmpty(mLteReceiverAddress.getText().toString().trim())) {
                        CommonUtils.showToast(getApplicationContext(), "请输入收票地址");
                        return;
                    }
                    invoice.setDeliveryaddress(mLteReceiverAddress.getText().toString().trim());
                    if (TextUtils.isEmpty(mLteReceiverPhone.getText().toString().trim())) {
                        CommonUtils.showToast(getApplicationContext(), "请输入收票人手机号");
                        return;
                    }
                    if (!CommonUtils.isPhoneNumber(mLteReceiverPhone.getText().toString().trim())) {
                        CommonUtils.showToast(getApplicationContext(), "请输入正确的收票人手机号");
                        return;
                    }
                }
                // Runs for every VAT submission, including modules for which the phone checks
                // above are skipped.
                invoice.setDeliveryphone(mLteReceiverPhone.getText().toString().trim());
            }
            // Saved together with funcType before the result is handed back.
            AppPreferences.getInstance(this).saveInvoice(invoice, funcType);

            Intent intent = new Intent();
            intent.putExtra("invoice", invoice);
            setResult(RESULT_OK, intent);
            // The keyboard is hidden before finish() while the activity's window is still present.
            CommonUtils.hideKeyboard(this);
            finish();
        }
    }
}
