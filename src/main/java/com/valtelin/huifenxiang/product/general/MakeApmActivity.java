/*
 * Collects name, phone, appointment time and shop for an existing order and submits them through
 * ParamsPresenter. start packs the order, product summary and any earlier appointment into extras.
 * onCreate reads them back, finishes at once if the product id or order number is missing, and
 * otherwise fills the form. Shop and time are picked in other activities, whose results return
 * through onActivityResult under request codes 12 and 13. confirm validates the form and rejects
 * an unchanged resubmission, then shows a progress dialog and calls presenter.loadData.
 * getParams_2 builds the request map from the form, and the two SubmitCallback methods hide the
 * dialog and show the message.
 */
package com.valtelin.huifenxiang.product.general;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.main.ui.activity.SuitableShopActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppointContract;
import unnamed.ApmInfo;
import unnamed.ShopBean;
import unnamed.CommonUtils;
import unnamed.ParamsPresenter;

public class MakeApmActivity extends MvpToolBarActivity<ParamsPresenter> implements AppointContract.SubmitCallback{
    @BindView(R.id.introduce_view)
    OrderIntroduceView mIntroduceView;
    @BindView(R.id.lte_appointment_name)
    LeftTextEdit mEtName;
    @BindView(R.id.lte_appointment_phone)
    LeftTextEdit mEtPhone;
    @BindView(R.id.lte_appointment_time)
    LeftTextEdit mEtTime;
    /**
     * The tag holds the chosen shop id as a string, separate from the shop name shown as text; the
     * tag, not the text, is sent as apmshopid.
     */
    @BindView(R.id.lte_appointment_shop)
    LeftTextEdit mEtShop;

    private ProgressDialog progressDialog;
    /**
     * Product id; -1 means the extra was absent, and onCreate then finishes.
     */
    private int cpid;
    private String orderNo;
    private int snapshotId;
    private String endTime;
    /**
     * The appointment this screen opened with, or null; confirm compares the form against it to
     * detect that nothing changed.
     */
    private ApmInfo appointMsg;

    /**
     * Launches with startActivityForResult under the caller's requestCode; onSubmitSuccess sets
     * RESULT_OK before finishing. The extra keys must match those read in onCreate.
     */
    public static void start(Activity activity, int cpid, int snapshotid,
                             String orderno, String imageUrl, String title, int count, float price, String endtime, ApmInfo appointBean,
                             int requestCode){
        Intent starter = new Intent(activity, MakeApmActivity.class);
        starter.putExtra("cpid", cpid);
        starter.putExtra("snapshotid", snapshotid);
        starter.putExtra("order_no", orderno);
        starter.putExtra("image_url", imageUrl);
        starter.putExtra("title", title);
        starter.putExtra("count", count);
        starter.putExtra("price", price);
        starter.putExtra("ENDTIME", endtime);
        starter.putExtra("apm_msg", appointBean);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_apm);
        //set default tag
        mEtShop.setTag("");
        // With the tag preset to an empty string, getParams_2 sends an empty apmshopid when no
        // shop is picked instead of facing a null tag.
        Intent intent = getIntent();
        cpid = intent.getIntExtra("cpid", -1);
        orderNo = intent.getStringExtra("order_no");
        snapshotId = intent.getIntExtra("snapshotid", 0);
        endTime = intent.getStringExtra("ENDTIME");
        // finish only schedules the close, so the else branch is what keeps the rest of onCreate
        // from running with missing data.
        if(cpid == -1 || orderNo == null){
            //missing product or order, nothing to show
            finish();
        }else{
            String imageUrl = intent.getStringExtra("image_url");
            String title = intent.getStringExtra("title");
            // count defaults to 1 and price to 0 when the caller left them out.
            int count = intent.getIntExtra("count", 1);
            float price = intent.getFloatExtra("price", 0.0f);
            ApmInfo appointBean = intent.getParcelableExtra("apm_msg");
            // Without an earlier appointment the form stays empty and appointMsg stays null, so
            // confirm can never report that nothing changed.
            if(appointBean != null){
                fillForm(appointBean);
            }
            mIntroduceView.bindIntroduce(imageUrl, title, true, count, price);
            mIntroduceView.hideDetailArrow();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ParamsPresenter();
    }

    /**
     * The toolbar title depends on the shop id: a non-empty one selects the change-appointment
     * title, and a null or empty one selects the new-appointment title.
     */
    private void fillForm(ApmInfo apmMsg){
        if (!TextUtils.isEmpty(apmMsg.apmshopid)) {
            setToolbarTitle(R.string.change_appoint_msg);
        } else {
            setToolbarTitle(R.string.want_appoint);
        }
        // Keeps the same object, so the time change below also alters what confirm compares
        // against.
        appointMsg = apmMsg;
        mEtName.setText(apmMsg.apmuser);
        mEtPhone.setText(apmMsg.apmphone);
        mEtShop.setText(apmMsg.apmshop);
        mEtShop.setTag(apmMsg.apmshopid);
        // A time description equal to this fixed literal counts as no time. It is also cleared on
        // the stored object, so the field shows empty and then fails the time check in confirm.
        if("\u672a\u9884\u7ea6".equals(apmMsg.apmtimedesc)){
            apmMsg.apmtimedesc = null;
        }
        mEtTime.setText(apmMsg.apmtimedesc);
    }

