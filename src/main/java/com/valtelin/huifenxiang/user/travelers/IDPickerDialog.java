/*
 * A bottom-anchored dialog lets the user pick one of five ID document types, coded 0 to 4. The
 * constructor styles the window and binds the radio buttons. onCreate checks the button that
 * matches the starting code. A click on any button stores that button's code, reports it to the
 * listener and closes the dialog.
 */
package com.valtelin.huifenxiang.user.travelers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;

public class IDPickerDialog extends Dialog {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_temporarily_not_choose)
    RadioButton mRbTemporarilyNotChoose;
    @BindView(R.id.rb_identification_card)
    RadioButton mRbIdentificationCard;
    @BindView(R.id.rb_passport)
    RadioButton mRbPassport;
    @BindView(R.id.rb_HK_macao_passport)
    RadioButton mRbHKMacaoPassport;
    @BindView(R.id.rb_taiwan_entry_permit)
    RadioButton mRbTaiwanEntryPermit;

    /**
     * May be null, in which case a pick only closes the dialog.
     */
    private OnTypeSelectListener selectListener;

    /**
     * Holds the caller's initial code until a click; codes follow onClick, from 0 for
     * rb_temporarily_not_choose up to 4 for rb_taiwan_entry_permit.
     */
    private int selectedType;

    public IDPickerDialog(Context context, int initType, OnTypeSelectListener listener) {
        super(context, R.style.bottom_dialog_style);
        selectedType = initType;
        selectListener = listener;
        init();
    }

    private void init() {
        // getWindow may return null, so each window call is guarded.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_dialog_animation);
        }
        setContentView(R.layout.dialog_pick_id);
        // Binding must come after setContentView, because the bound views are looked up in the
        // dialog's content.
        ButterKnife.bind(this);
        if (window != null) {
            // Makes the bottom-anchored window span the full width while keeping the height of its
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial check is set here, after the constructor has already bound the views.
        checkSelectedType();
    }

    private void checkSelectedType() {
        switch (selectedType) {
            case 0:
            // Any code other than 1 to 4 checks the first button. For example, initType 7 checks
            // rb_temporarily_not_choose, yet selectedType stays 7 until the user clicks.
            default:
                mRbTemporarilyNotChoose.setChecked(true);
                break;
            case 1:
                mRbIdentificationCard.setChecked(true);
                break;
            case 2:
                mRbPassport.setChecked(true);
                break;
            case 3:
                mRbHKMacaoPassport.setChecked(true);
                break;
            case 4:
                mRbTaiwanEntryPermit.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.rb_temporarily_not_choose, R.id.rb_identification_card, R.id.rb_passport, R.id.rb_HK_macao_passport, R.id.rb_taiwan_entry_permit})
    public void onClick(View view) {
        // Only these five ids are wired to this method, so each click sets a code from 0 to 4.
        switch (view.getId()) {
            case R.id.rb_temporarily_not_choose:
                selectedType = 0;
                break;
            case R.id.rb_identification_card:
                selectedType = 1;
                break;
            case R.id.rb_passport:
                selectedType = 2;
                break;
            case R.id.rb_HK_macao_passport:
                selectedType = 3;
                break;
            case R.id.rb_taiwan_entry_permit:
                selectedType = 4;
                break;
        }
        if (selectListener != null) {
            selectListener.onTypeSelected(selectedType);
        }
        // The dialog is dismissed even when no listener is set, so every pick closes it.
        dismiss();
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(int type);
    }
}
