/*
 * Shows one tab and one child question-bank page for each sub-course of the course level stored in
 * `LocalDataUtils`. `initData` reads that level, removes the pages of any earlier build, and
 * creates a child fragment per sub-course with the sub-course as its `entry` argument. It then
 * installs a new adapter and links the tab strip. The pages are rebuilt when the view is created,
 * on course-select and login events, and after the presenter delivers levels through `showLevels`.
 * A city-change event asks the presenter to reload levels for one course only.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.question.adapter.TabFragmentAdapter;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseFragment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestbankFragment extends BaseFragment2<HomePresenter> implements HomeView {
    @BindView(R.id.tl_testbank)
    SlidingTabLayout tlTestbank;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Null until `initData` finds a stored level; `getData` dereferences it.
     */
    private CourseLevelBean courseLevel;
    private List<CourseLevelBean.SubCoursesBean> subCourses;
    /**
     * `titles` and `fragments` are parallel lists: entry i is the tab label and page for position
     * i, and the adapter receives these same list objects.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;


    /**
     * Requests the levels of the current course for the city saved under `selectedcityId`, with
     * both ids sent as strings. The answer arrives in `showLevels`.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseLevel.getCourseId() + "");
        map.put("provinceId", SharedPreferencesUtil.getCityID(mContext, "selectedcityId") + "");
        mPresenter.loadCourseLevels(map);
    }


    private void initData() {
        courseLevel = LocalDataUtils.getInstance().getCourseLevel();
        // With no stored level the current tabs and pages are left as they are.
        if (courseLevel == null) {
            return;
        }
        subCourses = this.courseLevel.getSubCourses();
        // The pages of the last build are removed first: the pager finds pages by position, so it
        // would otherwise keep the old ones, whose views the new adapter never shows again.
        FragmentTransaction removal = getChildFragmentManager().beginTransaction();
        for (Fragment old : fragments) {
            removal.remove(old);
        }
        // Runs the removal at once, before the new adapter is set, and does not throw if the
        // fragment's state has already been saved.
        removal.commitNowAllowingStateLoss();
        titles.clear();
        fragments.clear();
        // For example, three sub-courses give three titles and three pages, and tab i shows page
        // i. An empty list gives an empty pager.
        for (CourseLevelBean.SubCoursesBean subCoursesBean : subCourses) {
            titles.add(subCoursesBean.getSubCourseName());
            TestbankChildFragment fragment = new TestbankChildFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entry", subCoursesBean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tlTestbank.setViewPager(viewPager);
        // Selection is skipped when there are no tabs. Otherwise the page-selected callback is
        // invoked directly so the tab strip updates as if the pager had moved to page 0.
        if (subCourses.size() > 0) {
            tlTestbank.setCurrentTab(0);
            tlTestbank.onPageSelected(0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.test_bank_fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent eventBusEvents) {
        // A course change or a login rebuilds the pages from the stored level without a request.
        if (eventBusEvents.getEventType().equals("selectCourse")
                || eventBusEvents.getEventType().equals("ISlOGIN")) {
            initData();
        } else if ("SELECT_CITY_HOME".equals(eventBusEvents.getEventType())) {
            // A city change triggers a reload only while the stored course id is 35548; for any
            // other course it does nothing.
            if (courseLevel != null && courseLevel.getCourseId() == 35548) {
                getData();
            }
        }
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    /**
     * First build of the pages once the view exists.
     */
    @Override
    public void finishCreateView(Bundle state) {
        initData();
    }

    @Override
    public void showLevels(List<CourseLevelBean> bsCouseBean) {
        // Only the first level is kept and stored before the rebuild, because `initData` reads
        // from the store. A null or empty list changes nothing.
        if (bsCouseBean != null && bsCouseBean.size() > 0) {
            LocalDataUtils.getInstance().setCourseLevel(bsCouseBean.get(0));
            initData();
        }
    }

    /**
     * Load errors are ignored, so the pages shown before the request stay in place.
     */
    @Override
    public void displayAlert(String error, int errorNo) {

    }
}
