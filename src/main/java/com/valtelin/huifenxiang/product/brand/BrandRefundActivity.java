/*
 * Collects a refund request for one order line: reason, description, phone, amount and photos. The
 * order number, line id and maximum price come from the intent. onCreate closes the screen when
 * either id is empty or the price is negative, and otherwise fills in the amount and the logged-in
 * account. Photos come back from the gallery and preview screens through onActivityResult. They
 * are kept twice: as thumbnail rows in mLlImages ahead of the trailing add button, and as
 * MediaItems in selectedImages, and the two must stay in step. The toolbar button runs isComplete
 * before presenter.refund, and createRequestBody builds a RefundRequest from the fields and the
 * intent extras.
 */
package com.valtelin.huifenxiang.product.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.imagepicker.ui.GalleryActivity;
import com.valtelin.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseResponse;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.EditInputLimiter;
import unnamed.ImagePicker;
import unnamed.MediaItem;
import unnamed.RefundContract2;
import unnamed.RefundPresenter;
import unnamed.RefundRequest;
import unnamed.SessionManager;

public class BrandRefundActivity extends MvpToolBarActivity<RefundPresenter> implements RefundContract2.RefundView {
    @BindView(R.id.lte_refund_reason)
    LeftTextEdit mLteRefundReason;
    @BindView(R.id.et_refund_desc)
    EditText mEtRefundDesc;
    @BindView(R.id.lte_phone)
    LeftTextEdit mLtePhone;
    @BindView(R.id.lte_refund_money)
    LeftTextEdit mLteRefundMoney;
    @BindView(R.id.ll_images)
    LinearLayout mLlImages;
    @BindView(R.id.iv_add_img)
    ImageView mIvAddImg;
    /**
     * Null until addImageView adds the first image. Its order matches the thumbnail rows in
     * mLlImages.
     */
    private ArrayList<MediaItem> selectedImages;

    public static void start(Activity context, String orderno, String odid, String price, int requestCode) {
        Intent intent = new Intent(context, BrandRefundActivity.class);
        intent.putExtra("orderno", orderno);
        intent.putExtra("odid", odid);
        intent.putExtra("price", price);
        // startActivityForResult needs an Activity, which is why the parameter is an Activity. A
        // successful refund sends back RESULT_OK.
        context.startActivityForResult(intent, requestCode);
    }

