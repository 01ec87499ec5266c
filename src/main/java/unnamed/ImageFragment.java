/*
 * Shows the pictures of the parity detail fetched for the id given to newInstance, one full-width
 * row per picture at a fixed height. initView finds the container that loadData's callback later
 * fills, and each answer rebuilds that container from scratch.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

/**
 * The parity detail's picture tab: the pictures of the product of the given id (parity_detail),
 * one under the other.
 */
public class ImageFragment extends BaseFragment4 implements DetailTabFragment {
    private LinearLayout imagesLayout;

    /**
     * The id travels in the arguments bundle, so it survives the fragment being re-created;
     * loadData reads it back under the same "id" key.
     */
    public static ImageFragment newInstance(String id) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parity_images;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        imagesLayout = (LinearLayout) rootView.findViewById(R.id.ll_images);
    }

    @Override
    protected void loadData() {
        super.loadData();
        new ParityRepository().getParityDetail(getArguments().getString("id"), new ResultObserver<ParityDetail>() {
            @Override
            public void onNext(ParityDetail detail) {
                // The answer can arrive after the fragment is detached or before the view exists,
                // so returning here avoids touching resources or a missing layout.
                if (!isAdded() || imagesLayout == null || detail.getPictures() == null) return;
                // Clearing first keeps a repeated answer from adding the same pictures a second
                // time.
                imagesLayout.removeAllViews();
                int height = getResources().getDimensionPixelSize(R.dimen.parity_image_height);
                for (PictureInfo picture : detail.getPictures()) {
                    SimpleDraweeView image = new SimpleDraweeView(getContext());
                    image.setImageURI(picture.getImageUrl());
                    // Each picture fills the row's width and takes the fixed dimension as its
                    // height, so three pictures stack as three rows of that height.
                    imagesLayout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                }
            }

            @Override
            public void onError(Throwable e) {
                showError(e.getMessage());
            }
        });
    }
}
