/*
 * Shows a paged list of answer-history reports for one sub-course, filtered by one of two record
 * types picked from an attached popup. initData reads the sub-course and starting type from the
 * intent and builds the popup. setupListeners then registers the LoadSir wrapper and makes the
 * first request. Every fetch goes through loadRecords, which sends page, type, sub-course and an
 * optional user id to TestBankPresenter. Results come back to showReportList, and failures to
 * displayReportError. pageIndex, doType, reports and adapter are shared by all of these; a refresh
 * or a type change resets pageIndex to 1 and clears reports before reloading.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.RecordListAdapter;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.ui.dialog.AttachListPop;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the whole TestBankView interface, but only the report-list result and the report
 * error are handled here; the other callbacks go to the shared TestBankCallbacks handlers.
 */
public class QuestionRecordAct extends BaseActivity<TestBankPresenter> implements TestBankView {

    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_mylistview_o;
    @BindView(R.id.question_record_select_type_name)
    TextView question_record_select_type_name;
    @BindView(R.id.question_record_select_type)
    LinearLayout question_record_select_type;
    @BindView(R.id.waterdrop_refresh_view_o)
    PullToRefreshLayout waterdrop_refresh_view_o;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Wraps ll_view so the loading, empty, error and network-error views can replace the list. It
     * is assigned in setupListeners before the first request, which matters because loadRecords
     * may show a callback straight away.
     */
    private LoadService loadService;
    /**
     * 选择类型的弹窗
     */
    private BasePopupView typePopup;
    /**
     * 答题类型 2
     */
    private final static int QUESTION_TYPE_ZTKS = 2;
    /**
     * 答题类型 3
     */
    private final static int QUESTION_TYPE_ZJKS = 3;
    /**
     * Labels shown in the type popup, in this order. The chosen label becomes the header text and
     * is then compared with a string resource to pick doType.
     */
    private String[] listStr = new String[]{"模拟考试记录", "章节练习记录"};
    private RecordListAdapter adapter;
    private List<Report> reports;
    /**
     * Rebuilt on every loadRecords call, so no key from an earlier page or type carries over.
     */
    private Map<String, Object> requestParams = null;
    /**
     * One-based page number sent with each request. Load-more increments it; refresh and a type
     * change reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Only a starting value: initData overwrites it from the intent extra "Dotypeid", which gives
     * 0 when the extra is absent.
     */
    private int doType = QUESTION_TYPE_ZJKS;
    /**
     * Must be set before loadRecords runs, because every request reads its id. It is also handed
     * to the adapter.
     */
    private CourseLevelBean.SubCoursesBean subCourse;

