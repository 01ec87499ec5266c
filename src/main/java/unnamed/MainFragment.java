/*
 * Hosts a two-tab bottom bar, swaps child fragments in one container as tabs are picked, and turns
 * back presses into a press-twice-to-exit gesture. initView builds the bar, but the fragments
 * array is filled later in onActivityCreated, so tab selection relies on that later step having
 * run. Fragments are tagged with their index as a string, which lets initFragments find them again
 * after the child fragment manager restores its state.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.BottomBar;
import com.valtelin.huifenxiang.common.ui.view.BottomBarTab;

public class MainFragment extends BaseFragment {
    private BottomBar bottomBar;
    /**
     * Zero means there was no earlier press, so the first press always shows the toast rather than
     * finishing.
     */
    private long lastBackPressTime = 0;
    /**
     * The index matches the bar's tab position: 0 is the first added tab and 1 is the second.
     */
    private Fragment[] fragments = new Fragment[2];

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initBottomBar(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragments();
    }

    private void initBottomBar(View view) {
        bottomBar = (BottomBar) view.findViewById(R.id.bottom_bar);
        bottomBar.addTab(new BottomBarTab(getContext(), R.drawable.se_tab_home, getString(R.string.tab_title_home)))
                .addTab(new BottomBarTab(getContext(), R.drawable.se_tab_mine, getString(R.string.tab_title_mine)));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Add the tab's fragment on first selection, otherwise just switch visibility
                if (!fragments[position].isAdded()) {
                    // initFragments later looks fragments up by this position tag, and hiding
                    // prePosition keeps only one fragment visible.
                    getChildFragmentManager().beginTransaction().add(R.id.pager, fragments[position], String.valueOf(position))
                            .hide(fragments[prePosition])
                            .commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction()
                            .show(fragments[position])
                            .hide(fragments[prePosition])
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    private void initFragments() {
        // If no fragment is tagged "0", this is a fresh start, so both are created but only the
        // first is added; the second waits for its first selection.
        if (getChildFragmentManager().findFragmentByTag(String.valueOf(0)) == null) {
            fragments[0] = new HomeFragment();
            fragments[1] = new MineFragment();
            getChildFragmentManager().beginTransaction().add(R.id.pager, fragments[0], String.valueOf(0))
                    .commitAllowingStateLoss();
        } else {
            fragments[0] = getChildFragmentManager().findFragmentByTag(String.valueOf(0));
            Fragment fragment = getChildFragmentManager().findFragmentByTag(String.valueOf(1));
            // The second tab may never have been selected before state was saved, so it is created
            // anew if its tag is missing.
            fragments[1] = (fragment == null ? new MineFragment() : fragment);
        }
    }

    public void setCurrentTab(final int pos) {
        bottomBar.setCurrentItem(pos);
    }

    @Override
    public boolean onBackPressed() {
        // A second back press within two seconds closes the activity
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            activity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            CommonUtils.showToast(activity, R.string.press_again_exit);
        }
        // Returning true reports the press as handled in both branches.
        return true;
    }
}
