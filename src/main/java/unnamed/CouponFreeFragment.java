/*
 * Shows coupon categories as tabs over a ViewPager of CouponFreeListFragment pages. Once the
 * activity exists, initViewPager seeds a single page for class id "0" and hides the tab strip.
 * loadCategories then fetches categories through SkuCouponRequest and either shows the retry state
 * or fills in the tabs. The first category reuses the seeded page and later ones append pages,
 * keeping fragments and titles index-aligned because the adapter reads both lists. forceShowFirst,
 * set by onRetry2, makes the first page take the first category's class id even when that id is
 * "0".
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CouponFreeFragment extends BaseToolbarFragment {
    private ViewPager mViewPager;
    private TabPagerAdapter pagerAdapter;
    private SkuCouponRequest presenter;
    private PagerSlidingTabStrip tabStrip;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Set on retry and cleared once a category response has been handled while attached.
     */
    private boolean forceShowFirst;

    @Override
    protected int getTitleRes() {
        return R.string.coupon_free_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_coupon_free;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        presenter = new SkuCouponRequest();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        loadCategories();
    }

    private void loadCategories() {
        presenter.getCategories(new ResultObserver<List<CouponCategory>>() {
            @Override
            public void onNext(List<CouponCategory> list) {
                handleCategories(list);
            }

            @Override
            public void onError(Throwable e) {
                // Skips UI updates when the response arrives after the fragment is no longer
                // added.
                if (CouponFreeFragment.this.isAdded()) {
                    showRetry();
                }
            }

            public void handleCategories(List<CouponCategory> couponCategoryBeans) {
                if (CouponFreeFragment.this.isAdded()) {
                    if (couponCategoryBeans == null || couponCategoryBeans.size() == 0) {
                        showRetry();
                    } else {
                        showCategories(couponCategoryBeans);
                        showContent();
                    }
                    // Cleared here as well, so a retry that ends in the retry state does not carry
                    // the flag into the next load.
                    forceShowFirst = false;
                }
            }
        });
    }

    private void showCategories(List<CouponCategory> couponCategoryBeans) {
        tabStrip.setVisibility(View.VISIBLE);
        for (int i = 0; i < couponCategoryBeans.size(); i++) {
            CouponCategory bean = couponCategoryBeans.get(i);
            if (i == 0) {
                titles.set(0, bean.getTitle());
                // The seeded page already shows class id "0", so it is retargeted only for another
                // id or when forced; e.g. categories ("0","A"),("5","B") give titles A,B, leave
                // page 0 unchanged and add a page for "5".
                if (!bean.getClassId().equals("0") || forceShowFirst) {
                    forceShowFirst = false;
                    CouponFreeListFragment fragment = (CouponFreeListFragment) fragments.get(0);
                    fragment.setClassId(bean.getClassId());
                }
            } else {
                fragments.add(CouponFreeListFragment.newInstance(bean.getClassId()));
                titles.add(bean.getTitle());
            }
        }
        pagerAdapter.notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
    }

    private void initViewPager() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Index 0 in both lists is the placeholder page that showCategories later relabels and may
        // retarget.
        fragments.add(CouponFreeListFragment.newInstance("0"));
        titles.add("全部");
        tabStrip.setVisibility(View.GONE);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        tabStrip.setViewPager(mViewPager);
    }

    @Override
    protected void onRetry2() {
        forceShowFirst = true;
        loadCategories();
    }

}
