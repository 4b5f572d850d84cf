/*
 * Hosts a pager of ZKPersonalIntelligenteFragment pages, optionally topped by a row of scrollable
 * tabs. initData reads the chapter course, paper id, subject id and message from the launching
 * Intent. With a chapter course it builds one page and one tab per child course; otherwise it
 * builds a single page for the subject id and no tabs. Tab clicks and page swipes keep each other
 * in step through the shared selectedTab field and the tab scroll position. Leaving by the back
 * control or the back key both finish with result code 9.
 */
package com.dalsarex.eduol.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.group.HZHorizontalScrollView;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZKPersonalIntelligenteAct extends BaseActivity {
    private List<Fragment> fragments;
    private int subId;
    private int paperId;
    private String message;

    private LinearLayout tabContainer;//tab容器
    private ViewPager viewPager;
    private HZHorizontalScrollView tabScrollView;

    private RelativeLayout containerLayout;
    private Course chapterCourse;

    QuestionPagerAdapter pagerAdapter;
    private LoadService loadService;
    private SpotsDialog loadingDialog;
    private int selectedPosition = 0;
    private int tabPadding = 0;// tab之间的间隔
    private long lastClickTime = 0;


    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.zk_eduol_intelligente;
    }

    /**
     * Debounces the two controls: a click within 1000 ms of the last accepted one is dropped, and
     * only accepted clicks move lastClickTime, so clicks at 5000, 5800 and 6100 ms run the first
     * and the third.
     */
    @OnClick({R.id.itl_back, R.id.itl_explain})
    void clicked(View v) {
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.itl_back:
                // Same result code as the back-key path in onKeyDown, so the caller sees one
                // outcome however the screen is left.
                setResult(9);
                finish();
                break;
            case R.id.itl_explain:
                this.startActivity(new Intent(this, AgreementWebViewAct.class).putExtra("Url", "http://www.eduapp.example/m/app/memo.html"));
                break;
        }
    }

    /**
     * Filled in by ZKPersonalIntelligenteAct_ViewBinding; the two shade images are handed to the
     * tab scroll view in initTabs.
     */
    @BindView(R.id.itl_back)
    TextView itl_back;
    @BindView(R.id.shade_left)
    ImageView shade_left;
    @BindView(R.id.shade_right)
    ImageView shade_right;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 章节
        chapterCourse = (Course) getIntent().getSerializableExtra("chaCourse");// 章节按钮
        // Both ids fall back to 0 when the extra is absent.
        paperId = getIntent().getIntExtra("PaperId", 0);// 试卷ID
        subId = getIntent().getIntExtra("SubId", 0);// 科目ID
        message = getIntent().getStringExtra("Message");// 文字
        loadingDialog = new SpotsDialog(ZKPersonalIntelligenteAct.this, getString(R.string.mian_out_of_question));
        // Wraps the ll_view content in a LoadSir service; a reload only switches back to the
        // loading state and fetches nothing itself.
        loadService = LoadSir.getDefault().register(findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
            }
        });

        tabContainer = (LinearLayout) findViewById(R.id.challenge_mgroup_cxt);
        tabScrollView = (HZHorizontalScrollView) findViewById(R.id.challenge_horizontalScrollView);
        tabScrollView.setFocusable(true);
        tabScrollView.setFocusableInTouchMode(true);
        tabScrollView.requestFocus();

        viewPager = (ViewPager) findViewById(R.id.itl_viewPager);
        viewPager.setVisibility(View.VISIBLE);
        // The chapter course decides the layout: its children become pages and tabs, while without
        // it a single page keyed by subId is shown and tabContainer stays empty.
        if (chapterCourse != null) {
            initChildFragments();
            initTabs();
        } else {
            initSingleFragment();
        }

        // Replaces the loading state with the content once the pages exist.
        loadService.showSuccess();
    }

    /**
     * Event: KeyDown
     * 按返回键直接退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the down event of back and returns true so the default back handling does
        // not also run; other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(9);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 无选项卡
     */
    private void initSingleFragment() {
        fragments = new ArrayList<>();
        // Position 0, with subId in the slot that per-chapter pages fill with a child course id.
        ZKPersonalIntelligenteFragment zketFragment = ZKPersonalIntelligenteFragment.newInstance(0,
                ZKPersonalIntelligenteAct.this.subId, message, paperId);
        fragments.add(zketFragment);

        // The adapter receives the pager itself; the page listener is attached afterwards so
        // onPageSelected can keep the tabs in step.
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void initChildFragments() {
        fragments = new ArrayList<>();
        // Page i gets the i-th child's id, so page order matches the tab order built in initTabs.
        for (int i = 0; i < chapterCourse.getChildrens().size(); i++) {
            ZKPersonalIntelligenteFragment zketFragment = ZKPersonalIntelligenteFragment.newInstance(i,
                    chapterCourse.getChildrens().get(i).getId(), message, paperId);
            fragments.add(zketFragment);
        }

        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * 初始化问题选项卡
     */
    private void initTabs() {
        // Clears old tabs so a rerun does not duplicate them; child indices in tabContainer must
        // equal page positions, which onPageSelected relies on.
        tabContainer.removeAllViews();
        tabScrollView.setParam(this, tabPadding, tabContainer, shade_left, shade_right,
                null, containerLayout);
        // 初始化根目录选项卡
        for (int i = 0; i < chapterCourse.getChildrens().size(); i++) {
            final View layout = getLayoutInflater().inflate(R.layout.zk_check_prj, null);
            final TextView tabText = (TextView) layout.findViewById(R.id.check_prjtxt);

            // The tab's view id is its page index, read back by the click listener through getId.
            tabText.setId(i);
            tabText.setText(chapterCourse.getChildrens().get(i).getName() + "");
            // Only the tab at selectedPosition (0 unless changed) starts selected and becomes
            // selectedTab.
            if (selectedPosition == i) {
                selectedTab = tabText;
                tabText.setSelected(true);
            }

            tabText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(v.getId());

                    if (selectedTab != null) {
                        selectedTab.setSelected(false);
                    }

                    v.setSelected(true);

                    selectedTab = v;
                    // Scrolls to one tab-width left of the clicked tab so its predecessor stays
                    // visible: tab 3 at 200 px wide scrolls to 400. This assumes equal-width tabs.
                    tabScrollView.scrollTo(selectedTab.getId() * tabText.getWidth()
                            - tabText.getWidth(), 0);
                }
            });
            tabContainer.addView(layout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The highlighted tab, shared by tab clicks and page changes; null until initTabs selects one.
     */
    View selectedTab;
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Looks up the tab with the same index as the page; when no tabs were built,
            // getChildAt returns null and nothing changes.
            View view = tabContainer.getChildAt(position);
            if (view != null) {
                view.setSelected(true);
                selectedTab.setSelected(false);
                selectedTab = view;
                // Unlike a tab click, this puts the selected tab at the left edge: position 3 at
                // 200 px wide scrolls to 600.
                tabScrollView.scrollTo(position * view.getWidth(), 0);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
