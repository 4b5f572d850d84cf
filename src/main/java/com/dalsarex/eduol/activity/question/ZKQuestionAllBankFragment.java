/*
 * Shows one ViewPager tab per course subject the user has selected. Each tab holds a
 * ZKQuestionChildFragmemt that is given its course. loadSubjects compares the course list from
 * LocalDataUtils with the names saved under "SELECT_COURSE_SUBJECT", adding or removing only the
 * tabs that differ and keeping course-list order. A refresh MessageEvent runs it again, and a show
 * event or the add button opens the subject picker popup.
 */
package com.dalsarex.eduol.activity.question;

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

public class ZKQuestionAllBankFragment extends BaseFragment2 {
    @BindView(R.id.question_all_list_tablayout)
    TabLayout question_all_list_tablayout;
    @BindView(R.id.question_all_list_viewPager)
    ViewPager question_all_list_viewPager;
    @BindView(R.id.question_all_bank_relativielayout)
    RelativeLayout question_all_bank_relativielayout;
    private Unbinder unbinder;
    /**
     * subjectNames and fragments are parallel lists, so the same index is the same tab; every add,
     * move or remove must change both.
     */
    private List<String> subjectNames;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private List<CourseNews> courseList;
    private List<String> selectedSubjects;
    private CourseSubjectPopup subjectPopup;
    /**
     * Set by loadSubjects when no tabs exist and nothing is selected; Event clears it once a
     * selection has been saved.
     */
    private boolean noSubjectSelected = false;
    private WechatContactPopup progressDialog;

    public static ZKQuestionAllBankFragment newInstance() {
        return new ZKQuestionAllBankFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgmt_question_all_bank;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // initView must run first, because loadSubjects writes into the lists it creates.
        initView();
        initData();
    }

    private void initData() {
        loadSubjects();
    }

    private void initView() {
        progressDialog = new WechatContactPopup(getActivity(),1);
        subjectNames = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @OnClick(R.id.question_child_add_child)
    void Clicked(View view) {
        int id = view.getId();
        if (id == R.id.question_child_add_child) {
            if (subjectPopup == null) {
                subjectPopup = new CourseSubjectPopup(getActivity());
            }
            subjectPopup.showAsDropDown(question_all_bank_relativielayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            if ("SELECT_COURSE_SUBJECT_REFRESH".equals(messageEvent.getEventType())) {
                initData();
            } else if ("SELECT_COURSE_SUBJECT_SHOW".equals(messageEvent.getEventType())) {
                // Cleared as soon as the saved selection is non-empty, so the picker stops opening
                // on its own.
                if (noSubjectSelected && SharedPreferencesUtil.getStringList(getActivity(), "SELECT_COURSE_SUBJECT").size() > 0) {
                    noSubjectSelected = false;
                }
                if (noSubjectSelected) {
                    if (subjectPopup == null) {
                        subjectPopup = new CourseSubjectPopup(getActivity());
                    }
                    subjectPopup.showAsDropDown(question_all_bank_relativielayout);
                }
            }
        }
    }

    /**
     * Example: courses [A,B,C] with [A,C] selected gives tabs [A,C]. If the selection becomes
     * [A,B], B is added and moved in front of C, then C is removed, leaving [A,B].
     */
    private void loadSubjects() {
        selectedSubjects = SharedPreferencesUtil.getStringList(getActivity(), "SELECT_COURSE_SUBJECT");
        courseList = LocalDataUtils.getInstance().getCouseNewList();
        if (courseList != null && !courseList.isEmpty()) {
            boolean refresh = false;
            for (int i = 0; i < courseList.size(); i++) {
                // This branch applies only while no tab exists yet. With no selection the loop
                // stops at once and refresh stays false, so the pager is left as it is.
                if (subjectNames.size() == 0) {
                    //选中科目为0 数据源中没数据需要添加
                    if (selectedSubjects == null || selectedSubjects.size() <= 0) {
                        noSubjectSelected = true;
                        break;
                    }
                    if (selectedSubjects.contains(courseList.get(i).getName())) {
                        addSubjectFragment(courseList.get(i));
                    }else {
                        continue;
                    }
                }else {
                    if (selectedSubjects.contains(courseList.get(i).getName())) {
                        //存在数据源,并选中则跳过
                        if (subjectNames.contains(courseList.get(i).getName())){
                            continue;
                        }else{
                            addSubjectFragment(courseList.get(i));
                            int pos = 0;
                            // pos counts the earlier courses that already have tabs, so the new
                            // tab lands in course-list order. In the example above, A comes before
                            // B, so pos is 1.
                            for (int j = 0; j < i; j++) {
                                if (subjectNames.contains(courseList.get(j).getName())) {
                                    pos++;
                                }
                            }
                            subjectNames.add(pos, subjectNames.remove(subjectNames.size() - 1));
                            fragments.add(pos, fragments.remove(fragments.size() - 1));
                        }
                    } else {
                        if (subjectNames.contains(courseList.get(i).getName())) {
                            //不存在选中数据源中的将会被删除
                            int index = subjectNames.indexOf(courseList.get(i).getName());
                            subjectNames.remove(courseList.get(i).getName());
                            fragments.remove(index);
                        } else {
                            continue;
                        }
                    }
                }

                // Reached only when a tab was added or removed; every skipped case continues
                // before this line.
                refresh = true;
            }
            if (refresh) {
                // The adapter and tab layout are set up once; later changes only notify the
                // adapter.
                if (pagerAdapter == null) {
                    pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),subjectNames,fragments);
                    question_all_list_viewPager.setAdapter(pagerAdapter);
                    question_all_list_tablayout.setNeedSwitchAnimation(true);
                    question_all_list_tablayout.setSelectedTabIndicatorWidth(50);
                    question_all_list_tablayout.setupWithViewPager(question_all_list_viewPager);
                    question_all_list_tablayout.setonTabSelectedSize(14);
                } else {
                    pagerAdapter.notifyDataSetChanged();
                }
                if (fragments.size() > 0 && question_all_list_viewPager != null) {
                    // Keeps every tab's fragment alive by setting the offscreen limit to the
                    // number of tabs.
                    question_all_list_viewPager.setOffscreenPageLimit(fragments.size());
                }
            }
        }
    }

    private void addSubjectFragment(CourseNews courseNews) {
        // Appends to both lists together, and the child fragment receives the course under the
        // "chaCourse" key.
        subjectNames.add(courseNews.getName());
        Fragment fragment = new ZKQuestionChildFragmemt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chaCourse",courseNews);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }
}
