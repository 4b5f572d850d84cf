/*
 * Feeds a list of lazy-loading fragments to a ViewPager with an icon tab indicator, taking each
 * page's title and icon from the fragment itself. The fragment the pager last made primary is kept
 * in currentFragment so callers can reach the visible page.
 */
package com.dalsarex.eduol.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconPagerAdapter;
import com.taltevan.base.common.BaseLazyFragment;

import java.util.List;

/**
 * BaseLazyFragment适配器
 */

public class ZKHomeFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    public Fragment currentFragment;
    private List<BaseLazyFragment> mFragments;

    public ZKHomeFragmentAdapter(FragmentManager supportFragmentManager, List<BaseLazyFragment> mFragments) {
        super(supportFragmentManager);
        this.mFragments = mFragments;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Saved before calling the superclass, so currentFragment always matches the most recent
        // primary item.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    public int getIconResId(int index) {
        return mFragments.get(index).getIconId();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }
}
