/*
 * Shows the course sets that belong to one order, narrowed to those the order's purchase config
 * covers. initData reads the OrderDetial from the intent, titles the screen with its name and,
 * when a network is present, asks HomePresenter to load course sets for its course id. The list
 * appears when showCourseSets receives sets: it keeps only those whose getMateriaProper() string
 * overlaps a key of the purchase config and hands them, with the order, to a CourseSetListAdapter.
 * The remaining HomeView callbacks pass straight through to HomeCallbacks.
 */
package com.bradador.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.course.adapter.CourseSetListAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.mvp.view.HomeCallbacks;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ZKHomeMyItemCourseAct extends BaseActivity<HomePresenter> implements HomeView {


    /**
     * Filled by the view binding; initData sets its divider height to zero so rows sit flush.
     */
    @BindView(R.id.mycourseitem_listview)
    ListView mycourseitem_listview;												//可视区listview
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    /**
     * Parameters for loadCourseSetList, rebuilt on each initCourseSetListRv call.
     */
    private Map<String, String> requestParams = null;//请求参数
    /**
     * Order read from the "OrderDetial" extra; null means no request is sent and the title stays
     * unset. showCourseSets also reads it, for its config and as adapter input.
     */
    private OrderDetial orderDetail;
    /**
     * Last non-empty list handed to showCourseSets; a null or empty call leaves it unchanged.
     */
    private List<CourseSetList> courseSets;
    /**
     * Purchase config looked up for the set currently being filtered; it is only meaningful inside
     * the loop of showCourseSets.
     */
    private Map<String, Integer> buyConfig;
    /**
     * Filtered sets shown by the adapter; each non-empty showCourseSets call builds a fresh list.
     */
    private List<CourseSetList> result;
    /**
     * Replaced, not updated, on every non-empty showCourseSets call.
     */
    private CourseSetListAdapter adapter;
    @Override
    protected int getResViewId() {
        return R.layout.my_course_list_activity;
    }
    /**
     * Requires orderDetail to be non-null, which initData checks before calling it. With no
     * network connection it returns without loading, and the list stays empty.
     */
    private void initCourseSetListRv() {
        //请求网络加载套餐

        requestParams = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 按键升序排序
                return obj1.compareTo(obj2);
            }
        });
        // String concatenation turns the course id into its text form whatever its numeric type.
        requestParams.put("courseId", orderDetail.getCourseId()+"");
        if (EduolGetUtil.isNetWorkConnected(ZKHomeMyItemCourseAct.this)) {
            mPresenter.loadCourseSetList(requestParams);
        }
    }

    /**
     * Only the back button is bound to this handler, so any other id falls through the switch with
     * no effect.
     */
    @OnClick(R.id.main_top_back)
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
        }
    }

    /*     * 课程套餐数据显示* @param courseSets*/
    @Override
    public void showCourseSets(List<CourseSetList> courseSets) {
        // Null or empty input is ignored, so the adapter and the rows already shown stay as they
        // were.
        if (null != courseSets && courseSets.size() > 0) {
            this.courseSets = courseSets;
            result = new ArrayList<>();
            for (CourseSetList course : this.courseSets) {
                // The config is looked up per set from its sub-course id and the order's config; a
                // null result drops the set.
                buyConfig = LocalDataUtils.getInstance().getConfigBuy(course.getSubcourseId(), orderDetail.getConfig());
                if (null != buyConfig) {
                    for (Map.Entry<String, Integer> entry : buyConfig.entrySet()) {
                        // The match is a substring test in either direction, and the break adds
                        // the set at most once even when several keys match. For example,
                        // getMateriaProper() "x" against key "xy" matches because "xy" contains
                        // "x"; an empty getMateriaProper() matches any key, since indexOf("") is
                        // 0.
                        if (course.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(course.getMateriaProper()) > -1) {
                            result.add(course);
                            break;
                        }
                    }
                }
            }
            // A set with no matching key is left out, so result may be empty and the list then
            // shows no rows.
            adapter  = new CourseSetListAdapter(ZKHomeMyItemCourseAct.this,  result, orderDetail);
            mycourseitem_listview.setAdapter(adapter);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(ZKHomeMyItemCourseAct.this, getResources().getColor(R.color.white));

        // A missing extra yields null, which skips both the request and the title below.
        orderDetail = (OrderDetial) getIntent().getSerializableExtra("OrderDetial");
        mycourseitem_listview.setDividerHeight(0);

        if (orderDetail != null) {
            initCourseSetListRv();
            main_top_title.setText(orderDetail.getKcname());
        }
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    /**
     * This and every later HomeView callback keep no state here; each passes this activity and its
     * arguments unchanged to one static HomeCallbacks method.
     */
    @Override
    public void displayPlanError(String error, int errorCode) {
        HomeCallbacks.reportHomeError(this, error, errorCode);
    }

    @Override
    public void displayCourseError(String error, int errorCode) {
        HomeCallbacks.reportHomeIssue(this, error, errorCode);
    }

    @Override
    public void displayLessonError(String error, int errorCode) {
        HomeCallbacks.reportCourseDetailError(this, error, errorCode);
    }

    @Override
    public void displayToast(String message) {
        HomeCallbacks.showHomeBanner(this, message);
    }

    @Override
    public void showQuestions(List questions) {
        HomeCallbacks.showHomePlans(this, questions);
    }

    @Override
    public void displayAlert(String error, int errorCode) {
        HomeCallbacks.reportHomeMiss(this, error, errorCode);
    }

    @Override
    public void displayNotice(String message, int errorCode) {
        HomeCallbacks.reportHomeWarning(this, message, errorCode);
    }

    @Override
    public void showUser(User entity) {
        HomeCallbacks.showUserProfile(this, entity);
    }

    @Override
    public void displayHint(String error, int errorCode) {
        HomeCallbacks.reportHomeProblem(this, error, errorCode);
    }

    @Override
    public void showHomeVideos(List homeVideos) {
        HomeCallbacks.showHomeRecords(this, homeVideos);
    }

    @Override
    public void displayMessage(String message) {
        HomeCallbacks.showHomeTitle(this, message);
    }

    @Override
    public void showCourseDetail(BaseCourseBean courseDetail) {
        HomeCallbacks.showCourseDetail(this, courseDetail);
    }

    @Override
    public void showVideoFeed(List videoFeed) {
        HomeCallbacks.showHomeRanks(this, videoFeed);
    }

    @Override
    public void displayWarning(String error, int errorCode) {
        HomeCallbacks.reportHomeUnavailable(this, error, errorCode);
    }

    @Override
    public void displayFailure(String error, int errorCode) {
        HomeCallbacks.reportHomeStatus(this, error, errorCode);
    }

    @Override
    public void displayStatus(String error, int errorCode) {
        HomeCallbacks.reportHomeFault(this, error, errorCode);
    }

    @Override
    public void displayIssue(String error, int errorCode) {
        HomeCallbacks.reportCourseError(this, error, errorCode);
    }

    @Override
    public void showBooks(List books) {
        HomeCallbacks.showHomeTopics(this, books);
    }

    @Override
    public void showSignFlows(List signFlows) {
        HomeCallbacks.showHomeSchedules(this, signFlows);
    }

    @Override
    public void showVideoGallery(List videoGallery) {
        HomeCallbacks.showHomeLists(this, videoGallery);
    }

    @Override
    public void displayProblem(String error, int errorCode) {
        HomeCallbacks.reportHomeDenied(this, error, errorCode);
    }

    @Override
    public void showTopics(List topics) {
        HomeCallbacks.showHomeVideos(this, topics);
    }

    @Override
    public void displayFault(String error, int errorCode) {
        HomeCallbacks.reportHomePlanError(this, error, errorCode);
    }

    @Override
    public void showPlan(HomePlanBean plan) {
        HomeCallbacks.showHomePlan(this, plan);
    }

    @Override
    public void displayRetry(String error, int errorCode) {
        HomeCallbacks.reportHomeTimeout(this, error, errorCode);
    }

    @Override
    public void displayTip(String message) {
        HomeCallbacks.showHomeNotice(this, message);
    }

    @Override
    public void displayDenial(String error, int errorCode) {
        HomeCallbacks.reportUserError(this, error, errorCode);
    }

    @Override
    public void showLevels(List levels) {
        HomeCallbacks.showHomeLevels(this, levels);
    }

    @Override
    public void displayBanner(String message) {
        HomeCallbacks.showHomeTip(this, message);
    }

    @Override
    public void displayTimeout(String error, int errorCode) {
        HomeCallbacks.reportHomeRetry(this, error, errorCode);
    }

    @Override
    public void showNews(List news) {
        HomeCallbacks.showHomeNews(this, news);
    }

    @Override
    public void displayUnavailable(String error, int errorCode) {
        HomeCallbacks.reportHomeFailure(this, error, errorCode);
    }

    @Override
    public void displayNote(String message) {
        HomeCallbacks.showHomeMessage(this, message);
    }
}
