/*
 * Shows up to five stage photos for a film in a horizontal container, plus a button that opens the
 * full photo list. showPhotos either hides this fragment through the activity's fragment manager
 * or rebuilds the container. Each item loads its bitmap asynchronously and sizes itself to a 90dp
 * height. Tapping an item opens PhotoViewActivity with every picture's original URL, starting at
 * that item's index. The button goes through openPhotoList, which needs the host activity to
 * supply the film id.
 */
package com.valtelin.huifenxiang.product.movie.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.PhotoViewActivity;
import com.valtelin.huifenxiang.product.movie.MovieFilmPhotoActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment4;
import unnamed.CommonUtils;
import unnamed.FileUtil;
import unnamed.FilmDetailHost;
import unnamed.FilmPicture;

public class MovieFilmStagePhotoFragment extends BaseFragment4 {
    private LinearLayout mLlContainer;
    private TextView stagePhotoButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_film_stage_photo;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLlContainer = (LinearLayout) findView(R.id.ll_container);
        stagePhotoButton = (TextView) findView(R.id.btn_stage_photo);
        findView(R.id.btn_stage_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoList();
            }
        });

    }

    /**
     * picNum must be non-null, since equals runs on it before the list checks. picNum only feeds
     * the button label, so it can differ from the list size.
     */
    public void showPhotos(final List<FilmPicture> filmPicBeen, String picNum) {
        if (getActivity() == null)return;
        if(picNum.equals("0")||filmPicBeen == null || filmPicBeen.size() == 0){
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        }else{
            getActivity().getSupportFragmentManager().beginTransaction().show(this).commit();
            stagePhotoButton.setText(getString(R.string.movie_film_stage_photo_btn, picNum));
            Space space = null;
            // Clearing first means a repeat call replaces the items instead of appending to them.
            mLlContainer.removeAllViews();
            for (final FilmPicture bean:filmPicBeen){
                View view = View.inflate(activity, R.layout.item_movie_photo, null);
                final ImageView imageView = (ImageView) view.findViewById(R.id.sdv_movie_photo);
                final ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // After the loop this holds the last item's spacer, which is hidden below so no
                // gap trails the final thumbnail.
                space = (Space) view.findViewById(R.id.space_line);
                FileUtil.loadImage(bean.getUrl(), new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(final Bitmap bitmap) {
                        // Width keeps the aspect ratio at a fixed 90dp height. For example, with
                        // dpToPx giving 270, an 1200x800 bitmap gets 270*1200/800 = 405.
                        // Multiplying before dividing keeps the integer result from truncating to
                        // the ratio.
                        params.width = CommonUtils.dpToPx(activity,90)*bitmap.getWidth()/bitmap.getHeight();
                        params.height = CommonUtils.dpToPx(activity,90);
                        // The subscriber's bitmap is only valid during this callback, so a copy
                        // backs the drawable that the posted runnable sets later on the UI thread.
                        final Drawable drawable = new BitmapDrawable(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setLayoutParams(params);
                                imageView.setImageDrawable(drawable);
                            }
                        });
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    }
                });
                // The tag is the index in the full list, and indexOf returns the first match, so
                // equal beans share the earlier index.
                imageView.setTag(filmPicBeen.indexOf(bean));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        // URLs come from the whole list, not just the shown items, so the viewer
                        // can page through every picture.
                        PhotoViewActivity.startWithTitle(activity, getPhotoUrls(filmPicBeen), position, R.string.movie_photo_view_num);
                    }
                });
                mLlContainer.addView(view);
                // The check runs after adding, so the container ends with at most five items.
                if (mLlContainer.getChildCount() >= 5){
                    break;
                }
            }
            if (space != null)
                space.setVisibility(View.GONE);
        }
    }

    public ArrayList<String> getPhotoUrls(List<FilmPicture> list) {
        ArrayList<String> urls = new ArrayList<>();
        for (FilmPicture bean : list) {
            urls.add(bean.getOriginalUrl());
        }
        return urls;
    }

    public void openPhotoList() {
        // If the host activity lacks this interface, the button does nothing.
        if (activity instanceof FilmDetailHost.OnLayoutHeightListener) {
            MovieFilmPhotoActivity.start(activity, ((FilmDetailHost.OnLayoutHeightListener) activity).getFilmId());
        }
    }

}
