/*
 * Shows one image full-screen in a zoomable view. The URL given to the factory goes into the
 * arguments bundle, onCreate reads it back, and initView loads it through a Fresco controller once
 * the view has been found.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.zoomable.ZoomableDraweeView;

public class PhotoViewFragment extends BaseFragment4 {

    private ZoomableDraweeView photoView;
    private String photoUrl;

    /**
     * Use this factory rather than the constructor, because onCreate reads the URL back from the
     * "bean" argument it sets.
     */
    public static PhotoViewFragment newInstance(String photos) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bean", photos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoUrl = getArguments().getString("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_view;
    }

    @Override
    protected void initView(View rootView) {
        photoView = (ZoomableDraweeView) findView(R.id.tiv_photo);
        // Long press is turned off, and taps go to a PhotoTapListener that is given the view
        // itself.
        photoView.setIsLongpressEnabled(false);
        photoView.setTapListener(new PhotoTapListener(photoView));

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(CommonUtils.toUri(photoUrl))
                .build();
        photoView.setController(controller);
    }






}
