/*
 * Shows one price-comparison entry: an image banner, the name, price and source date, and three
 * tabbed pages (parity info, comment HTML, images). onCreate builds the pager and tabs, and
 * initFragments supplies the pages: it creates them fresh or, after recreation, recovers the ones
 * the FragmentManager restored. The entry id travels in the "id" intent extra, from start to
 * getId. bindPresenter starts the load, and the result arrives through the view callbacks
 * showDetail or showDetailError. showDetail fills the header views and pushes data into the info
 * and comment pages through the fragment fields.
 */
package com.valtelin.huifenxiang.selection.parity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentFragment;
import unnamed.CommonUtils;
import unnamed.DetailTabFragment;
import unnamed.ImageFragment;
import unnamed.Listener;
import unnamed.NetworkParityFragment;
import unnamed.ParityDetail;
import unnamed.ParityDetailPresenter;
import unnamed.PictureInfo;

/**
 * 比价详情
 *
 */

public class ParityDetailActivity extends MvpToolBarActivity<ParityDetailPresenter>
        implements Listener.DetailView{
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_source_date)
    TextView mTvSourceDate;
    @BindView(R.id.abv_image)
    AdBannerView mAbvImage;

    private List<DetailTabFragment> mFragments;
    private NetworkParityFragment infoFragment;
    private CommentFragment commentFragment;
    private ImageFragment imageFragment;
    /**
     * The id is stored under the same "id" extra key that getId reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ParityDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parity_detail);
        // FIT_XY / CENTER_CROP / CENTER_INSIDE / FIT_CENTER / FIT_START / FIT_END

        mAbvImage.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown. The
        // fragment fields therefore keep pointing at live pages.
        mViewPager.setOffscreenPageLimit(2);
        // This must run before the adapter is set, because the adapter's getItem reads mFragments.
        initFragments(savedInstanceState);
        mViewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager already links the tabs and the pager; this listener makes a tab tap
        // jump to its page with smooth scrolling off.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initTabs();
    }
    private void initFragments(Bundle savedInstanceState) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // On a fresh start the pages are created in the order info, comment, image. Only the image
        // page is given the id when it is built.
        if (savedInstanceState == null) {
            mFragments.add(infoFragment=NetworkParityFragment.newInstance());
            mFragments.add(commentFragment=CommentFragment.newInstance());
            mFragments.add(imageFragment=ImageFragment.newInstance(getId()));
        } else {
            if(mFragments==null){
                mFragments=  new ArrayList<>();

            }
            mFragments.clear();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // After recreation the FragmentManager has restored the old pages, so they are looked
            // up instead of being rebuilt. The tag follows the pattern FragmentPagerAdapter uses
            // for the pages it adds, for example "android:switcher:<viewPager id>:1" for the
            // comment page.
            int count =3;
            for (int i = 0; i < count; i++) {
                DetailTabFragment fragment = (DetailTabFragment) fragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
                // Positions 0, 1 and 2 must match the order used in the fresh-start branch, or the
                // casts into the typed fields fail.
                if(i==0){
                    infoFragment=(NetworkParityFragment) fragment;
                }else if(i==1){
                    commentFragment= (CommentFragment) fragment;
                }else if(i==2){
                    imageFragment=(ImageFragment)fragment;
                }
                mFragments.add(fragment);
            }
        }
    }
    @Override
    public String getId() {
        // Returns null if the activity was started without the extra.
        return getIntent().getStringExtra("id");
    }


    @Override
    public void showDetail(ParityDetail bean) {
        List<PictureInfo> images = bean.getPictures();
        // The banner gets new URLs only when the detail has at least one picture. Otherwise it
        // keeps what it already shows.
        if (images != null && images.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (PictureInfo imageBean : images) {
                urls.add(imageBean.getImageUrl());
            }
            mAbvImage.setUrls(urls);
        }
        mAbvImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAbvImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mTvName.setText(bean.getName());
        mTvPrice.setText(CommonUtils.formatPrice(bean.getPrice()));
        mTvSourceDate.setText(bean.getSourceDate());
        // The info page receives the attributes and the source URL, and the comment page receives
        // the description as HTML. The image page gets no data here because it already holds the
        // id.
        infoFragment.setData(bean.getAttributes(), bean.getSourceUrl());
        commentFragment.setHtmlData(bean.getDescription());
        // This runs after the pages were given data so that the pager rebinds them.
        refreshTabs();
    }

    @Override
    public void showDetailError(String msg) {
        // The loading indicator is hidden before the error message is shown.
        hideLoading();
        showError(msg);
    }
    @Override
    public void createPresenter() {
        presenter = new ParityDetailPresenter();
    }
    /**
     * Asks the presenter to load. The outcome comes back through showDetail or showDetailError.
     */
    protected void bindPresenter() {
        presenter.loadData();
    }

    /** The three pages share the tab bar's width. */
    private void initTabs() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /** The pages were handed new data: the pager rebinds them. */
    private void refreshTabs() {
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    class DetailPagerAdapter extends FragmentPagerAdapter {
        /**
         * getCount comes from this array, while getItem indexes mFragments. The array therefore
         * needs exactly one title per page, three in all; a longer array would make getItem index
         * past the list.
         */
        private String[] titles = getResources().getStringArray(R.array.parity_detail_children_title);

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) mFragments.get(position);
        }
    }

}
