/*
 * Shows a search results page for a keyword passed in the arguments. The toolbar title is replaced
 * by a search bar with a back action that cannot be edited, and a ParityListFragment for the
 * keyword fills the main container. When that child attaches, this fragment registers as its
 * search result host, and through bindAction the child can then set the search button's text and
 * click action.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.SearchToolbarView;
import com.valtelin.huifenxiang.selection.parity.ParityListFragment;

public class SearchFragment extends BaseToolbarFragment implements ClickBinder {
    public static BaseFragment newInstance(String keyword) {
        BaseFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        // The keyword is read back under this key in initViews and initSearchToolbar, so fragments
        // need these arguments set as this factory does.
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof ParityListFragment) {
            ((ParityListFragment) childFragment).setSearchResultHost(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // searchToolbar must exist before the child calls bindAction, which dereferences it.
        initSearchToolbar();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_main_root, ParityListFragment.newInstance(getArguments().getString("keyword"))).commit();
    }

    @Override
    protected void onRetry2() {
    }

    private void initSearchToolbar() {
        getToolbar().removeView(getTvTitle());
        searchToolbar = SearchToolbarFactory.createWithGoBack(getContext(), getArguments().getString("keyword"), new SearchToolbarFactory.Listeners.OnGoBackListener() {
            @Override
            public void goBack() {
                SearchFragment.this.finish();
            }
        });
        searchToolbar.disableEdit();
        searchToolbar.showSearchBtn();
        getToolbar().addView(searchToolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private SearchToolbarView searchToolbar;

    @Override
    public void bindAction(String keyword, boolean funcMenuVisible, String funcName, String actionMenuText, final View.OnClickListener actionMenuListener) {
        // The toolbar's search button serves as the child's action menu, taking its label and
        // click listener.
        searchToolbar.setSearchBtnText(actionMenuText);
        searchToolbar.getSearchBtn().setOnClickListener(actionMenuListener);
    }
}
