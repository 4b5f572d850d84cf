/*
 * Runs a timed practice paper. It either takes question ids passed in or picks them from a
 * filter's per-type map, fetches those questions from the server, and shows one answer fragment
 * per question in a ViewPager while a chronometer counts seconds. onCreate reads the launch extras
 * and starts the timer, then calls loadQuestions, whose success path calls setupPager to build the
 * fragments and popups. showExitDialog counts the saved answers from LocalDataUtils and keeps that
 * list, and submitPaper uploads it with the elapsed seconds. A successful upload opens the result
 * screen, and returning from it with result code 0 switches the same pages into review mode.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.bradador.eduol.R;
import com.bradador.eduol.base.SkinBaseActivity;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.MapValueSorting;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.dalsarex.eduol.activity.personal.ZKPersonalIntelligenteAct;

import app.testbank.ui.ProblemStatPopup;
import app.testbank.ui.SettingsPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;


public class ZKZproblemAct extends SkinBaseActivity implements OnClickListener {

    View backView, contentView, bottomBar, postView;
    /**
     * Static, so it is reachable through the class rather than an instance; onDestroy sets it back
     * to null so the class does not keep the finished activity's pager.
     */
    public static ViewPager viewPager;
    ArrayList<View> pageViews = new ArrayList<View>();
    TextView submitView, pageNumView;
    /**
     * Shared by loading and submitting: onCreate creates the question-loading dialog and each
     * submitPaper call replaces it with a new one.
     */
    SpotsDialog loadingDialog;// 等待dialog
    /**
     * True while the user has paused the timer with the test_post button; page changes restart the
     * chronometer only while this is false.
     */
    boolean paused = false;
    /**
     * Static like viewPager and cleared in onDestroy; it stays null until setupPager runs, which
     * is why the page-number click checks it first.
     */
    public static ProblemStatPopup pageNumPopup;
    public SettingsPopup settingsPopup;

    QuestionPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    TextView setupView;

    ImageView timeImage;
    /**
     * Answers handed in through the SaveProblemList extra, and reloaded from local storage after
     * returning from the result screen; findSavedProblem searches it to pre-fill pages.
     */
    List<SaveProblem> savedList;
    /**
     * Snapshot of saved answers taken by showExitDialog and uploaded by submitPaper. Every path
     * into submitPaper first passes through showExitDialog, so the snapshot is set by the time it
     * is read.
     */
    List<SaveProblem> savedProblems;
    Map<String, Object> requestParams = null;
    List<QuestionLib> questions;
    Chronometer timer;
    Filter filter;

    /**
     * From the PaperStart extra. A value of -1 makes loadQuestions cap the count and skip ids
     * recorded locally as done. Any other value makes it drop the did-question ids held in the
     * filter's chapter info instead.
     */
    int startIndex;
    /**
     * From the Txnum extra: values 1 to 5 pick the filter's per-type map in loadQuestions, and any
     * other value picks getSecrenmap().
     */
    int questionType;
    /**
     * From the Zuotinum extra: the number of ids loadQuestions collects, lowered to the map size
     * when startIndex is -1.
     */
    int totalCount;
    /**
     * Comma-separated ids ending in a comma, e.g. "12,7,30,". When the Questionstr extra supplies
     * it, loadQuestions skips selection and requests these ids directly.
     */
    String questionIds=""; // 随机题号

    /**
     * 页面切换事件监听
     */
    public OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pages are zero-based, so position 4 of 10 questions shows "5/10".
            int pos = position + 1;
            pageNumView.setText(pos + "/" + questions.size());// 改变当前页码
            // Keeps the chronometer running unless the user has paused it.
            if (!paused)
                timer.start();
            // Redraws the newly visible fragment with any saved answer and the current reviewMode.
            refreshFragment(position);
            if (pos == questions.size())
                ToastUtil.show(getString(R.string.mian_last_question));
        }
    };

    /**
     * Shown when an upload fails or the server answers with an unhandled code. The first button
     * abandons the paper and closes the screen, and the second calls submitPaper again. The
     * isFinishing check keeps a dialog from being attached to an activity that is already closing.
     */
    private void showFinishDialog() {
        if (!isFinishing()) {
            EduolGetUtil.EduAlertDialog(ZKZproblemAct.this,
                    getString(R.string.main_finish_job_again),
                    getString(R.string.main_give_up),
                    getString(R.string.main_finish_job),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    },
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            submitPaper();
                        }
                    })
                    .show();
        }

    }

    private void setupPager() {
        // savedList was already read from the intent in onCreate, so clearing the stored entry
        // here does not lose the answers used to pre-fill pages.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        fragments = new ArrayList<>();
        // One fragment per question, chosen by type id: 1 single choice, 2 and 4 share the
        // multiple-choice fragment, 3 judge, 5 short answer. Each also appends its label and a
        // comma to typeLabels, so questions of types 1 and 3 add two comma-ended labels. A type id
        // outside 1 to 5 adds neither a fragment nor a label.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getQuestionType().getId().equals(1)) {

                fragments.add(ZKQuestionZtiSingleFragment.newInstance(questions.get(i), findSavedProblem(i), true));
                typeLabels.append("单选,");
            } else if (questions.get(i).getQuestionType().getId().equals(2)) {
                typeLabels.append("多选,");
                fragments.add(ZKQuestionZtiMultipleFragment.newInstance(questions.get(i), findSavedProblem(i), true));
            } else if (questions.get(i).getQuestionType().getId().equals(3)) {

                fragments.add(ZKQuestionZtiJudgeFragment.newInstance(questions.get(i), findSavedProblem(i), true));
                typeLabels.append("判断,");
            } else if (questions.get(i).getQuestionType().getId().equals(4)) {
                fragments.add(ZKQuestionZtiMultipleFragment.newInstance(questions.get(i), findSavedProblem(i), true));
                typeLabels.append("不定项,");
            } else if (questions.get(i).getQuestionType().getId().equals(5)) {
                typeLabels.append("简答,");
                fragments.add(ZKQuestionZtiAnswerFragment.newInstance(questions.get(i), findSavedProblem(i), true));
            }

        }
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // ViewPager does not report its first page as selected, so the listener is called by hand
        // to set the label, start the timer and refresh the first fragment.
        pageChangeListener.onPageSelected(0);// 初始化分页器
        pageNumView.setText("1/" + questions.size());// 初始化页数
        LocalDataUtils.getInstance().Clearn("SaveProblem");//清空之前的保存显示
        // Built only after questions arrive, because the popup takes the question list and the
        // accumulated type labels.
        pageNumPopup = new ProblemStatPopup(this, questions, (typeLabels + ""));
        settingsPopup = new SettingsPopup(this);
    }

    /**
     * Uploads the paper in mode 2 with the chapter ids, questionIds, elapsed seconds and the
     * savedProblems snapshot. The timer stops before the request. Without a network only a toast
     * is shown and the timer keeps running.
     */
    public void submitPaper() {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            loadingDialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
            loadingDialog.show();
            timer.stop();
            int mModel = 2;
            EduolGetUtil.SavaUserPapger(this, mModel, filter.getInforprobm().getSubcourseId(), filter.getSubid(), 0, questionIds, elapsedSeconds + "", true, savedProblems, new ResponseCallback<String>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                    loadingDialog.dismiss();
                    showFinishDialog();
                }

                @Override
                protected void onSuccess(String success) {
                    loadingDialog.dismiss();
                    if (success != null && !success.equals("")) {
                        // ReJsonStr reduces the response to a code. 1 opens the result screen with
                        // the raw response, 1001 starts a login, and any other code offers a
                        // retry.
                        int json = EduolGetUtil.ReJsonStr(success);
                        if (json == 1) {
                            // Request code 6 is the one onActivityResult checks before entering
                            // review mode.
                            startActivityForResult(new Intent(ZKZproblemAct.this, ZKPersonalIntelligenteAct.class)
                                    .putExtra("SubId", filter.getInforprobm().getSubcourseId())
                                    .putExtra("Message", success)
                                    .putExtra("Charperid", filter.getSubid()), 6);
                        } else if (json == 1001) {
                            // Once login refreshes the view, the same submission runs again with
                            // the same elapsed seconds, because the timer is still stopped.
                            EduolGetUtil.userLogin(ZKZproblemAct.this, new ViewRefreshCallback() {
                                @Override
                                public void RefreshView() {
                                    submitPaper();
                                }
                            });
                        } else {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            showFinishDialog();
                        }
                    } else {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        showFinishDialog();
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });


        } else {
            ToastUtil.show(getString(R.string.not_connect));
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    /**
     * Linear scan of savedList for the entry whose DidQuestionId equals the id of the question at
     * that position. It returns null when savedList is null or nothing matches, and it requires
     * questions to be loaded and the position to lie within it.
     */
    public SaveProblem findSavedProblem(int posion) {
        if (savedList == null)
            return null;
        for (SaveProblem problem : savedList) {
            if (problem.getDidQuestionId().equals(questions.get(posion).getId()))
                return problem;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_setup:
                // 设置窗口
                if (settingsPopup != null)
                    settingsPopup.showAsDropDown(setupView);
                break;
            // The back arrow and the submit label open the same exit dialog, which decides between
            // leaving and submitting.
            case R.id.zuoti_back:
                showExitDialog();
                break;
            case R.id.their_test:
                showExitDialog();
                break;
            case R.id.test_post:
                // 暂停或继续计时
                if (!paused) {
                    paused = true;
                    timer.stop();
                    timeImage.setBackgroundResource(R.drawable.question_content_time_normal);
                } else {
                    paused = false;
                    timer.start();
                    // A restarted Chronometer would count the paused time too, so the base is
                    // moved back by the counted seconds plus one. For example, 42 counted seconds
                    // sets the base 43000 ms before now, and the display resumes from there.
                    timer.setBase(SystemClock.elapsedRealtime() - (elapsedSeconds * 1000 + 1000));
                    timeImage.setBackgroundResource(R.drawable.zk_question_content_time_selected);
                    timeImage.setClickable(true);
                }
                break;
            case R.id.test_btnpagenum:
                // 弹出分页数据框
                if (pageNumPopup != null)
                    pageNumPopup.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    /**
     * Counts chronometer ticks, one per running second. Paused time adds nothing, and this count
     * is what submitPaper sends as the time spent.
     */
    int elapsedSeconds = 0;
    /**
     * Comma-ended type labels appended by setupPager in page order and handed to ProblemStatPopup
     * as one string.
     */
    StringBuffer typeLabels = new StringBuffer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zk_eduol_zuodome_groups);
        // getExtras() returns null when the intent carries none, so this screen must be started
        // with the extras read below.
        Bundle bundle = getIntent().getExtras();
        totalCount = bundle.getInt("Zuotinum");
        questionType = bundle.getInt("Txnum");
        filter = (Filter) bundle.getSerializable("SelectMap");
        savedList = (List<SaveProblem>) bundle.getSerializable("SaveProblemList");
        startIndex = bundle.getInt("PaperStart");
        questionIds = bundle.getString("Questionstr", "");
        loadingDialog = new SpotsDialog(this, "正在出题...");
        // 隐藏底部控制条区域
        bottomBar = findViewById(R.id.zuoti_bomtt);
        bottomBar.setVisibility(View.GONE);
        contentView = findViewById(R.id.zuoti_ceshi);
        contentView.setVisibility(View.VISIBLE);
        // 获得界面元素
        submitView = (TextView) findViewById(R.id.their_test);
        timeImage = (ImageView) findViewById(R.id.test_timeimg);
        pageNumView = (TextView) findViewById(R.id.test_btnpagenum);
        backView = findViewById(R.id.zuoti_back);
        viewPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        // 绑定事件
        timer = (Chronometer) findViewById(R.id.test_time);
        postView = findViewById(R.id.test_post);
        setupView = (TextView) findViewById(R.id.test_setup);
        setupView.setOnClickListener(this);
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        pageNumView.setOnClickListener(this);
        postView.setOnClickListener(this);
        // 开始计时
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setFormat("%S");
        timer.start();
        timer.setOnChronometerTickListener(new OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                elapsedSeconds++;
            }
        });
        loadQuestions();
    }

    /**
     * Becomes true after returning from the result screen with result code 0, and is passed to
     * every RefreshView call.
     */
    boolean reviewMode = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // submitView is hidden only in review mode, so back is intercepted only while the paper is
        // still open; otherwise the default key handling applies.
        if (submitView.getVisibility() == View.VISIBLE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 点击navigation键返回时
                showExitDialog();
                return true; // 返回真(true)表示处理完成这一按键事件而无须继续传递(使用false代表未完成)

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED. Any other result, or any other request code,
        // closes this screen.
        if (requestCode == 6 && resultCode == 0) {
            // Reloads answers from local storage so refreshFragment can show what was submitted.
            savedList = LocalDataUtils.getInstance().getsetProblem();
            submitView.setVisibility(View.INVISIBLE);
            timer.setVisibility(View.INVISIBLE);
            timeImage.setVisibility(View.INVISIBLE);
            // In review mode the back arrow closes the screen directly instead of opening the exit
            // dialog.
            backView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            reviewMode = true;
            refreshFragment(viewPager.getCurrentItem());
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both fields are static, so they are cleared here to stop the class holding this
        // activity's views.
        viewPager = null;
        pageNumPopup = null;
        super.onDestroy();
    }

    /**
     * When no ids were passed in, picks up to totalCount ids from the filter's map for the chosen
     * type and then requests those questions. Only the success path calls setupPager. A null or
     * empty result leaves the screen without pages, a failure closes it, and without a network no
     * request is sent.
     */
    public void loadQuestions() {
        if (questionIds == null || questionIds.equals("")){
            Map<Integer, Integer> questionLibMap;
            if (questionType==1)questionLibMap=filter.getTidanMap();
            else if (questionType==2)questionLibMap=filter.getTiduoMap();
            else if (questionType==3)questionLibMap=filter.getTipanMap();
            else if (questionType==4)questionLibMap=filter.getTibuMap();
            else if (questionType==5)questionLibMap=filter.getTijianeMap();
            else questionLibMap=filter.getSecrenmap();
            // Normal start: drops the ids that the chapter info lists as already done.
            if (filter.getInforprobm() != null && filter.getInforprobm().getDidQuestionIds() != null && startIndex != -1) {
                for (int i = 0; i < filter.getInforprobm().getDidQuestionIds().length; i++) {
                    questionLibMap.remove(filter.getInforprobm().getDidQuestionIds()[i]);
                }
            } else if (startIndex == -1) {
                if (questionLibMap.size() < totalCount) {
                    totalCount = questionLibMap.size();
                }
                Map<Integer, Integer> quesMap = new LinkedHashMap<>();
                String didQuestionStr = LocalDataUtils.getInstance().getDidChaptId(filter.getSubid());
                if (didQuestionStr != null) {
                    quesMap.putAll(questionLibMap);
                    String[] questionStr = didQuestionStr.split(",");
                    for (String didId : questionStr) {
                        questionLibMap.remove(Integer.valueOf(didId));
                    }
                    if (questionLibMap.size() == 0) {
                        LocalDataUtils.getInstance().SaveDidChaptId(filter.getSubid(), null);
                        questionLibMap = quesMap;
                    }
                }
            }
            Map<Integer, Integer> quesMap = questionLibMap;
            // Entries are ordered by MapValueSorting built on the same map, and that order decides
            // which ids are taken first.
            Map<Integer, Integer> selectMap = new TreeMap<Integer, Integer>(new MapValueSorting(quesMap));
            selectMap.putAll(quesMap);
            Iterator<Map.Entry<Integer, Integer>> iter = selectMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, Integer> entry = iter.next();
                // 获取随机题号
                questionIds += entry.getKey() + ",";
                // split drops the trailing empty piece, so "5,9,2," has length 3. The loop stops
                // once the length reaches totalCount and otherwise takes every entry, as it does
                // when totalCount is 0.
                String[] qids = questionIds.split(",");
                // 判断题目的数量，有就取一定数目的数。
                if (qids.length == totalCount)
                    break;
            }
        }
        // Ids from either source reach the server as one comma-separated string.
        requestParams = new HashMap<>();
        requestParams.put("questionIds", questionIds);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            loadingDialog.show();
            RetrofitManager.getInstance()
                    .create(TestBankApi.class)
                    .getQuestionListByIds(RequestBodyBuilder.build(requestParams))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            ToastUtil.show("亲>_<,加载失败！");
                            finish();
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> questionLibList) {
                            if (questionLibList != null && questionLibList.size() > 0) {
                                questions = questionLibList;
                                setupPager();
                            }
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Bounds-checked against fragments, which is null until setupPager runs. The fragment is
     * matched by simple class name, and each of the four kinds gets the same treatment: a saved
     * answer, if found, goes into saveplm and ReFragmentView redraws it, then RefreshView applies
     * reviewMode.
     */
    public void refreshFragment(int position) {
        if (fragments != null && fragments.size() > position && fragments.get(position) != null) {
            if (fragments.get(position).getClass().getSimpleName().equals("ZKQuestionZtiSingleFragment")) {
                ZKQuestionZtiSingleFragment singleFragment = (ZKQuestionZtiSingleFragment) fragments.get(position);
                if (findSavedProblem(position) != null) {
                    singleFragment.saveplm = findSavedProblem(position);
                    singleFragment.ReFragmentView();
                }
                singleFragment.RefreshView(reviewMode);
            } else if (fragments.get(position).getClass().getSimpleName().equals("ZKQuestionZtiMultipleFragment")) {
                ZKQuestionZtiMultipleFragment multipleFragment = (ZKQuestionZtiMultipleFragment) fragments.get(position);
                if (findSavedProblem(position) != null) {
                    multipleFragment.saveplm = findSavedProblem(position);
                    multipleFragment.ReFragmentView();
                }
                multipleFragment.RefreshView(reviewMode);
            } else if (fragments.get(position).getClass().getSimpleName().equals("ZKQuestionZtiAnswerFragment")) {
                ZKQuestionZtiAnswerFragment answerFragment = (ZKQuestionZtiAnswerFragment) fragments.get(position);
                if (findSavedProblem(position) != null) {
                    answerFragment.saveplm = findSavedProblem(position);
                    answerFragment.ReFragmentView();
                }
                answerFragment.RefreshView(reviewMode);
            } else if (fragments.get(position).getClass().getSimpleName().equals("ZKQuestionZtiJudgeFragment")) {
                ZKQuestionZtiJudgeFragment judgeFragment = (ZKQuestionZtiJudgeFragment) fragments.get(position);
                if (findSavedProblem(position) != null) {
                    judgeFragment.saveplm = findSavedProblem(position);
                    judgeFragment.ReFragmentView();
                }
                judgeFragment.RefreshView(reviewMode);
            }
        }

    }

    /**
     * 弹出退出的提示框
     */

    public void showExitDialog() {
        // Counts questions and saved answers, then builds one of three dialogs. With nothing
        // answered it offers leaving with RESULT_OK or continuing. With some questions unanswered
        // it shows how many and offers submitting or continuing. With every question answered it
        // offers submitting. The first button text always goes with the first listener.
        int questionNum = 0;
        int saveNum = 0;
        if (questions != null)
            questionNum = questions.size();


        // The same list is kept in savedProblems, which submitPaper uploads.
        savedProblems = LocalDataUtils.getInstance().getsetProblem();
        if (savedProblems != null) {
            saveNum = savedProblems.size();
        }
        String message = "", exit_btn = "", continue_btn = "";
        SweetAlertDialog.OnSweetClickListener clickListener1 = null, clickListener2 = null;
        if (saveNum == 0) {
            message = getString(R.string.mian_test_believe);
            exit_btn = getString(R.string.mian_test_next);
            continue_btn = getString(R.string.mian_test_carryon);
            clickListener1 = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };
            clickListener2 = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
        } else {
            // For example, 10 questions with 7 saved answers gives 3, shown highlighted through an
            // HTML font tag.
            int noRecord = questionNum - saveNum;
            if (noRecord > 0) {
                message = "您还有<font color=\"#f2a501\">" + noRecord + "</font>题没做，是否交卷?";
                continue_btn = getString(R.string.mian_test_carryon);
                exit_btn = getString(R.string.mian_finish_job);
                clickListener1 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPaper();
                    }
                };
                clickListener2 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
            } else if (noRecord == 0) {
                message = getString(R.string.mian_commit_Papers);
                continue_btn = getString(R.string.mian_finish_job);
                clickListener1 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                clickListener2 = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPaper();
                    }
                };
            }
        }
        EduolGetUtil.EduAlertDialog(ZKZproblemAct.this,
                message,
                exit_btn,
                continue_btn,
                clickListener1, clickListener2
        ).show();
    }
}
