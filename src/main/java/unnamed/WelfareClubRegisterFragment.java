/*
 * Drives a registration form that collects a name, a phone number, an ID number and photos of both
 * sides of an ID card, and hands submission to a presenter. Text watchers and picker results
 * re-check whether Apply should be enabled. A tag on each image view marks a chosen photo, and
 * imagePaths keeps the photo paths for createRequest. Tapping Apply runs the stricter
 * validateInput checks before presenter.submit(). Both submit callbacks re-enable the text fields,
 * and success opens a dialog whose button posts an EventBus event and closes the fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.imagepicker.ui.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class WelfareClubRegisterFragment extends BaseMvpFragment3< WelfareClubRegisterPresenter> implements WelfareClubRegisterContract.View {

    private LeftTextEdit nameEdit;
    private LeftTextEdit phoneEdit;
    private LeftTextEdit idNoEdit;
    private ImageView ivIdCardFront;
    private ImageView ivIdCardBack;
    private TextView tvIdCardFront;
    private TextView tvIdCardBack;
    private TextView btnApply;
    /**
     * Index 0 holds the front photo path and index 1 the back; each entry stays null until that
     * photo is picked.
     */
    private String[] imagePaths = new String[2];
    private CenterDialog successDialog;

    /**
     * The protocol URL is stored in the fragment arguments and read back when the real-name
     * protocol row is tapped.
     */
    public static DelegateHost newInstance(String protocolurl) {
        WelfareClubRegisterFragment fragment = new WelfareClubRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("protocolurl", protocolurl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.welfare_club_register_edit;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welfare_club_register;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View rootView) {
        nameEdit = (LeftTextEdit) rootView.findViewById(R.id.lte_register_name);
        phoneEdit = (LeftTextEdit) rootView.findViewById(R.id.lte_register_phone);
        idNoEdit = (LeftTextEdit) rootView.findViewById(R.id.lte_register_id_no);
        tvIdCardFront = (TextView) rootView.findViewById(R.id.tv_id_card_front);
        ivIdCardFront = (ImageView) rootView.findViewById(R.id.iv_id_card_front);
        ivIdCardBack = (ImageView) rootView.findViewById(R.id.iv_id_card_back);
        tvIdCardBack = (TextView) rootView.findViewById(R.id.tv_id_card_back);
        btnApply = (TextView) rootView.findViewById(R.id.btn_register_apply);
        addTextWatchers();
        int screenWidth = CommonUtils.getScreenWidth(activity);
        int viewSpace = CommonUtils.dip2px(activity, 40);
        // The height is 97/168 of half the width left after a 40dp margin. With a 1080-pixel
        // screen and dip2px returning 120, (1080 - 120) / 2 = 480, and 480 * 97 / 168 = 277 after
        // integer division.
        int viewHeight = (screenWidth - viewSpace) / 2 * 97 / 168;// 根据比例，设置图片区域的高度
        setFrontImageHeight(viewHeight);
        setBackImageHeight(viewHeight);
        // 实名协议点击监听
        rootView.findViewById(R.id.lte_real_name_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(WebPageFragment.newInstance(getArguments().getString("protocolurl"), getResources().getString(R.string.real_name_agreement)));
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply submits only when validateInput passes.
                if (validateInput()) {
                    presenter.submit();
                }
            }
        });
    }

    private void addTextWatchers() {
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each of the three watchers re-checks completeness after every edit, so clearing
                // any field disables Apply again.
                setApplyEnabled(isInputFilled());
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setApplyEnabled(isInputFilled());
            }
        });
        idNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setApplyEnabled(isInputFilled());
            }
        });
    }

    private void setFrontImageHeight(int viewHeight) {
        // The same LayoutParams object is given to both the placeholder text and the image view,
        // so both share one height, and any later change to it affects both.
        LinearLayout.LayoutParams paramsFront = (LinearLayout.LayoutParams) tvIdCardFront.getLayoutParams();
        paramsFront.height = viewHeight;
        tvIdCardFront.setLayoutParams(paramsFront);
        ivIdCardFront.setLayoutParams(paramsFront);
        // 身份证正面监听
        tvIdCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 241 marks the front side; onActivityResult uses it to send the picked picture to
                // the front views.
                openGallery(241);
            }
        });
        ivIdCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(241);
            }
        });
    }

    private void setBackImageHeight(int viewHeight) {
        LinearLayout.LayoutParams paramsBack = (LinearLayout.LayoutParams) tvIdCardBack.getLayoutParams();
        paramsBack.height = viewHeight;
        ivIdCardBack.setLayoutParams(paramsBack);
        tvIdCardBack.setLayoutParams(paramsBack);
        // 身份证背面监听
        ivIdCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 177 marks the back side in onActivityResult.
                openGallery(177);
            }

        });
        tvIdCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(177);
            }
        });
    }

    private void openGallery(int requestCode) {
        GalleryActivity.open(activity, this, 1, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled; any other result code leaves the images and the button
        // as they were.
        if (resultCode == 1004) {
            if (requestCode == 241) {
                ArrayList<MediaItem> list = (ArrayList<MediaItem>) data.getSerializableExtra("extra_result_items");
                // Only the first picked item is used; an empty or missing list leaves the front
                // side unchanged.
                if (list != null && list.size() > 0) {
                    showFrontImage(list.get(0));
                    ivIdCardFront.setVisibility(View.VISIBLE);
                    tvIdCardFront.setVisibility(View.GONE);
                }
            } else if (requestCode == 177) {
                ArrayList<MediaItem> list = (ArrayList<MediaItem>) data.getSerializableExtra("extra_result_items");
                if (list != null && list.size() > 0) {
                    showBackImage(list.get(0));
                    ivIdCardBack.setVisibility(View.VISIBLE);
                    tvIdCardBack.setVisibility(View.GONE);
                }
            }
            // Apply is re-checked here only when both sides have a photo, because isInputFilled
            // cannot pass otherwise; the text fields must still be filled.
            if (ivIdCardFront.getTag() != null && ivIdCardBack.getTag() != null) {
                setApplyEnabled(isInputFilled());
            }
        }
    }

    private void showFrontImage(MediaItem item) {
        // Runs before the caller hides the placeholder, so the load uses the placeholder's
        // laid-out width and height. The tag set next is what isInputFilled and checkImages test.
        ImagePicker.getInstance().getImageLoader().load(activity, item.path, ivIdCardFront, tvIdCardFront.getWidth(), tvIdCardFront.getHeight());
        ivIdCardFront.setTag(item);
        imagePaths[0] = item.path;
    }

    private void showBackImage(MediaItem item) {
        ImagePicker.getInstance().getImageLoader().load(activity, item.path, ivIdCardBack, tvIdCardBack.getWidth(), tvIdCardBack.getHeight());
        // Picking again replaces both the tag and the path, so the newest picture is the one
        // submitted.
        ivIdCardBack.setTag(item);
        imagePaths[1] = item.path;
    }

    /**
     * 展示申请成功对话框
     */
    public void showApplySuccessDialog() {
        // The dialog is built once and reused; the isShowing check below keeps a repeated success
        // callback from showing it twice.
        if (successDialog == null) {
            successDialog = new CenterDialog(activity, R.layout.dialog_checkin_remind, 0.85f);
            TextView tvTitle = (TextView) successDialog.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.reflect_successti_commite);
            TextView tvMsg = (TextView) successDialog.findViewById(R.id.tv_msg);
            tvMsg.setGravity(Gravity.CENTER);
            tvMsg.setText(R.string.welfare_club_register_apply_success_msg);
            successDialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    successDialog.dismiss();
                    finishWithResult();
                }
            });
        }
        if (!successDialog.isShowing())
            successDialog.show();
    }

    /**
     * 检测输入是否已经填写完整
     */
    public boolean isInputFilled() {
        // Only tests for non-empty text and chosen photos; format checks on the phone and ID
        // number are left to validateInput.
        return !TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getIdCardNo()) && ivIdCardFront.getTag() != null && ivIdCardBack.getTag() != null;
    }

    /**
     * 检测输入是否正确
     */
    public boolean validateInput() {
        // Short-circuits, so only the first failing check shows its toast and takes focus;
        // checkImages shows no toast and only moves focus to the missing side's placeholder.
        return checkName(getName()) && checkPhone(getPhone()) && checkIdCard(getIdCardNo()) && checkImages();
    }

    public void setApplyEnabled(boolean enable) {
        btnApply.setEnabled(enable);
    }

    private boolean checkName(String name) {
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(activity, R.string.welfare_club_register_name_please);
            nameEdit.requestFocus();
            nameEdit.requestFocusFromTouch();
            return false;
        }
        return true;
    }

    private boolean checkPhone(String phone) {
        boolean result = false;
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(activity, R.string.please_input_checkin_phone);
            phoneEdit.requestFocus();
            phoneEdit.requestFocusFromTouch();
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            CommonUtils.showToast(activity, R.string.phone_invalid);
            phoneEdit.requestFocus();
            phoneEdit.requestFocusFromTouch();
        } else {
            result = true;
        }
        return result;
    }

    private boolean checkIdCard(String idCardNumber) {
        boolean result = false;
        if (TextUtils.isEmpty(idCardNumber)) {
            CommonUtils.showToast(activity, R.string.welfare_club_register_id_card_no_please);
            idNoEdit.requestFocus();
            idNoEdit.requestFocusFromTouch();
        } else {
            IdCardValidator idCardValidator = new IdCardValidator(idCardNumber);
            // A result of 0 is accepted; any other value from check() counts as an invalid ID
            // number.
            if (idCardValidator.check() != 0) {
                CommonUtils.showToast(activity, R.string.identity_card_error);
                idNoEdit.requestFocus();
                idNoEdit.requestFocusFromTouch();
            } else
                result = true;
        }
        return result;
    }

    private boolean checkImages() {
        boolean result = false;
        // The front side is checked first, so if both photos are missing, focus goes to the front
        // placeholder.
        if (ivIdCardFront.getTag() == null) {
            tvIdCardFront.requestFocus();
            tvIdCardFront.requestFocusFromTouch();
        } else if (ivIdCardBack.getTag() == null) {
            tvIdCardBack.requestFocus();
            tvIdCardBack.requestFocusFromTouch();
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void setInputEnabled(boolean editable) {
        // Only the three text fields are toggled; the photo areas and the Apply button keep their
        // state.
        nameEdit.setEnabled(editable);
        phoneEdit.setEnabled(editable);
        idNoEdit.setEnabled(editable);
    }

    public String getName() {
        return nameEdit.getText().toString();
    }

    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    public String getIdCardNo() {
        return idNoEdit.getText().toString();
    }

    @Override
    public VisitorInfo createRequest() {
        // Builds the request from the current field values and both stored photo paths, front
        // first.
        return new VisitorInfo(getName(), getPhone(), getIdCardNo(), getImagePaths());
    }

    private List<String> getImagePaths() {
        List<String> list = new ArrayList<>();
        // The list always has two entries in front, back order, even if a path is still null.
        list.add(imagePaths[0]);
        list.add(imagePaths[1]);
        return list;
    }

    public void finishWithResult() {
        // Posts the value 1 on EventBus and then finishes; called from the success dialog's
        // button.
        EventBus.post(1);
        finish();
    }

    @Override
    public void onSubmitSuccess(String msg) {
        showToast(msg);
        // Both outcomes re-enable the three text fields; only success goes on to show the dialog.
        setInputEnabled(true);
        showApplySuccessDialog();
    }

    @Override
    public void onSubmitFailed(String msg) {
        showToast(msg);
        setInputEnabled(true);
    }

    @Override
    public void createPresenter() {
        presenter = new WelfareClubRegisterPresenter();
    }

}
