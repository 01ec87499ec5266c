/*
 * Connects InvoiceActivity's view fields to the views in its layout and sends taps on the two
 * invoice-type frames to onViewClicked, following ButterKnife's Unbinder contract. The constructor
 * does every lookup and listener setup at once. unbind() reverses all of it and may be called only
 * once; a second call throws.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SwitchButton;

public class InvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value here marks the binding as already released.
     */
    private InvoiceActivity target;

    /**
     * The two frames are kept so unbind() can still detach their click listeners after the
     * target's fields have been cleared.
     */
    private View flEleInvoiceView;
    private View flVatInvoiceView;

    /**
     * Each findRequiredViewAsType call finds an id in source and casts it to the field's type. A
     * missing view or a wrong type fails with an exception whose message names the field, so the
     * layout must contain every id used here.
     */
    @UiThread
    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;

        target.mTbNeedInvoice = Utils.findRequiredViewAsType(source, R.id.tb_need_invoice, "field 'mTbNeedInvoice'", SwitchButton.class);
        target.mLlInvoiceContent = Utils.findRequiredViewAsType(source, R.id.ll_invoice_content, "field 'mLlInvoiceContent'", LinearLayout.class);
        target.mEtHead = Utils.findRequiredViewAsType(source, R.id.tv_invoice_head, "field 'mEtHead'", EditText.class);
        target.mEtTaxpayerNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_taxpayer_num, "field 'mEtTaxpayerNum'", EditText.class);
        target.mLlElectronicInvoice = Utils.findRequiredViewAsType(source, R.id.ll_electronic_invoice, "field 'mLlElectronicInvoice'", LinearLayout.class);
        target.mLteVatCompany = Utils.findRequiredViewAsType(source, R.id.lte_vat_invoice_company, "field 'mLteVatCompany'", LeftTextEdit.class);
        target.mLteVatTaxpayerNum = Utils.findRequiredViewAsType(source, R.id.lte_vat_invoice_taxpayer_num, "field 'mLteVatTaxpayerNum'", LeftTextEdit.class);
        target.mLteVatRegisterAddress = Utils.findRequiredViewAsType(source, R.id.lte_vat_invoice_register_address, "field 'mLteVatRegisterAddress'", LeftTextEdit.class);
        target.mLteVatRegisterPhone = Utils.findRequiredViewAsType(source, R.id.lte_vat_invoice_register_phone, "field 'mLteVatRegisterPhone'", LeftTextEdit.class);
        target.mLteVatBank = Utils.findRequiredViewAsType(source, R.id.lte_vat_invoice_bank, "field 'mLteVatBank'", LeftTextEdit.class);
        target.mLteVatBankAccount = Utils.findRequiredViewAsType(source, R.id.lte_vat_invoice_bank_account, "field 'mLteVatBankAccount'", LeftTextEdit.class);
        target.mLlVatInvoice = Utils.findRequiredViewAsType(source, R.id.ll_vat_invoice, "field 'mLlVatInvoice'", LinearLayout.class);
        target.mLteReceiverEmail = Utils.findRequiredViewAsType(source, R.id.lte_invoice_receiver_email, "field 'mLteReceiverEmail'", LeftTextEdit.class);
        target.mLteReceiverName = Utils.findRequiredViewAsType(source, R.id.lte_invoice_receiver_name, "field 'mLteReceiverName'", LeftTextEdit.class);
        target.mLteReceiverPhone = Utils.findRequiredViewAsType(source, R.id.lte_invoice_receiver_phone, "field 'mLteReceiverPhone'", LeftTextEdit.class);
        target.mLteReceiverAddress = Utils.findRequiredViewAsType(source, R.id.lte_invoice_receiver_address, "field 'mLteReceiverAddress'", LeftTextEdit.class);
        target.mTvEleInvoice = Utils.findRequiredViewAsType(source, R.id.tv_ele_invoice, "field 'mTvEleInvoice'", TextView.class);
        target.mIvEleInvoice = Utils.findRequiredViewAsType(source, R.id.iv_ele_invoice, "field 'mIvEleInvoice'", ImageView.class);
        // The frame is first fetched as a plain View because it serves both as a field and as a
        // click source; castView then gives the typed field.
        View view = Utils.findRequiredView(source, R.id.fl_ele_invoice, "field 'mFlEleInvoice' and method 'onViewClicked'");
        target.mFlEleInvoice = Utils.castView(view, R.id.fl_ele_invoice, "field 'mFlEleInvoice'", FrameLayout.class);
        flEleInvoiceView = view;
        // DebouncingOnClickListener drops rapid repeat taps and forwards the rest to
        // onViewClicked, which picks the invoice type by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvVatInvoice = Utils.findRequiredViewAsType(source, R.id.tv_vat_invoice, "field 'mTvVatInvoice'", TextView.class);
        target.mIvVatInvoice = Utils.findRequiredViewAsType(source, R.id.iv_vat_invoice, "field 'mIvVatInvoice'", ImageView.class);
        // The local view variable is reused for the VAT frame, which is wired the same way as the
        // electronic one.
        view = Utils.findRequiredView(source, R.id.fl_vat_invoice, "field 'mFlVatInvoice' and method 'onViewClicked'");
        target.mFlVatInvoice = Utils.castView(view, R.id.fl_vat_invoice, "field 'mFlVatInvoice'", FrameLayout.class);
        flVatInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceActivity target = this.target;
        // A second call throws here, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.mTbNeedInvoice = null;
        target.mLlInvoiceContent = null;
        target.mEtHead = null;
        target.mEtTaxpayerNum = null;
        target.mLlElectronicInvoice = null;
        target.mLteVatCompany = null;
        target.mLteVatTaxpayerNum = null;
        target.mLteVatRegisterAddress = null;
        target.mLteVatRegisterPhone = null;
        target.mLteVatBank = null;
        target.mLteVatBankAccount = null;
        target.mLlVatInvoice = null;
        target.mLteReceiverEmail = null;
        target.mLteReceiverName = null;
        target.mLteReceiverPhone = null;
        target.mLteReceiverAddress = null;
        target.mTvEleInvoice = null;
        target.mIvEleInvoice = null;
        target.mFlEleInvoice = null;
        target.mTvVatInvoice = null;
        target.mIvVatInvoice = null;
        target.mFlVatInvoice = null;

        // Removing the listeners makes the frames release the anonymous listeners, which hold the
        // target activity.
        flEleInvoiceView.setOnClickListener(null);
        flEleInvoiceView = null;
        flVatInvoiceView.setOnClickListener(null);
        flVatInvoiceView = null;
    }
}
