/*
 * Shows a score report for one subcourse, taking its data from the message string passed to
 * newInstance or, when there is none, from a network request through the presenter.
 * finishCreateView chooses the path. Both paths end in applyResponseData, which stores the
 * chapters, the paper and the composite score, redraws the score views through refreshScoreViews,
 * and then asks for expert suggestions through requestScoreData; those arrive in
 * expertsSuggestSucc. loadService wraps ll_view and switches between the loading, error,
 * network-error and content states. Taps are debounced, and most of them set result 9, open
 * another screen and finish the host activity.
 */
package com.dalsarex.eduol.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.UserColligationScore;
import com.bradador.eduol.entity.testbank.ExpertsSuggest;
import com.bradador.eduol.entity.testbank.PaperRepot;
import com.bradador.eduol.ui.activity.testbank.QuestionEveryDayAct;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.JsonUtil;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.widget.PercentLemon;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.dalsarex.eduol.activity.question.ZKQuestionCollectionOrDelAct;
import com.dalsarex.eduol.activity.question.ZKQuestionRecordAct;

import app.course.CourseNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZKPersonalIntelligenteFragment extends BaseFragment2<MinePresenter> implements MineView {
    @BindView(R.id.predictionscore)
    TextView predictionscore;
    @BindView(R.id.intell_layout)
    View intell_layout;
    /**
     * Subcourse id, used both as the request key and to find chaCourse in the locally stored
     * course list.
     */
    private int courseId;
    /**
     * When non-null, the report is built by parsing this string instead of fetching data over the
     * network.
     */
    private String message;
    private PaperRepot paper;
    private UserColligationScore userColligationScore;
    private List<Course> chapters;
    @BindView(R.id.lookanwer)
    TextView lookanwer;
    @BindView(R.id.itl_advice)
    TextView itl_advice;
    private WechatContactPopup teacherDialog;
    private LoadService loadService;
    @BindView(R.id.ll_view)
    View ll_view;
    @BindView(R.id.intelt_itl_bgyuce)
    View intelt_itl_bgyuce;
    @BindView(R.id.study_percentlemon_all)
    LinearLayout study_percentlemon_all;
    @BindView(R.id.all_scoreview)
    View all_scoreview;
    @BindView(R.id.inte_percentlemon)
    PercentLemon inte_percentlemon;
    @BindView(R.id.study_percentlemon)
    PercentLemon study_percentlemon;
    @BindView(R.id.evaluation_all)
    TextView evaluation_all;
    @BindView(R.id.evaluation_done)
    TextView evaluation_done;
    @BindView(R.id.evaluation_do_right)
    TextView evaluation_do_right;
    @BindView(R.id.evaluation_correct_rate)
    TextView evaluation_correct_rate;
    @BindView(R.id.textView3)
    TextView diligenceIndexText;
    @BindView(R.id.appraise)
    RatingBar ratingBar;
    @BindView(R.id.test_num)
    LinearLayout testnum;
    /**
     * -1 means no exam score was parsed, so refreshScoreViews shows correctRate with a percent
     * sign instead.
     */
    private Integer examScore = -1;
    private int paperId;
    private Integer correctRate = 0;
    private int reportId = 0;
    List<ExpertsSuggest> expertsSuggests;
    /**
     * Sent with the expert-suggestion request; finishCreateView changes it to 3 once an exam score
     * has been read.
     */
    private int doTypeId = 1;
    private int doneQuestionCount = 0;
    private int rightQuestionCount = 0;
    private int allQuestionCount = 0;
    private double colligationScore = 0;
    /**
     * Shared by both request methods, and each call replaces it with a fresh map.
     */
    private Map<String, Object> params = null;
    /**
     * Parent course whose sub-courses include courseId; it stays null when none matches, and then
     * the collection, record and fault taps open nothing.
     */
    private CourseNews chaCourse;
    private List<CourseNews> courseList = new ArrayList<>();

    /**
     * Stores the values directly in fields. A non-null message selects the parsing path, and a
     * non-zero paperId makes finishCreateView read examScore rather than correctRate.
     */
    public static ZKPersonalIntelligenteFragment newInstance(int count, int courseId, String message, int paperId) {
        ZKPersonalIntelligenteFragment fragment = new ZKPersonalIntelligenteFragment();
        fragment.courseId = courseId;
        fragment.message = message;
        fragment.paperId = paperId;
        return fragment;
    }

    @Override
    public void showMineInfo(BaseMineBean response) {
        // Drops the response when the fragment is detached or its activity is finishing, because
        // the views and loadService can no longer be updated.
        if (getContext() == null || getActivity().isFinishing()) {
            return;
        }
        if (response != null) {
            // Type 1 tells applyResponseData to read the bean's fields rather than parse a string.
            applyResponseData(response, 1, null);
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 根据综合分查询专家点评学情分析
     */
    public void requestScoreData() {
        // All values are sent as strings, and the composite score is cut to an int, so 78.6 is
        // sent as "78".
        params = new HashMap<>();
        params.put("doTypeId", "" + doTypeId);
        params.put("courseChapterId", "" + courseId);
        params.put("colligationScoreBegin", "" + (int) colligationScore);
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.loadExpertsSuggest(RequestBodyBuilder.create(params));
        } else {
            // Without a network the request is not sent, and the page shows the network-error
            // state, whose reload runs onReload.
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }

    public void refreshScoreViews() {
        // The two branches differ only in what the ring shows: correctRate with "%", or examScore
        // with the score unit. The four count texts are the same in both.
        if (examScore == null || examScore == -1) {
            inte_percentlemon.animatToPercent(correctRate == null ? 0 : correctRate, "%");
            evaluation_all.setText(allQuestionCount + getString(R.string.evaluation_question));
            evaluation_done.setText(doneQuestionCount + getString(R.string.evaluation_question));
            evaluation_do_right.setText(rightQuestionCount + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(EduolGetUtil.Probability(doneQuestionCount, rightQuestionCount));
        } else {
            // Caps the displayed score, so an exam score of 120 is shown as 100 and is also rated
            // as 100.
            if (examScore > 100) {
                examScore = 100;
            }
            inte_percentlemon.animatToPercent(examScore, getString(R.string.evaluation_minute));
            evaluation_all.setText(allQuestionCount + getString(R.string.evaluation_question));
            evaluation_done.setText(doneQuestionCount + getString(R.string.evaluation_question));
            evaluation_do_right.setText(rightQuestionCount + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(EduolGetUtil.Probability(doneQuestionCount, rightQuestionCount));
        }
        // Receives examScore even in the correct-rate branch, where it is still -1.
        Integer evaluationLevel = EduolGetUtil.EvaluationLevel(examScore);

        ratingBar.setRating(evaluationLevel);
        // Levels 1 to 5 each choose their own diligence text, and all of them set the same advice
        // text, which expertsSuggestSucc may later replace. Any other level leaves both texts
        // unchanged.
        switch (evaluationLevel) {
            case 1:
                diligenceIndexText.setText(getString(R.string.evaluate_diligence_index1));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 2:
                diligenceIndexText.setText(getString(R.string.evaluate_diligence_index2));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 3:
                diligenceIndexText.setText(getString(R.string.evaluate_diligence_index3));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 4:
                diligenceIndexText.setText(getString(R.string.evaluate_diligence_index4));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 5:
                diligenceIndexText.setText(getString(R.string.evaluate_diligence_index5));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
        }
        // The buffer is SPANNABLE so that SetSpann can style the score's string form inside this
        // text. The ring below truncates the score, so 78.6 animates to 78.
        predictionscore.setText(colligationScore + "分", TextView.BufferType.SPANNABLE);
        study_percentlemon.animatToPercent(new Double(colligationScore).intValue(), getString(R.string.evaluation_minute));
        EduolGetUtil.SetSpann(getActivity(), predictionscore, 0, String.valueOf(colligationScore), R.color.progress_bg_color, 90);
        predictionscore.setPadding(0, 0, 0, 0);
        predictionscore.setIncludeFontPadding(false);
    }

    private long lastClickTime = 0;

    @OnClick({R.id.lookanwer, R.id.personal_everyday_exercise, R.id.personal_question_my_fault, R.id.personal_question_problem_record, R.id.personal_report_need_teacher_line, R.id.personal_question_collection})
    void clicked(View v) {
        // Ignores taps that come within 1000 ms of the last accepted tap. lastClickTime changes
        // only when a tap is accepted.
        if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.personal_report_need_teacher_line://去找老师反馈
                // The popup is created on the first tap and reused after that.
                if (teacherDialog == null) {
                    teacherDialog = new WechatContactPopup(getActivity(), 1);
                }
                teacherDialog.showPopup(v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.personal_question_collection://我的收藏
                // Result 9 is set before finishing, and the activity finishes even when chaCourse
                // is null and no screen was opened.
                getActivity().setResult(9);
                if (chaCourse != null) {
                    startActivity(new Intent(getActivity(), ZKQuestionCollectionOrDelAct.class)
                            .putExtra("CourseId", chaCourse.getId())
                            .putExtra("chaCourse", chaCourse)
                            .putExtra("Litype", 0));
                }
                getActivity().finish();
                break;
            case R.id.personal_question_problem_record://问题记录
                getActivity().setResult(9);
                if (chaCourse != null) {
                    startActivity(new Intent(getActivity(), ZKQuestionRecordAct.class)
                            .putExtra("SubId", chaCourse.getId())
                            .putExtra("Dotypeid", 3)
                            .putExtra("chaCourse", chaCourse));
                }
                getActivity().finish();
                break;
            case R.id.personal_question_my_fault: //我的错题
                getActivity().setResult(9);
                if (chaCourse != null) {
                    // Unlike the collection case, this passes the application-wide course id
                    // rather than chaCourse's id.
                    startActivity(new Intent(getActivity(), ZKQuestionCollectionOrDelAct.class)
                            .putExtra("CourseId", EduolGetUtil.getCourseIdForApplication())
                            .putExtra("chaCourse", chaCourse)
                            .putExtra("Litype", 2));
                }

                getActivity().finish();
                break;
            case R.id.lookanwer://查看解析
                // Only closes the activity and sets no result.
                getActivity().finish();
                break;
            case R.id.personal_everyday_exercise://每日一练
                getActivity().setResult(9);
                // Uses the default course from local data rather than chaCourse, so it opens even
                // when chaCourse is null.
                startActivity(new Intent(getActivity(), QuestionEveryDayAct.class).putExtra("chaCourse", LocalDataUtils.getInstance().getDeftCourse()));
                getActivity().finish();
                break;
        }
    }

    /**
     * 查询子课程相关
     */
    public void requestSubcourseData() {
        params = new HashMap<>();
        // The loading state is shown right after the request is sent, and the reply comes back
        // through showMineInfo.
        params.put("subcourseId", "" + courseId);
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.loadMineInfo(RequestBodyBuilder.create(params));
            loadService.showCallback(LoadingCallback.class);
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }

    /**
     * When type is not 1, response may be null and all data comes from parsing msg.
     */
    public void applyResponseData(BaseMineBean response, int type, String msg) {
        // With any other type, the three parts are pulled from msg by key and turned into objects
        // through JsonUtil.
        if (type == 1) {
            chapters = response.chapters;
            paper = response.paper;
            userColligationScore = response.userColligationScore;
        } else {
            chapters = JsonUtil.listCourseDate(EduolGetUtil.ReJsonListstr(msg, "chapters"), false);
            paper = JsonUtil.PaperRepot(EduolGetUtil.ReJsonObjectstr(msg, "paper"));
            userColligationScore = JsonUtil.getUserScores(EduolGetUtil.ReJsonObjectstr(msg, "userColligationScore"));
        }

        // When no score object is present, colligationScore keeps its earlier value, which starts
        // at 0.
        if (userColligationScore != null) {
            colligationScore = userColligationScore.getFinalColligationScore();
            //更新用户表里的智考分数
            if (reportId != 0) {
                User account = LocalDataUtils.getInstance().getAccount();
                List<UserColligationScore> newScores = new ArrayList<>();
                newScores.add(userColligationScore);
                for (UserColligationScore score : account.getUserColligationScores()) {
                    if (!score.getSubcourseId().equals(userColligationScore.getSubcourseId())) {
                        newScores.add(score);
                    }
                }
                account.setUserColligationScores(newScores);
                LocalDataUtils.getInstance().setAccount(account);
            }

        }
        // Views are redrawn before the suggestion request, which sends the colligationScore just
        // set above.
        refreshScoreViews();
        requestScoreData();
        loadService.showSuccess();
    }

    @Override
    public void expertsSuggestSucc(List<ExpertsSuggest> data) {
        // A null or empty list keeps the level-based advice. Otherwise each suggestion is numbered
        // from 1, for example "→1.text<br>→2.text<br>", and rendered as HTML.
        if (data != null && data.size() > 0) {
            expertsSuggests = data;
            String adviceHtml = "";
            for (int i = 0; i < expertsSuggests.size(); i++) {
                adviceHtml += "→" + (i + 1) + "." + expertsSuggests.get(i).getContent() + "<br>";
            }
            if (!adviceHtml.equals("")) {
                itl_advice.setText(Html.fromHtml(adviceHtml));
            }
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        intell_layout.setVisibility(View.GONE);
        // On reload, only the network path sends a new request; the message path just shows the
        // loading state.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (message == null) {
                    requestSubcourseData();
                } else {
                    loadService.showCallback(LoadingCallback.class);
                }
            }
        });
        courseList = LocalDataUtils.getInstance().getCouseNewList();
        if (!courseList.isEmpty()) {
            // Finds the parent course that has a sub-course with id courseId. Later matches
            // overwrite earlier ones, so the last match wins.
            for (CourseNews news : courseList) {
                if (news != null) {
                    if (news.getSubCourses() != null && !news.getSubCourses().isEmpty()) {
                        for (CourseNews news1 : news.getSubCourses()) {
                            if (news1 != null) {
                                if (news1.getSubCourseId() == courseId) {
                                    chaCourse = news;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (message != null) {//申请的智考报告数据
            try {
                // A missing key throws JSONException, which skips the rest of the fields but keeps
                // those already read. applyResponseData still runs afterwards.
                JSONObject job = new JSONObject(EduolGetUtil.ReJsonVtr(message));
                if (paperId != 0) {
                    examScore = job.getInt("examScore");//考试成绩
                } else {
                    correctRate = job.getInt("correctRate");//答题正确率
                }
                reportId = job.getInt("reportId");//智考报告id
                allQuestionCount = job.getInt("selectedQuestionIds");
                doneQuestionCount = job.getInt("didQuestionIds");
                rightQuestionCount = job.getInt("answerCorrectNum");
                // Once an exam score is present, expert suggestions are requested with type 3
                // instead of 1.
                if (examScore != -1) {
                    doTypeId = 3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            applyResponseData(null, 0, message);//学情分析
        } else {
            // The network path hides the question counts, the answer button and the prediction
            // score, and shows the other score block instead.
            testnum.setVisibility(View.GONE);
            lookanwer.setVisibility(View.GONE);
            predictionscore.setVisibility(View.GONE);
            intelt_itl_bgyuce.setVisibility(View.VISIBLE);
            study_percentlemon_all.setVisibility(View.VISIBLE);
            requestSubcourseData();//查询子课程相关
        }
    }

    @Override
    protected MinePresenter getPresenter() {
        // Each call creates a new presenter bound to this fragment as its view.
        return new MinePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zk_eduol_intelligente;
    }

}
