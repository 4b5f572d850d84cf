/*
 * Shows a full-screen image pager opened from an Intent. It pages the local image resource ids
 * from "localData" when present, otherwise the URL strings from "imageData", starting at the
 * "currentPostion" extra. A CirclePageIndicator follows the pager. The adapter's callback and the
 * back key both finish the activity with a fade.
 */
package com.bradador.eduol.ui.activity.mine;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.adapter.ImagePagerAdapter;
import com.bradador.eduol.widget.CirclePageIndicator;
import com.bradador.eduol.widget.FixedViewPager;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class ZoomImageActivity extends BaseActivity {
    /**
     * Filled in by ZoomImageActivity_ViewBinding from the layout ids.
     */
    @BindView(R.id.zoom_image_viewpager)
    FixedViewPager  mViewPager;
    @BindView(R.id.zoom_image_indicator)
    CirclePageIndicator  indicator;

    private List<String>  imageUrls  = new ArrayList<>();
    private List<Integer> localImages = new ArrayList<>();
    private int           currentPosition       = -1;
    private ImagePagerAdapter adapter;

    @Override
    protected int getResViewId() {
        return R.layout.activity_zoom_image;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        currentPosition = getIntent().getIntExtra("currentPostion", 0);
        imageUrls = getIntent().getStringArrayListExtra("imageData");
        localImages = getIntent().getIntegerArrayListExtra("localData");
        // Local images take precedence; the URL list is used only when "localData" is absent.
        if (localImages != null) {
            adapter = new ImagePagerAdapter(this,null,localImages);
        } else {
            adapter = new ImagePagerAdapter(this,imageUrls,null);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition, false);
        adapter.setCallBack(() -> {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        });

        indicator.setViewPager(mViewPager);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with a fade, and the key is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
