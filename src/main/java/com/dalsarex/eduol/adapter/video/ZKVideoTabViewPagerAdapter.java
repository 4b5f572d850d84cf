/*
 * Supplies a fixed list of fragments to a ViewPager, with tab titles read by position from a
 * parallel list. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes
 * the pager drop and rebuild its pages.
 */
package com.dalsarex.eduol.adapter.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ZKVideoTabViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> tabNames;

    public ZKVideoTabViewPagerAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives a count of zero, so the placeholder fragment is only a guard.
        return fragments != null ? fragments.get(position) : new Fragment();
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabNames needs at least as many entries as fragments, or a tab title lookup goes out of
        // range.
        return tabNames.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
