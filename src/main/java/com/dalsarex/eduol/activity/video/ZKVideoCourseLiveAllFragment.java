/*
 * Builds a tabbed pager of course pages, one tab per course whose name is in the subject list
 * saved under SELECT_COURSE_SUBJECT, in the order of the local course list. finishCreateView
 * creates the title and page lists and then fills them through loadCourseTabs. Each later
 * SELECT_COURSE_SUBJECT_REFRESH event runs the same pass again, adding or dropping tabs in place
 * so the tabs that remain keep their relative order. The pager adapter is attached on the first
 * pass that changes anything and is only notified after that. When nothing has been selected yet,
 * a flag makes the subject picker drop down on the next SELECT_COURSE_SUBJECT_SHOW event.
 */
package com.dalsarex.eduol.activity.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.dialog.CourseSubjectPopup;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.bradador.eduol.widget.tablelayout.TabLayout;

import app.course.CourseNews;
import app.live.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZKVideoCourseLiveAllFragment extends BaseFragment2 {

    @BindView(R.id.question_all_list_tablayout)
    TabLayout question_all_list_tablayout;

    @BindView(R.id.question_all_list_viewPager)
    ViewPager question_all_list_viewPager;

    @BindView(R.id.question_all_bank_relativielayout)
    RelativeLayout question_all_bank_relativielayout;

    private Unbinder unbinder;
    private List<CourseNews> courses;
    /**
     * Titles and pages stay index-aligned: every insert or removal in one list is mirrored at the
     * same index in the other, and both lists are given to the pager adapter.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private CourseSubjectPopup popupWindow;
    private WechatContactPopup dialog;
    /**
     * Re-read from preferences on every loadCourseTabs call, and may be null or empty before the
     * user picks anything.
     */
    private List<String> selectedSubjects;

    /**
     * 当第一次加载的时候，没有选中任何科目
     */
    private boolean showPopup = false;


    public static ZKVideoCourseLiveAllFragment newInstance() {
        return new ZKVideoCourseLiveAllFragment();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter, because the fragment reads cached data and preferences directly.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgmt_question_all_bank;
    }


    private void initData() {
        loadCourseTabs();
    }

    /**
     * Reconciles the tabs with the saved selection in one pass over the courses. Example: courses
     * [A,B,C], tabs [A,C], selection now {A,B}. B is appended and then moved to index 1 because
     * one earlier course, A, already has a tab, giving [A,B,C]. C is not selected, so its title
     * and page are removed at the same index, leaving [A,B].
     */
    private void loadCourseTabs() {
        selectedSubjects = SharedPreferencesUtil.getStringList(getActivity(), "SELECT_COURSE_SUBJECT");
        courses = LocalDataUtils.getInstance().getCouseNewList();
        // Set only when a tab is added or removed, so an unchanged selection leaves the pager
        // untouched.
        boolean isRefresh = false;
        if (courses != null && !courses.isEmpty()) {
            for (int i = 0; i < courses.size(); i++) {
                //判断是否加课程tab
                //titles为0证明是第一次加载tab
                if (titles.size() == 0) {
                    // After the first tab is added, titles is no longer empty, so the remaining
                    // courses of the same pass go to the else branch, which still keeps course
                    // order.
                    if (selectedSubjects != null && selectedSubjects.size() > 0) {
                        if (selectedSubjects.contains(courses.get(i).getName())) {
                            addCourseTab(courses.get(i));
                            isRefresh = true;
                        }
                    } else {//标记需调出popupWindow，让用户选择设置科目标签
                        // No saved selection: flag the picker and stop, so no tabs and no adapter
                        // are created on this pass.
                        showPopup = true;
                        break;
                    }
                } else {//处理除第一次加载后的其他操作
                    if (selectedSubjects.contains(courses.get(i).getName())) {
                        if (!titles.contains(courses.get(i).getName())) {
                            addCourseTab(courses.get(i));
                            // The new tab's position is the number of earlier courses that already
                            // have a tab. It was appended at the end, so it is moved there.
                            int pos = 0;
                            for (int j = 0; j < i; j++) {
                                if (titles.contains(courses.get(j).getName())) {
                                    pos++;
                                }
                            }
                            // Moving the last entry of both lists keeps titles and fragments
                            // aligned.
                            titles.add(pos, titles.remove(titles.size() - 1));
                            fragments.add(pos, fragments.remove(fragments.size() - 1));
                            isRefresh = true;
                        }
                    } else {
                        if (titles.contains(courses.get(i).getName())) {
                            // The index is taken before the title is removed, so the matching page
                            // is removed at the same spot.
                            int removeIndex = titles.indexOf(courses.get(i).getName());
                            titles.remove(courses.get(i).getName());
                            fragments.remove(removeIndex);
                            isRefresh = true;
                        }
                    }
                }
            }
            if (isRefresh) {
                // On the first change the adapter and tab strip are attached once. Later changes
                // only notify, because the adapter was built over these same lists.
                if (pagerAdapter==null){
                    pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
                    question_all_list_viewPager.setAdapter(pagerAdapter);
                    question_all_list_tablayout.setNeedSwitchAnimation(true);
                    question_all_list_tablayout.setSelectedTabIndicatorWidth(50);
                    question_all_list_tablayout.setupWithViewPager(question_all_list_viewPager);
                    question_all_list_tablayout.setonTabSelectedSize(14);
                }else {
                    pagerAdapter.notifyDataSetChanged();
                }
                if (fragments.size() > 0) {
                    if (question_all_list_viewPager!=null){
                        // Keeps every tab page alive instead of recreating it on swipe.
                        question_all_list_viewPager.setOffscreenPageLimit(fragments.size());
                    }
                }
            }
        }
    }

    /**
     * 添加科目
     *
     * @param course
     */
    private void addCourseTab(CourseNews course) {
        // Appends a title and a child page that carries the course under the key chaCourse, which
        // the child reads in onCreate.
        titles.add(course.getName());
        //创建一个ZKVideoCourseLiveChildFragment，并将其加入到fragments
        Fragment childFragment = new ZKVideoCourseLiveChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chaCourse", course);
        childFragment.setArguments(bundle);
        fragments.add(childFragment);
    }


    private void initView() {
        dialog = new WechatContactPopup(getActivity(), 1);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @OnClick({R.id.question_child_add_child})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.question_child_add_child:
                // The picker is created on first use and reused afterwards.
                if (popupWindow == null) {
                    popupWindow = new CourseSubjectPopup(getActivity());
                }
                popupWindow.showAsDropDown(question_all_bank_relativielayout);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            if ("SELECT_COURSE_SUBJECT_REFRESH".equals(event.getEventType())) {
                // Selection changed: run the reconciliation again against the current lists.
                initData();
            } else if ("SELECT_COURSE_SUBJECT_SHOW".equals(event.getEventType())) {
                // Clear the pending flag if a selection has been saved since the first load, so
                // the picker is not forced open again.
                if (showPopup) {
                    if (SharedPreferencesUtil.getStringList(getActivity(), "SELECT_COURSE_SUBJECT").size() > 0) {
                        showPopup = false;
                    }
                }
                if (showPopup) {
                    if (popupWindow == null) {
                        popupWindow = new CourseSubjectPopup(getActivity());
                    }
                    popupWindow.showAsDropDown(question_all_bank_relativielayout);
                }
            }
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        // initView must come first, because loadCourseTabs calls titles.size() and uses fragments.
        initView();
        initData();
    }
}
