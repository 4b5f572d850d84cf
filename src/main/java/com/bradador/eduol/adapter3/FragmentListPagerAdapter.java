/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, with one page
 * per entry in list order. The list is held by reference, so later changes to it reach the pager
 * only after notifyDataSetChanged is called on this adapter.
 */
package com.bradador.eduol.adapter3;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.List;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle,
                                    List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
