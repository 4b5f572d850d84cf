/*
 * Builds a tabbed pager of course pages from the locally stored course list. It keeps one tab for
 * each course whose name is in the saved subject selection. When the view is created it resets the
 * tab lists and reads the selection, posting a show event if nothing is selected. loadSubjects
 * then adds, reorders or removes tabs so that tab order follows course list order. The titles and
 * fragments lists stay parallel, index for index, and are handed to the pager adapter. Subscribed
 * messages either reload the tabs after the selection changes or open the subject popup below the
 * header layout.
 */
package com.dalsarex.eduol.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.dialog.CourseSubjectPopup;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseMvpFragment;
import com.taltevan.base.common.BasePresenter;
import com.bradador.eduol.widget.tablelayout.TabLayout;

import app.course.CourseNews;
import app.live.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 影音列表
 */
public class ZKHomeCourseAllFragment extends BaseMvpFragment {

    @BindView(R.id.question_all_list_tablayout)
    TabLayout question_all_list_tablayout;

    @BindView(R.id.question_all_list_viewPager)
    ViewPager question_all_list_viewPager;

    @BindView(R.id.question_all_bank_relativielayout)
    RelativeLayout question_all_bank_relativielayout;

    /**
     * Created on the first click or show event that needs it, then reused.
     */
    private CourseSubjectPopup subjectPopup;
    /**
     * Parallel to fragments: entry i is the tab label for fragment i, so every add, move or remove
     * is applied to both lists.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private List<String> selectedSubjects;//已选择的科目名称
    private List<CourseNews> courseList;
    /**
     * Set when no subject is saved; Event reads it to decide whether the popup should open.
     */
    private boolean subjectPopupShown = false;

    /**
     * Always appends at the end, as both a title and a child page that receives the course under
     * "chaCourse"; callers that need another position move the entry afterwards.
     */
    private void addTab(CourseNews courseNews) {
        titles.add(courseNews.getName());
        Fragment fragment = new ZKHomeCourseChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chaCourse", courseNews);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    /**
     * Reconciles the tabs with the saved selection by walking courseList in order.
     */
    private void loadSubjects() {
        selectedSubjects = SharedPreferencesUtil.getStringList(getActivity(), "SELECT_COURSE_SUBJECT");
        courseList = LocalDataUtils.getInstance().getCouseNewList();
        // With no course data the tabs are left untouched and the adapter is not created.
        if (courseList == null || courseList.isEmpty()) {
            return;
        }
        boolean needUpdate = false;
        for (int i = 0; i < courseList.size(); i++) {
            // Once the first tab is added, titles is non-empty, so later iterations take the else
            // branch, which appends and repositions.
            if (titles.size() == 0) {
                //显示班次选择框
                if (selectedSubjects == null || selectedSubjects.size() <= 0) {
                    subjectPopupShown = true;
                    // Builds no tabs at all; the popup flag is left for Event to act on.
                    break;
                } else {
                    if(selectedSubjects.contains(courseList.get(i).getName())){
                        addTab(courseList.get(i));
                        needUpdate = true;
                    }
                }
            } else {
                if (selectedSubjects.contains(courseList.get(i).getName())) {
                    if (!titles.contains(courseList.get(i).getName())) {
                        addTab(courseList.get(i));
                        // pos counts earlier courses already shown. Example: courses A,B,C, tabs
                        // [A,C], B newly selected: B is appended giving [A,C,B], pos is 1, and the
                        // move gives [A,B,C].
                        int pos = 0;
                        for (int j = 0; j < i; j++) {
                            if (titles.contains(courseList.get(j).getName())) {
                                pos++;
                            }
                        }
                        titles.add(pos, titles.remove(titles.size() - 1));
                        // Moves the fragment the same way so the two lists stay aligned.
                        fragments.add(pos, fragments.remove(fragments.size() - 1));
                        needUpdate = true;
                    }
                } else {
                    if (titles.contains(courseList.get(i).getName())) {
                        // The index is taken before the title is removed so the fragment at the
                        // same position is dropped.
                        int j = titles.indexOf(courseList.get(i).getName());
                        titles.remove(courseList.get(i).getName());
                        fragments.remove(j);
                        needUpdate = true;
                    }
                }
            }
        }
        // The adapter and tab layout are set up only on the first change; later changes just
        // notify the existing adapter.
        if (needUpdate) {
            if (pagerAdapter == null) {
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
                question_all_list_viewPager.setAdapter(pagerAdapter);
                question_all_list_tablayout.setNeedSwitchAnimation(true);
                question_all_list_tablayout.setSelectedTabIndicatorWidth(50);
                question_all_list_tablayout.setupWithViewPager(question_all_list_viewPager);
                question_all_list_tablayout.setonTabSelectedSize(14);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
            if (fragments.size() > 0) {
                if (question_all_list_viewPager != null) {
                    // A limit equal to the tab count keeps every child page alive once it is
                    // created.
                    question_all_list_viewPager.setOffscreenPageLimit(fragments.size());
                }
            }
        }

    }

    public static ZKHomeCourseAllFragment newInstance() {
        return new ZKHomeCourseAllFragment();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgmt_question_all_bank;
    }

    private void initData() {
        loadSubjects();
    }

    /**
     * Fresh lists are created on each view creation, so tabs are rebuilt from scratch rather than
     * reconciled.
     */
    private void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        selectedSubjects = SharedPreferencesUtil.getStringList(getActivity(), "SELECT_COURSE_SUBJECT");
        if (selectedSubjects == null || selectedSubjects.size() == 0) {
            this.subjectPopupShown = true;
            EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_SUBJECT_SHOW"));
        }
    }

    /**
     * initView must run first because loadSubjects reads and fills the lists it creates.
     */
    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initData();
    }

    /**
     * Opens the popup on every click, regardless of the popup flag.
     */
    @OnClick({R.id.question_child_add_child})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.question_child_add_child:
                if (subjectPopup == null) {
                    subjectPopup = new CourseSubjectPopup(getActivity());
                }
                subjectPopup.showAsDropDown(question_all_bank_relativielayout);
                break;
        }
    }

    /**
     * REFRESH reruns the reconciliation; SHOW opens the popup only while the flag is set and the
     * saved selection is still empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() == null) {
            return;
        }
        if ("SELECT_COURSE_SUBJECT_REFRESH".equals(event.getEventType())) {
            initData();
        } else if ("SELECT_COURSE_SUBJECT_SHOW".equals(event.getEventType())) {
            //显示班次选择框
            if (this.subjectPopupShown && SharedPreferencesUtil.getStringList(getActivity(), "SELECT_COURSE_SUBJECT").size() > 0) {
                // A selection has been saved since the flag was set, so the popup is no longer
                // needed.
                this.subjectPopupShown = false;
            }
            if (this.subjectPopupShown) {
                if (subjectPopup == null) {
                    subjectPopup = new CourseSubjectPopup(getActivity());
                }
                subjectPopup.showAsDropDown(question_all_bank_relativielayout);
            }
        }
    }

}
