/*
 * Keeps a row of up to three picked images above an add button, with a list of picked items in the
 * same order as the thumbnails. The add button opens the gallery, and the chosen items come back
 * through onActivityResult and are appended by addImageView. Each thumbnail's container is tagged
 * with its MediaItem, which the delete and preview listeners read back. The preview screen can
 * return an edited list, and the row is then rebuilt from it. getImagePaths hands the current
 * paths to callers.
 */
package com.valtelin.huifenxiang.common.ui.widget.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.imagepicker.ui.GalleryActivity;
import com.valtelin.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment4;
import unnamed.ImagePicker;
import unnamed.MediaItem;

public class ImageAddFragment extends BaseFragment4 {
    private LinearLayout mLlImages;
    private ImageView mIvAddImg;
    /**
     * Null until the first image is added; its order matches the thumbnail order in mLlImages.
     */
    private ArrayList<MediaItem> imageItems;

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in addImageView identifies which item the clicked delete icon belongs
            // to; an untagged parent means nothing is removed.
            if (((View) v.getParent()).getTag() != null) {
                // The delete icon's grandparent is the view that was added to mLlImages.
                mLlImages.removeView((View) v.getParent().getParent());
                imageItems.remove(((View) v.getParent()).getTag());
                // Removing any image drops the count below three, so the add button is shown
                // again.
                mIvAddImg.setVisibility(View.VISIBLE);
            }
        }
    };
    private View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the tag from the thumbnail's parent; if it carries no MediaItem, the click
            // does nothing.
            if (((View) v.getParent()).getTag() != null) {
                MediaItem mediaItem = (MediaItem) ((View) v.getParent()).getTag();
                int i = imageItems.indexOf(mediaItem);
                // 1094: request code for the preview/delete screen
                ImagePreviewDelActivity.start(ImageAddFragment.this, imageItems, i, 1094);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_add;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mIvAddImg = (ImageView) findView(R.id.iv_add_img);
        mIvAddImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGallery();
                    }
                }
        );
        mLlImages = (LinearLayout) findView(R.id.ll_images);
    }

    public List<String> getImagePaths() {
        // Returns null, not an empty list, when no image has been added or all were deleted.
        if (imageItems != null && imageItems.size() != 0) {
            List<String> stringList = new ArrayList<>();
            for (MediaItem item : imageItems) {
                stringList.add(item.path);
            }
            return stringList;
        }
        return null;
    }

    public void openGallery() {
        // The add button is one of the children, so at most three images can be picked in total.
        // 1093: request code for the gallery
        GalleryActivity.start(activity, this, 4 - mLlImages.getChildCount(), 1093);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004 && requestCode == 1093) {
            ArrayList<MediaItem> selectedIamges = (ArrayList<MediaItem>) data.getSerializableExtra("extra_result_items");
            if (selectedIamges != null) {
                for (MediaItem item : selectedIamges) {
                    addImageView(item);
                }
                if (imageItems.size() >= 3) {
                    mIvAddImg.setVisibility(View.GONE);
                }
            }
        } else if (resultCode == 1005 && requestCode == 1094) {
            ArrayList<MediaItem> mediaItems = (ArrayList<MediaItem>) data.getSerializableExtra("extra_image_items");
            if (mediaItems != null) {
                imageItems.clear();
                // Removes every child except the trailing add button; with three images and the
                // button that is three removals at index 0.
                int size = mLlImages.getChildCount() - 1;
                for (int i = 0; i < size; i++) {
                    mLlImages.removeViewAt(0);
                }
                // Rebuilding from the returned list keeps imageItems and the thumbnails in the
                // same order after edits on the preview screen.
                for (MediaItem item : mediaItems) {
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
        View contentView = View.inflate(activity, R.layout.item_refund_image, null);
        ImageView ivThumb = (ImageView) contentView.findViewById(R.id.iv_thumb);
        ivThumb.setOnClickListener(previewClickListener);
        ImagePicker.getInstance().getImageLoader().load(activity, imageItem.path, ivThumb,
                getResources().getDimensionPixelSize(R.dimen.pick_image_size),
                getResources().getDimensionPixelSize(R.dimen.pick_image_size));
        View iv_delete = contentView.findViewById(R.id.iv_delete);
        // Inserting at childCount minus one keeps the add button last; with only the button
        // present the image goes to index 0.
        int index = mLlImages.getChildCount() - 1;
        ((View) iv_delete.getParent()).setTag(imageItem);
        iv_delete.setOnClickListener(deleteClickListener);
        mLlImages.addView(contentView, index);
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        imageItems.add(imageItem);
    }
}
