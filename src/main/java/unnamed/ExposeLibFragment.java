/*
 * Shows a toolbar screen whose title is replaced by a search bar and whose body hosts a child
 * ExposeListFragment. The search bar opens SearchHomeActivity for the SELECTION module with the
 * EXPOSE sort ordinal. The child list is looked up in onViewCreated and then told to apply order
 * "0" in initData. initData dereferences exposeListFragment, so it needs onViewCreated to have run
 * first.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.search.SearchHomeActivity;
import com.valtelin.huifenxiang.selection.expose.ExposeListFragment;

public class ExposeLibFragment extends BaseToolbarFragment {

    private ExposeListFragment exposeListFragment;

    public static BaseToolbarFragment newInstance(String customTitle) {
        BaseToolbarFragment fragment = new ExposeLibFragment();
        Bundle bundle = new Bundle();
        // The custom title travels in the fragment arguments under the key "key".
        bundle.putString("key", customTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        initSearchBar();
        exposeListFragment = (ExposeListFragment) getChildFragmentManager().findFragmentById(R.id.fg_expose_list);
    }

    private void initSearchBar() {
        // The title view is removed before the search bar is added, so the MATCH_PARENT search bar
        // fills the toolbar by itself.
        getToolbar().removeView(getTvTitle());
        getToolbar().addView(
                SearchToolbarFactory.createWithGoSearchHome(activity, getString(R.string.search_expose_hint), new SearchToolbarFactory.Listeners.OnGoSearchHomeListener() {
                    @Override
                    public void onGoSearchHome() {
                        // The sort is passed as the enum's ordinal, so reordering SortType changes
                        // the value sent.
                        SearchHomeActivity.start(activity, ModuleType.SELECTION, SortType.EXPOSE.ordinal(), getString(R.string.search_expose_hint));
                    }
                }),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expose_lib;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        exposeListFragment.applyOrder("0");
    }
}
