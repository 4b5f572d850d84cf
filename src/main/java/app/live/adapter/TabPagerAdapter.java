/*
 * Feeds a ViewPager with fragments from one supplied list and tab titles from a parallel list of
 * names, matched by position.
 */
package app.live.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> tabNames;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments!=null?fragments.size():0;
    }

    @Override
    public Fragment getItem(int position) {
        // With a null list an empty Fragment is returned, though getCount then reports no pages.
        return fragments!=null?fragments.get(position):new Fragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // tabNames must be non-null and at least as long as fragments, because titles are read at
        // the same positions.
        return tabNames.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are recreated on every data change
        return POSITION_NONE;
    }
}
