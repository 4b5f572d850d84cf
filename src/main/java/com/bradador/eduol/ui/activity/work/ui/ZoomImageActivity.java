/*
 * Shows a full-screen, swipeable set of images passed in through intent extras, with a dot
 * indicator tracking the current page. initData reads the start page and either a list of local
 * resource ids or a list of image strings, builds a PhotoPagerAdapter from one of them and opens
 * at the requested page. Tapping a photo or pressing back closes the screen with a fade.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.adapter3.PhotoPagerAdapter;
import com.bradador.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.bradador.eduol.ui.activity.work.base.BasePresenter;
import com.bradador.eduol.widget.CirclePageIndicator;
import com.bradador.eduol.widget.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看展示
 */
public class ZoomImageActivity extends BaseEmploymentActivity {
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /*
     * 当前页码
     */
    private int currentPostion = -1;
    private List<String> imageData = new ArrayList<>();
    private List<Integer> localData = new ArrayList<>();
    private PhotoPagerAdapter pagerAdapter;

    @BindView(R.id.zoom_image_viewpager)
    FixedViewPager mViewPager;// 图片展示滑动
    @BindView(R.id.zoom_image_indicator)
    CirclePageIndicator indicator;// 小圆点视图

    @Override
    protected int getResViewId() {
        return R.layout.zoom_image_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        currentPostion = getIntent().getIntExtra("currentPostion", 0);
        imageData = getIntent().getStringArrayListExtra("imageData");
        localData = getIntent().getIntegerArrayListExtra("localData");
        // When both lists are sent, the local ids win and the string list is never shown.
        if (localData != null) {
            pagerAdapter = new PhotoPagerAdapter(this, null, localData);
        } else {
            pagerAdapter = new PhotoPagerAdapter(this, imageData, null);
        }
        mViewPager.setAdapter(pagerAdapter);
        // false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(currentPostion, false);
        pagerAdapter.setItemClickListener(new PhotoPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick() {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        // Attached after the adapter is set so the indicator can read the page count.
        indicator.setViewPager(mViewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish runs first, and the key event is then still handed to the base class.
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        return super.onKeyDown(keyCode, event);
    }

}
