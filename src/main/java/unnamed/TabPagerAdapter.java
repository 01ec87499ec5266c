/*
 * Serves a fixed list of fragments to a pager, with optional tab titles matched to the pages by
 * position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitle) {
        super(fm);
        this.fragments = fragmentList;
        titles = mTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list, or one shorter than the fragment list, yields an empty title instead
        // of an index exception.
        return titles != null && titles.size() > position ? titles.get(position) : "";
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages, so the pager asks for no items.
        return fragments == null ? 0 : fragments.size();
    }
}
