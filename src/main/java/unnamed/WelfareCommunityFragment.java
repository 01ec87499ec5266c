/*
 * Toolbar screen that puts a WelfareListFragment, created with argument 3, into its
 * fragment_container. It colours the toolbar title and, once initData runs, tells the child to
 * refresh so the list loads its first data.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.welfare.WelfareListFragment;

public class WelfareCommunityFragment extends BaseToolbarFragment {
    private WelfareListFragment welfareListFragment;

    @Override
    protected int getTitleRes() {
        return R.string.welfare_community_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frament_welfare_community;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A new child is built on every initView call, and the replace below swaps it in for any
        // fragment already in the container.
        welfareListFragment = WelfareListFragment.newInstance(3);
        // Sets the title colour explicitly from a colour resource, overriding whatever colour the
        // toolbar layout gives the title.
        getTvTitle().setTextColor(activity.getResources().getColor(R.color.welfare_community_title_color));

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, welfareListFragment)
                .commit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This depends on initView having created welfareListFragment; if initData runs first,
        // this line throws a NullPointerException.
        welfareListFragment.onRefresh();
    }

    @Override
    protected void onRetry2() {

    }
}
