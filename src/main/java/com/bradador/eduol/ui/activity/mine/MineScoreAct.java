/*
 * Shows the answer report after a practice run or a mock paper. initData reads the Intent extras
 * and pulls scores and counts from the JSON "Message" extra, then passes that JSON to parseResult.
 * parseResult stores the new combined score in the cached account, fills the views through
 * updateScoreView and asks the presenter for expert advice, which expertsSuggestSucc writes over
 * the default advice text. The caller reads the result code: 1 for back, 0 to view answers and 10
 * to try again. Without a Message extra, parseResult never runs and the loading callback over
 * ll_view stays on screen.
 */
package com.bradador.eduol.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.mine.UserColligationScore;
import com.bradador.eduol.entity.testbank.ExpertsSuggest;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.entity.testbank.PaperRepot;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.testbank.MineWrongListAct;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.ui.dialog.SharePopupWindow;
import com.bradador.eduol.util.JsonUtil;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.ui.ShareViewUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.LoadingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 答题报告页
 */
public class MineScoreAct extends BaseActivity<MinePresenter> implements MineView {


    @BindView(R.id.itl_back)
    TextView itlBack;
    @BindView(R.id.itl_show)
    TextView itlShow;
    @BindView(R.id.intell_layout)
    RelativeLayout intellLayout;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_exercise_time)
    TextView tvExerciseTime;
    @BindView(R.id.tv_wrong_num)
    TextView tvWrongNum;
    @BindView(R.id.tv_index_num)
    TextView tvIndexNum;
    @BindView(R.id.tv_look_answer)
    TextView tvLookAnswer;
    @BindView(R.id.ll_look_wrong_list)
    LinearLayout llLookWrongList;
    @BindView(R.id.ll_test_agan)
    LinearLayout llTestAgan;
    @BindView(R.id.ll_customs_courses)
    LinearLayout llCustomsCourses;
    @BindView(R.id.itl_advice)
    TextView itlAdvice;
    @BindView(R.id.view_want_teacher)
    View viewWantTeacher;
    @BindView(R.id.splash_root)
    LinearLayout splashRoot;


    /**
     * Registered over ll_view in initData; it shows the loading callback until parseResult calls
     * showSuccess.
     */
    private LoadService loadService;
    private int subId;
    private String message;
    private List<Course> courseList;
    private int paperId;
    private PaperRepot paperRepot;
    private UserColligationScore userScore;
    private List<ExpertsSuggest> expertsSuggests;
    private SharePopupWindow shareDialog;
    /**
     * -1 means no mock-paper score was read; initData only sets it when PaperId is non-zero, and
     * doTypeId switches to 3 when it is set.
     */
    private Integer examScore = -1;
    private Integer correctRate = 0;
    private int reportId = 0;
    private String testTime;
    /**
     * Sent as "doTypeId" in the advice request: 1 by default and 3 once a mock-paper score exists.
     */
    private int doTypeId = 1;
    private int didCount = 0;//问题数
    private int correctCount = 0;//正确的题
    private int selectedCount = 0;
    /**
     * Taken from the parsed userColligationScore and sent, cut to an int, as the lower bound of
     * the advice request.
     */
    private double colligationScore = 0.0;
    private Map<String, Object> params = null;
    /**
     * From the "tryagain" extra: 0 hides the try-again row, and only 1 loads the question lists
     * for another attempt.
     */
    private int tryAgain;

    // 再次答题
    private List<SaveProblem> saveProblems;
    private List<QuestionLib> questionLibs;
    private List<WrongOrColltion> wrongList;
    private Paper paper;
    private CourseLevelBean.SubCoursesBean subCourse;
    private String questionStr = "";

    /**
     * Sets result 1 for the back key before super handles it, so the caller sees the same code as
     * from the on-screen back button. The result is set for both the key-down and the key-up
     * event.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(1);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A non-empty list replaces the default advice text; an empty or null reply keeps the text set
     * by updateScoreView.
     */
    @Override
    public void expertsSuggestSucc(List<ExpertsSuggest> expertsSuggest) {
        if (expertsSuggest != null && expertsSuggest.size() > 0) {
            expertsSuggests = expertsSuggest;
            String result = "";
            // Numbers the suggestions from 1 as HTML lines; suggestions "A" and "B" give
            // "→1.A<br>→2.B<br>".
            for (int i = 0; i < expertsSuggests.size(); i++) {
                result += "→" + (i + 1) + "." + expertsSuggests.get(i).getContent() + "<br>";
            }
            if (!result.equals("")) {
                // unbind sets itlAdvice to null, so a reply that arrives after the views are
                // released is dropped.
                if (itlAdvice != null)
                    itlAdvice.setText(Html.fromHtml(result));
            }
        }
    }

    /**
     * Builds the form body for the advice request from doTypeId, subId and the combined score, all
     * sent as strings.
     */
    public void loadScoreData() {
        params = new HashMap<String, Object>();
        params.put("doTypeId", "" + doTypeId);
        params.put("courseChapterId", "" + subId);
        // The cast drops the fraction, so a combined score of 87.6 is sent as "87".
        params.put("colligationScoreBegin", "" + (int) colligationScore);
        // With no network the request is skipped and the resource advice text stays.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.loadExpertsSuggest(RequestBodyBuilder.build(params));
        }

    }

    /**
     * Reads every extra before any score view is filled; parseResult relies on reportId and the
     * counts parsed here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_color_f0f2f7));
        // Reloading only shows the loading callback again; it does not start a new request.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
            }
        });

        loadService.showCallback(LoadingCallback.class);
        subId = getIntent().getIntExtra("SubId", 0);
        message = getIntent().getStringExtra("Message");
        paperId = getIntent().getIntExtra("PaperId", 0);//模拟试卷
        tryAgain = getIntent().getIntExtra("tryagain", 0);
        subCourse = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");//科目
        // Any value other than 0 shows the try-again row, but only 1 loads the lists below.
        llTestAgan.setVisibility(tryAgain == 0 ? View.GONE : View.VISIBLE);
        if (tryAgain == 1) {
            saveProblems = (List<SaveProblem>) getIntent().getSerializableExtra("SaveProblemList");//问题列表
            questionLibs = (List<QuestionLib>) getIntent().getSerializableExtra("QuestionLibList");// 需要做的题目
            wrongList = (List<WrongOrColltion>) getIntent().getSerializableExtra("WrongOrColltionList");//问题列表
            paper = (Paper) getIntent().getSerializableExtra("Paper");// paper
            questionStr = (String) getIntent().getSerializableExtra("Questionstr");
        }
        // Time from the stored "test_time" timestamp until now, formatted by StringUtils.
        testTime = StringUtils.compareTimeStamp(SPUtils.getInstance().getLong("test_time"), System.currentTimeMillis());
        if (message != null) {
            try {
                // A mock paper (PaperId non-zero) reads examScore, and other runs read
                // correctRate. If a key is missing, the JSONException ends parsing there: fields
                // set before that key keep their new values and the rest keep their defaults.
                JSONObject obj = new JSONObject(EduolGetUtil.ReJsonVtr(message));
                if (paperId != 0) {
                    examScore = obj.getInt("examScore");
                } else {
                    correctRate = obj.getInt("correctRate");
                }
                reportId = obj.getInt("reportId");//报告的id
                selectedCount = obj.getInt("selectedQuestionIds");
                didCount = obj.getInt("didQuestionIds");
                correctCount = obj.getInt("answerCorrectNum");
                // 模拟试卷测评
                if (examScore != -1) {
                    // Only reached when examScore was read from the JSON and is not -1.
                    doTypeId = 3;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // parseResult still runs after a JSONException, as long as the message is not empty.
            if (!StringUtils.isEmpty(message))
                parseResult(message);
        }
        // Tells listeners to refresh the "mine" data now that a new report exists.
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY"));
    }

    /**
     * Fills the time, done, wrong and score views and the shared report data. Both setSpan and
     * substring need evaluation to hold at least one character.
     */
    public void updateScoreView() {
        // Limits a mock-paper score to 100 and leaves the -1 marker unchanged.
        if (examScore != null && examScore != -1) {
            if (examScore > 100) {
                examScore = 100;
            }
        }
        String correctRate = this.correctRate == null ? ("" + correctCount / didCount) : ("" + (this.correctRate == null ? 0 : this.correctRate));
        tvExerciseTime.setText(testTime);
        tvIndexNum.setText("" + didCount);
        // The score text comes from the done and correct counts. Its last character gets a 15dp
        // size through the span below.
        String evaluation = EduolGetUtil.Probability(didCount,correctCount);
        SpannableString ss = new SpannableString(evaluation);
        AbsoluteSizeSpan lastCharSpan = new AbsoluteSizeSpan(15, true);
        ss.setSpan(lastCharSpan, evaluation.length() - 1, evaluation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScore.setText(ss);
        // 错题
        int wrongNum = (didCount - correctCount);
        // With 10 done and 12 correct the difference is -2, which is shown as "0".
        tvWrongNum.setText(wrongNum > 0 ? ("" + (wrongNum)) : "0");
        // Passes the score text without its last character, together with the time, wrong count
        // and done count, for the share image.
        ShareViewUtil.getInstance().setEvalData(evaluation.substring(0, evaluation.length() - 1),
                testTime, "" + (didCount - correctCount), "" + didCount);
        ShareViewUtil.getInstance().setExamscore(examScore);
        ShareViewUtil.getInstance().setCorrectRate(this.correctRate);

        // Made only once, so the share button does nothing until the first call here.
        if (shareDialog == null)
            shareDialog = new SharePopupWindow(this, 1);
        // A level from 1 to 5 sets the advice text. Any other level leaves the text unchanged.
        int evaluationLevel = EduolGetUtil.EvaluationLevel(examScore);
        switch (evaluationLevel) {
            case 1:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 2:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 3:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 4:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 5:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When request 998 is granted, the share bitmap is saved under the current
        // milliseconds plus ".JPEG".
        if (requestCode == 998) {
            // grantResults is empty when the permission request is cancelled, so its length is
            // checked before index 0 is read.
            if (shareDialog != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                shareDialog.saveBitmap(System.currentTimeMillis() + ".JPEG");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Result codes go back to the activity that started this one: 1 for back, 0 to look at answers
     * and 10 to try again.
     */
    @OnClick({R.id.itl_back, R.id.itl_show, R.id.tv_look_answer, R.id.ll_look_wrong_list, R.id.ll_test_agan, R.id.ll_customs_courses, R.id.view_want_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itl_back:
                setResult(1);
                finish();
                break;
            case R.id.itl_show:
                if (shareDialog != null)
                    shareDialog.showShareWithDelay(view, "", "", "", "", getString(R.string.hd_share_type));
                break;
            case R.id.tv_look_answer:
                setResult(0);
                finish();
                break;
            case R.id.ll_look_wrong_list:
                // Asks for the test-bank data to be synced before the wrong-question list opens
                // for the same subCourse.
                EventBus.getDefault().post(new MessageEvent("SYNC_TESTBANK"));
                startActivity(new Intent(this, MineWrongListAct.class).putExtra("subCourse", subCourse));
                break;
            case R.id.ll_test_agan:
                setResult(10);
                finish();
                break;
            case R.id.ll_customs_courses:
                startActivity(new Intent(this, SelectCourseCenterAct.class));
                break;
            case R.id.view_want_teacher:
                new XPopup.Builder(this).asCustom(new WechatDialog(mContext, 1)).show();
                break;
        }
    }

    /**
     * Reads chapters, the paper report and the combined score from the same JSON as initData. It
     * then updates the cached account, fills the views, requests advice and hides the loading
     * view, in that order.
     */
    public void parseResult(String json) {
        courseList = JsonUtil.listCourseDate(EduolGetUtil.ReJsonListstr(json, "chapters"), false);
        paperRepot = JsonUtil.PaperRepot(EduolGetUtil.ReJsonObjectstr(json, "paper"));
        userScore = JsonUtil.getUserScores(EduolGetUtil.ReJsonObjectstr(json, "userColligationScore"));
        if (userScore != null) {
            colligationScore = userScore.getFinalColligationScore();
            // The cached account is only rewritten when the server returned a report id.
            if (reportId != 0) {
                User account = LocalDataUtils.getInstance().getAccount();
                // The new score goes first. Each cached score for a different subcourse is then
                // added, so the entry for this subcourse is replaced rather than duplicated.
                List<UserColligationScore> userScores = new ArrayList<>();
                userScores.add(userScore);
                if (account != null) {
                    for (UserColligationScore userSub : account.getUserColligationScores()) {
                        if (!userSub.getSubcourseId().equals(userScore.getSubcourseId())) {
                            userScores.add(userSub);
                        }
                    }
                }
                if (account != null && userScores.size() > 0) {
                    account.setUserColligationScores(userScores);
                }
                // Saves the account even when it is null.
                LocalDataUtils.getInstance().setAccount(account);
            }
        }
        // updateScoreView runs before loadScoreData, so expert advice that arrives later replaces
        // the resource text set here.
        updateScoreView();
        loadScoreData();
        loadService.showSuccess();
    }

    @Override
    protected int getResViewId() {
        return R.layout.mine_grades_activity;
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

}
