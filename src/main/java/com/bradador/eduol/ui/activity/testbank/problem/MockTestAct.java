/*
 * Runs a timed mock exam. The question list, the paper, earlier saved answers and the user's
 * collected questions come from the launching intent. The questions are sorted by type id, and
 * each one becomes an answer fragment inside a ViewPager. initData fixes the call order: extras,
 * then views and the loading dialog, then the countdown, then the pages, which close that dialog.
 * A CountDownTimer keeps remainingSeconds current, and both the submit dialog and the reported
 * time used read it. Submitting sends the locally stored answers and opens a score screen for
 * result. Its result code turns on analysis, restarts the exam or closes this screen.
 */
package com.bradador.eduol.ui.activity.testbank.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.MineScoreAct;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.ui.dialog.AnswerSheetPopup;
import com.bradador.eduol.ui.dialog.TextSetupPopupWindow;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseSkinActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import app.base.common.settings.display.DisplayPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟考试答题页
 */
public class MockTestAct extends BaseSkinActivity {
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_answerSheet)
    TextView tv_answerSheet;
    @BindView(R.id.img_setting)
    ImageView set_up;
    @BindView(R.id.vp_groupsViewPager)
    ViewPager vp_groupsViewPager;
    @BindView(R.id.tv_parsing)
    TextView tv_parsing;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.rl_back)
    View rl_back;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    /**
     * Static, so every instance shares it. 0 is a submittable exam. 1 hides the submit button,
     * builds pages without analysis and gives the answer sheet no submit listener. Any non-zero
     * value makes showSubmitDialog simply finish.
     */
    public static int answerMode;
    /**
     * Built in initView; its size and day/night callbacks affect only the page shown at the time
     * of the change.
     */
    public TextSetupPopupWindow settingsPopup;
    /**
     * Sorted in place by type id in setupQuestionPages, so pager indexes, answer-sheet entries and
     * saved-answer lookups all use the sorted order.
     */
    private List<QuestionLib> questions;
    /**
     * Gets one fragment per question whose type id is 1 to 5; a question of any other type adds no
     * page, which shifts the later indexes.
     */
    private List<BaseQuestionFragment> fragments;
    private QuestionPagerAdapter pagerAdapter;
    private Paper paper;
    private CountDownTimer countDownTimer;
    /**
     * Read from the extras and passed unchanged to the submission call.
     */
    private String questionStr = "";
    /**
     * Seconds left as of the last tick; it stays 0 until the timer's first tick and feeds the
     * time-used figure sent on submit.
     */
    private int remainingSeconds;
    /**
     * Shown during page setup, then replaced by a new instance each time submitPaper starts a
     * request.
     */
    private SpotsDialog loadingDialog;
    // 收藏布局
    @BindView(R.id.ll_collectionView)
    LinearLayout ll_collectionView;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_colltxt)
    TextView tv_colltxt;
    public AnswerSheetPopup answerSheet;
    /**
     * Filled only when showSubmitDialog runs; submitPaper sends this list, so a submission must
     * follow that dialog.
     */
    private List<SaveProblem> localProblems;
    /**
     * Earlier answers from the extras, matched to questions by didQuestionId; replaced by locally
     * stored answers when the score screen returns code 0.
     */
    private List<SaveProblem> savedProblems;
    /**
     * Any question whose id equals an entry's questionLibId is marked with collectionState 1 while
     * the pages are built.
     */
    private List<WrongOrColltion> wrongOrCollections;
    // 当前页的索引
    private int currentPosition;
    // 当前页的题目id
    private int currentQuestionId = 0;
    /**
     * Holds one type label per built page, appended with no separator, for the answer sheet; it is
     * cleared before each rebuild.
     */
    private StringBuffer questionTypeNames = new StringBuffer();
    /**
     * When true, refreshAnalysis pushes the answer state into the page. The analysis button
     * toggles it, and result code 0 from the score screen sets it.
     */
    private boolean parsingShown = false;
    /**
     * Not used here except to forward to the score screen.
     */
    private CourseLevelBean.SubCoursesBean subCourse;


    /**
     * On each selection, sets the collection button from that question's collectionState,
     * refreshes analysis and updates the counter. For example, position 4 of 20 questions shows
     * "5/20".
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            tv_answerSheet.setText((position + 1) + "/" + questions.size());
            // The button is reset to the not-collected look first, so a collected previous page
            // does not leave its state on this one.
            tv_colltxt.setText("添加收藏");
            iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
            if (null != questions && questions.size() > 0) {
                currentQuestionId = questions.get(position).getId();
            }
            if (null != questions.get(position).getCollectionState() && 1 == questions.get(position).getCollectionState()) {
                iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                tv_colltxt.setText("取消收藏");
            }
            refreshAnalysis(position);
            // Toasts when the last index is reached, e.g. position 19 of 20.
            if (position + 1 == questions.size()) {
                ToastUtil.show(getString(R.string.mian_last_question));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    @Override
    protected BasePresenter2 getPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    /**
     * Skipping super means no view or fragment state is written to the bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }

    @Override
    protected int getResViewId() {
        return R.layout.eduol_zuodome_groups_new;
    }

    /*
     * 更新当前题目页的字号或夜间模式
     */
    private void updateFragmentState(int position, int textsize, boolean isNight) {
        if (fragments == null) {
            return;
        }
        // A position past the list end or an empty slot leaves everything unchanged.
        if (fragments.size() <= position || fragments.get(position) == null) {
            return;
        } else {
            // A textsize of 0 is how onDayNightChanged calls this; any other value is a size
            // change and leaves the bottom bar color alone.
            if (0 == textsize) {
                if (isNight) {
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
                } else {
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.question_subject_toplay));
                }
            }
            if (0 != textsize) {
                fragments.get(position).setTextSize(textsize);
            } else {
                fragments.get(position).setNightSkin(isNight);
            }
        }
    }

    /*
     * 交卷失败时提示再次交卷或放弃
     */
    private void showFinishConfirm() {
        // Built only while the activity is not finishing. Confirm retries submitPaper; cancel
        // closes the screen.
        if (!MockTestAct.this.isFinishing()) {
            new XPopup.Builder(MockTestAct.this)

                    .asCustom(new DefaultDialog(
                            MockTestAct.this,
                            new PopViewBean()
                                    .setTitle(getString(R.string.main_finish_job_again))
                                    .setBtnYesName(getString(R.string.main_finish_job))
                                    .setBtnNoName(getString(R.string.main_give_up)),
                            new DefaultDialog.OnDialogClickListener() {
                                @Override
                                public void onClick() {
                                    submitPaper();
                                }

                                @Override
                                public void onCancle() {
                                    finish();
                                }
                            }))
                    .show();
        }
    }

    /**
     * Rebuilds every page from the current question list, both at start and on a retake. The
     * locally stored "SaveProblem" data is cleared before and after the build.
     */
    private void setupQuestionPages() {
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        fragments = new ArrayList<>();
        questionTypeNames.setLength(0);
        if (null != questions) {
            // Orders questions by type id ascending. For example, type ids 3, 1, 2 become 1, 2, 3,
            // so single-choice pages come first and short-answer pages last.
            Collections.sort(questions, new Comparator<QuestionLib>() {
                @Override
                public int compare(QuestionLib first, QuestionLib second) {
                    return first.getQuestionType().getId().compareTo(second.getQuestionType().getId());
                }
            });
        }
        for (int i = 0; i < questions.size(); i++) {
            // Each question is checked against every collected entry; a match sets collectionState
            // to 1, which the page listener and the answer sheet then see.
            if (null != wrongOrCollections && wrongOrCollections.size() > 0) {
                for (int k = 0; k < wrongOrCollections.size(); k++) {
                    if (questions.get(i).getId().equals(wrongOrCollections.get(k).getQuestionLibId())) {
                        // 设置题目为收藏状态
                        questions.get(i).setCollectionState(1);
                    }
                }
            }
            // Pages show analysis unless answerMode is 1.
            boolean isShowAnalysis = answerMode != 1;
            // Type ids map to pages as follows: 1 single choice, 2 multiple choice, 3 judgment, 4
            // uncertain choice and 5 short answer. Type 4 reuses the multiple-choice fragment with
            // its own label. Each page gets its saved answer, its 1-based number and the total
            // count.
            if (questions.get(i).getQuestionType().getId().equals(1)) {
                fragments.add(new QuestionSingleFragment().newInstance(questions.get(i),
                        findSavedProblem(i), isShowAnalysis, i + 1, questions.size()));
                questionTypeNames.append(getString(R.string.main_radio));
            } else if (questions.get(i).getQuestionType().getId().equals(2)) {
                questionTypeNames.append(getString(R.string.main_multiple_choices));
                fragments.add(new QuestionMultipleFragment().newInstance(questions.get(i),
                        findSavedProblem(i), isShowAnalysis, i + 1, questions.size()));
            } else if (questions.get(i).getQuestionType().getId().equals(3)) {
                fragments.add(new QuestionJudgeFragment().newInstance(
                        questions.get(i), findSavedProblem(i), isShowAnalysis, i + 1, questions.size()));
                questionTypeNames.append(getString(R.string.main_judgment));
            } else if (questions.get(i).getQuestionType().getId().equals(4)) {
                fragments.add(new QuestionMultipleFragment().newInstance(questions.get(i),
                        findSavedProblem(i), isShowAnalysis, i + 1, questions.size()));
                questionTypeNames.append(getString(R.string.main_uncertainty));
            } else if (questions.get(i).getQuestionType().getId().equals(5)) {
                questionTypeNames.append(getString(R.string.main_short_answer));
                fragments.add(new QuestionAnswerFragment().newInstance(questions.get(i),
                        findSavedProblem(i), isShowAnalysis, i + 1, questions.size()));
            }
        }

        // The adapter receives the pager together with the fragment list built above.
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager, fragments);
        vp_groupsViewPager.setOnPageChangeListener(pageChangeListener);
        if (null != questions && questions.size() > 0) {
            currentQuestionId = questions.get(0).getId();
        }
        // Closes the loading dialog that is current at this point: the one from initView at start,
        // or the submit dialog on a retake.
        loadingDialog.dismiss();
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        // In mode 1 the answer sheet gets no submit listener. In other modes it submits through
        // the same dialog as the back and submit buttons.
        if (answerMode == 1) {
            answerSheet = new AnswerSheetPopup(
                    MockTestAct.this, questions, questionTypeNames.toString(), null);
        } else {
            answerSheet = new AnswerSheetPopup(
                    MockTestAct.this, questions, questionTypeNames.toString(), new AnswerSheetPopup.SubmitListener() {
                @Override
                public void onSubmit() {
                    showSubmitDialog();
                }
            });
        }
        // If parsing is already on, for example on a retake after review, the first page shows its
        // answer state at once.
        refreshAnalysis(0);
    }

    private void readIntentExtras() {
        // The keys must match the launcher's. answerMode falls back to 0 when "IsAnwer" is absent,
        // because getInt defaults to 0.
        Bundle extras = getIntent().getExtras();
        savedProblems = (List<SaveProblem>) extras.getSerializable("SaveProblemList");
        questions = (List<QuestionLib>) extras.getSerializable("QuestionLibList");
        wrongOrCollections = (List<WrongOrColltion>) extras.getSerializable("WrongOrColltionList");
        paper = (Paper) extras.getSerializable("Paper");
        questionStr = (String) extras.getSerializable("Questionstr");
        subCourse = (CourseLevelBean.SubCoursesBean) extras.getSerializable("subCourse");
        answerMode = extras.getInt("IsAnwer");
    }

    private void initView() {
        tv_timer.setVisibility(View.VISIBLE);
        ll_collectionView.setVisibility(View.VISIBLE);
        // The settings icon and the bottom bar color follow the stored night-mode preference when
        // the screen opens.
        if (DisplayPrefs.getInstance().isNightMode()) {
            set_up.setImageResource(R.drawable.question_content_setting_night);
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
        } else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            set_up.setImageResource(R.drawable.question_content_setting);
        }
        // Mode 1 hides the submit button; every other mode hides the analysis button.
        if (answerMode == 1) {
            tv_test.setVisibility(View.GONE);
        } else {
            tv_parsing.setVisibility(View.GONE);
        }

        // The time allowance defaults to 120 minutes when the paper has none. The value is
        // converted to seconds for display, e.g. 90 minutes gives 5400.
        tv_timer.setText(EduolGetUtil.secToTime((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60));
        // Stays visible until setupQuestionPages finishes building the pages.
        loadingDialog = new SpotsDialog(MockTestAct.this, getString(R.string.mian_out_of_question));
        loadingDialog.show();
        settingsPopup = new TextSetupPopupWindow(MockTestAct.this, new TextSetupPopupWindow.OnSetUpListener() {
            @Override
            public void onTextSizeChanged(int textsize) {
                // The night flag passed here is ignored, because a non-zero size skips the night
                // branch.
                updateFragmentState(vp_groupsViewPager.getCurrentItem(), textsize, false);
            }

            @Override
            public void onDayNightChanged(boolean isNight) {
                if (isNight) {
                    set_up.setImageResource(R.drawable.question_content_setting_night);
                } else {
                    set_up.setImageResource(R.drawable.question_content_setting);
                }
                updateFragmentState(vp_groupsViewPager.getCurrentItem(), 0, isNight);
            }

            @Override
            public void onSuggestClicked() {
                // Opening feedback requires a logged-in user.
                if (!HaoOuBaUtils.isLogin(MockTestAct.this))
                    return;
                startActivity(new Intent(MockTestAct.this, FeedBackAct.class));
            }
        });
    }

    public void startCountdown() {
        // Ticks once per second over the full allowance in milliseconds, e.g. 120 minutes gives
        // 7,200,000 ms. Each call creates a new timer and overwrites the field, and running out
        // opens the submit dialog.
        countDownTimer = new CountDownTimer((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60 * 1000,
                1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, with the remainder truncated, e.g. 59,400 ms shows 59.
                remainingSeconds = (int) millisUntilFinished / 1000;
                tv_timer.setText(EduolGetUtil.secToTime(remainingSeconds));
            }

            @Override
            public void onFinish() {
                showSubmitDialog();
            }
        }.start();
    }

    /**
     * Linear search through savedProblems that returns the first answer whose didQuestionId equals
     * the question's id at this sorted position. It returns null when there is no list or no
     * match, and the position must be a valid index into questions.
     */
    public SaveProblem findSavedProblem(int position) {
        if (savedProblems == null) {
            return null;
        }
        for (SaveProblem problem : savedProblems) {
            if (problem.getDidQuestionId().equals(questions.get(position).getId())) {
                return problem;
            }
        }

        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: initView reads paper and answerMode from the extras, and
        // setupQuestionPages dismisses the loading dialog that initView creates.
        readIntentExtras();
        initView();
        startCountdown();
        setupQuestionPages();
        // Records the exam start in shared preferences under "test_time"; a retake writes it
        // again.
        SPUtils.getInstance().put("test_time", System.currentTimeMillis());
    }


    /**
     * 刷新解析
     *
     * @param position 题目页索引
     */
    public void refreshAnalysis(int position) {
        // Acts only while parsing is on and the page exists. Any saved answer for the page is
        // copied into the fragment before its view is updated.
        if (parsingShown && (fragments != null && fragments.size() > position && fragments.get(position) != null)) {
            if (findSavedProblem(position) != null) {
                fragments.get(position).saveProblem = (findSavedProblem(position));
                fragments.get(position).updateAnswerView();
            }
            // This path only ever passes true; turning analysis off is handled in the click
            // handler.
            fragments.get(position).refreshAnswerState(parsingShown);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(MessageEvent event) {
        // Events arriving before the views are bound are ignored.
        if (vp_groupsViewPager == null)
            return;
        switch (event.getEventType()) {
            case "NEXT_QUESTION"://自动跳题
                // Advances one page; ViewPager keeps the index within its page count.
                int targetPosition = vp_groupsViewPager.getCurrentItem() + 1;
                vp_groupsViewPager.setCurrentItem(targetPosition);
                break;
            case "GO_SPECIFY_QUESTION"://跳到指定题目
                // The answer sheet sends the target page index; the sheet is closed after the
                // jump.
                int questionIndex = event.getEventIntValue();
                vp_groupsViewPager.setCurrentItem(questionIndex);
                if (null != answerSheet)
                    answerSheet.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Request code 6 matches the score-screen launch in submitPaper.
        if (requestCode == 6) {// 回到本界面
            switch (resultCode) {
                case 0: // 查看解析
                    // Code 0 switches the screen into review. The submit button and timer are
                    // hidden, the countdown stops, answers are reloaded from local storage and
                    // analysis is turned on.
                    tv_test.setVisibility(View.GONE);
                    savedProblems = LocalDataUtils.getInstance().getsetProblem();
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    tv_timer.setVisibility(View.GONE);
                    ll_collectionView.setVisibility(View.VISIBLE);
                    // Replaces the click listener bound through the annotation, so back now closes
                    // the screen instead of opening the submit dialog.
                    rl_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    parsingShown = true;
                    refreshAnalysis(vp_groupsViewPager.getCurrentItem());
                    break;
                case 10: // 重新考试
                    // This rebuilds every page from the same questions and starts the timer and the
                    // exam's start time again, at the full allowance.
                    setupQuestionPages();
                    // Shows the full allowance at once rather than waiting for the first tick.
                    tv_timer.setText(EduolGetUtil.secToTime(
                            (paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60));
                    // Cancelling the old timer keeps two timers from updating the display and
                    // triggering the dialog.
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                    startCountdown();
                    SPUtils.getInstance().put("test_time", System.currentTimeMillis());
                    break;
                // Any other result code from the score screen closes this screen.
                default: // 返回
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel, the timer's tick and finish callbacks no longer run on the destroyed
        // screen.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the submit button is visible, the back key opens the submit dialog and is
        // consumed. In mode 1 or in review, back works as usual.
        if (tv_test.getVisibility() == View.VISIBLE
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showSubmitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view handles closes an open answer sheet; the event is always
        // reported as consumed.
        if (null != answerSheet && answerSheet.isShowing()) {
            answerSheet.setFocusable(false);
            answerSheet.dismiss();
        }
        return true;
    }


    @OnClick({R.id.rl_back, R.id.img_setting, R.id.tv_test, R.id.tv_parsing, R.id.tv_answerSheet, R.id.ll_collectionView})
    public void onViewClicked(View view) {
        // The collection callback keeps the position that was current when it was requested.
        currentPosition = vp_groupsViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.rl_back:
                showSubmitDialog();
                break;
            case R.id.img_setting:
                // The settings popup drops down under the settings icon.
                if (null != settingsPopup) {
                    settingsPopup.showAsDropDown(set_up);
                }
                break;
            case R.id.tv_answerSheet:// 答题卡
                if (null != answerSheet) {
                    answerSheet.showAsDropDown(view);
                }
                break;
            case R.id.tv_test:// 交卷
                showSubmitDialog();
                break;
            case R.id.tv_parsing:// 查看解析
                // When analysis is turned off, the page is told directly, because refreshAnalysis
                // does nothing while parsingShown is false.
                if (!parsingShown) {
                    tv_parsing.setText(getString(R.string.analysis_close));
                    parsingShown = true;
                } else {
                    tv_parsing.setText(getString(R.string.analysis_look));
                    parsingShown = false;
                    if (fragments != null && fragments.size() > currentPosition && fragments.get(currentPosition) != null) {
                        fragments.get(currentPosition).refreshAnswerState(false);
                    }
                }
                refreshAnalysis(currentPosition);
                break;
            case R.id.ll_collectionView:// 收藏
                // A collection request needs a valid position and a subject id on the paper;
                // otherwise the tap does nothing.
                if (questions != null && questions.size() > currentPosition && paper != null
                        && paper.getSubCourseId() != null) {
                    final int collectPosition = currentPosition;
                    EduolGetUtil.Collection(this, questions.get(currentPosition), paper.getSubCourseId(),
                            paper.getId(), new ResponseCallback<String>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    ToastUtil.show(getString(R.string.collection_error));
                                }

                                @Override
                                protected void onSuccess(String response) {

                                    if (response != null && !response.equals("")) {
                                        // A reply code of 1 means the request went through. The
                                        // "state" field of the payload then holds the new
                                        // collection state, with 1 meaning collected.
                                        if (EduolGetUtil.ReJsonStr(response) == 1) {
                                            int stateColl = 0;
                                            try {
                                                JSONObject jsonObject = null;
                                                jsonObject = new JSONObject(EduolGetUtil.ReJsonVtr(response));

                                                stateColl = jsonObject.getInt("state");
                                                // The question model is always updated, so the page
                                                // listener shows the right state later. The button
                                                // is changed only if the user is still on that page.
                                                questions.get(collectPosition).setCollectionState(stateColl);
                                                boolean onSamePage = collectPosition == vp_groupsViewPager.getCurrentItem();
                                                if (stateColl == 1) {
                                                    if (onSamePage) {
                                                        iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                                                        tv_colltxt.setText(getString(R.string.collection_cancel));
                                                    }
                                                    ToastUtil.show(getString(R.string.collection_success));
                                                } else {
                                                    if (onSamePage) {
                                                        iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
                                                    }
                                                    ToastUtil.show(getString(R.string.cancel_success));
                                                    if (onSamePage) {
                                                        tv_colltxt.setText(getString(R.string.collection_add));
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                // A malformed payload leaves the state and button
                                                // unchanged and shows no toast.
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastUtil.show(getString(R.string.collection_error));
                                        }
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /*
     * 显示提交试卷对话框
     */
    public void showSubmitDialog() {
        // In exam mode, builds one of five dialogs based on whether time has run out and how many
        // answers are stored locally. For example, with 20 questions, 15 answered and time left,
        // it reports 5 not done.
        if (answerMode == 0) {
            int comleteNumber;
            int unansweredCount;
            int totalNumber = questions.size();
            localProblems = LocalDataUtils.getInstance().getsetProblem();
            comleteNumber = localProblems != null ? localProblems.size() : 0;
            BasePopupView basePopupView = null;
            // Time counts as over when the last recorded tick left 1 second. The title then lists
            // the answered, unanswered and total counts.
            if (remainingSeconds == 1) { // 考试时间结束
                String titleStr = getString(R.string.mian_test_time_over1) + comleteNumber + getString(R.string.mian_test_time_over2) +
                        (totalNumber - comleteNumber) + getString(R.string.mian_test_time_over3) + totalNumber + getString(R.string.mian_test_time_over4);
                // Time is over and nothing is answered: confirm restarts the countdown, and the
                // other button closes the screen.
                if (comleteNumber == 0) {
                    String btnYesStr = getString(R.string.mian_test_again);
                    String btnNoStr = getString(R.string.mian_test_giveup);
                    basePopupView = new XPopup.Builder(MockTestAct.this)
                            .asCustom(new DefaultDialog(MockTestAct.this, new PopViewBean().setTitle(titleStr)
                                    .setBtnYesName(btnYesStr).setBtnNoName(btnNoStr),
                                    new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {
                                            startCountdown();
                                        }

                                        @Override
                                        public void onCancle() {
                                            finish();
                                        }
                                    }));
                } else {
                    // Time is over and some answers exist: a single button submits.
                    String btnYesStr = getString(R.string.mian_finish_job);
                    basePopupView = new XPopup.Builder(MockTestAct.this)
                            .asCustom(new DefaultDialog(MockTestAct.this, new PopViewBean().setTitle(titleStr)
                                    .setBtnYesName(btnYesStr).setShowBtnNo(false),
                                    new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {
                                            submitPaper();
                                        }

                                        @Override
                                        public void onCancle() {
                                        }
                                    }));
                }
            } else {
                // Time is left and nothing is answered: confirm keeps the user on the exam, and
                // the other button closes the screen.
                if (comleteNumber == 0) {
                    String titleStr = getString(R.string.mian_test_believe);
                    String btnNoStr = getString(R.string.mian_test_next);
                    String btnYesStr = getString(R.string.mian_test_carryon);
                    basePopupView = new XPopup.Builder(MockTestAct.this)
                            .asCustom(new DefaultDialog(MockTestAct.this, new PopViewBean().setTitle(titleStr)
                                    .setBtnYesName(btnYesStr).setBtnNoName(btnNoStr),
                                    new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {

                                        }

                                        @Override
                                        public void onCancle() {
                                            finish();
                                        }
                                    }));
                } else {
                    unansweredCount = totalNumber - comleteNumber;
                    // The roles are swapped here: the yes button continues the exam and does
                    // nothing, while the no button submits.
                    if (unansweredCount > 0) {
                        String btnNoStr = getString(R.string.mian_finish_job);
                        String btnYesStr = getString(R.string.mian_test_carryon);
                        String titleStr = "您还有<font color=\"#f2a501\">" + unansweredCount
                                + "</font>题没做，是否交卷?";
                        basePopupView = new XPopup.Builder(MockTestAct.this)
                                .asCustom(new DefaultDialog(MockTestAct.this, new PopViewBean().setTitle(titleStr)
                                        .setBtnYesName(btnYesStr).setBtnNoName(btnNoStr),
                                        new DefaultDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick() {

                                            }

                                            @Override
                                            public void onCancle() {
                                                submitPaper();
                                            }
                                        }));
                    } else if (unansweredCount == 0) {
                        String titleStr = getString(R.string.mian_commit_Papers);
                        String btnYesStr = getString(R.string.mian_finish_job);
                        basePopupView = new XPopup.Builder(MockTestAct.this)
                                .asCustom(new DefaultDialog(MockTestAct.this, new PopViewBean().setTitle(titleStr)
                                        .setBtnYesName(btnYesStr).setShowBtnNo(false),
                                        new DefaultDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick() {
                                                submitPaper();
                                            }

                                            @Override
                                            public void onCancle() {
                                            }
                                        }));
                    }
                }

            }
            // If more answers are stored than there are questions, no branch builds a dialog and
            // nothing is shown.
            if (!MockTestAct.this.isFinishing() && basePopupView != null) {
                basePopupView.show();
            }
        } else {
            // In any mode other than 0 there is nothing to submit, so the screen closes.
            finish();
        }

    }


    /**
     * 交卷
     */
    public void submitPaper() {
        // Stops with the not-connected toast when offline or when answerMode is not 0, closing any
        // open loading dialog.
        if (!EduolGetUtil.isNetWorkConnected(MockTestAct.this) || answerMode != 0) {
            ToastUtil.show(getString(R.string.not_connect));
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        }
        loadingDialog = new SpotsDialog(MockTestAct.this, getString(R.string.main_finish_job_loading));
        loadingDialog.show();
        // Time used in seconds is the allowance minus what is left. For example, 90 minutes with
        // 1,200 s left gives 5400 − 1200 = 4200.
        int timeUser = ((paper.getAnswerTime() == null ? 120 : paper.getAnswerTime()) * 60 - remainingSeconds);
        // Sends the localProblems list captured by the last submit dialog, along with the paper
        // and subject ids.
        EduolGetUtil.SavaUserPapger(MockTestAct.this, 3, paper.getSubCourseId(), 0, paper.getId(),
                questionStr, timeUser + "", true, localProblems,
                new ResponseCallback<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // A failed request offers to submit again or give up.
                        loadingDialog.dismiss();
                        showFinishConfirm();
                    }

                    @Override
                    protected void onSuccess(String response) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (response != null && !response.equals("")) {
                            int replyCode = EduolGetUtil.ReJsonStr(response);
                            // Reply code 1 opens the score screen with the raw response. Its
                            // result comes back to onActivityResult under request code 6.
                            if (replyCode == 1) {
                                startActivityForResult(new Intent(MockTestAct.this, MineScoreAct.class)
                                        .putExtra("Message", response)
                                        .putExtra("SubId", paper.getSubCourseId())//考试科目ID
                                        .putExtra("tryagain", 1)
                                        .putExtra("subCourse", subCourse)
                                        .putExtra("PaperId", paper.getId()), 6);//试卷ID
                            } else if (replyCode == 1001) {
                                EduolGetUtil.userLogin(MockTestAct.this, new ViewRefreshCallback() {
                                    @Override
                                    public void RefreshView() {
                                        submitPaper();
                                    }
                                });
                            } else {
                                // Any other reply code, or an empty response, offers to retry or
                                // give up.
                                loadingDialog.dismiss();
                                showFinishConfirm();
                            }
                        } else {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showFinishConfirm();
                        }
                    }
                });
    }
}
