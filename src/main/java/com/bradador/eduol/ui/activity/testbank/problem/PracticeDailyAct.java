/*
 * Runs a daily practice session in which each question is a page. It reads question ids and
 * course, day and challenge ids from the launching intent, fetches those questions and sorts them
 * by question type. It then shows one fragment per question in a ViewPager. Answers are kept in
 * local storage, and the submit dialog counts them to choose between continuing and handing in.
 * Submission posts the result and opens a score screen with request code 6. Coming back from that
 * screen cancelled switches to a review mode where saved answers are restored into each page as it
 * is selected, while any other return closes the activity.
 */
package com.bradador.eduol.ui.activity.testbank.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.MineScoreAct;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.bradador.eduol.ui.dialog.AnswerSheetPopup;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.ui.dialog.TextSetupPopupWindow;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.common.BaseSkinActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import app.base.common.settings.display.DisplayPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日一练试题act
 *
 */
public class PracticeDailyAct extends BaseSkinActivity {

    @BindView(R.id.vp_groupsViewPager)
    ViewPager vp_groupsViewPager;
    @BindView(R.id.rl_back)
    View rl_back;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_answerSheet)
    TextView tv_answerSheet;
    @BindView(R.id.ll_collectionView)
    View ll_collectionView;
    @BindView(R.id.img_setting)
    ImageView set_up;
    @BindView(R.id.tv_parsing)
    TextView tv_parsing;
    public List<View> pageViews = new ArrayList<View>();
    public QuestionPagerAdapter pagerAdapter;
    /**
     * Questions in display order, sorted by type id; indexes line up with pager positions and
     * questionFragments as long as every question has one of the five handled type ids.
     */
    public List<QuestionLib> questionLibs;
    /**
     * Saved answers used to restore pages; it stays null until the score screen returns cancelled,
     * so the fragments built at load time receive no saved answer.
     */
    public List<SaveProblem> saveProblems;
    public AnswerSheetPopup answerSheetDialog;
    public TextSetupPopupWindow settingsPopup;
    /**
     * Holds one label per question, each followed by a comma, appended in sorted order and handed
     * to the answer sheet as a single string.
     */
    public StringBuffer typeLabels = new StringBuffer();
    private List<BaseQuestionFragment> questionFragments;
    /**
     * The id list is sent unchanged to both the load request and the submission.
     */
    public String questionIds = "";
    public int subcourseId = 0;
    public int dayId = 0;
    public SpotsDialog loadingDialog;
    public int challId;
    /**
     * Sent as the score string on submission; nothing in this class changes it from 0.
     */
    private int submitScore = 0;
    /**
     * Answers read in showCommitDialog and sent by commitPaper; every path to commitPaper in this
     * class passes through showCommitDialog first, so it holds the set the user was just shown a
     * count of.
     */
    private List<SaveProblem> savedProblems;
    private int currentQuestionId = 0;
    public List<QuestionLib> originalQuestions;

    // 是否回显用户答案
    private boolean isReviewMode = false;

    /**
     * 页卡切换监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Restores the answer for the new page (which only acts in review mode), records its
        // question id and warns on the last page; for example, with 5 questions, position 4 shows
        // the last-question toast.
        @Override
        public void onPageSelected(int position) {
            restoreAnswer(position);
            if (questionLibs != null && questionLibs.size() > 0) {
                currentQuestionId = questionLibs.get(position).getId();
            }
            if (position + 1 == questionLibs.size()) {
                ToastUtil.showToast("亲>_<,最后一题了！");
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Must run only after questionLibs is loaded; it is called only from the load callback. Builds
     * one fragment per question by type id, with types 2 and 4 sharing the multiple-choice
     * fragment, and gives each its 1-based number and the total. It then creates the adapter,
     * selects page 0 and builds the answer sheet and settings popups. Those popups stay null until
     * loading succeeds, which is why the click handlers check them.
     */
    private void initializeViews() {
        // Clears answers left in local storage so the submit dialog counts only this session's
        // answers.
        LocalDataUtils.getInstance().Clearn("SaveProblem");

        questionFragments = new ArrayList<>();

        for (int i = 0; i < questionLibs.size(); i++) {
            if (questionLibs.get(i).getQuestionType().getId().equals(1)) {// 单选题
                new QuestionSingleFragment();
                questionFragments.add(QuestionSingleFragment.newInstance(questionLibs.get(i), findSaveProblem(i), true, i + 1, questionLibs.size()));
                typeLabels.append("单选,");
            } else if (questionLibs.get(i).getQuestionType().getId().equals(2)) {// 多选题
                typeLabels.append("多选,");
                new QuestionMultipleFragment();
                questionFragments.add(QuestionMultipleFragment.newInstance(questionLibs.get(i), findSaveProblem(i), true, i + 1, questionLibs.size()));
            } else if (questionLibs.get(i).getQuestionType().getId().equals(3)) {// 判断题
                new QuestionJudgeFragment();
                questionFragments.add(QuestionJudgeFragment.newInstance(questionLibs.get(i), findSaveProblem(i), true, i + 1, questionLibs.size()));
                typeLabels.append("判断,");
            } else if (questionLibs.get(i).getQuestionType().getId().equals(4)) {// 多选(不定项)
                new QuestionMultipleFragment();
                questionFragments.add(QuestionMultipleFragment.newInstance(questionLibs.get(i), findSaveProblem(i), true, i + 1, questionLibs.size()));
                typeLabels.append("不定项,");
            } else if (questionLibs.get(i).getQuestionType().getId().equals(5)) {// 问答题
                typeLabels.append("简答,");
                new QuestionAnswerFragment();
                questionFragments.add(QuestionAnswerFragment.newInstance(questionLibs.get(i), findSaveProblem(i), true, i + 1, questionLibs.size()));
            }
        }

        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager, questionFragments);

        vp_groupsViewPager.setOnPageChangeListener(pageChangeListener);
        // 记录初始页面的试题ID
        if (questionLibs != null && questionLibs.size() > 0) {
            currentQuestionId = questionLibs.get(0).getId();
        }

        // ViewPager does not report the initial page to a newly set listener, so page 0 is
        // selected by hand to run the restore step for it.
        pageChangeListener.onPageSelected(0);

        // 清除上次的答案
        LocalDataUtils.getInstance().Clearn("SaveProblem");

        // 答题卡
        answerSheetDialog = new AnswerSheetPopup(PracticeDailyAct.this, questionLibs, typeLabels.toString(), new AnswerSheetPopup.SubmitListener() {
            @Override
            public void onSubmit() {
                // Submitting from the answer sheet goes through the same count check as the back
                // button.
                showCommitDialog();
            }
        });

        // 问题设置面板
        settingsPopup = new TextSetupPopupWindow(PracticeDailyAct.this, new TextSetupPopupWindow.OnSetUpListener() {
            @Override
            public void onTextSizeChanged(final int size) {
                // Text-size changes reach only the fragment of the current page.
                updateFragmentState(vp_groupsViewPager.getCurrentItem(), size, false);
            }

            @Override
            public void onDayNightChanged(final boolean isNight) {
                if (isNight) {
                    set_up.setImageResource(R.drawable.question_content_setting_night);
                } else {
                    set_up.setImageResource(R.drawable.question_content_setting);
                }
                // A size of 0 tells updateFragmentState to apply the night setting instead of a
                // text size.
                updateFragmentState(vp_groupsViewPager.getCurrentItem(), 0, isNight);
            }

            @Override
            public void onSuggestClicked() {
                // Feedback opens only when the login check passes; otherwise nothing further
                // happens here.
                if (!HaoOuBaUtils.isLogin(PracticeDailyAct.this)) {
                    return;
                } else {
                    startActivity(new Intent(PracticeDailyAct.this, FeedBackAct.class));
                }
            }
        });
    }

    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getString returns null when the key is absent, so questionIds can become
            // null; a missing bundle keeps the empty default and zero ids.
            questionIds = b.getString("Questionstr");

            subcourseId = b.getInt("SubcourseId", 0);
            dayId = b.getInt("DayId", 0);
            challId = b.getInt("ChallId", 0);
        }
    }

    /**
     * 更新当前题目Fragment的字号或夜间模式
     *
     * @param isNight
     */
    private void updateFragmentState(int pos, int size, boolean isNight) {
        // Does nothing when the fragments are not built or pos is out of range. A size of 0 means
        // a skin switch: the bottom bar color and the fragment's night skin follow isNight. Any
        // other size only sets the text size; for example, (2, 18, false) resizes page 2's text
        // and leaves colors alone.
        if (questionFragments != null && questionFragments.size() > pos
                && (questionFragments.get(pos) != null)) {
            if (size == 0) {
                if (isNight) {
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
                } else {
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.question_subject_toplay));
                }
            }
            BaseQuestionFragment fragment = questionFragments.get(pos);
            if (size != 0) {
                fragment.setTextSize(size);
            } else {
                fragment.setNightSkin(isNight);
            }

        }
    }

    /**
     * Reached when the server answers a submission with a code other than 1 or 1001; confirming
     * retries commitPaper, and declining closes the activity.
     */
    private void showExitDialog() {
        if (isFinishing()) {
            return;
        }


        DefaultDialog dialog = new DefaultDialog(this, new PopViewBean().setTitle(getString(R.string.main_finish_job_again)).setBtnYesName(getString(R.string.main_finish_job))
                .setBtnNoName(getString(R.string.main_give_up)),
                new DefaultDialog.OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        commitPaper();
                    }

                    @Override
                    public void onCancle() {
                        finish();
                    }
                });

        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void initView() {
        // Starts in answering mode: the submit button shows, while the parsing and collection
        // views stay hidden.
        tv_test.setVisibility(View.VISIBLE);
        tv_parsing.setVisibility(View.GONE);
        ll_collectionView.setVisibility(View.GONE);
        // Must run before loadQuestions, which shows this dialog.
        loadingDialog = new SpotsDialog(this, BaseApplication.getInstance().getString(R.string.mian_out_of_question));

        if (DisplayPrefs.getInstance().isNightMode()) {
            set_up.setImageResource(R.drawable.question_content_setting_night);
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
        } else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            set_up.setImageResource(R.drawable.question_content_setting);
        }
    }


    /**
     * Returns the first saved answer whose did-question id equals the id of the question at index
     * i, or null when none match or no answers are loaded; i must be a valid index into
     * questionLibs.
     */
    public SaveProblem findSaveProblem(int i) {
        if (saveProblems == null) {
            return null;
        }

        for (SaveProblem saveProblem : saveProblems) {
            if (saveProblem.getDidQuestionId().equals(questionLibs.get(i).getId())) {
                return saveProblem;
            }
        }

        return null;
    }

    @SuppressLint("CheckResult")
    public void loadQuestions() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("questionIds", this.questionIds);

        // When offline, no request is sent, no message appears and the pager stays empty.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            loadingDialog.show();

            RetrofitManager.getInstance().create(TestBankApi.class).loadQuestionsByIds(RequestBodyBuilder.toRequestBody(maps)).compose(RxHelper.defaultTransformer()).subscribeWith(new ResponseCallback<List<QuestionLib>>() {
                @Override
                protected void onFail(String errorMsg, int errorCode, boolean isNetworkError) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showToast("亲>_<,加载失败！");
                    // A failed load closes the activity after the toast.
                    finish();
                }

                @Override
                protected void onSuccess(List<QuestionLib> data) {
                    // A null or empty result leaves the views unbuilt and only hides the loading
                    // dialog.
                    if (data != null && data.size() > 0) {
                        questionLibs = new ArrayList<QuestionLib>();
                        // originalQuestions keeps the server's order; only the copy in
                        // questionLibs is sorted.
                        originalQuestions = data;
                        if (data != null) {
                            questionLibs.addAll(data);
                            // Sorting by type id groups the pages by question type, and
                            // Collections.sort is stable, so questions of one type keep the
                            // server's order; for example, types [3,1,3,2] become [1,2,3,3].
                            Collections.sort(questionLibs, new Comparator<QuestionLib>() {
                                @Override
                                public int compare(QuestionLib o1, QuestionLib o2) {
                                    return o1.getQuestionType().getId().compareTo(o2.getQuestionType().getId());
                                }
                            });

                            initializeViews();
                        }

                    }

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });

        }
    }

    /**
     * 还原当前做的题，更新相应的Fragment
     *
     * @param pos
     */
    public void restoreAnswer(int pos) {
        // Acts only in review mode and only for a built page. A matching saved answer is set on
        // the fragment before updateAnswerView so the view redraws it, and refreshAnswerState runs
        // whether or not an answer was found.
        if (isReviewMode && questionFragments != null && questionFragments.size() > pos
                && (questionFragments.get(pos) != null)) {
            if (findSaveProblem(pos) != null) {
                questionFragments.get(pos).saveProblem = findSaveProblem(pos);
                questionFragments.get(pos).updateAnswerView();
            }
            questionFragments.get(pos).refreshAnswerState(isReviewMode);
        }
    }

    /**
     * Counts the answers in local storage against the question total. With none done, the user may
     * go on or leave with RESULT_OK without submitting. With some left, say 10 questions and 7
     * saved giving 3, the dialog names the count and its no button submits. With all done, a
     * single button submits. If there are more saved answers than questions, the count is
     * negative, no branch matches and nothing shows.
     */
    public void showCommitDialog() {

        int totalCount = questionLibs != null ? questionLibs.size() : 0;
        savedProblems = LocalDataUtils.getInstance().getsetProblem();// 所有已做的题;
        int doneCount = savedProblems != null ? savedProblems.size() : 0;

        int leftCount = totalCount - doneCount;

        BasePopupView popupView = null;

        if (doneCount == 0) {
            DefaultDialog dialog = new DefaultDialog(this,
                    new PopViewBean().setTitle("您一道题都没有做哦！相信自己！").setBtnYesName("继续做题").setBtnNoName("下次再说"),
                    new DefaultDialog.OnDialogClickListener() {
                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onCancle() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
            popupView = new XPopup.Builder(PracticeDailyAct.this).asCustom(dialog);
        } else if (leftCount > 0) {
            String des = getString(R.string.mian_finish_job);
            String msg = "您还有<font color=\"#f2a501\">" + leftCount + "</font>题没做，是否交卷?";

            DefaultDialog dialog = new DefaultDialog(this,
                    new PopViewBean().setTitle(msg).setBtnYesName("继续做题").setBtnNoName(des),
                    new DefaultDialog.OnDialogClickListener() {
                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onCancle() {
                            commitPaper();
                        }
                    });
            popupView = new XPopup.Builder(PracticeDailyAct.this).asCustom(dialog);
        } else if (leftCount == 0) {
            String msg = getString(R.string.mian_commit_Papers);

            String des = getString(R.string.mian_finish_job);

            DefaultDialog dialog = new DefaultDialog(PracticeDailyAct.this,
                    new PopViewBean().setTitle(msg).setBtnYesName(des).setShowBtnNo(false),
                    new DefaultDialog.OnDialogClickListener() {
                        @Override
                        public void onClick() {
                            commitPaper();
                        }

                        @Override
                        public void onCancle() {
                        }
                    });
            popupView = new XPopup.Builder(PracticeDailyAct.this).asCustom(dialog);
        }

        if (popupView != null) {
            popupView.show();
        }
    }

    /**
     * Does nothing when offline. Otherwise it sends the ids, the score and the answers read by
     * showCommitDialog, after replacing loadingDialog with a submitting message. ReJsonStr decodes
     * the reply: 1 opens the score screen with request code 6 and the raw reply. 1001 runs the
     * login flow and calls commitPaper again once it refreshes. Any other code offers a retry
     * through showExitDialog, and a null or empty reply only hides the dialog.
     */
    public void commitPaper() {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            loadingDialog = new SpotsDialog(PracticeDailyAct.this, getString(R.string.main_finish_job_loading));
            loadingDialog.show();

            EduolGetUtil.SavaDaysChall(this, subcourseId, dayId, challId, questionIds, submitScore + "", true,
                    savedProblems, new ResponseCallback<String>() {
                        @Override
                        protected void onSuccess(String data) {
                            loadingDialog.dismiss();
                            if (data != null && !data.equals("")) {
                                int retCode = EduolGetUtil.ReJsonStr(data);

                                if (retCode == 1) {
                                    startActivityForResult(new Intent(PracticeDailyAct.this, MineScoreAct.class).putExtra("SubId", subcourseId)
                                            .putExtra("Message", data), 6);
                                } else if (retCode == 1001) {
                                    EduolGetUtil.userLogin(PracticeDailyAct.this, new ViewRefreshCallback() {
                                        @Override
                                        public void RefreshView() {
                                            commitPaper();
                                        }
                                    });
                                } else {
                                    showExitDialog();
                                }

                            }
                        }

                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetworkError) {
                            // A failed submission keeps the activity open, so the user can hand in
                            // again from the submit dialog.
                            loadingDialog.dismiss();
                            ToastUtil.showToast("亲>_<,交卷失败！");
                        }
                    });
        }

    }

    /**
     * Leaves the bundle empty and skips the superclass call, so nothing is saved for the activity
     * to restore if it is recreated.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    /**
     * 获取映射View
     */
    @Override
    protected int getResViewId() {
        return R.layout.eduol_zuodome_groups_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order matters: the extras supply questionIds for the request, and initView creates
        // the loadingDialog that loadQuestions shows.
        readIntentExtras();
        initView();
        loadQuestions();

        //记录考试开始时间的时间戳
        SPUtils.getInstance()
                .put("test_time", System.currentTimeMillis());
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * Handles navigation events on the main thread. NEXT_QUESTION moves one page forward, and
     * because ViewPager clamps the index, the pager stays put on the last page.
     * GO_SPECIFY_QUESTION jumps to the given 0-based index and closes the answer sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(MessageEvent event) {
        // Skips events that arrive before the views are bound.
        if (vp_groupsViewPager == null) {
            return;
        }

        if (event.getEventType().equals("NEXT_QUESTION")) {
            /* 跳转至下一题并刷新回显 */
            vp_groupsViewPager.setCurrentItem(vp_groupsViewPager.getCurrentItem() + 1);
        } else if (event.getEventType().equals("GO_SPECIFY_QUESTION")) {
            /* 跳转至指定题目,并定位到该题并刷新回显.0 ~ n-1 */
            int specifyIdx = event.getEventIntValue();
            vp_groupsViewPager.setCurrentItem(specifyIdx);
            if (answerSheetDialog != null) {
                answerSheetDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6 is the score screen. Coming back cancelled enters review mode, reloading the
        // saved answers and hiding the submit, parsing and collection views. Any other result or
        // request closes the activity, such as the score screen returning RESULT_OK.
        if (requestCode == 6 && resultCode == RESULT_CANCELED) {

            //重做的试题加载所有做过的试题
            saveProblems = LocalDataUtils.getInstance().getsetProblem();

            tv_parsing.setVisibility(View.INVISIBLE);
            tv_test.setVisibility(View.GONE);
            ll_collectionView.setVisibility(View.INVISIBLE);

            // Replaces the click listener set at binding, so in review mode the back view closes
            // the activity instead of opening the submit dialog.
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            isReviewMode = true;

            // Only the current page is restored here; other pages are restored as onPageSelected
            // fires for them.
            restoreAnswer(vp_groupsViewPager.getCurrentItem());

        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The submit button is visible only outside review mode, so only then is back captured. A
        // back key-down opens the submit dialog and consumes the event, while other keys and the
        // key release get the default handling.
        if (this.tv_test.getVisibility() == View.VISIBLE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // 捕捉back(返回)事件，将你要处理的逻辑放到这
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    result = true;

                    showCommitDialog();

                } else {// 别的事件，交给activity其他的方法处理
                    result = super.onKeyDown(keyCode, event);
                }

            } else {// 别的事件，交给activity其他的方法处理
                result = super.onKeyDown(keyCode, event);
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * rl_back and tv_test both open the submit dialog, and each popup opens only once loading has
     * created it.
     */
    @OnClick({R.id.rl_back, R.id.tv_test, R.id.tv_answerSheet, R.id.img_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                showCommitDialog();
                break;
            case R.id.tv_answerSheet:
                if (answerSheetDialog != null) {
                    answerSheetDialog.showAsDropDown(view);
                }
                break;
            case R.id.img_setting:
                if (settingsPopup != null) {
                    settingsPopup.showAsDropDown(set_up);
                }
                break;
            case R.id.tv_test:
                showCommitDialog();
                break;

            default:
                break;
        }
    }
}
