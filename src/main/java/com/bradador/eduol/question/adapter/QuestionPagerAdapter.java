/*
 * Shows a fixed list of Fragments as ViewPager pages. Each Fragment is added to the
 * FragmentManager without a container, and its view is then attached to the pager directly. The
 * constructor registers the adapter as both the pager's adapter and its page-change listener.
 * instantiateItem and destroyItem only attach and detach views, so a Fragment stays added after it
 * is first shown. onPageSelected keeps the current index so it can pause the page being left and
 * resume the new one.
 */
package com.bradador.eduol.question.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class QuestionPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /*
     * viewpager列表
     */
    private List<? extends Fragment> fragments;

    private FragmentManager fragmentManager;

    private ViewPager viewPager;

    private int currentPageIndex = 0;

    /**
     * With a null viewPager nothing is registered, and the caller has to attach the adapter and
     * listener itself.
     */
    public QuestionPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<? extends Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        if (this.viewPager != null) {
            this.viewPager.setAdapter(this);
            this.viewPager.setOnPageChangeListener(this);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed. The Fragment stays added, so the next instantiateItem skips
        // the transaction and re-attaches the same view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        fragment.setUserVisibleHint(true);
        fragment.setMenuVisibility(true);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The tag is the class's simple name, so two pages of the same Fragment class share
            // one tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();

            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             */
            fragmentManager.executePendingTransactions();
        }

        // The parent check stops a view that is already in the container from being added twice,
        // which would throw IllegalStateException.
        if (fragment.getView() != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }

        // The Fragment's view is the page key that isViewFromObject compares by identity.
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    /**
     * Returning null here and leaving restoreState empty means no pager state is saved or
     * restored.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPageIndex starts at 0, so the first selection pauses page 0. onResume is called
        // only on Fragments that have already been added.
        fragments.get(currentPageIndex).onPause();
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }

        currentPageIndex = position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    /**
     * 方法可以通过ViewPager的notifyDataSetChanged();通知PagerAdapter重新加载每个页面，
     * 然后通过getItemPosition方法的返回值来告知ViewPager是否需要更新页面。当返回值为POSITION_UNCHANGED时，意味着页面regions并不会发生变化。
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page.
        return PagerAdapter.POSITION_NONE;
    }


}
