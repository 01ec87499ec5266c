/*
 * Search screen that puts a search bar holding the keyword into the toolbar and hosts a child list
 * fragment with a category drop-down menu. The list fragment receives this fragment through
 * setView and reads the selected category and subcategory ids from it through
 * CategorySelectionListener. The list is reloaded as soon as data starts loading. Categories then
 * load asynchronously, and once they arrive the list is reloaded only when a non-default selection
 * is found, or whenever the user changes the sort.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;
import com.valtelin.huifenxiang.common.ui.widget.dropdownmune.DropDownMenuView;
import com.valtelin.huifenxiang.selection.skiphop.SkipHopListFragment;

import java.util.List;

public class SkipHopSearchFragment extends BaseToolbarFragment implements CategorySelectionListener {

    /**
     * The keyword is stored under "key" and read back in setupSearchBar to prefill the search bar.
     */
    public static BaseToolbarFragment newInstance(String keyword) {
        BaseToolbarFragment skipHopSearchFragment = new SkipHopSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", keyword);
        skipHopSearchFragment.setArguments(bundle);
        return skipHopSearchFragment;
    }

    private DropDownMenuView dropDownMenu;
    private SkipHopListFragment skipHopListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skip_hop;
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        setupSearchBar();
        bindViews(root);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshList();
        loadCategories();
    }

    private void bindViews(View root) {

        dropDownMenu = root.findViewById(R.id.ddmv_category);
        // The menu starts hidden, but the category getters still read their selections from it.
        dropDownMenu.setVisibility(View.GONE);
        skipHopListFragment = (SkipHopListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_skip_hop);
        // Passes this fragment to the list so that it can pull the selected ids when it reloads.
        skipHopListFragment.setView(this);
    }

    private void setupSearchBar() {
        // The default title view is removed so the search bar can take the whole toolbar.
        getToolbar().removeView(getTvTitle());

        View searchBar = SearchToolbarFactory.createWithGoBackOptions(activity, getArguments().getString("key"), getString(R.string.search_selection_hint), true, new SearchToolbarFactory.Listeners.OnGoBackListener() {
            @Override
            public void goBack() {
                finish();
            }
        });
        getToolbar().addView(searchBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    private void loadCategories() {
        SkipHopRepository skipHopRepository = new SkipHopRepository();
        skipHopRepository.getSkipHopCategory(new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onCategoriesLoaded((List<DropDownGroupBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                // The callback can arrive after the fragment has been detached, and updating the
                // UI then would fail.
                if (isAdded()) {
                    showErrorPage();
                }
            }

            public void onCategoriesLoaded(List<DropDownGroupBean> dropDownMenuBeen) {
                if (isAdded()) {
                    showContent();
                    setCategories(dropDownMenuBeen);
                }
            }
        });
    }

    public void setCategories(List<DropDownGroupBean> dropDownMenuBeanList) {
        dropDownMenu.setDisplayLine(false);
        dropDownMenu.setDisplayTriangle(false);
        dropDownMenu.setData(dropDownMenuBeanList);
        dropDownMenu.setTabClickedListener(new TriIndicatorView.OnTabClickListener() {
            @Override
            public void onTabClick(int index, View tabView) {
                dropDownMenu.show();
            }
        });
        dropDownMenu.setDropDownChangedListener(new DropDownMenuView.OnDropDownChangedListener() {
            @Override
            public void onSortChanged() {
                refreshList();
            }
        });
        // Because && binds tighter than ||, the list reloads if either group 0 or group 1 is
        // non-empty and its first item id is not "0". For example, first ids "0" and "5" cause a
        // reload, while "0" and "0" do not, because initData already loaded the list with the
        // default "0" ids. Groups 0 and 1 are both read, so a non-null list must have at least two
        // groups here.
        if (dropDownMenuBeanList == null) {
            skipHopListFragment.showEmpty();
        } else if (dropDownMenuBeanList.get(0).getItems().size() != 0
                && !dropDownMenuBeanList.get(0).getItems().get(0).getId().equals("0")
                || dropDownMenuBeanList.get(1).getItems().size() != 0
                && !dropDownMenuBeanList.get(1).getItems().get(0).getId().equals("0")) {
            refreshList();
        }
    }

    private void refreshList() {
        // The child fragment reloads its data, reading the current ids from the getters below.
        skipHopListFragment.reload();
    }

    @Override
    protected TitleBarTheme getStyle() {
        return TitleBarTheme.WHITE;
    }

    @Override
    protected int getTitleRes() {
        return R.string.skip_hop_list_title;
    }

    /**
     * After the error page, a retry loads only the categories again.
     */
    @Override
    protected void onRetry2() {
        loadCategories();
    }

    @Override
    public String getSelectedCategoryId() {
        // "0" is returned when slot 0 has no selection, which is the same id the reload check in
        // setCategories treats as the default.
        return dropDownMenu.getSortId(0) == null ? "0" : dropDownMenu.getSortId(0);
    }

    @Override
    public String getSelectedSubCategoryId() {
        return dropDownMenu.getSortId(1) == null ? "0" : dropDownMenu.getSortId(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // dropDownMenu is null until bindViews runs.
        if (dropDownMenu != null) {
            dropDownMenu.hide();
        }
    }
}
