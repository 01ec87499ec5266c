/*
 * Screen for sending feedback text, a phone number and images, with the add button hidden once
 * three images are held. Each picked image becomes a thumbnail inserted into mLlImages ahead of
 * its trailing child, while imageItems keeps the matching MediaItem list, so every add, delete or
 * preview result updates both. The gallery uses request code 1093 and the preview 1094, and
 * onActivityResult rebuilds thumbnails from their results. The toolbar submit button validates the
 * fields, sends a ShareInfo through FeedbackApi and closes the screen when the response arrives.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.MaxLengthEdit;
import com.valtelin.imagepicker.ui.GalleryActivity;
import com.valtelin.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseToolbarFragment {

    private MaxLengthEdit feedbackEdit;
    private LeftTextEdit phoneEdit;
    private LinearLayout mLlImages;
    private ImageView mIvAddImg;
    private ArrayList<MediaItem> imageItems;
    /**
     * The MediaItem is tagged on the delete icon's parent, and that parent's parent must be the
     * inflated item root since it is the view removed; the list entry is removed by equality and
     * the add button is shown again.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((View) v.getParent()).getTag() != null) {
                mLlImages.removeView((View) (v.getParent().getParent()));
                imageItems.remove(((View) v.getParent()).getTag());
                mIvAddImg.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * The thumbnail must share its parent with the delete icon to find the tag; the preview opens
     * at the item's position in imageItems.
     */
    private View.OnClickListener previewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((View) v.getParent()).getTag() != null) {
                MediaItem item = (MediaItem)((View) v.getParent()).getTag();
                int currentItemPos = imageItems.indexOf(item);
                ImagePreviewDelActivity.start(FeedbackFragment.this, imageItems, currentItemPos, 1094);
            }
        }
    };

    @Override
    protected int getTitleRes() {
        return R.string.feedback;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        feedbackEdit = (MaxLengthEdit) findView(R.id.mle_feedback);
        phoneEdit = (LeftTextEdit) findView(R.id.lte_phone_no);
        mLlImages = (LinearLayout) findView(R.id.ll_images);
        mIvAddImg = (ImageView) findView(R.id.iv_add_img);
        mIvAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefills the phone field with the account held by SessionManager.
        String phone = SessionManager.getInstance(getContext()).getAccount();
        phoneEdit.setText(phone);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_button;
    }

    @Override
    protected void initMenu(Menu menu) {
        // Clicks are taken from tv_button inside the action_btn action view, not from menu item
        // selection.
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.action_submit);
        TextView btnView = (TextView) view.findViewById(R.id.tv_button);
        btnView.setText(R.string.action_submit);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
    }

    private void submitFeedback() {
        // Checks run on trimmed text and stop at the first failure: empty feedback, empty phone,
        // then a phone that CommonUtils.isPhoneNumber rejects.
        if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
            CommonUtils.showToast(getContext(), "请填写你想反馈内容");
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            CommonUtils.showToast(getContext(), R.string.please_input_phone_no);
        } else if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
            CommonUtils.showToast(getContext(), R.string.phone_invalid);
        } else {
            showLoading();
            new FeedbackApi().submit(new ShareInfo(phoneEdit.getText().toString().trim(),
                    feedbackEdit.getText().toString().trim(),
                    getImagePaths()), new ResultObserver() {
                @Override
                public void onError(Throwable e) {
                    // Callbacks can arrive after the fragment is detached, so loading and toasts
                    // are only touched while it is added.
                    if (isAdded()) {
                        hideLoading();
                        CommonUtils.showToast(getContext(), e.getMessage());
                    }
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse) o);
                }

                public void handleResponse(BaseResponse bean) {
                    if (isAdded()) {
                        hideLoading();
                        // Shows the response message, then closes the screen.
                        CommonUtils.showToast(getContext(), bean.getMsg());
                        finish();
                    }
                }
            });
        }
    }

    private List<String> getImagePaths() {
        // Stays null when no image was added, so ShareInfo then gets null instead of an empty
        // list.
        List<String> imagePaths = null;
        if (imageItems != null && imageItems.size() != 0) {
            imagePaths = new ArrayList<>();
            for (MediaItem imageItem : imageItems) {
                imagePaths.add(imageItem.path);
            }
        }

        return imagePaths;
    }

    public void openGallery() {
        // The limit counts the trailing child: with one thumbnail there are two children, so the
        // gallery may return 2 more.
        GalleryActivity.start(activity, this, 4 - mLlImages.getChildCount(), 1093);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result 1004 appends the picked items; the add button hides once three images are
        // held.
        if (resultCode == 1004 && requestCode == 1093) {
            // add image items
            ArrayList<MediaItem> addItems = (ArrayList<MediaItem>) data.getSerializableExtra("extra_result_items");
            if (addItems != null) {
                for (MediaItem item : addItems) {
                    addImageView(item);
                }
                if (imageItems.size() >= 3) {
                    mIvAddImg.setVisibility(View.GONE);
                }
            }
        } else if (resultCode == 1005 && requestCode == 1094) {
            // process image items from preview
            ArrayList<MediaItem> remainedItems = (ArrayList<MediaItem>) data.getSerializableExtra("extra_image_items");
            if (remainedItems != null) {
                imageItems.clear();
                // Removing index 0 childCount - 1 times drops every thumbnail but keeps the
                // trailing child; the remaining items are then re-added so views and imageItems
                // match again.
                int childCount = mLlImages.getChildCount();
                for (int i = 0; i < childCount - 1; i ++) {
                    mLlImages.removeViewAt(0);
                }
                for (MediaItem item : remainedItems) {
                    addImageView(item);
                }
                if (imageItems.size() >= 3) {
                    mIvAddImg.setVisibility(View.GONE);
                } else {
                    mIvAddImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void addImageView(MediaItem imageItem) {
        View inflateView = View.inflate(activity, R.layout.item_refund_image, null);
        ImageView iconView = (ImageView) inflateView.findViewById(R.id.iv_thumb);
        iconView.setOnClickListener(previewListener);
        ImagePicker.getInstance().getImageLoader().load(activity, imageItem.path, iconView,
        getResources().getDimensionPixelSize(R.dimen.pick_image_size),
        getResources().getDimensionPixelSize(R.dimen.pick_image_size));
        View deleteView = inflateView.findViewById(R.id.iv_delete);
        // Taken before adding, so the thumbnail lands just before the last child: with two
        // thumbnails plus that child, it goes in at index 2.
        int index = mLlImages.getChildCount() - 1;
        ((View) (deleteView.getParent())).setTag(imageItem);
        deleteView.setOnClickListener(deleteListener);
        mLlImages.addView(inflateView, index);
        // imageItems is created lazily with the first image.
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        imageItems.add(imageItem);
    }
}
