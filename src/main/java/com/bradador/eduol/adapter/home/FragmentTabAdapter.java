/*
 * Serves a fixed list of BaseFragment2 pages to a ViewPager, with each page's title and tab icon
 * taken from its fragment, and remembers the page the pager last made primary.
 */
package com.bradador.eduol.adapter.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradador.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconPagerAdapter;
import com.taltevan.base.common.BaseFragment2;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private List<BaseFragment2> fragments;
    public Fragment currentFragment;

    public FragmentTabAdapter(FragmentManager fm, List<BaseFragment2> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getIconResId(int num) {
        return fragments.get(num).getIconId();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Set before calling super so it follows the pager's primary page; it stays null until the
        // pager first calls this.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
