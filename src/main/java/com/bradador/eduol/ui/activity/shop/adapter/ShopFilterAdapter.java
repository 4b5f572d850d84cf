/*
 * Supplies pages to a ViewPager from a list of filter entries. Each page is a blank TextView, and
 * only the page title, taken from the entry's name, carries data.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bradador.eduol.ui.activity.shop.entity.ShopFilterInfo;

import java.util.List;

public class ShopFilterAdapter extends PagerAdapter {
    private Context mContext;
    private List<ShopFilterInfo> list;
    public ShopFilterAdapter(Context context, List<ShopFilterInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes instantiateItem by detaching the page view that the pager passes back as the page
        // key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The tab titles come from here, one per list entry, in list order.
        return list.get(position).getName();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(mContext);
        container.addView(page);
        return page;
    }
}
