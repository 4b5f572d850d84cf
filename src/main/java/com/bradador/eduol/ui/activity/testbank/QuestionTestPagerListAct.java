/*
 * Lists the practice papers of one sub-course that arrives in the intent under "subCourse".
 * initData reads that sub-course and calls initViews, which sets up the RecyclerView adapter and a
 * LoadSir wrapper around ll_view, then starts loadData. loadData builds a request map and hands it
 * to TestBankPresenter, which answers through the TestBankView callbacks. showDailyBean fills the
 * list or shows the empty state. displayDailyError and displayRankError either ask the user to log
 * in and reload afterwards, or show the error page, whose reload button runs loadData again.
 * Nearly every other callback forwards its arguments to a TestBankCallbacks helper.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.question.adapter.PaperListAdapter2;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试卷列表
 */
public class QuestionTestPagerListAct extends BaseActivity<TestBankPresenter> implements TestBankView {
    /**
     * Set in initData from the intent; its id goes into every request and into the adapter.
     */
    private CourseLevelBean.SubCoursesBean subCourse;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_question_paper_list)
    RecyclerView rvQuestionPaperList;
    private PaperListAdapter2 adapter;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Holds the list from the last successful response and is reset to null at the start of each
     * load.
     */
    private List<Paper> papers;
    /**
     * Switches ll_view between the loading, error, empty and content states. It is created in
     * initViews, so loadData must not run before that.
     */
    private LoadService loadService;
    /**
     * 试卷类型：1、2 对应 PaperTypeId，其他值作为 materiaProper 传递
     */
    private int paperType = 1;
    public SpotsDialog spotsDialog;

    /**
     * This callback and the others like it pass this activity and their arguments to a static
     * TestBankCallbacks helper, so the handling lives there rather than in this class.
     */
    @Override
    public void showTestBankBean(BaseTestBankBean baseTestBankBean) {
        TestBankCallbacks.showResultBean(this, baseTestBankBean);
    }

    @Override
    public void displayTestBankError(String errorMessage, int code) {
        TestBankCallbacks.reportReportError(this, errorMessage, code);
    }

    @Override
    public void showCourseBean(CourseBean data) {
        TestBankCallbacks.showCourseBean(this, data);
    }

    @Override
    public void displayCourseError(String msg, int code) {
        TestBankCallbacks.reportCourseError(this, msg, code);
    }

    @Override
    public void displayTestFailure(String errorMessage, int code) {
        TestBankCallbacks.reportTestProblem(this, errorMessage, code);
    }

    @Override
    public void displayTestIssue(String msg, int code) {
        TestBankCallbacks.reportQuestionError(this, msg, code);
    }

    @Override
    public void showRankingList(List reportBeanList) {
        TestBankCallbacks.showReports(this, reportBeanList);
    }

    @Override
    public void displayRankWarning(String msg, int code) {
        TestBankCallbacks.reportLikeError(this, msg, code);
    }

    @Override
    public void displaySearchError(String errorMessage, int code) {
        TestBankCallbacks.reportTestError(this, errorMessage, code);
    }

    @Override
    public void showSearchBean(BaseTestBankBean data) {
        TestBankCallbacks.showTestBean(this, data);
    }

    @Override
    public void displaySubmitError(String msg, int code) {
        TestBankCallbacks.reportSearchError(this, msg, code);
    }

    @Override
    public void showUsers(List userBeanList) {
        TestBankCallbacks.showQuestionList(this, userBeanList);
    }

    @Override
    public void showQuestionLibs(List questionLibList) {
        TestBankCallbacks.showQuestionTypes(this, questionLibList);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean data) {
        TestBankCallbacks.showChallengeBean(this, data);
    }

    @Override
    public void displayChallengeError(String msg, int code) {
        TestBankCallbacks.reportDailyError(this, msg, code);
    }

    @Override
    public void showComments(List reportBeanList) {
        TestBankCallbacks.showRankList(this, reportBeanList);
    }

    @Override
    public void displayPracticeError(String msg, int code) {
        TestBankCallbacks.reportLibraryError(this, msg, code);
    }

    @Override
    public void showSearchResults(List data) {
        TestBankCallbacks.showTestList(this, data);
    }

    @Override
    protected int getResViewId() {
        // The layout must contain img_finish, tv_title, rv_question_paper_list and ll_view,
        // because the generated binding requires all four.
        return R.layout.default_list_activity;
    }

    @Override
    public void displayLikeError(String errorMessage, int code) {
        TestBankCallbacks.reportResultError(this, errorMessage, code);
    }

    @Override
    public void displayReportError(String errorMessage, int code) {
        TestBankCallbacks.reportPracticeError(this, errorMessage, code);
    }

    @Override
    public void displayCommentError(String msg, int code) {
        TestBankCallbacks.reportCommentError(this, msg, code);
    }

    /**
     * Sends this failure through displayRankError, so it gets the same login-and-retry handling or
     * error page.
     */
    @Override
    public void displayDailyError(String msg, int code) {
        // The presenter reports this request's failure here.
        displayRankError(msg, code);
    }

    @Override
    public void displayTestNotice(String msg) {
        TestBankCallbacks.showTestNotice(this, msg);
    }

    @Override
    public void showLikeSearch(List rankList) {
        TestBankCallbacks.showLikeResults(this, rankList);
    }

    @Override
    public void displayResultError(String errorMessage, int code) {
        TestBankCallbacks.reportTestFailure(this, errorMessage, code);
    }

    @Override
    public void displayResultNote(String msg) {
        TestBankCallbacks.showRankNotice(this, msg);
    }

    @Override
    public void showDailyPractice(List rankList) {
        TestBankCallbacks.showSearchResults(this, rankList);
    }

    @Override
    public void displayAnswerError(String msg, int code) {
        TestBankCallbacks.reportRankError(this, msg, code);
    }

    @Override
    public void showChallenges(List questionLibList) {
        TestBankCallbacks.showLibraryList(this, questionLibList);
    }

    @Override
    public void showReportList(List questionLibList) {
        TestBankCallbacks.showComments(this, questionLibList);
    }

    /**
     * Called for the first load and again from the LoadSir reload button and after a successful
     * login, so each call must start from a clean state.
     */
    private void loadData() {
        papers = null;
        // Loading is shown first, so a reload from the error page also passes through the loading
        // state.
        loadService.showCallback(LoadingCallback.class);
        // With no network or no sub-course, no request is sent and the error page appears, and its
        // reload button calls this method again.
        if (EduolGetUtil.isNetWorkConnected(QuestionTestPagerListAct.this) && subCourse != null) {
            // The map is rebuilt on each call, so keys from an earlier call, such as PaperTypeId
            // versus materiaProper, do not carry over.
            params = new HashMap<>();
            params.put("subcourseId", subCourse.getSubCourseId() + "");
            // Maps the paper type to request keys: 1 sends PaperTypeId "1", 2 sends PaperTypeId
            // "4", and any other value, e.g. 5, sends materiaProper "5" with no PaperTypeId.
            if (paperType == 1)
                params.put("PaperTypeId", "1");
            else if (paperType == 2) {
                params.put("PaperTypeId", "4");
            } else
                params.put("materiaProper", paperType + "");
            params.put("account", LocalDataUtils.getInstance().getAccount().getAccount());
            // The map becomes a request body, and the reply comes back asynchronously through the
            // view callbacks.
            mPresenter.loadTestBankQuestions(RequestBodyBuilder.toRequestBody(params));
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Keeps the most recent request map; it is only written in loadData.
     */
    private Map<String, Object> params = null;

    @Override
    public void showDailyBean(BaseTestBankBean baseDailyBean) {
        // A non-empty paper list replaces the adapter's data and shows the content. An empty
        // result shows the empty page, where reload also calls loadData.
        if (!StringUtils.isListEmpty(baseDailyBean.papers)) {
            papers = baseDailyBean.papers;
            if (papers == null || papers.size() == 0) loadService.showCallback(EmptyCallback.class);
            else {
                adapter.notifyChangeData(papers);
                loadService.showSuccess();
            }

        } else loadService.showCallback(EmptyCallback.class);
    }

    private void initViews() {
        rvQuestionPaperList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list and receives the sub-course object and its id, so
        // subCourse must be set before this runs.
        adapter = new PaperListAdapter2(R.layout.quetion_paper_item, new ArrayList<>(), subCourse.getSubCourseId(), this, subCourse);
        rvQuestionPaperList.setAdapter(adapter);
        // Wraps ll_view in LoadSir's state pages; the reload listener calls loadData from the
        // error or empty page.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        // The first load starts only after the adapter and loadService exist, because
        // showDailyBean and loadData use both.
        loadData();

    }


    @Override
    public void displayRankError(String errorMessage, int code) {
        // Code 1001 starts the login flow and reloads through RefreshView once it finishes. Any
        // other code shows the error page.
        if (code == 1001) {
            EduolGetUtil.userLogin(QuestionTestPagerListAct.this, new ViewRefreshCallback() {
                @Override
                public void RefreshView() {
                    loadData();
                }
            });
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tv_title.setText("模拟题库");
        // Must come before initViews, which passes this sub-course to the adapter.
        subCourse = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        initViews();
    }

    @Override
    protected TestBankPresenter getPresenter() {
        // The presenter is given this activity as its view, so its results arrive through the
        // callbacks above.
        return new TestBankPresenter(this);
    }

    @OnClick(R.id.img_finish)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }
}
