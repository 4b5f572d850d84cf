/*
 * Supplies fragments and optional tab titles to a ViewPager. Pages that leave the screen keep
 * their fragments because destroyItem does nothing. getItemPosition returns POSITION_NONE, so
 * every page is rebuilt after notifyDataSetChanged. updateData removes the old fragments from the
 * manager in one immediate commit, then refills the shared list and titles before notifying.
 */
package com.bradador.eduol.question.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * 页卡内容
     */
    private List<Fragment> fragments;

    private FragmentManager fragmentManager;
    /**
     * 标签标题
     */
    private List<String> tabNames;


    /**
     * Pages without titles (PersonalOfflineCenterAct draws its own tabs).
     */
    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // tabNames stays null, so getPageTitle must never be called on an adapter built this way.
        this(fm, fragments, null);
    }

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabNames) {
        super(fm);
        this.fragments = fragments;
        this.tabNames = tabNames;
        this.fragmentManager = fm;
    }

    /**
     * This refills the list given to the constructor instead of replacing it. newFragments must be a
     * different list, or clear would empty it first.
     */
    public void updateData(List<Fragment> newFragments, List<String> titles) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment old : fragments) {
            if (old.isAdded()) {
                transaction.remove(old);
            }
        }
        // FragmentPagerAdapter reuses any fragment already in the manager under a page's tag. The
        // old fragments must therefore be gone before the rebuild, or the pager would reattach
        // them instead of calling getItem. The immediate commit ensures that, and the state-loss
        // variant lets it run even after state is saved.
        transaction.commitNowAllowingStateLoss();
        fragments.clear();
        fragments.addAll(newFragments);
        tabNames = titles;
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
        // The titles list must have at least as many entries as fragments, since it is indexed by
        // the same position.
        return tabNames.get(position);
    }
    /**
     * 不销毁离开屏幕的Fragment
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
    /**
     * 数据变化时让所有页面重新创建
    */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
