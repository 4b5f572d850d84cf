/*
 * Shows the details of one paper before a mock test (name, answer time, pass mark, participant
 * count) and prepares its question list so the test page can open straight away. initData reads
 * the Paper, Filter, title and sub-course from the Intent, fills the views, then calls
 * loadQuestions. loadQuestions tries the local QuestionLibStore first and asks the presenter only
 * when the store has none of the questions and the device is online. showQuestionLibs stores a
 * non-empty result, and displayTestIssue closes the page. onViewClicked passes the list to
 * MockTestAct, setting IsAnwer by which button was pressed, and every other TestBankView callback
 * is forwarded to TestBankCallbacks.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.ui.activity.testbank.problem.MockTestAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import app.dao.QuestionLibStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ExamPreparationPageAct
 * @Description: 考前准备页面
 */

public class ExamPreparationPageAct extends
        BaseActivity<TestBankPresenter>
        implements TestBankView {

    /**
     * Public no-argument constructor, which the platform needs in order to create the activity.
     */
    public ExamPreparationPageAct() {
    }

    // 参加人数、时间，及格率、考题

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    /**
     * Participant count written by initData; its number part is recoloured afterwards.
     */
    @BindView(R.id.tif_num)
    TextView tif_num;
    @BindView(R.id.tif_time)
    TextView tif_time;
    @BindView(R.id.tif_standard)
    TextView tif_standard;
    @BindView(R.id.tif_name)
    TextView tif_name;
    /**
     * Opens the questions with IsAnwer 1; it shares its click path with tif_btstart.
     */
    @BindView(R.id.tif_istest)
    TextView tif_istest;
    /**
     * Starts the test with IsAnwer 0; while loading, it hides tif_istest and shows loading text.
     */
    @BindView(R.id.tif_btstart)
    TextView tif_btstart;
    /**
     * Paper from the launching Intent. When it is null, the info views keep their layout text, and
     * it is still passed to MockTestAct unchanged.
     */
    private Paper paper;
    /**
     * The keys of its secrenmap are the question ids. Without the filter or its map, nothing is
     * loaded, questionLibs stays null and both action buttons do nothing.
     */
    private Filter filter;
    private CourseLevelBean.SubCoursesBean subCourse;
    /**
     * Created only inside loadQuestions, after the filter check has passed.
     */
    private SpotsDialog progressDialog;
    private String loadingText = "正在加载……";
    /**
     * Null means no questions are ready, and onViewClicked then ignores the two action buttons.
     */
    private List<QuestionLib> questionLibs;// 试题列表

    /**
     * A failed question request ends this page: the dialog closes, a short failure toast shows,
     * and the user returns to the previous screen.
     */
    @Override
    public void displayTestIssue(String message, int howToHandle) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtil.showShort("亲>_<,加载失败！");
        finish();
    }

    @Override
    public void showQuestionLibs(List<QuestionLib> questionLibs) {
        // A null or empty reply keeps whatever list the local store returned earlier; the dialog
        // is closed in either case.
        if (questionLibs != null && questionLibs.size() > 0) {
            this.questionLibs = questionLibs;
        }
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Request body fields, built only when the local store has none of the requested questions.
     */
    private Map<String, Object> params = null;
    /**
     * Comma-joined ids, each followed by a comma and listed in the map's iteration order. For
     * example, keys 12 and 34 give "12,34,". The same string goes to the server and to MockTestAct
     * as Questionstr.
     */
    private String questionIds = "";

    /**
     * Builds the id list and the id string together in one pass, then fills questionLibs from the
     * local database or from the network.
     */
    public void loadQuestions() {
        if (filter != null && filter.getSecrenmap() != null) {
            List<Long> idList = new ArrayList<>();
            for (java.util.Map.Entry<Integer, ?> en : filter.getSecrenmap()
                    .entrySet()) {
                // Keys are Integer, and the round trip through a string turns each one into a Long
                // for the store query.
                idList.add(Long.valueOf(en.getKey() + ""));
                questionIds += en.getKey() + ",";
            }
            // The dialog stays up until a local hit, the offline branch or a presenter callback
            // closes it.
            progressDialog = new SpotsDialog(ExamPreparationPageAct.this,
                    loadingText);
            progressDialog.show();
            QuestionLibStore dbStoreFactory = new QuestionLibStore();
            // The local copy is used whenever it returns anything, so no request is sent in that
            // case.
            questionLibs = dbStoreFactory.queryByIds(idList);
            if (questionLibs == null || questionLibs.isEmpty()) {
                params = new HashMap<String, Object>();
                params.put("questionIds", questionIds);
                if (EduolGetUtil.isNetWorkConnected(ExamPreparationPageAct.this)) {
                    // The reply comes back through showQuestionLibs or displayTestIssue.
                    mPresenter.loadQuestionLibs(RequestBodyBuilder.create(params));
                } else {
                    // Offline with no local copy: the dialog closes, and questionLibs keeps what
                    // the store returned, so a null result leaves both buttons doing nothing.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(
                R.color.white));
        // These extra keys ("Paper", "Filter", "title", "subCourse") must match the ones the
        // launching screen puts in.
        paper = (Paper) getIntent()
                .getSerializableExtra("Paper");
        filter = (Filter) getIntent().getSerializableExtra("Filter");
        main_top_title.setText(getIntent().getStringExtra("title"));
        subCourse = (CourseLevelBean.SubCoursesBean) getIntent()
                .getSerializableExtra("subCourse");
        if (paper != null) {
            tif_name.setText(paper.getPaperName());//试卷名
            tif_time.setText((paper.getAnswerTime()) + "分钟",
                    TextView.BufferType.SPANNABLE);//考试时间
            tif_standard.setText((paper.getPassingScore()) + "分及格",
                    TextView.BufferType.SPANNABLE);//及格分数
            // The shown count is the stored count plus 4800. For example, a getDidUserCount of 200
            // displays "5000人".
            tif_num.setText((paper.getDidUserCount().intValue() + 4800) + "人",
                    TextView.BufferType.SPANNABLE);
            // Recolours the leading digits red at size 14. The string passed repeats the same sum
            // so it matches the digits the text starts with.
            EduolGetUtil.SetSpann(ExamPreparationPageAct.this, tif_num, 0, (paper.getDidUserCount().intValue() + 4800) + "", R.color.text_color_ff4040, 14);
            EduolGetUtil.SetSpann(ExamPreparationPageAct.this, tif_standard, 0, paper.getPassingScore() + "", R.color.text_color_ff4040, 14);
        }
        // TouchDark gives both action buttons the same pressed colour.
        tif_btstart.setOnTouchListener(new TouchDark(R.color.text_color_5f8cff));
        tif_istest.setOnTouchListener(new TouchDark(R.color.text_color_5f8cff));
        // Runs last, after filter has been read from the Intent.
        loadQuestions();
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.main_top_back, R.id.tif_istest, R.id.tif_btstart})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            // The analysis button falls through to the start button's case, and the two share one
            // launch path.
            case R.id.tif_istest://查看解析
            case R.id.tif_btstart:
                // No questions yet, so the click is ignored and both buttons stay usable.
                if (questionLibs == null) {
                    break;
                }
                // Both buttons are disabled before launching, so a second tap cannot start
                // MockTestAct twice.
                tif_btstart.setEnabled(false);
                tif_istest.setEnabled(false);
                if (view.getId() == R.id.tif_istest) {
                    tif_btstart.setVisibility(View.GONE);
                    tif_istest.setText(BaseApplication.getInstance().getString(R.string.question_content_interface_load));
                } else {
                    tif_istest.setVisibility(View.GONE);
                    tif_btstart.setText(BaseApplication.getInstance().getString(R.string.question_content_interface_load));
                }
                if (questionLibs != null) {
                    Intent intent = new Intent(ExamPreparationPageAct.this, MockTestAct.class);
                    intent.putExtra("Questionstr", questionIds);
                    intent.putExtra("Paper", paper);
                    Bundle bd = new Bundle();
                    // The cast succeeds only if the runtime list class is Serializable, as
                    // ArrayList is.
                    bd.putSerializable("QuestionLibList", (Serializable) questionLibs);
                    bd.putSerializable("subCourse", subCourse);
                    intent.putExtras(bd);
                    // IsAnwer is 1 for the analysis button and 0 for starting the test;
                    // MockTestAct reads this to choose its mode.
                    if (view.getId() == R.id.tif_istest) {
                        intent.putExtra("IsAnwer", 1);
                    } else {
                        intent.putExtra("IsAnwer", 0);
                    }
                    progressDialog.dismiss();
                    startActivity(intent);
                    // This page is finished after the launch, so pressing back in the test skips
                    // over it.
                    finish();
                    return;
                }
                break;
        }
    }

    /**
     * This and the remaining TestBankView callbacks play no part in this page's flow and are
     * passed unchanged to TestBankCallbacks with this activity.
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
    public void showRankingList(List ranking) {
        TestBankCallbacks.showRankingList(this, ranking);
    }

    @Override
    public void displayRankWarning(String message, int howToHandle) {
        TestBankCallbacks.displayRankWarning(this, message, howToHandle);
    }

    @Override
    public void displayRankError(String message, int howToHandle) {
        TestBankCallbacks.displayRankError(this, message, howToHandle);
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
    public void showDailyBean(BaseTestBankBean bean) {
        TestBankCallbacks.showDailyBean(this, bean);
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
     * Layout whose ids the view fields above are bound to.
     */
    @Override
    protected int getResViewId() {
        return R.layout.exam_information_activity;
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

    @Override
    public void displayDailyError(String message, int howToHandle) {
        TestBankCallbacks.displayDailyError(this, message, howToHandle);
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
