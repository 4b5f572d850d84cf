/*
 * Serves a replaceable list of fragments to a ViewPager through FragmentStatePagerAdapter, with
 * tab titles taken from a parallel list of UserWantBean. replaceAll swaps both lists and notifies
 * the pager, and because getItemPosition reports POSITION_NONE, every existing page is discarded
 * and rebuilt from the new lists. The two lists must stay aligned index by index, since getCount
 * reads one and getPageTitle the other.
 */
package com.bradador.eduol.adapter3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradador.eduol.entity.work.UserWantBean;

import java.util.List;

public class DynamicFragmentPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Refilled in place by replaceAll, so the list passed to the constructor must be mutable, and
     * the caller's own list changes with it.
     */
    private List<Fragment> fragments;
    /**
     * Replaced by reference in replaceAll rather than refilled, unlike fragments.
     */
    private List<UserWantBean> tabNames;
    private FragmentManager fragmentManager;


    public DynamicFragmentPagerAdapter(FragmentManager fm,
                                       List<Fragment> fragments, List<UserWantBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabNames = tabs;
        this.fragmentManager = fm;
    }

    public void replaceAll(List<Fragment> mFragments, List<UserWantBean> titles) {
        // mFragments must be a different list object from the current one, because clear runs
        // before addAll and would empty both.
        this.fragments.clear();
        this.fragments.addAll(mFragments);
        this.tabNames = titles;
        super.notifyDataSetChanged();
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
        // The title for each page is the position name of the bean at the same index.
        return tabNames.get(position).getPositionName();
    }

    // Pages are destroyed by the state pager, so replaced fragments are dropped from its cache
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    // Forces every page to be recreated after notifyDataSetChanged
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
