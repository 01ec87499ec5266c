/*
 * Shows refund reasons as radio buttons and returns the chosen one to the screen that opened it.
 * start opens the screen for a result. The OK button in the toolbar menu reads the checked
 * button's label through getReason, puts it in the result Intent under "reason" with RESULT_OK,
 * and finishes. BrandRefundReasonActivity_ViewBinding fills the radio-button fields.
 */
package com.valtelin.huifenxiang.product.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

/**
 * <p/>
 * 商品的申请退款原因
 */

public class BrandRefundReasonActivity extends ToolBarActivity {

  /**
   * Ten reason choices; getReason tests them in the same order as they are declared here.
   */
  @BindView(R.id.rb_refund_without_reason)
  RadioButton mRbRefundWithoutReason;
  @BindView(R.id.rb_consult_refund)
  RadioButton mRbConsultRefund;
  @BindView(R.id.rb_back_freight)
  RadioButton mRbBackFreight;
  @BindView(R.id.rb_quality_problem)
  RadioButton mRbQualityProblem;
  @BindView(R.id.rb_description_error)
  RadioButton mRbDescriptionError;
  @BindView(R.id.rb_wrong_count)
  RadioButton mRbWrongCount;
  @BindView(R.id.rb_wrong_production)
  RadioButton mRbWrongProduction;
  @BindView(R.id.rb_damage)
  RadioButton mRbDamage;
  @BindView(R.id.rb_time_out)
  RadioButton mRbTimeOut;
  @BindView(R.id.rb_invoice)
  RadioButton mRbInvoice;

  /**
   * resultcode is passed as the request code, so the caller receives it as requestCode in
   * onActivityResult, not as the result code.
   */
  public static void start(Activity context, int resultcode) {
    Intent intent = new Intent(context, BrandRefundReasonActivity.class);
    context.startActivityForResult(intent, resultcode);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_brand_refund_reason);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_button, menu);
    // The menu item shows a custom action view, so the text and the click handler go on its
    // tv_button child rather than on the item itself.
    View menuView = menu.findItem(R.id.action_btn).getActionView();
    menu.findItem(R.id.action_btn).setTitle(R.string.OK);
    TextView btnView = (TextView) menuView.findViewById(R.id.tv_button);
    btnView.setText(R.string.OK);

    btnView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The result is sent even when no button is checked, and in that case the "reason" extra
        // is null.
        Intent data = new Intent();
        data.putExtra("reason",getReason());
        setResult(RESULT_OK, data);
        finish();

      }
    });
    return true;
  }


  /**
   * Returns the label of the first checked button in declaration order, from
   * mRbRefundWithoutReason to mRbInvoice, or null if none is checked. For example, with only
   * mRbDamage checked, the first seven tests fail and the eighth returns mRbDamage's text.
   */
  private String getReason() {
    return mRbRefundWithoutReason.isChecked() ?
            mRbRefundWithoutReason.getText().toString() :
            mRbConsultRefund.isChecked() ?
                    mRbConsultRefund.getText().toString() :
                    mRbBackFreight.isChecked() ?
                            mRbBackFreight.getText().toString() :
                            mRbQualityProblem.isChecked() ?
                                    mRbQualityProblem.getText().toString() :
                                    mRbDescriptionError.isChecked() ?
                                            mRbDescriptionError.getText().toString() :
                                            mRbWrongCount.isChecked() ?
                                                    mRbWrongCount.getText().toString() :
                                                    mRbWrongProduction.isChecked() ?
                                                            mRbWrongProduction.getText().toString() :
                                                            mRbDamage.isChecked() ?
                                                                    mRbDamage.getText().toString() :
                                                                    mRbTimeOut.isChecked() ?
                                                                            mRbTimeOut.getText().toString() :
                                                                            mRbInvoice.isChecked() ?
                                                                                    mRbInvoice.getText().toString()
                                                                                    : null;
  }

}
