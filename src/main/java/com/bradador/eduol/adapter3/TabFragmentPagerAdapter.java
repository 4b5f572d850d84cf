/*
 * Serves a fixed list of fragments with matching string titles to a ViewPager through
 * FragmentPagerAdapter, which detaches off-screen fragments but keeps their instances in the
 * FragmentManager. titles must have at least as many entries as fragments, because getPageTitle
 * indexes the array by page position.
 */
package com.bradador.eduol.adapter3;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fm,
                                   List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
