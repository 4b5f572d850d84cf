/*
 * Shows a book as a ViewPager of BookPageFragment pages, with top and bottom control panels plus
 * brightness and page-jump popups. initData reads the book, course, start page and a flag from the
 * intent extras and binds the views, and setupPages then builds one fragment for each page from 3
 * to pages-2, so pages-4 pages are shown. The panel views live in static fields so that fragments
 * can call the static togglePanels on a tap; onResume points them back at this screen's views, and
 * onDestroy clears them only while they still belong to this screen. The page seek bar jumps
 * between pages, the brightness seek bar writes the system brightness on older API levels, and
 * finish stores the current page as a bookmark.
 */
package com.bradador.eduol.ui.activity.book;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.question.adapter.ImagePagerAdapter2;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.widget.group.MyWebview;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;

/**
 * 课本里面的全部内容为这里，ViewPager 滑动 WebView
 */

public class EbooksAct extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    Book book;
    TextView backButton, homeButton, bookmarksButton, currentPageText,
            pageCountText, totalPageText, brightnessButton, jumpButton, videosButton, extraLabel;
    /**
     * Static so togglePanels needs no instance; they refer to the views of whichever reader screen
     * last ran initData or onResume.
     */
    static View brightnessPopup, topPanel, bottomPanel, jumpPopup;
    SeekBar pageSeekBar, brightnessSeekBar;
    Window window;
    Course course;
    /**
     * A 0-based ViewPager index taken from the "UserBook" extra, which is 0 when the extra is
     * absent.
     */
    Integer startPage = 0;
    boolean relevant = false;
    /**
     * The raw page count of the book; the reader shows pageCount - 4 pages because fragments start
     * at page 3 and stop at pageCount - 2.
     */
    int pageCount = 0;
    QuestionPagerAdapter pagerAdapter;
    ImagePagerAdapter2 pageHelper;
    MyWebview webView;

    @Override
    protected int getResViewId() {
        return R.layout.ebooks_activity;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        // 其他阅读页关闭时会清除静态控件，回到本页时重新指向本页的控件
        brightnessPopup = findViewById(R.id.eb_popwd);
        bottomPanel = findViewById(R.id.book_pop);
        topPanel = findViewById(R.id.eb_top);
        jumpPopup = findViewById(R.id.eb_tiaozhuan);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 只清除本页面自己的控件，避免误清新打开的页面
        if (topPanel == findViewById(R.id.eb_top)) {
            brightnessPopup = null;
            topPanel = null;
            bottomPanel = null;
            jumpPopup = null;
        }
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取前面传过来的东东
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras. A missing Book is handled later, when setupPages finishes
        // the activity.
        this.book = (Book) extras.getSerializable("Book");
        relevant = extras.getBoolean("Relevant");
        course = (Course) extras.getSerializable("chaCourse");
        // The question screens that open a book pass no course: the pages are those of the course studied.
        if (course == null) {
            course = LocalDataUtils.getInstance().getDeftCourse();
        }
        startPage = extras.getInt("UserBook");

        window = getWindow();
        homeButton = (TextView) findViewById(R.id.zuo_intelligentp);
        videosButton = (TextView) findViewById(R.id.zuo_videos);
        // When opened with the Relevant flag, the home and videos buttons are hidden.
        if (relevant) {
            homeButton.setVisibility(View.GONE);
            videosButton.setVisibility(View.GONE);
        }
        viewPager = (ViewPager) findViewById(R.id.zuo_vPager);
        backButton = (TextView) findViewById(R.id.zuoti_back);
        bookmarksButton = (TextView) findViewById(R.id.zuo_bookmarks);
        currentPageText = (TextView) findViewById(R.id.eb_tzindex);
        totalPageText = (TextView) findViewById(R.id.eb_tzAll);
        pageSeekBar = (SeekBar) findViewById(R.id.eb_tzseekBar);
        brightnessSeekBar = (SeekBar) findViewById(R.id.eb_seekBar);
        pageCountText = (TextView) findViewById(R.id.zuoti_aphlp);
        brightnessPopup = findViewById(R.id.eb_popwd);
        brightnessButton = (TextView) findViewById(R.id.zuo_bookmarks_brightness);
        jumpButton = (TextView) findViewById(R.id.zuo_bookmarks_jump);
        bottomPanel = findViewById(R.id.book_pop);
        topPanel = findViewById(R.id.eb_top);
        jumpPopup = findViewById(R.id.eb_tiaozhuan);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        bookmarksButton.setOnClickListener(this);
        videosButton.setVisibility(View.GONE);
        videosButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);

        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener());
        pageSeekBar.setOnSeekBarChangeListener(new PageSeekListener());
        // 亮度进度条初始为系统亮度
        brightnessSeekBar.setMax(255);
        int currentBrightness = android.provider.Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
        brightnessSeekBar.setProgress(currentBrightness);

        // 加载书信息
        setupPages();
    }

    /**
     * 翻页监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int page) {
            // 跳转页面自动向隐藏控制面板
            topPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            brightnessPopup.setVisibility(View.GONE);
            jumpPopup.setVisibility(View.GONE);
            // Index is 1-based. With 20 raw pages, 16 are shown, so pager page 15 gives index 16
            // and the last-page toast.
            int index = page + 1;
            if (index == pageCount - 4) {
                ToastUtil.t("亲>_<,已经最后一页了！");
            } else if (page == 0) {
                ToastUtil.t("第一页！");
            }

            pageCountText.setText(index + "/" + (pageCount - 4) + "页");
            currentPageText.setText("当前页\n" + index);
            // Keeps the seek bar aligned with the pager position, since both use the same 0-based
            // index.
            pageSeekBar.setProgress(page);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    ArrayList<Fragment> pageFragments;

    /**
     * 翻页时实体化网页
     */
    @SuppressWarnings("deprecation")
    private void setupPages() {
        if (book == null) {
            finish();
            return;
        }

        pageCount = book.getPages();
        // A book with no pages leaves the pager without an adapter and the labels unset.
        if (pageCount == 0) {
            return;
        }

        pageFragments = new ArrayList<Fragment>();
        // With 10 raw pages, i runs from 3 to 8: six fragments, matching the six pages shown.
        for (int i = 3; i <= pageCount - 2; i++) {
            pageFragments.add(BookPageFragment.newInstance(book, course, i, this));
        }
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), viewPager,
                pageFragments);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Called directly so that the labels, the seek bar and the panel hiding apply even when
        // setCurrentItem reports no change, as with start page 0; it needs the static panels that
        // initData has just assigned.
        pageChangeListener.onPageSelected(startPage);
        viewPager.setCurrentItem(startPage);
        // This is the last 0-based index: 10 raw pages give a max of 5, which is six positions.
        pageSeekBar.setMax(pageCount - 5);
        pageSeekBar.setProgress(startPage);
        currentPageText.setText("当前页\n" + (startPage + 1));
        totalPageText.setText("总页数\n" + (pageCount - 4));
        pageCountText.setText((startPage + 1) + "/" + (pageCount - 4) + "页");
    }

    /**
     * 处理进度条变化事件
     */
    public class PageSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // While dragging, only the label follows the thumb; the pager moves when the touch
            // stops.
            currentPageText.setText("当前页\n" + (progress + 1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // The progress value is used directly as the pager index, because the max was set to
            // the last index.
            viewPager.setCurrentItem(progress);
            pageCountText.setText((progress + 1) + "/" + (pageCount - 4) + "页");
        }
    }

    /**
     * Both popups are always closed. The top and bottom panels are shown or hidden together,
     * according to the bottom panel's current visibility.
     */
    public static void togglePanels() {
        brightnessPopup.setVisibility(View.GONE);
        jumpPopup.setVisibility(View.GONE);
        if (bottomPanel.getVisibility() == View.GONE) {
            bottomPanel.setVisibility(View.VISIBLE);
            topPanel.setVisibility(View.VISIBLE);
        } else {
            topPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zuoti_back) {
            finish();
        } else if (v.getId() == R.id.zuo_videos) {
        } else if (v.getId() == R.id.zuo_intelligentp) {
            // Opens the home screen but leaves this reader in the back stack.
            startActivity(new Intent(EbooksAct.this, HomeMainAct.class));
        } else if (v.getId() == R.id.zuo_bookmarks) {
        } else if (v.getId() == R.id.zuo_bookmarks_brightness) {// 显示亮度调节的布局
            // Opening either popup closes the other, so at most one popup is visible.
            if (brightnessPopup.getVisibility() == View.GONE) {
                brightnessPopup.setVisibility(View.VISIBLE);
            } else {
                brightnessPopup.setVisibility(View.GONE);
            }
            jumpPopup.setVisibility(View.GONE);
        } else if (v.getId() == R.id.zuo_bookmarks_jump) {// 显示是否跳转的布局
            brightnessPopup.setVisibility(View.GONE);
            if (jumpPopup.getVisibility() == View.GONE) {
                jumpPopup.setVisibility(View.VISIBLE);
            } else {
                jumpPopup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 调整亮度
     */
    public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only runs below API 23, because from API 23 on, writing system settings needs a
            // separate user grant; on newer devices, releasing the slider changes nothing.
            if (Build.VERSION.SDK_INT < 23) {
                int progress = seekBar.getProgress();
                // Values below 50 are raised to 30: a setting of 10 becomes 30, while 60 stays 60.
                if (progress < 50) {
                    progress = 30;
                }
                android.provider.Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, progress);

                // 获取当前系统亮度到 systemBrightness
                int systemBrightness = android.provider.Settings.System.getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, -1);

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 设置当前 window 亮度为系统亮度
                float brightness = systemBrightness / 255.0F;
                if (brightness > 0 && brightness <= 1) {
                    lp.screenBrightness = brightness;
                }
                getWindow().setAttributes(lp);
            }

        }

    }

    @Override
    public void finish() {
        if (book != null) {
            // Saves the 0-based pager index under the book id, and the start page comes back in
            // through the "UserBook" extra; when no adapter was set, this saves 0.
            LocalDataUtils.getInstance().setBookmarks(book.getId(), viewPager.getCurrentItem());
        }

        super.finish();
    }
}
