// Stand-in for XBanner (com.stx.xhb.xbanner, not served): XBanner, a paging image carousel.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/** One ImageView page per item, filled by the loadImage adapter; dots below; turns every 5 s when auto play is on. */
public class XBanner extends FrameLayout {
    private static final int INTERVAL = 5000;
    private final ViewPager pager;
    private final LinearLayout points;
    private final List<SimpleBannerInfo> data = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private boolean autoPlay;

    public XBanner(Context context) {
        this(context, null);
    }

    /**
     * This stub only hands attrs to FrameLayout and reads none of XBanner's own XML attributes,
     * such as isAutoPlay or AutoPlayTime, unlike the library. Here auto play stays off until
     * setAutoPlayAble(true) is called, and the interval is fixed at 5000 ms.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < points.getChildCount(); i++) points.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
            }
        });
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setBannerData(List<? extends SimpleBannerInfo> models) {
        data.clear();
        data.addAll(models);
        points.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.WHITE);
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            points.addView(dot, lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(XBanner.this, data.get(position), v, position);
                });
                if (adapter != null) adapter.loadBanner(XBanner.this, data.get(position), view, position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        restart();
    }

    public void setPointsIsVisible(boolean isVisible) {
        points.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        autoPlay = autoPlayAble;
        restart();
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            postDelayed(this, INTERVAL);
        }
    };

    private void restart() {
        removeCallbacks(next);
        if (autoPlay && data.size() > 1 && isAttachedToWindow()) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
