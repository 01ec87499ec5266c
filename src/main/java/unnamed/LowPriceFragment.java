/*
 * Shows the low-price categories as tabs above one embedded product list and points that list at
 * the category of the selected tab. onViewCreated finds or adds the child list and wires the tab
 * listener, and initData then fetches the categories. When the fetch succeeds, the categories
 * replace the tabs, and on failure the error view offers a retry that fetches again. The
 * categories field is shared between the fetch callback and the tab listener, and it indexes by
 * tab position.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.valtelin.huifenxiang.R;

import java.util.List;

/**
 * 白菜价: the low-price categories as tabs over one product list (ProductListFragment), which
 * follows the chosen tab.
 */
public class LowPriceFragment extends BaseToolbarFragment {
    private TabLayout tabs;
    private ProductListFragment productList;
    private List<LowPriceCategory> categories;

    public static BaseToolbarFragment newInstance(String key) {
        BaseToolbarFragment fragment = new LowPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_price;
    }

    @Override
    protected int getTitleRes() {
        return R.string.low_price_title;
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        tabs = (TabLayout) root.findViewById(R.id.tl_category);
        // After the fragment is recreated, the child manager may already hold the list, so it is
        // reused rather than added a second time.
        productList = (ProductListFragment) getChildFragmentManager().findFragmentById(R.id.fl_low_price_list);
        if (productList == null) {
            productList = (ProductListFragment) ProductListFragment.newInstance("");
            // commitNow attaches the list before any tab can be selected, so setClassId never
            // reaches a list that is not yet added.
            getChildFragmentManager().beginTransaction().add(R.id.fl_low_price_list, productList).commitNow();
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match the indexes in categories because every tab is built from
                // that same list, in the same order.
                productList.setClassId(categories.get(tab.getPosition()).getClassid());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The callback of loadCategories touches tabs, so onViewCreated must already have set that
        // field.
        loadCategories();
    }

    private void loadCategories() {
        showProgress();
        new LowPriceRepository().getLowPriceCategory(new ResultObserver<List<LowPriceCategory>>() {
            @Override
            public void onNext(List<LowPriceCategory> list) {
                showContent();
                // categories must be assigned before the first addTab, since adding the first tab
                // selects it and calls onTabSelected, which reads this list.
                categories = list;
                // Clearing the tabs first keeps a retry or a second load from stacking a duplicate
                // set of tabs.
                tabs.removeAllTabs();
                // the first tab is selected as it is added, which loads its list
                for (LowPriceCategory category : list) tabs.addTab(tabs.newTab().setText(category.getClassname()));
            }

            @Override
            public void onError(Throwable e) {
                showError(e.getMessage());
            }
        });
    }

    @Override
    protected void onRetry2() {
        // The retry repeats the whole category fetch, with its progress view.
        loadCategories();
    }
}