    private View.OnClickListener deleteImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag sits on the button's parent layout, and the grandparent is the row that was
            // added to mLlImages. getTag returns an Object, so remove drops the matching MediaItem
            // rather than an element at an index.
            if (((View) v.getParent()).getTag() != null) {
                mLlImages.removeView((View) v.getParent().getParent());
                selectedImages.remove(((View) v.getParent()).getTag());
                // Removing an image frees a slot, so the add button is shown again.
                mIvAddImg.setVisibility(View.VISIBLE);
            }
        }
    };
    private View.OnClickListener previewImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((View) v.getParent()).getTag() != null) {
                MediaItem item = (MediaItem) ((View) v.getParent()).getTag();
                // The index tells the preview screen which image to open first. 1094 is the
                // request code matched in onActivityResult.
                int idx = selectedImages.indexOf(item);
                ImagePreviewDelActivity.start(BrandRefundActivity.this, selectedImages, idx, 1094);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_refund);
        // A missing order number or line id closes the screen before any field is filled.
        if (TextUtils.isEmpty(getIntent().getStringExtra("orderno"))) {
            finish();
        } else if (TextUtils.isEmpty(getIntent().getStringExtra("odid"))) {
            finish();
        } else {
            double price = 0.00;
            try {
                // A price that cannot be parsed leaves price at 0. That passes the check below, so
                // the amount starts at a formatted 0.
                price = Double.parseDouble(getIntent().getStringExtra("price"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (0.00 > price) {
                finish();
            } else {
                mLteRefundMoney.setLeftText(getString(R.string.max_refund_money, CommonUtils.formatPrice(price)));
                mLteRefundMoney.setText(CommonUtils.formatPrice(price));
                SessionManager sessionManager = SessionManager.getInstance(this);
                if (sessionManager.isLogin() && sessionManager.getAccount() != null) {
                    mLtePhone.setText(sessionManager.getAccount());
                }
                EditInputLimiter helper = EditInputLimiter.getInstance();
                // The amount the user types is capped at price and limited to two decimal places.
                EditInputLimiter.limitPrice(mLteRefundMoney, price);
                helper.setDecimalPlaces(mLteRefundMoney, 2);
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new RefundPresenter();
    }

    @Override
    public RefundRequest createRequestBody() {
        RefundRequest request = new RefundRequest();
        request.setOrderNo(getIntent().getStringExtra("orderno"));
        request.setPhone(mLtePhone.getText().toString());
        request.setRefundDesc(mEtRefundDesc.getText().toString());
        request.setRefundPrice(mLteRefundMoney.getText().toString());
        request.setRemark(mLteRefundReason.getText().toString());
        request.setOrderDetailId(getIntent().getStringExtra("odid"));
        // getImagePaths returns null, not an empty list, when no image is chosen.
        request.setPicList(getImagePaths());
        return request;
    }

    private List<String> getImagePaths() {
        List<String> list = null;
        if (selectedImages != null && selectedImages.size() != 0) {
            list = new ArrayList<>();
            for (MediaItem item : selectedImages) {
                list.add(item.path);
            }
        }
        return list;
    }

    @Override
    public void showRefundSuccess(BaseResponse bean) {
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_hotel_buy_success, 0.85f);
        TextView title = (TextView) dialog.findViewById(R.id.tv_message_title);
        title.setText(R.string.apply_success);
        TextView msg = (TextView) dialog.findViewById(R.id.tv_message_msg);
        msg.setText(bean.getMsg());
        View sure = dialog.findViewById(R.id.tv_btn);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Tells the activity that called start that the refund was accepted.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showMessage(String msg) {

    }

    @OnClick({R.id.iv_add_img, R.id.lte_refund_reason})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lte_refund_reason:
                BrandRefundReasonActivity.start(this, 1092);
                break;
            case R.id.iv_add_img:
                // the add button is itself a child of the image row
                GalleryActivity.start(this, 4 - mLlImages.getChildCount(), 1093);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button, menu);
        View actionBtn = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.OK);
        TextView submit = (TextView) actionBtn.findViewById(R.id.tv_button);
        submit.setText(R.string.OK);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isComplete shows a toast for the first problem it finds, and the request is sent
                // only when it returns true.
                if (isComplete()) {
                    presenter.refund();
                }
            }
        });
        return true;
    }

    private boolean isComplete() {
        // The checks run in this order, so an empty field is reported before a badly formed phone
        // number.
        if (TextUtils.isEmpty(mLteRefundReason.getText().toString())) {
            CommonUtils.showToast(this, R.string.please_select_refund_reason);
        } else if (TextUtils.isEmpty(mEtRefundDesc.getText().toString())) {
            CommonUtils.showToast(this, R.string.please_input_refund_des);
        } else if (TextUtils.isEmpty(mLtePhone.getText().toString())) {
            CommonUtils.showToast(this, R.string.please_input_phone_no);
        } else if (TextUtils.isEmpty(mLteRefundMoney.getText().toString())) {
            CommonUtils.showToast(this, R.string.please_input_refund_money);
        } else if (!CommonUtils.isPhoneNumber(mLtePhone.getText().toString())) {
            CommonUtils.showToast(this, R.string.phone_no_error);
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked items are added after the ones already chosen.
        if (resultCode == 1004 && requestCode == 1093) {
            ArrayList<MediaItem> temp = (ArrayList<MediaItem>) data.getSerializableExtra("extra_result_items");
            if (temp != null) {
                for (MediaItem item : temp) {
                    addImageView(item);
                }
                // Three images fill the row, so the add button is hidden.
                if (selectedImages.size() >= 3) {
                    mIvAddImg.setVisibility(View.GONE);
                }
            }
        } else if (resultCode == 1005 && requestCode == 1094) {
            // Preview result: the returned list replaces the whole selection in both
            // selectedImages and the row.
            ArrayList<MediaItem> temp = (ArrayList<MediaItem>) data.getSerializableExtra("extra_image_items");
            if (temp != null) {
                selectedImages.clear();
                int size = mLlImages.getChildCount();
                // keep the trailing add button, drop all image views
                for (int i = 0; i < size - 1; i++) {
                    // Always removes index 0, size - 1 times. Three images plus the button give a
                    // size of 4, so three removals leave only the button.
                    mLlImages.removeViewAt(0);
                }
                for (MediaItem item : temp) {
                    addImageView(item);
                }
                if (selectedImages.size() >= 3) {
                    mIvAddImg.setVisibility(View.GONE);
                } else {
                    mIvAddImg.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1092) {
            Bundle bundle = data.getExtras();
            String reason = bundle.getString("reason");
            // An empty reason keeps the text that was there before.
            if (!TextUtils.isEmpty(reason)) {
                mLteRefundReason.setText(reason);
            }
        }
    }

    private void addImageView(MediaItem item) {
        View view = View.inflate(this, R.layout.item_refund_image, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_thumb);
        img.setOnClickListener(previewImageListener);
        ImagePicker.getInstance().getImageLoader().load(
                this,
                item.path,
                img,
                getResources().getDimensionPixelSize(R.dimen.pick_image_size),
                getResources().getDimensionPixelSize(R.dimen.pick_image_size));
        View delBtn = view.findViewById(R.id.iv_delete);
        // Inserts just before the add button, which is the last child, so images keep their pick
        // order and the button stays at the end.
        int index = mLlImages.getChildCount() - 1;
        View layout = (View) delBtn.getParent();
        // The tag goes on the delete button's parent, which is where both listeners look for it.
        layout.setTag(item);

        delBtn.setOnClickListener(deleteImageListener);
        mLlImages.addView(view, index);
        // The list is created on the first add, so it is null until an image has been chosen.
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        selectedImages.add(item);
    }
}
