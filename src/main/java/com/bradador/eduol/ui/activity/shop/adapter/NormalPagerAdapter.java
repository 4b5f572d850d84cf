/*
 * Gives a ViewPager one empty TextView page per title, with the titles held in an array that
 * resetTitles can replace. The page count and getPageTitle both read that array, so it must be
 * non-null and titles[position] must exist for every counted page.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

public class NormalPagerAdapter extends PagerAdapter {

    private Context mContext;
    private String[] titles;

    public NormalPagerAdapter(Context mContext, String[] titles) {
        this.mContext = mContext;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void resetTitles(String[] titles) {
        this.titles = titles;
        // notifyDataSetChanged makes the pager read getCount and the titles again after the array
        // is swapped.
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        return new TextView(mContext);
    }
}
