/*
 * An Android screen that loads the daily challenge for one sub-course and lets the user start it.
 * The sub-course comes from the launching Intent under "subCourse". initData shows its name, wraps
 * ll_view in a LoadSir load service and asks the presenter for challenges. The answer arrives in
 * showChallenges or displayChallengeError, which switch the load service between loading, network
 * error, error and content, and fill in the star rating and question count. The start button opens
 * PracticeDailyAct with ids from the first challenge. The other view callbacks hand their
 * arguments to TestBankCallbacks helpers.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.testbank.AppChallenge;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.ui.activity.testbank.problem.PracticeDailyAct;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:每日一测
 */
public class NewQuestionChallengeAct extends BaseActivity<TestBankPresenter> implements TestBankView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_select_cours)
    TextView tvSelectCours;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Read once in initData. When it is null no request is ever sent, and the error state stays on
     * screen because reload also checks it.
     */
    private CourseLevelBean.SubCoursesBean subCourse;
    /**
     * Set only by showChallenges with a non-empty list, so whenever it is non-null element 0
     * exists, which onViewClicked depends on.
     */
    private List<AppChallenge> challenges;
    /**
     * Created in initData before the first load, since loadChallenges shows its callbacks right
     * away.
     */
    private LoadService loadService;
    /**
     * Rebuilt on every load and holds the request body fields.
     */
    private Map<String, Object> params = null;

    /**
     * Shows loading, then either sends the request or, when offline, replaces loading with the
     * network error state at once. Online, the result comes back later through showChallenges or
     * displayChallengeError. Callers make sure subCourse is non-null first.
     */
    private void loadChallenges() {
        params = new HashMap<>();
        // The id is sent as a string, for example 12 becomes "12".
        params.put("subcourseId", subCourse.getSubCourseId() + "");
        loadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.loadChallenges(RequestBodyBuilder.fromMap(params));
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }

    /**
     * Every load failure shows the same error page, and message and code are not displayed.
     * Tapping that page runs onReload, which retries.
     */
    @Override
    public void showChallengesError(String message, int code) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    protected int getResViewId() {
        return R.layout.question_challenge_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_color_5F8CFF));
        // Null when the extra is missing. The cast only works if the caller stored a
        // SubCoursesBean.
        subCourse = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        if (subCourse != null) {
            tvSelectCours.setText(subCourse.getSubCourseName());
        }
        // Must be registered before loadChallenges runs. Reload retries only when a sub-course
        // exists.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (subCourse != null) {
                    loadChallenges();
                }

            }
        });
        // Without a sub-course nothing can be requested, so the error page is shown immediately.
        if (subCourse != null) {
            loadChallenges();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }

    }


    /**
     * Both views get their listeners from the binding class, which routes clicks here by view id.
     */
    @OnClick({R.id.img_finish, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_start:
                // Before a successful load, a tap on start does nothing. After one, the first
                // challenge set's question id set, sub-course id and set id go to
                // PracticeDailyAct, with request code 0.
                if (challenges != null) {
                    startActivityForResult(new Intent(mContext, PracticeDailyAct.class).putExtra("Questionstr", challenges.get(0).getAppChallengeSet().getQuestionIdSet()).putExtra("SubcourseId", challenges.get(0).getAppChallengeSet().getSubcourseId()).putExtra("ChallId", challenges.get(0).getAppChallengeSet().getId()), 0);
                }
                break;
        }
    }

    /**
     * Supplies the presenter, built with this activity as its TestBankView.
     */
    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    /**
     * A null or empty list counts as a failure and shows the error page. Otherwise the list is
     * kept and the rating bar takes the first set's level. The question count is placed between
     * the change_total and change_question strings.
     */
    @Override
    public void showChallenges(List<AppChallenge> response) {
        if (response != null && response.size() > 0) {
            challenges = response;
            if (!StringUtils.isListEmpty(response)) {
                ratingbar.setRating(challenges.get(0).getAppChallengeSet().getLevel());
                tvQuestionNum.setText(getString(R.string.change_total) + challenges.get(0).getAppChallengeSet().getQuestionNum() + getString(R.string.change_question));
            }
            // The content becomes visible only after the rating and count are filled in.
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * From here on, each view callback except displayChallengeError passes this activity and its
     * own arguments straight to one TestBankCallbacks helper and keeps no state.
     */
    @Override
    public void showTestBankBean(BaseTestBankBean bean) {
        TestBankCallbacks.showResultBean(this,bean);
    }

    @Override
    public void displayTestBankError(String message, int code) {
        TestBankCallbacks.reportReportError(this,message, code);
    }

    @Override
    public void showCourseBean(CourseBean bean) {
        TestBankCallbacks.showCourseBean(this,bean);
    }

    @Override
    public void displayTestFailure(String message, int code) {
        TestBankCallbacks.reportTestProblem(this,message,code);
    }

    @Override
    public void displayTestIssue(String message, int code) {
        TestBankCallbacks.reportQuestionError(this,message,code);
    }

    @Override
    public void showRankingList(List items) {
        TestBankCallbacks.showReports(this,items);
    }

    @Override
    public void displayRankWarning(String message, int code) {
        TestBankCallbacks.reportLikeError(this,message, code);
    }

    @Override
    public void displayRankError(String message, int code) {
        TestBankCallbacks.reportSubmitError(this,message, code);
    }

    @Override
    public void displaySearchError(String message, int code) {
        TestBankCallbacks.reportTestError(this,message, code);
    }

    @Override
    public void showSearchBean(BaseTestBankBean bean) {
        TestBankCallbacks.showTestBean(this,bean);
    }

    @Override
    public void displaySubmitError(String message, int code) {
        TestBankCallbacks.reportSearchError(this,message,code);
    }

    @Override
    public void showUsers(List items) {
        TestBankCallbacks.showQuestionList(this,items);
    }

    @Override
    public void showDailyBean(BaseTestBankBean bean) {
        TestBankCallbacks.showSubmitBean(this,bean);
    }

    @Override
    public void showQuestionLibs(List items) {
        TestBankCallbacks.showQuestionTypes(this,items);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean bean) {
        TestBankCallbacks.showChallengeBean(this,bean);
    }

    /**
     * Sends challenge failures to the same handler as load failures, so they share one error page
     * and retry path.
     */
    @Override
    public void displayChallengeError(String message, int code) {
        // The presenter reports a failed load here.
        showChallengesError(message, code);
    }

    @Override
    public void showComments(List items) {
        TestBankCallbacks.showRankList(this,items);
    }

    @Override
    public void displayPracticeError(String message, int code) {
        TestBankCallbacks.reportLibraryError(this,message, code);
    }

    @Override
    public void showSearchResults(List items) {
        TestBankCallbacks.showTestList(this,items);
    }

    @Override
    public void displayLikeError(String message, int code) {
        TestBankCallbacks.reportResultError(this,message, code);
    }

    @Override
    public void displayReportError(String message, int code) {
        TestBankCallbacks.reportPracticeError(this,message, code);
    }

    @Override
    public void displayCommentError(String message, int code) {
        TestBankCallbacks.reportCommentError(this,message, code);
    }

    @Override
    public void displayDailyError(String message, int code) {
        TestBankCallbacks.reportChallengeError(this,message, code);
    }

    /**
     * Notices carry only a message, with no code.
     */
    @Override
    public void displayTestNotice(String message) {
        TestBankCallbacks.showTestNotice(this,message);
    }

    @Override
    public void showLikeSearch(List items) {
        TestBankCallbacks.showLikeResults(this,items);

    }

    @Override
    public void displayResultError(String message, int code) {
        TestBankCallbacks.reportTestFailure(this,message, code);
    }

    @Override
    public void displayResultNote(String message) {
        TestBankCallbacks.showRankNotice(this,message);
    }

    @Override
    public void showDailyPractice(List items) {
        TestBankCallbacks.showSearchResults(this,items);

    }

    @Override
    public void displayAnswerError(String message, int code) {
        TestBankCallbacks.reportRankError(this,message, code);
    }

    /**
     * Like the others, it only forwards the list and does not change the challenge state.
     */
    @Override
    public void showReportList(List items) {
        TestBankCallbacks.showComments(this,items);
    }
}
