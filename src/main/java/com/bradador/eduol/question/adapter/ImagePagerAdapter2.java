/*
 * Pages a fixed list of prebuilt views in a ViewPager, adding a view to the container when its
 * page is created and removing it when destroyed. Each view is its own page key, which makes
 * isViewFromObject an identity check.
 */
package com.bradador.eduol.question.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter2 extends PagerAdapter {
    private ArrayList<View> views = null;

    public ImagePagerAdapter2(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view can have only one parent, so it must be removed here before instantiateItem can
        // add it again when the user pages back.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {

        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
