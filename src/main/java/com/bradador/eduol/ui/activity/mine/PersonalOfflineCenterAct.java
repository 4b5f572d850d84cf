/*
 * Offline-cache screen with two tabs, course cache and download cache, shown in a ViewPager with a
 * thin cursor image under the tabs that slides when the page changes. initData runs setup in a
 * fixed order: the DBManager must exist before initViews opens it, and initFragments must fill
 * fragmentList before initViewPager hands it to the adapter. initViews also shows used and free
 * internal storage, and shows the edit button only when the download table's first row has a
 * non-empty section download URL. The edit button toggles editMode, switches to page 1 and passes
 * the flag to DownloadCacheFragment. Selecting a page reloads that fragment's data and animates
 * the cursor.
 */
package com.bradador.eduol.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.question.adapter.TabFragmentAdapter;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.util.data.Calculatespace;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class PersonalOfflineCenterAct extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initData.
     */
    public Context context;

    private DBManager dbManager;
    private ViewPager viewPager;
    private ImageView cursor;// 动画图片
    private LinearLayout backDownloadLayout;
    private TextView movieTab, pictureTab;
    private ArrayList<Fragment> fragmentList;
    private FragmentManager fragmentManager;

    /**
     * One seventh of the screen width in pixels; for a width of 1080 this is 154.
     */
    private int slideDistance; // 图片平移一页的距离
    /**
     * Seven times slideDistance; for a width of 1080 that is 154 * 7 = 1078.
     */
    private int slideDistanceFar;
    /**
     * X position of the cursor on page 0; always 0 after initCursor.
     */
    private int startOffset = 0;//初始位移
    private int cursorWidth; // 图片宽度

    private TextView sdSizeText;
    /**
     * Index of the previously selected page; onPageSelected reads it to choose the animation
     * start, then overwrites it.
     */
    private int currentPage = 0; // 当前页码
    private TextView editDeleteView;

    /**
     * Toggled by the edit button and pushed to DownloadCacheFragment.
     */
    boolean editMode = false;

    /**
     * 设置标签颜色
     */
    private void setTabTextColors(int picColor, int vidColor) {
        pictureTab.setTextColor(getResources().getColor(picColor));
        movieTab.setTextColor(getResources().getColor(vidColor));
    }

    /**
     * 设置游标的长度
     */
    private void setCursorWidth(ImageView img, int width) {
        // Needs the image to already have layout params from its parent. The height is fixed at 3
        // raw pixels, not dp.
        ViewGroup.LayoutParams para;
        para = img.getLayoutParams();
        para.width = width;
        para.height = 3;
        img.setLayoutParams(para);
    }

    /**
     * 实例化Fragment并放到列表中进行管理
     */
    private void initFragments() {
        // List order defines the page indices, 0 for CourseCacheFragment and 1 for
        // DownloadCacheFragment. onClick and onPageSelected cast by these indices, so reordering
        // breaks those casts.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new CourseCacheFragment());
        fragmentList.add(new DownloadCacheFragment());
        fragmentManager = getSupportFragmentManager();
    }

    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Integer division: a width of 1080 gives 154, and 1081 also gives 154.
        cursorWidth = screenW / 7;// 屏幕宽度的1/7
        setCursorWidth(cursor, cursorWidth);
        startOffset = 0;
        // Gives the same value as cursorWidth, because the double result is truncated back to int.
        slideDistance = (int) ((double) screenW / 7);
        slideDistanceFar = slideDistance * 7;
    }

    private void initViews() {
        editDeleteView = (TextView) findViewById(R.id.lvDown_edit_delete);
        backDownloadLayout = (LinearLayout) findViewById(R.id.lvDown_back_download);
        pictureTab = (TextView) findViewById(R.id.picture_text);
        movieTab = (TextView) findViewById(R.id.movie_text);
        sdSizeText = (TextView) findViewById(R.id.offlie_sdsize);
        backDownloadLayout.setOnClickListener(this);
        pictureTab.setOnClickListener(new TabClickListener(0));
        movieTab.setOnClickListener(new TabClickListener(1));
        // Used space is total minus available internal storage, as returned by Calculatespace.
        long total = Calculatespace.getTotalInternalMemorySize()
                - Calculatespace.getAvailableInternalMemorySize();
        // Label text is the used label, formatted used size, idle label, then formatted free size.
        String occupys = getString(R.string.cache_ram_used)
                + Calculatespace.FormatSize(this, total)
                + getString(R.string.cache_ram_idle)
                + Calculatespace.FormatSize(this,
                Calculatespace.getAvailableInternalMemorySize());
        sdSizeText.setText(occupys);
        // The database must be opened before the query; dbManager is created in initData just
        // before initViews runs.
        dbManager.Open();
        List<VideoCacheT> list = dbManager.SelectAllByDownLoad();
        // The checks short-circuit, so get(0) runs only on a non-empty list. Only the first row's
        // URL decides whether editing is offered.
        if (list != null && list.size() > 0 && list.get(0).getSection_down_url().length() > 0) {
            editDeleteView.setText(getString(R.string.editor));
            editDeleteView.setOnClickListener(this);
        } else {
            // When hidden, the edit button never reaches onClick, so editMode stays false.
            editDeleteView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化ViewPager并设置其相关事件
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager
                .setAdapter(new TabFragmentAdapter(fragmentManager, fragmentList));
        // With a limit of 1 and only two pages, both fragments stay alive together.
        viewPager.setOffscreenPageLimit(1); // 设置缓存页面个数
        // Setting page 0 before the listener is attached means onPageSelected does not fire for
        // it, so the tab colors for page 0 are set by hand on the next line.
        viewPager.setCurrentItem(0);
        // 设置tab的字体颜色
        setTabTextColors(R.color.personal_report_analysis, R.color.edu_prj_txt);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected int getResViewId() {
        return R.layout.offliecenter_fragment;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        context = this;
        dbManager = new DBManager(this);
        initViews();
        initCursor();
        initFragments();
        initViewPager();
    }

    @Override
    public void onClick(View v) {
        if (v == backDownloadLayout) {
            finish();
        } else if (v == editDeleteView) {
            if (editDeleteView.getText().toString()
                    .equals(getString(R.string.editor))) {
                editDeleteView.setText(getString(R.string.editor_over));
                editMode = true;
            } else {
                editDeleteView.setText(getString(R.string.editor));
                editMode = false;
            }
            // Switches to page 1 so the edit state is visible. The cast relies on
            // DownloadCacheFragment being at index 1.
            if (fragmentList != null && fragmentList.size() != 0) {
                viewPager.setCurrentItem(1);
                DownloadCacheFragment downloadCacheFragment = (DownloadCacheFragment) fragmentList.get(1);
                downloadCacheFragment.setEditMode(editMode);
            }

        }

    }

    /**
     * 标签点击事件
     *
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // A change of page here also triggers PageChangeListener.onPageSelected, which handles
            // the reload and the cursor animation.
            viewPager.setCurrentItem(tabIndex);
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            Animation animation = null;
            switch (pos) {
                case 0:
                    CourseCacheFragment courseCacheFragment = (CourseCacheFragment) fragmentList.get(0);
                    courseCacheFragment.reloadData();
                    if (currentPage == 1) {
                        // 位移动画
                        animation = new TranslateAnimation(slideDistance, 0, 0, 0);
                        setTabTextColors(R.color.personal_report_analysis,
                                R.color.edu_prj_txt);
                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(slideDistanceFar, 0, 0, 0);
                        setTabTextColors(R.color.edu_prj_txt,
                                R.color.personal_report_analysis);
                    }

                    break;
                case 1:
                    DownloadCacheFragment vidsFragment = (DownloadCacheFragment) fragmentList.get(1);
                    vidsFragment.refreshData(true);
                    if (currentPage == 0) {
                        // 位移动画 第一个参数是起始位置 第二个参数是结束位置
                        animation = new TranslateAnimation(startOffset, slideDistance, 0, 0);
                        setTabTextColors(R.color.edu_prj_txt,
                                R.color.personal_report_analysis);
                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(slideDistanceFar, slideDistance, 0, 0);
                        setTabTextColors(R.color.personal_report_analysis,
                                R.color.edu_prj_txt);
                    }
                    break;
            }

            // Updated only after the animation is chosen, so the next selection knows which page
            // it came from.
            currentPage = pos;

            // A TranslateAnimation does not move the view's layout position, so fillAfter keeps
            // the cursor drawn at the end point; the slide lasts 300 ms.
            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(300);
            cursor.startAnimation(animation);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onResume() {
        // Portrait is requested only when not already set, so an orientation change is not
        // requested again on every resume; this runs before super.onResume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}
