/*
 * Runs a chapter practice session: it picks question ids from a filter's id maps or takes a given
 * id list, loads those questions from the local store or the server, and shows one pager page per
 * question. initData reads the intent extras and calls loadQuestions, which calls setupFragments
 * once questions exist; that builds the pages, the answer sheet and the settings popup. Page
 * changes update the favourite marker and analysis state. The back key, back button, submit text
 * and answer sheet all open showSubmitPrompt, which may call submitPaper. When the score screen
 * returns RESULT_CANCELED, the screen switches to a review mode that shows the analysis.
 */
package com.bradador.eduol.ui.activity.testbank.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.MineScoreAct;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.ui.dialog.AnswerSheetPopup;
import com.bradador.eduol.ui.dialog.TextSetupPopupWindow;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.MapValueSorting;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.common.BaseSkinActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import app.dao.QuestionLibStore;
import app.base.common.settings.display.DisplayPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that holds the question pager, a bottom bar with answer sheet, submit, analysis and
 * favourite controls, and a settings button.
 */
public class ChapterExercisesAct extends BaseSkinActivity {
    @BindView(R.id.rl_back)
    View rl_back;
    @BindView(R.id.vp_groupsViewPager)
    ViewPager vp_groupsViewPager;
    @BindView(R.id.tv_answerSheet)
    TextView tv_answerSheet;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_parsing)
    TextView tv_parsing;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_collectionView)
    View ll_collectionView;
    @BindView(R.id.tv_colltxt)
    TextView tv_colltxt;
    private QuestionPagerAdapter pagerAdapter;
    private List<QuestionLib> questions;
    /**
     * Whether pages show answers and analysis. The analysis button toggles it, and review mode
     * forces it true. Each time it changes, or a page is selected, it is passed to that page's
     * refreshAnswerState.
     */
    private boolean showAnalysis = false;
    /**
     * Id of the question on the current page. It is set in setupFragments and again on each page
     * selection.
     */
    private int questionId = 0;
    /**
     * Number of questions to draw from the filter, taken from the "Zuotinum" extra. When
     * paperStart is -1 it is lowered to the map size.
     */
    private int questionCount;
    /**
     * Picks which filter map supplies ids in loadQuestions: 1 to 5 each have a map, and any other
     * value uses getSecrenmap.
     */
    private int questionType;
    /**
     * Comma-separated question ids. A non-empty string from the intent is used as given; otherwise
     * loadQuestions builds it with a trailing comma after each id.
     */
    private String questionIds = "";
    /**
     * Set in initData; submitPaper sends the time since then in whole seconds.
     */
    private long startTime;
    /**
     * Latest list of saved answers, read again each time showSubmitPrompt runs.
     */
    private List<SaveProblem> savedProblems;
    /**
     * Replaced with a new instance by loadQuestions and submitPaper, so each dismiss acts on the
     * most recent dialog.
     */
    private SpotsDialog loadingDialog;
    private Filter filter;
    /**
     * -1 means locally recorded done ids are excluded and the pool restarts when exhausted; any
     * other value removes the filter's server-side done ids instead.
     */
    private int paperStart;
    /**
     * One page per question, in the same order as questions, so a pager position indexes both
     * lists.
     */
    private List<BaseQuestionFragment> fragments;
    /**
     * Pager position captured when a button is clicked or review mode starts.
     */
    private int pageIndex;
    private CourseLevelBean.SubCoursesBean subCourse;
    @SuppressLint("StaticFieldLeak")
    public AnswerSheetPopup answerSheetDialog;
    @BindView(R.id.img_setting)
    ImageView set_up;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    /**
     * Entries from the intent; a question whose id matches an entry's question lib id starts with
     * its favourite state set to 1.
     */
    private List<WrongOrColltion> wrongOrCollections;
    /**
     * Created in setupFragments and null until then; the settings click checks for this.
     */
    public TextSetupPopupWindow settingPopup;

    /**
     * A size of 0 means a day/night change, and any other size means a text-size change; only the
     * current page's fragment is updated. For example, onTextSizeChanged(18) leads to
     * setTextSize(18) alone. onDayNightChanged(true) passes size 0, which recolours the bottom bar
     * and calls setNightSkin(true).
     */
    private void applyPageStyle(int position, int size, boolean night) {
        // The position may lie beyond the built pages, and a missing fragment is skipped.
        if (fragments != null && fragments.size() > position && fragments.get(position) != null) {
            if (size == 0) {
                ll_bottom.setBackgroundColor(night ?
                        getResources().getColor(R.color.text_color_868688) :
                        getResources().getColor(R.color.question_subject_toplay)
                );
            }
            BaseQuestionFragment fragment = fragments.get(position);
            if (size != 0) {
                fragment.setTextSize(size);
            } else {
                fragment.setNightSkin(night);
            }
        }

    }

    /**
     * Shown after a failed submission: the confirm button retries submitPaper, and the other
     * button just closes the dialog. The isFinishing check keeps the popup off an activity that is
     * closing.
     */
    private void showFinishDialog() {
        if (!isFinishing()) {
            new XPopup.Builder(this)
                    .asCustom(new DefaultDialog(this, new PopViewBean()
                            .setTitle(getString(R.string.main_finish_job_again))
                            .setBtnYesName(getString(R.string.main_finish_job))
                            .setBtnNoName(getString(R.string.main_give_up)), new DefaultDialog.OnDialogClickListener() {
                        @Override
                        public void onClick() {
                            submitPaper();
                        }

                        @Override
                        public void onCancle() {
                        }
                    }))
                    .show();
        }
    }

    /**
     * Needs questions to be set and fragments to be an empty list. It clears the locally stored
     * "SaveProblem" data before any page is built.
     */
    private void setupFragments() {
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        // A question with no type gets no page. It leaves the list first, so pages, their numbers
        // and questions keep one index.
        for (Iterator<QuestionLib> it = questions.iterator(); it.hasNext(); ) {
            if (it.next().getQuestionType() == null) it.remove();
        }
        // Nested scan over all favourite entries for each question; several matching entries set
        // the same state 1.
        for (int j = 0; j < questions.size(); j++) {
            if (wrongOrCollections != null) {
                for (int index = 0; index < wrongOrCollections.size(); index++) {
                    if (questions.get(j).getId().equals(wrongOrCollections.get(index).getQuestionLibId())) {
                        questions.get(j).setCollectionState(1);
                    }
                }
            }
            // Type ids map to pages: 1 single choice, 2 and 4 the multiple-choice page, 3
            // judgement, 5 short answer. Each page gets its number j + 1 and the total; the third
            // of ten questions gets 3 and 10. Each page also appends its type name to
            // questionTypeNames for the answer sheet.
            if (questions.get(j).getQuestionType().getId().equals(1)) {
                fragments.add(QuestionSingleFragment.newInstance(questions.get(j), null, false, j + 1, questions.size()));
                questionTypeNames.append(getString(R.string.main_radio));
            } else if (questions.get(j).getQuestionType().getId().equals(2)) {
                questionTypeNames.append(getString(R.string.main_multiple_choices));
                fragments.add(QuestionMultipleFragment.newInstance(questions.get(j), null, false, j + 1, questions.size()));
            } else if (questions.get(j).getQuestionType().getId().equals(3)) {
                fragments.add(QuestionJudgeFragment.newInstance(questions.get(j), null, false, j + 1, questions.size()));
                questionTypeNames.append(getString(R.string.main_judgment));
            } else if (questions.get(j).getQuestionType().getId().equals(4)) {
                fragments.add(QuestionMultipleFragment.newInstance(questions.get(j), null, false, j + 1, questions.size()));
                questionTypeNames.append(getString(R.string.main_uncertainty));
            } else if (questions.get(j).getQuestionType().getId().equals(5)) {
                questionTypeNames.append(getString(R.string.main_short_answer));
                fragments.add(QuestionAnswerFragment.newInstance(questions.get(j), null, false, j + 1, questions.size()));
            }
        }
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager, fragments);
        // The first page's selection is applied by calling the listener directly. This gives it
        // the favourite marker, questionId and analysis state without a swipe.
        vp_groupsViewPager.setOnPageChangeListener(pageChangeListener);
        if (questions != null && questions.size() > 0) {
            questionId = questions.get(0).getId();
        }
        pageChangeListener.onPageSelected(0);
        vp_groupsViewPager.setCurrentItem(0);
        // The answer sheet gets the questions and the type names built above. Its submit callback
        // goes through the same prompt as the other submit controls.
        answerSheetDialog = new AnswerSheetPopup(ChapterExercisesAct.this, questions, questionTypeNames.toString(), () -> {
            onSubmitClick();
        });
        settingPopup = new TextSetupPopupWindow(ChapterExercisesAct.this, new TextSetupPopupWindow.OnSetUpListener() {
            @Override
            public void onTextSizeChanged(int size) {
                // Passes night as false with a non-zero size, so only the text size changes and
                // the bottom bar colour is left alone.
                applyPageStyle(vp_groupsViewPager.getCurrentItem(), size, false);
            }

            @Override
            public void onDayNightChanged(boolean night) {
                if (night) {
                    set_up.setImageResource(R.drawable.question_content_setting_night);
                } else {
                    set_up.setImageResource(R.drawable.question_content_setting);
                }
                applyPageStyle(vp_groupsViewPager.getCurrentItem(), 0, night);
            }

            @Override
            public void onSuggestClicked() {
                // Feedback opens only for a logged-in user.
                if (!HaoOuBaUtils.isLogin(ChapterExercisesAct.this)) {
                    return;
                }
                startActivity(new Intent(ChapterExercisesAct.this, FeedBackAct.class));
            }
        });



    }

    private void onSubmitClick() {
        showSubmitPrompt();
    }

    /**
     * 获得intent数据
     */
    private void readIntentExtras() {
        // Reads the launch extras. "WrongOrColltionList" is cast without a check, and
        // "Questionstr" decides whether loadQuestions draws ids from the filter.
        Bundle bundleExtra = getIntent().getExtras();
        questionCount = bundleExtra.getInt("Zuotinum");
        questionType = bundleExtra.getInt("Txnum");
        filter = (Filter) bundleExtra.getSerializable("SelectMap");
        paperStart = bundleExtra.getInt("PaperStart");
        questionIds = bundleExtra.getString("Questionstr");
        wrongOrCollections = (List<WrongOrColltion>) bundleExtra.getSerializable("WrongOrColltionList");
        subCourse = (CourseLevelBean.SubCoursesBean) bundleExtra.getSerializable("subCourse");
    }

    /**
     * A visible tv_test marks answering mode; onKeyDown reads this to decide whether back opens
     * the submit prompt. The bottom bar colour and settings icon follow the stored night-mode
     * setting.
     */
    private void initView() {
        tv_test.setVisibility(View.VISIBLE);
        if (DisplayPrefs.getInstance().isNightMode()) {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
            set_up.setImageResource(R.drawable.question_content_setting_night);
        } else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            set_up.setImageResource(R.drawable.question_content_setting);
        }
    }

    /**
     * Without a network connection, a toast shows and the screen closes without sending. If the
     * saved answers or the questions are null, it sets RESULT_OK and finishes. With an empty
     * answer list, it finishes. Otherwise it sends the answers, the ids and the elapsed seconds.
     * Reply code 1 opens the score screen, 1001 logs in and then calls submitPaper again, and any
     * other code shows the retry dialog.
     */
    public void submitPaper() {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // Integer division drops the remainder: 125999 ms sends "125".
            long elapsed = System.currentTimeMillis() - startTime;
            List<SaveProblem> localProblems = LocalDataUtils.getInstance().getsetProblem();
            if (localProblems != null && questions != null) {
                loadingDialog = new SpotsDialog(this, getString(R.string.evaluation_result));
                if (localProblems.size() > 0) {
                    loadingDialog.show();
                    EduolGetUtil.SavaUserPapger(this, 2, filter.getInforprobm().getSubcourseId(), filter.getSubid(), 0, questionIds, "" + (elapsed / 1000), true, localProblems, new ResponseCallback<String>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            loadingDialog.dismiss();
                            showFinishDialog();
                        }

                        @Override
                        protected void onSuccess(String response) {
                            loadingDialog.dismiss();
                            if (response != null && !response.equals("")) {
                                int replyCode = EduolGetUtil.ReJsonStr(response);
                                if (replyCode == 1) {
                                    // Request code 6 is the one onActivityResult checks to enter
                                    // review mode.
                                    startActivityForResult(new Intent(ChapterExercisesAct.this, MineScoreAct.class).putExtra("SubId", filter.getInforprobm().getSubcourseId())
                                            .putExtra("subCourse", subCourse)
                                            .putExtra("Message", response), 6);
                                } else if (replyCode == 1001) {
                                    EduolGetUtil.userLogin(ChapterExercisesAct.this, new ViewRefreshCallback() {
                                        @Override
                                        public void RefreshView() {
                                            submitPaper();
                                        }
                                    });
                                } else {
                                    loadingDialog.dismiss();
                                    showFinishDialog();

                                }
                            } else {
                                ToastUtil.show(getString(R.string.submit_papers_error));
                            }
                            // Catches any path above that left the dialog showing, such as the
                            // empty-response toast.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    finish();
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            ToastUtil.show(getString(R.string.not_connect));
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * notDone holds the number of saved answers, so count = total minus saved is the number of
     * unanswered questions. For example, 10 questions with 7 saved give count 3. With nothing
     * saved, the dialog offers to continue, or to leave with RESULT_OK.
     */
    public void showSubmitPrompt() {
        int allCount = 0;
        if (questions != null) {
            allCount = questions.size();
        }
        savedProblems = LocalDataUtils.getInstance().getsetProblem();
        int notDone = 0;
        if (savedProblems != null) {
            notDone = savedProblems.size();
        }
        BasePopupView dialog = null;
        if (notDone == 0) {
            dialog = new XPopup.Builder(this)
                    .asCustom(new DefaultDialog(this, new PopViewBean()
                            .setTitle("您一道题都没有做哦！相信自己！")
                            .setBtnYesName("继续做题")
                            .setBtnNoName("下次再说"), new DefaultDialog.OnDialogClickListener() {
                        @Override
                        public void onCancle() {
                            setResult(RESULT_OK);
                            ChapterExercisesAct.this.finish();
                        }

                        @Override
                        public void onClick() {
                        }
                    }));
        } else {
            // With count > 0, continuing keeps the session and the other button submits. With
            // count == 0, a single button submits. A negative count, meaning more saved answers
            // than questions, builds no dialog.
            int count = allCount - notDone;
            if (count > 0) {
                dialog = new XPopup.Builder(this)
                        .asCustom(new DefaultDialog(this, new PopViewBean()
                                .setTitle("您还有<font color=\"#f2a501\">" + count + "</font>题没做，是否交卷?")
                                .setBtnYesName("继续做题")
                                .setBtnNoName("交卷"), new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onCancle() {
                                submitPaper();
                            }

                            @Override
                            public void onClick() {
                            }
                        }));
            } else if (count == 0) {
                dialog = new XPopup.Builder(this)
                        .asCustom(new DefaultDialog(this, new PopViewBean()
                                .setTitle(getString(R.string.mian_commit_Papers))
                                .setShowBtnNo(false)
                                .setBtnYesName("交卷"), new DefaultDialog.OnDialogClickListener() {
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
        // dialog stays null only in the negative-count case, and then nothing is shown.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The order matters. Extras come first because loadQuestions reads filter and questionIds. The
     * fragments list must exist before setupFragments adds to it. The start time is taken before
     * loading, so loading time counts toward the submitted duration.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        readIntentExtras();
        startTime = System.currentTimeMillis();
        fragments = new ArrayList<>();
        initView();
        loadQuestions();
        SPUtils.getInstance().put("test_time", System.currentTimeMillis());
    }


    /**
     * 切换题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(MessageEvent messageEvent) {
        // A null pager means the views are not bound, so the message is ignored.
        if (vp_groupsViewPager == null) {
            return;
        }
        if (messageEvent.getEventType().equals("NEXT_QUESTION")) {
            vp_groupsViewPager.setCurrentItem(vp_groupsViewPager.getCurrentItem() + 1);
        } else if (messageEvent.getEventType().equals("GO_SPECIFY_QUESTION")) {
            vp_groupsViewPager.setCurrentItem(messageEvent.getEventIntValue());
            if (answerSheetDialog != null) {
                answerSheetDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the score screen with RESULT_CANCELED enters review mode. The analysis
        // toggle is hidden but keeps its space, the submit control is removed, and the favourite
        // control appears. Hiding tv_test also stops onKeyDown from opening the prompt.
        if (requestCode == 6 && resultCode == RESULT_CANCELED) {
            tv_parsing.setVisibility(View.INVISIBLE);
            tv_test.setVisibility(View.GONE);
            ll_collectionView.setVisibility(View.VISIBLE);
            // This listener replaces the click binding on rl_back, so in review mode back closes
            // the screen without a prompt.
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChapterExercisesAct.this.finish();
                }
            });
            showAnalysis = true;
            pageIndex = vp_groupsViewPager.getCurrentItem();
            updateParsingState(pageIndex);
        } else {
            // Any other result, including other request codes, closes this screen.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * In answering mode, a back press opens the submit prompt and consumes the event. In review
     * mode, default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (tv_test.getVisibility() == View.VISIBLE) {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                showSubmitPrompt();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter: all work here is done by the activity and the utility calls.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.eduol_zuodome_groups_new;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared by every bound button, so one debounce window covers all of them.
     */
    private long lastClickTime = 0;

    @OnClick({R.id.tv_answerSheet, R.id.tv_test, R.id.tv_parsing, R.id.ll_collectionView, R.id.rl_back, R.id.img_setting})
    public void onViewClicked(final View view) {

        // Drops a click within 1000 ms of the last accepted one. Taps at 5000 and 5800 ms accept
        // only the first; a tap at 6100 ms is accepted.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Captured before the switch, so each action works on the page visible at the moment of
        // the tap.
        pageIndex = vp_groupsViewPager.getCurrentItem();

        switch (view.getId()) {
            case R.id.img_setting:
                if (settingPopup != null) {
                    settingPopup.showAsDropDown(set_up);
                }
                break;
            case R.id.tv_answerSheet:
                if (answerSheetDialog != null) {
                    answerSheetDialog.showAsDropDown(view);
                }
                break;
            // Flips the label and the flag together, then applies the new flag to the current page
            // only; other pages pick it up when selected.
            case R.id.tv_parsing:  //查看解析
                if (showAnalysis == false) {
                    tv_parsing.setText(getString(R.string.analysis_close));
                    showAnalysis = true;
                } else {
                    tv_parsing.setText(getString(R.string.analysis_look));
                    showAnalysis = false;
                }
                updateParsingState(pageIndex);
                break;
            case R.id.tv_test:   // 交卷
                showSubmitPrompt();
                break;
            case R.id.rl_back:   // 返回按钮
                showSubmitPrompt();
                break;
            case R.id.ll_collectionView:  //收藏
                // Disabled while the request runs to block repeat taps. Both onSuccess and onFail
                // enable it again.
                ll_collectionView.setEnabled(false);
                // Keeps the tapped page's index, so the reply updates that question even if the
                // user has swiped since.
                final int collectIndex = pageIndex;
                if (questions != null && questions.size() > pageIndex) {
                    EduolGetUtil.Collection(this, questions.get(pageIndex),
                            filter.getInforprobm().getSubcourseId(), 0, new ResponseCallback<String>() {
                                @Override
                                protected void onFail(String errorMsg, int code, boolean isNetError) {
                                    ToastUtil.show(getString(R.string.collection_error));
                                    ll_collectionView.setEnabled(true);
                                }

                                @Override
                                protected void onSuccess(String s) {
                                    if (s != null && !s.equals("")) {
                                        int replyCode = EduolGetUtil.ReJsonStr(s);
                                        if (replyCode == 1) {
                                            try {
                                                // The reply's value is parsed as JSON; state 1 means
                                                // now collected, and any other value means removed.
                                                JSONObject jsonObject = new JSONObject(EduolGetUtil.ReJsonVtr(s));
                                                int asInt = jsonObject.getInt("state");
                                                questions.get(collectIndex).setCollectionState(asInt);
                                                // The icon and label change only if that page is
                                                // still shown. Otherwise onPageSelected draws the
                                                // stored state when the user returns.
                                                boolean samePage = collectIndex == vp_groupsViewPager.getCurrentItem();
                                                if (asInt == 1) {
                                                    if (samePage) {
                                                        iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                                                        tv_colltxt.setText(getString(R.string.collection_cancel));
                                                    }
                                                    ToastUtil.show(getString(R.string.collection_success));
                                                } else {
                                                    if (samePage) {
                                                        iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
                                                        tv_colltxt.setText(getString(R.string.collection_add));
                                                    }
                                                    ToastUtil.show(getString(R.string.cancel_success));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastUtil.show(getString(R.string.collection_error));
                                        }
                                    }
                                    // Enabled again on any reply, including an empty string or an
                                    // error code.
                                    ll_collectionView.setEnabled(true);
                                }
                            });
                }
                break;
        }
    }



    /**
     * Gets one type name per page in setupFragments, in page order, and is handed to the answer
     * sheet as one string.
     */
    private StringBuffer questionTypeNames = new StringBuffer();

    /**
     * When questionIds is empty, ids are drawn from the filter map chosen by questionType.
     * Questions are then read from the local store by id. Only if that returns none are they
     * requested from the server. Either success path ends in setupFragments; an empty id list
     * shows a toast and closes.
     */
    @SuppressLint("CheckResult")
    public void loadQuestions() {
        Map<Integer, Integer> allQuestion;
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        if (questionIds.equals("")) {
            // With no ids and no filter, it returns without loading pages or closing the screen.
            if (filter == null) {
                return;
            }
            switch (questionType) {
                case 1:
                    allQuestion = filter.getTidanMap();
                    break;
                case 2:
                    allQuestion = filter.getTiduoMap();
                    break;
                case 3:
                    allQuestion = filter.getTipanMap();
                    break;
                case 4:
                    allQuestion = filter.getTibuMap();
                    break;
                case 5:
                    allQuestion = filter.getTijianeMap();
                    break;
                default:
                    allQuestion = filter.getSecrenmap();
                    break;
            }
            //删除已做的题
            if (filter.getInforprobm() != null && filter.getInforprobm() != null && paperStart != -1 && filter.getInforprobm().getDidQuestionIds() != null) {
                for (int i = 0; i < filter.getInforprobm().getDidQuestionIds().length; i++) {
                    allQuestion.remove(filter.getInforprobm().getDidQuestionIds()[i]);
                }
            } else if (paperStart == -1) {
                //排除本地记录的已做题，全部做完则重新开始
                if (allQuestion.size() < questionCount) {
                    questionCount = allQuestion.size();
                }
                Map<Integer, Integer> didmap = new HashMap<>();
                String id = LocalDataUtils.getInstance().getDidChaptId(filter.getSubid());
                Log.d("TAG", "loadingView: " + id);
                if (id != null) {
                    didmap.putAll(allQuestion);
                    String[] did = id.split(",");
                    for (int j = 0; j < did.length; j++) {
                        if (!StringUtils.isEmpty(did[j])) {
                            allQuestion.remove(Integer.valueOf(did[j]));
                        }
                    }
                    if (allQuestion.size() == 0) {
                        LocalDataUtils.getInstance().SaveDidChaptId(filter.getSubid(), null);
                        allQuestion = didmap;
                    }
                }
            }

            //将map按value大小顺序排列
            Map<Integer, Integer> result = new TreeMap<>(new MapValueSorting(allQuestion));
            result.putAll(allQuestion);
            Set set = result.entrySet();
            Map.Entry entry;
            Iterator iter = set.iterator();
            //取够questionCount道题为止
            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                // Each id is added with a trailing comma, and split drops the trailing empty
                // piece. The array length therefore equals the ids taken so far: "12,7," gives 2,
                // which stops the loop when questionCount is 2.
                questionIds += entry.getKey() + ",";
                String[] questionarr = questionIds.split(",");
                if (questionarr.length == questionCount) {
                    break;
                }
            }
        }

        // Splitting "" gives one empty piece, so the equals("") check is what rejects an empty
        // list.
        String[] questionStrings = questionIds.split(",");
        if (questionStrings != null && questionStrings.length > 0 && !questionIds.equals("")) {
            loadingDialog.show();
            List<Long> qids = new ArrayList<>();
            for (String id : questionStrings) {
                // Every piece must parse as a number, or Long.valueOf throws.
                qids.add(Long.valueOf(id));
            }
            QuestionLibStore questionLibHelper = new QuestionLibStore();
            questions = questionLibHelper.queryByIds(qids);
            if (questions == null || questions.size() <= 0) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("questionIds", questionIds);
                // Offline, the dialog closes and no pages are built.
                if (!EduolGetUtil.isNetWorkConnected(this) || questionIds.equals("")) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                RetrofitManager.getRetrofit().create(TestBankApi.class)
                        .getQuestionListByIds(RequestBodyBuilder.build(params))
                        .compose(RxHelper.defaultTransformer())
                        .subscribeWith(new ResponseCallback<List<QuestionLib>>() {
                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {
                                // isDestroyed keeps the dismiss off a dialog whose activity has
                                // gone.
                                if (loadingDialog.isShowing() && !isDestroyed()) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtil.show("亲>_<,加载失败！");
                                finish();
                            }

                            @Override
                            protected void onSuccess(List<QuestionLib> s) {
                                // An empty server list builds no pages; only the dialog is closed.
                                if (s != null && s.size() > 0) {
                                    questions = s;
                                    setupFragments();
                                }
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });

            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                setupFragments();
            }

        } else {
            ToastUtil.show("亲>_<,加载失败！");
            finish();
        }


    }

    /**
     * onPageSelected first resets the favourite control to its default, then applies the stored
     * state, because the views are shared across all pages. The other two callbacks do nothing.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            tv_colltxt.setText(getString(R.string.collection_add));
            iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
            // With no questions, the default favourite look stays and nothing else runs.
            if (questions == null || questions.size() == 0) {
                return;
            }
            if (questions.get(position).getCollectionState() != null && questions.get(position).getCollectionState().equals(1)) {
                iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                tv_colltxt.setText(getString(R.string.collection_cancel));
            }
            if (questions != null && questions.size() > 0) {
                questionId = questions.get(position).getId();
            }
            // Each page is refreshed when selected, so a page shown after a toggle matches the
            // current flag.
            updateParsingState(position);

            int questionSize = questions.size();
            // Shows a toast on the last page: position 9 of 10 questions.
            if ((position + 1) == questionSize) {
                ToastUtil.show(getString(R.string.mian_last_question));
            }
        }
    };

    /**
     * Out-of-range positions and missing fragments are skipped.
     */
    public void updateParsingState(int position) {
        if (fragments != null && fragments.size() > position && fragments.get(position) != null) {
            fragments.get(position).refreshAnswerState(showAnalysis);
        }
    }

    /**
     * Writes nothing to the bundle, including the superclass's state, so nothing from this screen
     * is saved for recreation.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }


}
