/*
 * Shows a swipeable full-screen gallery of photo URLs, one PhotoViewFragment per page. Callers
 * pass the list, a start index and an optional string resource through the start helpers, which
 * all end in startWithTitle and its intent extras. onCreate reads those extras back and
 * setupViewPager builds the pager. The pager then shows either a formatted "current / total"
 * label, when a title resource was given, or the page indicator.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;
import com.valtelin.huifenxiang.common.ui.widget.MultiTouchViewPager;
import com.valtelin.huifenxiang.common.ui.widget.pageindicator.indicator.RoundCornerIndicaor;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoViewFragment;

/**
 * 大图片展示
 *
 */

public class PhotoViewActivity extends BaseActivity {

    private static final String EXTRA_IMG_LIST = "extras_beans";
    private static final String EXTRA_IMG_POSITION = "extras_position";
    private static final String EXTRA_IMG_TITLE = "extras_title";

    /**
     * Wraps a single URL in a one-item list and opens it at index 0.
     */
    public static void startWithUrl(Context context, String photoUrl) {
        ArrayList<String> photoUrls = new ArrayList<>();
        photoUrls.add(photoUrl);
        PhotoViewActivity.startWithPosition(context, photoUrls, 0);
    }

    /**
     * Passes -1 as the title resource, which setupViewPager treats as "no label" because it only
     * shows the text when the value is above 0.
     */
    public static void startWithPosition(Context context, List<String> photoUrls, int position) {
        PhotoViewActivity.startWithTitle(context, photoUrls, position,-1);
    }

    @BindView(R.id.vp_photo)
    MultiTouchViewPager mVpPhoto;
    @BindView(R.id.tv_photo_num)
    TextView mTvPhotoNum;
    @BindView(R.id.viewpager_indicator)
    RoundCornerIndicaor mPageIndicator;

    /**
     * Start page index read from the intent; the pager is moved here at the end of setupViewPager.
     */
    private int position = 0;
    private ArrayList<String> photoUrls;
    /**
     * String resource used as a format with two arguments, the 1-based page and the page count;
     * values of 0 or less select the page indicator instead.
     */
    private int titleRes;

    public static void startWithTitle(Context context, List<String> photoUrls, int position,int titleRes) {
        // Null or empty lists and out-of-range positions start nothing, so onCreate can assume a
        // non-empty list and a valid index.
        if (photoUrls == null || photoUrls.size() == 0) return;
        if (position < 0 || position >= photoUrls.size()) return;
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // Copies the caller's list into an ArrayList so it can be stored as an extra and read back
        // with getStringArrayListExtra.
        intent.putExtra(EXTRA_IMG_LIST, new ArrayList(photoUrls));
        intent.putExtra(EXTRA_IMG_POSITION, position);
        intent.putExtra(EXTRA_IMG_TITLE,titleRes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);

        photoUrls = getIntent().getStringArrayListExtra(EXTRA_IMG_LIST);
        position = getIntent().getIntExtra(EXTRA_IMG_POSITION, 0);
        titleRes = getIntent().getIntExtra(EXTRA_IMG_TITLE,-1);
        setupViewPager();
    }

    /**
     * Attaches the adapter before the indicator is linked to the pager, because the indicator
     * branch reads the adapter's count.
     */
    private void setupViewPager() {
        mVpPhoto.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        if(titleRes>0){
            mTvPhotoNum.setVisibility(View.VISIBLE);
            mPageIndicator.setVisibility(View.GONE);
        }else{
            mTvPhotoNum.setVisibility(View.GONE);
            mPageIndicator.setViewPager(mVpPhoto);
            // With only one photo there is nothing to page through, so the indicator stays hidden.
            if (mVpPhoto.getAdapter().getCount() > 1) {
                mPageIndicator.setVisibility(View.VISIBLE);
            } else {
                mPageIndicator.setVisibility(View.GONE);
            }
        }

        mVpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: titleRes set, page index 2 of 5 photos gives the arguments "3" and "5".
                if(titleRes>0) {
                    mTvPhotoNum.setText(getString(titleRes, String.valueOf(position + 1), String.valueOf(photoUrls.size())));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Hides the label for a single photo even when a title resource was given.
        if (photoUrls.size() == 1) {
            mTvPhotoNum.setVisibility(View.GONE);
        }
        // The listener only reacts to page changes, so the label for the starting page is set here
        // directly.
        if(titleRes>0) {
            mTvPhotoNum.setText(getString(titleRes, String.valueOf(position + 1), String.valueOf(photoUrls.size())));
        }

        // Jumps to the requested page without a scroll animation.
        mVpPhoto.setCurrentItem(position, false);
    }

    protected void initData() {

    }


    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    /**
     * Non-static inner class so it can read the activity's photoUrls; getCount and getItem both
     * index that same list.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoViewFragment.newInstance(photoUrls.get(position));
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }
    }
}