    /**
     * Called last from initData, so the popup and the intent values are in place before the first
     * request.
     */
    private void setupListeners() {
        waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Clearing the shared list first empties the screen. The adapter was built on this
                // same list object, so the next page-1 result is appended to an empty list instead
                // of after stale rows.
                pageIndex = 1;
                if (reports != null) {
                    reports.clear();
                    adapter.notifyDataSetChanged();
                }
                loadRecords(pageIndex);
                // Ends the pull animation as soon as the request is issued, not when the response
                // arrives.
                waterdrop_refresh_view_o.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: after the first page, pageIndex goes from 1 to 2 and showReportList
                // appends the result. If the server answers code 2000, displayCommentError shows
                // the no-more toast and keeps the rows.
                pageIndex = pageIndex + 1;
                loadRecords(pageIndex);
                waterdrop_refresh_view_o.loadmoreFinish(0);
            }
        });
        // Tapping a state view, such as the network-error page, shows loading again and retries
        // the current page.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadRecords(pageIndex);
            }
        });
        // The loading view is shown before the first request, so the list area does not appear
        // blank while waiting.
        loadService.showCallback(LoadingCallback.class);
        loadRecords(pageIndex);
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    /**
     * Builds a fresh map with every value as a string. It then either sends the map through the
     * presenter or, when offline, shows the network-error view without sending anything. The
     * response arrives later in showReportList or displayReportError. The parameter shadows the
     * field, so the caller decides which page is fetched.
     */
    public void loadRecords(int pageIndex) {
        requestParams = new HashMap<String, Object>();
        requestParams.put("subcourseId", subCourse.getSubCourseId() + "");
        requestParams.put("doTypeId", doType + "");
        requestParams.put("pageIndex", String.valueOf(pageIndex));
        // userId is added only for a logged-in user; otherwise the request carries just course,
        // type and page.
        if (HaoOuBaUtils.isLogin()) {
            requestParams.put("userId", LocalDataUtils.getInstance().getUserId() + "");
        }
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.loadReports(RequestBodyBuilder.build(requestParams));
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.new_question_record_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(QuestionRecordAct.this,getResources().getColor(R.color.white));
        doType = getIntent().getIntExtra("Dotypeid", 0);
        // The caller must supply this extra, because the first loadRecords call reads its id.
        subCourse = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        // Built once and attached under the type selector; onViewClicked only shows it.
        typePopup = new XPopup.Builder(this)
                .atView(question_record_select_type).asCustom(new AttachListPop(mContext,
                        Arrays.asList(listStr), new AttachListPop.OnAttachItemClickListener() {

                    @Override
                    public void onItemSelected(String itemName, int position) {
                        // Rows are removed and the page reset before the type switches, so results
                        // of the two types never mix in one list.
                        if (reports != null && reports.size() > 0) {
                            reports.clear();
                            adapter.notifyDataSetChanged();
                        }
                        pageIndex = 1;
                        question_record_select_type_name.setText(itemName);
                        // Only an exact match with the string resource selects type 2. Any other
                        // label selects type 3.
                        if (!itemName.isEmpty() && (BaseApplication.getInstance().getString(R.string.question_study_history_type_name1)).equals(itemName)) {
                            doType = QUESTION_TYPE_ZTKS;
                        } else {
                            doType = QUESTION_TYPE_ZJKS;
                        }
                        loadRecords(pageIndex);
                    }
                }));
        setupListeners();
    }

    /**
     * Code 2000 on a later page keeps the current rows and shows a toast; on page 1 it switches
     * the whole area to the empty view. Every other code shows the error view.
     */
    @Override
    public void displayCommentError(String message, int code) {
        // 2000: 没有更多数据
        if (code == 2000) {
            if (pageIndex > 1) {
                ToastUtil.showToast(getString(R.string.refresh_nomore));
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both ids are wired through the generated binding with a debounced click listener.
     */
    @OnClick({R.id.img_finish, R.id.question_record_select_type})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.question_record_select_type:
                if (typePopup != null) {
                    typePopup.show();
                }
                break;
        }
    }

    /**
     * A null or empty result shows the error view and leaves the list as it was. The first
     * non-empty result becomes the adapter's backing list itself. Later results are appended to
     * reports, which is that same list, and the adapter is notified. Example: page 1 with 10 rows
     * creates the adapter over those 10, and page 2 with 10 more makes 20 visible.
     */
    @Override
    public void showReportList(List<Report> data) {
        if (data == null || data.size() <= 0) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        if (null != adapter) {
            if (data.size() > 0) {
                if (reports == null) {
                    reports = new ArrayList<>();
                }
                reports.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getString(R.string.refresh_nomore));
            }
            loadService.showSuccess();
        } else {
            reports = data;
            adapter = new RecordListAdapter(this, reports, subCourse);
            if (null != waterdrop_mylistview_o) {
                waterdrop_mylistview_o.setAdapter(adapter);
            }
            loadService.showSuccess();
        }
    }

    /**
     * This and the following TestBankView callbacks, apart from displayReportError, are forwarded
     * unchanged to TestBankCallbacks with this activity.
     */
    @Override
    public void showTestBankBean(BaseTestBankBean bean) {
        TestBankCallbacks.showTestBankBean(this, bean);
    }

    @Override
    public void displayTestBankError(String message, int code) {
        TestBankCallbacks.displayTestBankError(this, message, code);
    }

    @Override
    public void showCourseBean(CourseBean bean) {
        TestBankCallbacks.showCourseBean(this, bean);
    }

    @Override
    public void displayCourseError(String message, int code) {
        TestBankCallbacks.displayCourseError(this, message, code);
    }

    @Override
    public void displayTestFailure(String message, int code) {
        TestBankCallbacks.displayTestFailure(this, message, code);
    }

    @Override
    public void displayTestIssue(String message, int code) {
        TestBankCallbacks.displayTestIssue(this, message, code);
    }

    @Override
    public void showRankingList(List data) {
        TestBankCallbacks.showRankingList(this, data);
    }

    @Override
    public void displayRankWarning(String message, int code) {
        TestBankCallbacks.displayRankWarning(this, message, code);
    }

    @Override
    public void displayRankError(String message, int code) {
        TestBankCallbacks.displayRankError(this, message, code);
    }

    @Override
    public void displaySearchError(String message, int code) {
        TestBankCallbacks.displaySearchError(this, message, code);
    }

    @Override
    public void showSearchBean(BaseTestBankBean bean) {
        TestBankCallbacks.showSearchBean(this, bean);
    }

    @Override
    public void displaySubmitError(String message, int code) {
        TestBankCallbacks.displaySubmitError(this, message, code);
    }

    @Override
    public void showUsers(List data) {
        TestBankCallbacks.showUsers(this, data);
    }

    @Override
    public void showDailyBean(BaseTestBankBean bean) {
        TestBankCallbacks.showDailyBean(this, bean);
    }

    @Override
    public void showQuestionLibs(List data) {
        TestBankCallbacks.showQuestionLibs(this, data);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean bean) {
        TestBankCallbacks.showChallengeBean(this, bean);
    }

    @Override
    public void displayChallengeError(String message, int code) {
        TestBankCallbacks.displayChallengeError(this, message, code);
    }

    @Override
    public void showComments(List data) {
        TestBankCallbacks.showComments(this, data);
    }

    @Override
    public void displayPracticeError(String message, int code) {
        TestBankCallbacks.displayPracticeError(this, message, code);
    }

    @Override
    public void showSearchResults(List data) {
        TestBankCallbacks.showSearchResults(this, data);
    }

    @Override
    public void displayLikeError(String message, int code) {
        TestBankCallbacks.displayLikeError(this, message, code);
    }

    @Override
    public void displayReportError(String message, int code) {
        // The presenter reports this request's failure here.
        displayCommentError(message, code);
    }

    @Override
    public void displayDailyError(String message, int code) {
        TestBankCallbacks.displayDailyError(this, message, code);
    }

    @Override
    public void displayTestNotice(String message) {
        TestBankCallbacks.displayTestNotice(this, message);
    }

    @Override
    public void showLikeSearch(List data) {
        TestBankCallbacks.showLikeSearch(this, data);
    }

    @Override
    public void displayResultError(String message, int code) {
        TestBankCallbacks.displayResultError(this, message, code);
    }

    @Override
    public void displayResultNote(String message) {
        TestBankCallbacks.displayResultNote(this, message);
    }

    @Override
    public void showDailyPractice(List data) {
        TestBankCallbacks.showDailyPractice(this, data);
    }

    @Override
    public void displayAnswerError(String message, int code) {
        TestBankCallbacks.displayAnswerError(this, message, code);
    }

    @Override
    public void showChallenges(List data) {
        TestBankCallbacks.showChallenges(this, data);
    }
}
