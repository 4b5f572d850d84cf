/*
 * Lists the past-exam papers of one sub-course and reloads them on demand. initData reads the
 * sub-course, and initViews sets up the RecyclerView adapter and a LoadSir wrapper around ll_view,
 * then starts the first loadData. loadData checks connectivity, builds the request and asks the
 * presenter. showDailyBean fills the adapter or switches to the empty or error state.
 * displayDailyError and displayRankError share one handler: code 1001 starts a login that reloads
 * on success, and any other code shows the error state, whose reload action calls loadData again.
 * All other TestBankView callbacks are forwarded to TestBankCallbacks.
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
import com.bradador.eduol.question.adapter.PaperListAdapter;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.util.RequestBodyBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: HistoryQuestionTestPagerListAct
 * @Description: 历年真题试卷列表
 */
public class HistoryQuestionTestPagerListAct
        extends BaseActivity<TestBankPresenter>
        implements TestBankView {


    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.rv_question_paper_list)
    RecyclerView rvQuestionPaperList;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    public SpotsDialog progressDialog;
    /**
     * Switches ll_view between the loading, error, empty and content states. It is created in
     * initViews, so loadData cannot run before that.
     */
    private LoadService loadService;
    //习题集合
    private List<Paper> papers;

    /**
     * Taken from the "subCourse" Intent extra; its id is used both by the adapter and by each
     * request.
     */
    private CourseLevelBean.SubCoursesBean subCourse;
    /**
     * Starts with an empty list and receives each loaded list through notifyChangeData.
     */
    private PaperListAdapter paperAdapter;

    /**
     * subcourseId：课程id
     * PaperTypeId：试卷类型，历年真题为 4
     * account：账号，仅登录后传递
     */
    private Map<String, Object> requestParams = null;

    /**
     * Clears the previous list and shows loading first, so a retry never shows stale papers while
     * the request is in flight.
     */
    private void loadData() {
        papers = null;
        loadService.showCallback(LoadingCallback.class);
        // Offline or no sub-course: the page goes straight to the error state, and the user can
        // retry from there.
        if (!EduolGetUtil.isNetWorkConnected(HistoryQuestionTestPagerListAct.this) || subCourse == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        requestParams = new HashMap<>();
        requestParams.put("subcourseId", subCourse.getSubCourseId() + "");
        requestParams.put("PaperTypeId", "4");
        // The account is added only for a logged-in user; without it the request carries just the
        // course and type.
        if (HaoOuBaUtils.isLogin()) {
            requestParams.put("account", LocalDataUtils.getInstance().getAccount().getAccount());
        }

        // This page fills its list from the reply in showDailyBean.
        mPresenter.loadTestBankQuestions(RequestBodyBuilder.create(requestParams));
    }

    private void initViews() {
        rvQuestionPaperList.setLayoutManager(new LinearLayoutManager(mContext));
        // Reads subCourse's id directly, so initViews requires a non-null subCourse.
        paperAdapter =
                new PaperListAdapter(R.layout.history_quetion_paper_item, new ArrayList<>(), subCourse.getSubCourseId(), this, subCourse);
        rvQuestionPaperList.setAdapter(paperAdapter);
        // Tapping the error or empty state calls loadData again.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载
                loadData();
            }
        });
        loadData();
    }

    /**
     * Code 1001 opens login and calls loadData again after it succeeds. Any other code switches to
     * the error state with its reload action.
     */
    @Override
    public void displayRankError(String message, int howToHandle) {
        // 1001：需要重新登录
        if (1001 == howToHandle) {
            EduolGetUtil.userLogin(HistoryQuestionTestPagerListAct.this, new ViewRefreshCallback() {
                @Override
                public void RefreshView() {
                    loadData();
                }
            });
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    //显示数据
    @Override
    public void showDailyBean(BaseTestBankBean bean) {
        // A missing reply counts as an error; a reply without papers counts as empty.
        if (bean == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        if (bean.papers == null || bean.papers.size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        papers = bean.papers;
        if (papers == null || papers.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        // The new list replaces the adapter's data before the content state is shown.
        paperAdapter.notifyChangeData(papers);
        loadService.showSuccess();
    }


    /**
     * subCourse must be read before initViews, because the adapter and the first request both use
     * it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(HistoryQuestionTestPagerListAct.this, getResources().getColor(
                R.color.white));
        tvTitle.setText("历年真题");
        subCourse = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        initViews();
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    /**
     * The only click handled here is the close icon, which finishes the page.
     */
    @OnClick({
            R.id.img_finish
    })
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }

    /**
     * This and the remaining callbacks, apart from showDailyBean, displayRankError and
     * displayDailyError, are passed to TestBankCallbacks with this activity.
     */
    @Override
    public void showTestBankBean(BaseTestBankBean bean) {
        TestBankCallbacks.showTestBankBean(this, bean);
    }

    @Override
    public void displayTestBankError(String message, int howToHandle) {
        TestBankCallbacks.displayTestBankError(this, message, howToHandle);
    }

    @Override
    public void showCourseBean(CourseBean bean) {
        TestBankCallbacks.showCourseBean(this, bean);
    }

    @Override
    public void displayCourseError(String message, int howToHandle) {
        TestBankCallbacks.displayCourseError(this, message, howToHandle);
    }

    @Override
    public void displayTestFailure(String message, int howToHandle) {
        TestBankCallbacks.displayTestFailure(this, message, howToHandle);
    }

    @Override
    public void displayTestIssue(String message, int howToHandle) {
        TestBankCallbacks.displayTestIssue(this, message, howToHandle);
    }

    @Override
    public void showRankingList(List ranking) {
        TestBankCallbacks.showRankingList(this, ranking);
    }


    @Override
    public void displayRankWarning(String message, int howToHandle) {
        TestBankCallbacks.displayRankWarning(this, message, howToHandle);
    }

    @Override
    public void displaySearchError(String message, int howToHandle) {
        TestBankCallbacks.displaySearchError(this, message, howToHandle);
    }

    @Override
    public void showSearchBean(BaseTestBankBean bean) {
        TestBankCallbacks.showSearchBean(this, bean);
    }

    @Override
    public void displaySubmitError(String message, int howToHandle) {
        TestBankCallbacks.displaySubmitError(this, message, howToHandle);
    }

    @Override
    public void showUsers(List users) {
        TestBankCallbacks.showUsers(this, users);
    }

    @Override
    public void showQuestionLibs(List libs) {
        TestBankCallbacks.showQuestionLibs(this, libs);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean bean) {
        TestBankCallbacks.showChallengeBean(this, bean);
    }

    @Override
    public void displayChallengeError(String message, int howToHandle) {
        TestBankCallbacks.displayChallengeError(this, message, howToHandle);
    }

    @Override
    public void showComments(List comments) {
        TestBankCallbacks.showComments(this, comments);
    }

    @Override
    public void displayPracticeError(String message, int howToHandle) {
        TestBankCallbacks.displayPracticeError(this, message, howToHandle);
    }

    @Override
    public void showSearchResults(List result) {
        TestBankCallbacks.showSearchResults(this, result);
    }

    /**
     * Shared list layout whose ll_view, tv_title, img_finish and rv_question_paper_list ids are
     * bound here.
     */
    @Override
    protected int getResViewId() {
        return R.layout.default_list_activity;
    }

    @Override
    public void displayLikeError(String message, int howToHandle) {
        TestBankCallbacks.displayLikeError(this, message, howToHandle);
    }

    @Override
    public void displayReportError(String message, int howToHandle) {
        TestBankCallbacks.displayReportError(this, message, howToHandle);
    }

    @Override
    public void displayCommentError(String message, int howToHandle) {
        TestBankCallbacks.displayCommentError(this, message, howToHandle);
    }

    /**
     * Uses the same handling as displayRankError, so code 1001 here also opens login, and other
     * codes show the retryable error state.
     */
    @Override
    public void displayDailyError(String message, int howToHandle) {
        // The presenter reports this request's failure here.
        displayRankError(message, howToHandle);
    }

    @Override
    public void displayTestNotice(String message) {
        TestBankCallbacks.displayTestNotice(this, message);
    }

    @Override
    public void showLikeSearch(List users) {
        TestBankCallbacks.showLikeSearch(this, users);
    }

    @Override
    public void displayResultError(String message, int howToHandle) {
        TestBankCallbacks.displayResultError(this, message, howToHandle);
    }

    @Override
    public void displayResultNote(String message) {
        TestBankCallbacks.displayResultNote(this, message);
    }

    @Override
    public void showDailyPractice(List papers) {
        TestBankCallbacks.showDailyPractice(this, papers);
    }

    @Override
    public void displayAnswerError(String message, int howToHandle) {
        TestBankCallbacks.displayAnswerError(this, message, howToHandle);
    }

    @Override
    public void showChallenges(List papers) {
        TestBankCallbacks.showChallenges(this, papers);
    }

    @Override
    public void showReportList(List reports) {
        TestBankCallbacks.showReportList(this, reports);
    }

}