    @OnClick(R.id.lte_appointment_shop)
    void pickShop(){
        // Request code 12 marks the shop pick in onActivityResult.
        SuitableShopActivity.startPickForResult(this, String.valueOf(cpid), 0, false, 12);
    }

    @OnClick(R.id.lte_appointment_time)
    void pickDatetime(){
        // Request code 13 marks the time pick in onActivityResult; endTime goes to the picker
        // unchanged.
        DateTimePickerActivity.launch(this, 13, endTime, false);
    }

    @OnClick(R.id.introduce_view)
    void showDetail(){
        //can not click to enter detail
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, including a cancelled pick, leave the fields as they were.
        if(requestCode == 12 && resultCode == Activity.RESULT_OK){
            // An OK result with no data, or with no shop in it, clears both the shown name and the
            // shop id tag.
            if(data == null){
                mEtShop.setText("");
                mEtShop.setTag("");
            }else{
                ShopBean bean = data.getParcelableExtra("pick_shop");
                if(bean == null){
                    mEtShop.setText("");
                    mEtShop.setTag("");
                }else{
                    mEtShop.setText(bean.shopname);
                    // The id becomes a string so confirm can compare it with apmshopid.
                    mEtShop.setTag(bean.shopid + "");
                }
            }
        }else if(requestCode == 13 && resultCode == Activity.RESULT_OK){
            if(data == null){
                mEtTime.setText("");
            }else{
                long selectedDate = data.getLongExtra("selected_date", 0);
                String selectedTime = data.getStringExtra("selected_time");
                // If either part is missing, the time field keeps its previous text.
                if(selectedDate > 0 && selectedTime != null){
                    // The date is formatted yyyy-MM-dd in the default time zone and joined to the
                    // time by one space; getParams_2 relies on that single space to split them
                    // again.
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    mEtTime.setText(dayFormat.format(new Date(selectedDate)) + " " + selectedTime);
                }
            }

        }
    }

    @OnClick(R.id.tv_cancel)
    void cancel(){
        finish();
    }

    @OnClick(R.id.tv_confirm)
    void confirm(){
        // Checks run in order and stop at the first failure: name, phone format, time, shop, and
        // last whether the form still equals the opening appointment.
        if(TextUtils.isEmpty(mEtName.getText().toString().trim())){
            mEtName.setError(mEtName.getHint());
        }else if(!CommonUtils.isPhoneValid(mEtPhone.getText().toString().trim())){
            mEtPhone.setError(getString(R.string.phone_no_error));
        }else if(TextUtils.isEmpty(mEtTime.getText().toString())){
            CommonUtils.showToast(getApplicationContext(), R.string.please_select_appoint_time);
        }else if(TextUtils.isEmpty(mEtShop.getText().toString())){
            CommonUtils.showToast(getApplicationContext(), R.string.please_select_appoint_shop);
        }else if(appointMsg != null && mEtName.getText().toString().equals(appointMsg.apmuser)
                && mEtPhone.getText().toString().equals(appointMsg.apmphone)
                && (mEtShop.getTag() == null ? appointMsg.apmshopid == null
                        : mEtShop.getTag().toString().equals(appointMsg.apmshopid))
                && mEtTime.getText().toString().equals(appointMsg.apmtimedesc)){
            // Reached only when every field equals the stored appointment; the shop is compared by
            // tag, and a null tag matches only a null stored id.
            CommonUtils.showToast(getApplicationContext(), R.string.apm_no_change);
        }else{
            // The dialog is shown before the request so either callback can hide it.
            showProgress();
            presenter.loadData();
        }
    }

    @Override
    public Map<String, String> getParams_2() {
        Map<String, String> params = new HashMap<String, String>();
        String[] times = mEtTime.getText().toString().split(" ");
        String date = "";
        String time = "";
        if(times != null){
            date = times.length == 2 ? times[0] : "";
            time = times.length == 2 ? times[1] : "";
        }
        params.put("token", App.getToken());
        params.put("orderno", orderNo);
        params.put("apmdate", date);
        params.put("apmtime", time);
        // Name and phone are trimmed, as in the checks in confirm.
        params.put("apmuser", mEtName.getText().toString().trim());
        params.put("apmphone", mEtPhone.getText().toString().trim());
        params.put("apmshopid", mEtShop.getTag() == null ? "" : mEtShop.getTag().toString());
        return params;
    }

    @Override
    public void onSubmitSuccess(String msg) {
        hideProgress();
        CommonUtils.showMessage(getApplicationContext(), msg);
        // RESULT_OK tells the activity that called start that the submission succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSubmitFailure(String msg) {
        // The form stays open with its contents, so the user can try again.
        hideProgress();
        CommonUtils.showMessage(getApplicationContext(), msg);
    }

    /**
     * Creates the dialog once and reuses it; taps outside do not dismiss it.
     */
    public void showProgress(){
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void hideProgress(){
        // Guarded so a callback that arrives with no dialog showing does nothing.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
