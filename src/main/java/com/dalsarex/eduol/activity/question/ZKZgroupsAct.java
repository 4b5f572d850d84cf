/*
 * Runs a practice session over a set of questions, with one ViewPager page per question, then
 * uploads the answers and opens a result screen. onCreate reads the launch extras and calls
 * loadQuestions. loadQuestions either uses the question ids it was given or builds them from a
 * filter map, fetches the questions, and hands them to initQuestionPages to create one fragment
 * per question. The page listener, onClick and onActivityResult share analysisShown and the
 * current page index, and call refreshAnalysis to tell the visible fragment whether to reveal its
 * answer. Leaving goes through showSubmitDialog, which counts locally saved answers and may call
 * submitPapers; a successful upload starts the result screen with request code 6, and its return
 * switches this screen into a review mode.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.base.SkinBaseActivity;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * Also acts as the click listener for every button, so one handler debounces all of them.
 */
public class ZKZgroupsAct extends SkinBaseActivity implements View.OnClickListener  {


    private TextView pageNumText;
    private TextView testButton;
    private View backButton;
    private TextView setupButton;
    private TextView parsingButton;
    private View collectionButton;
    private TextView collectionText;
    private ImageView collectionIcon;
    /**
     * Being static, this pager reference is replaced by each new instance and is cleared when
     * its own activity is destroyed.
     */
    public static ViewPager questionPager;
    /**
     * Request body for the question fetch, built fresh on each loadQuestions call with the single
     * key questionIds.
     */
    private Map<String, Object> requestParams = null;
    public SettingsPopup settingsPopup;
    /**
     * Static, so it outlives this instance; it is created only after pages are built and is
     * cleared in onDestroy along with the pager.
     */
    public static ProblemStatPopup numberPopup;
    QuestionPagerAdapter pagerAdapter;

    /**
     * Stays null until a non-empty fetch succeeds; the page listener, the submit dialog and the
     * collection code all index into it by pager position.
     */
    List<QuestionLib> questionList;
    List<SaveProblem> savedProblems;
    /**
     * 上一页面传递过来的值
     */
    private int zuotiNum;
    /**
     * Values 1 to 5 pick one of five filter maps in loadQuestions; any other value picks
     * getSecrenmap.
     */
    private int txNum;
    /**
     * A value of -1 makes loadQuestions cap the count and skip chapters recorded as done; any
     * other value lets it remove the filter's already-answered ids instead, when they are present.
     */
    private int paperStart;
    /**
     * Questions the user has already collected; their ids mark matching questions as collected
     * before pages are built.
     */
    List<WrongOrColltion> wrongOrCollectionList;
    private ArrayList<Fragment> fragments;
    private Filter filter;
    /**
     * Set in onCreate; submitPapers reports the whole-second gap from this moment to submission.
     */
    private long startTime;
    private SpotsDialog loadingDialog;


    /**
     * Refreshes the page counter, the collection label and answer visibility each time a page is
     * chosen, and announces the last page; selecting position 2 of 10 questions shows 3/10.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pageNumText.setText((position + 1) + "/" + questionList.size());
            // Resets to the not-collected look first, so a page shows the collected look only when
            // its question's state equals 1.
            collectionText.setText(getString(R.string.collection_add));
            collectionIcon.setBackgroundResource(R.drawable.question_content_collection_normal);
            if (questionList == null && questionList.size() == 0) {
                return;
            }
            if (questionList.get(position).getCollectionState() != null) {
                if (questionList.get(position).getCollectionState().equals(1)) {
                    collectionIcon.setBackgroundResource(R.drawable.zk_question_content_collection_selected);
                    collectionText.setText(getString(R.string.collection_cancel));
                }
            }
            // Applies the current analysisShown flag to the newly selected page, so a reveal
            // toggled on one page carries over when swiping.
            refreshAnalysis(position);
            // Fires once the user reaches the final page, for example position 9 of 10.
            if ((position + 1) == questionList.size()) {
                ToastUtil.showShort(getString(R.string.mian_last_question));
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
     * Whether answers are revealed; shared by the parse toggle, page changes and review mode, and
     * read by refreshAnalysis.
     */
    boolean analysisShown = false;
    /**
     * Time of the last accepted click, which onClick uses to ignore taps within one second of it.
     */
    long last = 0;


    /**
     * Offered after a failed upload; the first listener finishes without submitting and the second
     * tries submitPapers again. The isFinishing check keeps a dialog from being shown on an
     * activity that is already closing.
     */
    private void showGiveUpDialog() {
        if (!isFinishing()) {
            EduolGetUtil.EduAlertDialog(this, getString(R.string.main_finish_job_again), getString(R.string.main_give_up), getString(R.string.main_finish_job), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    finish();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    submitPapers();
                }
            }).show();
        }
    }

    private void initQuestionPages() {
        // Clears the locally saved entries under the SaveProblem key before any page exists.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        for (int i = 0; i < questionList.size(); i++) {
            //判断收藏
            if (wrongOrCollectionList != null) {
                for (int j = 0; j < wrongOrCollectionList.size(); j++) {
                    if (questionList.get(i).getId().equals(wrongOrCollectionList.get(j).getQuestionLibId())) {
                        questionList.get(i).setCollectionState(1);
                    }
                }
            }
            // A question with no type gets no page and leaves the list, so pages and questions keep
            // one index.
            if (null == questionList.get(i).getQuestionType()) {
                // The post-decrement keeps i on the same slot, so the element shifted into it is
                // examined next.
                questionList.remove(i--);
                continue;
            }
            // The type id picks the fragment class and appends a label to questionTypeNames in the
            // same page order; types 2 and 4 share QuestionItemFragment2, and refreshAnalysis
            // later dispatches on these same four classes.
            if (questionList.get(i).getQuestionType().getId().equals(1)) {
                fragments.add(QuestionFragment2.newInstance(questionList.get(i), null, false));
                questionTypeNames.append(getString(R.string.main_radio));
            } else if (questionList.get(i).getQuestionType().getId().equals(2)) {
                questionTypeNames.append(getString(R.string.main_multiple_choices));
                fragments.add(QuestionItemFragment2.newInstance(questionList.get(i), null, false));
            } else if (questionList.get(i).getQuestionType().getId().equals(3)) {
                fragments.add(QuestionFragment.newInstance(questionList.get(i), null, false));
                questionTypeNames.append(getString(R.string.main_judgment));
            } else if (questionList.get(i).getQuestionType().getId().equals(4)) {
                fragments.add(QuestionItemFragment2.newInstance(questionList.get(i), null, false));
                questionTypeNames.append(getString(R.string.main_uncertainty));
            } else if (questionList.get(i).getQuestionType().getId().equals(5)) {
                questionTypeNames.append(getString(R.string.main_short_answer));
                fragments.add(QuestionItemFragment.newInstance(questionList.get(i), null, false));
            }
        }
        // If every question was dropped, no adapter or popups are created here and the pager stays
        // empty.
        if (questionList.isEmpty()) {
            return;
        }

        // The adapter receives the pager itself along with the fragment list, which must already
        // be complete and in page order.
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), questionPager, fragments);
        questionPager.setOnPageChangeListener(pageChangeListener);
        // Called directly so the first page's counter, collection look and analysis state are
        // applied without relying on the pager to report page 0.
        pageChangeListener.onPageSelected(0);
        questionPager.setCurrentItem(0);
        pageNumText.setText("1/" + questionList.size());
        // The popup gets the trimmed question list and the concatenated type labels, so it must be
        // created after the loop.
        numberPopup = new ProblemStatPopup(ZKZgroupsAct.this, questionList,questionTypeNames.toString());
        settingsPopup = new SettingsPopup(this);
    }

    /**
     * Compares the number of questions with the number of locally saved answers and shows one of
     * three prompts. For example, 10 questions and 7 saved answers give 3 unanswered and the
     * prompt offering submission, 10 and 10 give the completion prompt, and 0 saved gives the
     * encouragement prompt.
     */
    public void showSubmitDialog() {
        int answerSize = 0;
        int questionsize = 0;
        if (questionList != null) {
            questionsize = questionList.size();
        }
        savedProblems = LocalDataUtils.getInstance().getsetProblem();
        if (savedProblems != null) {
            answerSize = savedProblems.size();
        }
        String contextStr = "";
        String cancelStr = "";
        String conFirmStr = "";
        SweetAlertDialog.OnSweetClickListener cancelListener = null;
        SweetAlertDialog.OnSweetClickListener confirmListener = null;
        // With no answers, the first listener passed on sets RESULT_OK and finishes without
        // uploading, while the second only dismisses.
        if (answerSize == 0) {
            cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
            confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };
            cancelStr = "下次再说";
            conFirmStr = "继续做题";
            contextStr = "您一道题都没有做哦！相信自己！";
        } else {
            // If there are more saved answers than questions, this goes negative and no branch
            // below matches, so all texts stay empty and both listeners stay null.
            int questionNotSize = questionsize - answerSize;
            if (questionNotSize > 0) {
                cancelStr = getString(R.string.mian_finish_job);
                conFirmStr = "继续做题";
                contextStr = "您还有<font color=\"#f2a501\">" + questionNotSize + "</font>题没做，是否交卷?";
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPapers();
                    }
                };
                cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
            } else if (questionNotSize == 0) {
                contextStr = getString(R.string.mian_commit_Papers);
                conFirmStr = getString(R.string.mian_finish_job);
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                cancelListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        submitPapers();
                    }
                };

            }
        }
        EduolGetUtil.EduAlertDialog(this, contextStr, cancelStr, conFirmStr, confirmListener, cancelListener).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zk_eduol_zuodome_groups);
        startTime = System.currentTimeMillis();
        // Extras are read without a null check, so the launching intent must carry them;
        // Questionstr decides whether loadQuestions fetches the given ids or builds them from the
        // filter.
        Bundle extras = getIntent().getExtras();
        zuotiNum = extras.getInt("Zuotinum");
        txNum = extras.getInt("Txnum");
        filter = (Filter) extras.getSerializable("SelectMap");
        paperStart = extras.getInt("PaperStart");
        questionIds = extras.getString("Questionstr");
        wrongOrCollectionList = (List<WrongOrColltion>) extras.getSerializable("WrongOrColltionList");
        // Created before loadQuestions so that initQuestionPages can append to it.
        fragments = new ArrayList<Fragment>();

        pageNumText = (TextView) findViewById(R.id.zuo_btnpagenum);
        parsingButton = (TextView) findViewById(R.id.zuo_parsing);
        backButton = findViewById(R.id.zuoti_back);
        questionPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        collectionButton = findViewById(R.id.zuo_collectionView);
        collectionIcon = (ImageView) findViewById(R.id.zuo_collection);
        collectionText = (TextView) findViewById(R.id.zuo_colltxt);
        testButton = (TextView) findViewById(R.id.zuo_test);
        setupButton = (TextView) findViewById(R.id.test_setup);
        setupButton.setOnClickListener(this);
        pageNumText.setOnClickListener(this);
        parsingButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // A visible test button marks the answering mode that onKeyDown checks; review mode hides
        // it.
        testButton.setVisibility(View.VISIBLE);
        testButton.setOnClickListener(this);
        loadQuestions();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is turned into the submit prompt only in answering mode; once review mode hides the
        // test button, Back falls through to the default handling.
        if (testButton.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showSubmitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Comparing against this activity's own view tells whether the static still belongs to
        // this instance.
        if (questionPager != null && questionPager == findViewById(R.id.zuo_groupsViewPager)) {
            questionPager = null;
            numberPopup = null;
        }
        super.onDestroy();
    }

    /**
     * Resolves the ids to fetch, then requests the questions and builds pages on success. When no
     * ids came from the intent, they are taken from the filter map selected by txNum, after
     * removing ids already done, then sorted through MapValueSorting and cut to zuotiNum.
     */
    public void loadQuestions() {
        loadingDialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        // An empty id string means the ids must be built here from the filter; a missing filter
        // stops loading with nothing shown.
        if (questionIds.equals("")) {
            Map tempMap;
            if (filter == null) return;
            if (txNum == 1) {
                tempMap = filter.getTidanMap();
            } else if (txNum == 2) {
                tempMap = filter.getTiduoMap();
            } else if (txNum == 3) {
                tempMap = filter.getTipanMap();
            } else if (txNum == 4) {
                tempMap = filter.getTibuMap();
            } else if (txNum == 5) {
                tempMap = filter.getTijianeMap();
            } else {
                tempMap = filter.getSecrenmap();
            }
            // With the filter's answered-id list present and paperStart not -1, those ids are
            // removed from the map; otherwise only paperStart -1 leads into the chapter path
            // below.
            if(filter.getInforprobm()!=null&&filter.getInforprobm()!=null&&paperStart!=-1&&filter.getInforprobm().getDidQuestionIds()!=null){
                    for(int i=0;i<filter.getInforprobm().getDidQuestionIds().length;i++){
                        tempMap.remove(filter.getInforprobm().getDidQuestionIds()[i]);
                    }
                }else {
                    if (paperStart == -1) {
                        // Caps the requested count at what the map holds; 20 requested from 12
                        // entries gives 12.
                        if (tempMap.size() < zuotiNum) {
                            zuotiNum = tempMap.size();
                        }
                        // The copy is filled only when done chapters exist, and it is restored if
                        // removing them empties the map; the stored done list for this subject is
                        // then reset so the cycle starts over.
                        Map newTempMap = new HashMap<>();
                        String didChapter = LocalDataUtils.getInstance().getDidChaptId(filter.getSubid());
                        if (didChapter != null) {
                            newTempMap.putAll(tempMap);
                            // Each stored entry is parsed with Integer.valueOf, so the stored
                            // string must hold only comma-separated integers; a non-number throws
                            // NumberFormatException.
                            String[] didChapterList = didChapter.split(",");
                            for (int a = 0; a < didChapterList.length; a++) {
                                tempMap.remove(Integer.valueOf(didChapterList[a]));
                            }
                            if (tempMap.size() == 0) {
                                LocalDataUtils.getInstance().SaveDidChaptId(filter.getSubid(), null);
                                tempMap = newTempMap;
                            }
                        }
                    }
                }
                //排序输出
        Map sortedMap = new TreeMap<>(new MapValueSorting(tempMap));
        // The TreeMap orders keys with a MapValueSorting comparator built over tempMap, and putAll
        // fills it; any two keys for which the comparator returns 0 collapse into one entry.
        sortedMap.putAll(tempMap);
        for (Object item : sortedMap.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // Appends each key with a trailing comma and stops at zuotiNum ids. For example,
            // zuotiNum 3 and keys 5, 9, 12, 20 give 5,9,12, because split drops the trailing empty
            // piece and counts 3.
            questionIds = questionIds + entry.getKey() + ",";
            if (questionIds.split(",").length == zuotiNum) {
                break;
            }
        }
    }
    // Reached for both given and built ids; the whole comma string goes to the server as one
    // value.
    requestParams =new HashMap<String, Object>();
            requestParams.put("questionIds",questionIds);
            // Without a network the method returns silently, leaving the screen without questions.
            if(!EduolGetUtil.isNetWorkConnected(this)){
        return;
    }
            // Still empty here when the filter map had no usable entries, in which case no request
            // is made.
            if(!questionIds.equals("")){
        loadingDialog.show();
        RetrofitManager.getInstance().create(TestBankApi.class).getQuestionListByIds(RequestBodyBuilder.build(requestParams)).compose(RxHelper.defaultTransformer()).subscribeWith(new ResponseCallback<List<QuestionLib>>() {
            @Override
            protected void onFail(String msg, int code, boolean isNoNetOrServerError) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showShort("亲>_<,加载失败！");
                finish();
            }

            @Override
            protected void onSuccess(List<QuestionLib> data) {
                // Pages are built only from a non-empty reply and while the pager reference is
                // set; once onDestroy has cleared it, a late reply is ignored.
                if (data != null && data.size() > 0 && questionPager != null) {
                    questionList = data;
                    initQuestionPages();
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}

    /**
     * Handles the return from the result screen that submitPapers starts with request code 6.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 (RESULT_CANCELED) switches to review mode: the parse toggle is hidden but
        // keeps its space, the test button is removed so Back behaves normally, collecting stays
        // available, and Back now simply finishes. Any other outcome closes this screen.
        if (requestCode == 6 && resultCode == 0) {
            parsingButton.setVisibility(View.INVISIBLE);
            testButton.setVisibility(View.GONE);
            collectionButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Review mode reveals answers on the current page now and, through the page listener,
            // on each page visited later.
            analysisShown = true;
            currentIndex = questionPager.getCurrentItem();
            refreshAnalysis(currentIndex);
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Snapshot of the pager position, taken at each accepted click and on return from the result
     * screen.
     */
    int currentIndex;

    @Override
    public void onClick(View v) {
        // Drops any click within 1000 ms of the last accepted one, for every button; a tap at 1500
        // ms after one at 1000 ms is ignored, while one at 2001 ms passes.
        if (System.currentTimeMillis() - last <= 1000) return;
        last = System.currentTimeMillis();
        // Read before the switch so every branch uses the page shown at click time.
        currentIndex = questionPager.getCurrentItem();
        switch (v.getId()) {
                case R.id.zuo_btnpagenum:
                    if (numberPopup != null) {
                        numberPopup.showAsDropDown(v);
                    }
                    break;
                case R.id.zuo_parsing:
                    // Flips the reveal flag and the button label, then applies them to the current
                    // page only; other pages pick the flag up when selected.
                    if (analysisShown == false) {
                        parsingButton.setText(getString(R.string.analysis_close));
                        analysisShown = true;
                    } else {
                        parsingButton.setText(getString(R.string.analysis_look));
                        analysisShown = false;
                    }
                    refreshAnalysis(currentIndex);
                    break;
                case R.id.zuo_test:
                    showSubmitDialog();
                    break;
                case R.id.zuo_collectionView:
                    // Disabled until the request answers, so repeated taps cannot send overlapping
                    // collect requests; both callbacks enable it again.
                    collectionButton.setEnabled(false);
                    // Copied to a final local so the reply updates the question that was tapped,
                    // even if the user has swiped since.
                    final int index = currentIndex;
                    if (questionList != null && questionList.size() > currentIndex) {
                        // Reads the subcourse id through getInforprobm, so the filter and its
                        // inforprobm must be set for collecting to work.
                        EduolGetUtil.Collection(this, questionList.get(currentIndex), filter.getInforprobm().getSubcourseId(), 0, new ResponseCallback<String>() {
                            @Override
                            protected void onFail(String msg, int code, boolean isNoNetOrServerError) {
                                ToastUtil.showShort(getString(R.string.collection_error));
                                collectionButton.setEnabled(true);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                if (data != null && !data.equals("")) {
                                    // A status of 1 means the call worked; the inner value from
                                    // ReJsonVtr is then parsed for the new state.
                                    int jsonstate = EduolGetUtil.ReJsonStr(data);
                                    if (jsonstate == 1) {
                                        String resultStr = EduolGetUtil.ReJsonVtr(data);
                                        try {
                                            JSONObject jsonObject = new JSONObject(resultStr);
                                            int state = jsonObject.getInt("state");
                                            questionList.get(index).setCollectionState(state);
                                            // The icon and label change only if the tapped page is
                                            // still shown; the stored state is updated either way,
                                            // so the page listener shows it later.
                                            boolean samePage = questionPager != null && questionPager.getCurrentItem() == index;
                                            if (state == 1) {
                                                if (samePage) {
                                                    collectionIcon.setBackgroundResource(R.drawable.zk_question_content_collection_selected);
                                                    collectionText.setText(getString(R.string.collection_cancel));
                                                }
                                                ToastUtil.showShort(getString(R.string.collection_success));
                                            } else {
                                                if (samePage) {
                                                    collectionIcon.setBackgroundResource(R.drawable.question_content_collection_normal);
                                                    collectionText.setText(getString(R.string.collection_add));
                                                }
                                                ToastUtil.showShort(getString(R.string.cancel_success));
                                            }
                                        } catch (JSONException e) {
                                            // A malformed reply is only logged; the button is
                                            // still re-enabled below.
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtil.showShort(getString(R.string.collection_error));
                                    }

                                }
                                collectionButton.setEnabled(true);
                            }
                        });
                    }
                    break;
                case R.id.zuoti_back://返回按钮
                    showSubmitDialog();
                    break;
                case R.id.test_setup:
                    if (settingsPopup != null) {
                        settingsPopup.showAsDropDown(setupButton);
                    }
                    break;
                default:
                    break;
            }
        }

    /**
     * Tells the fragment at the given page to show or hide its answer according to analysisShown,
     * dispatching on the fragment's simple class name to the method each class offers. An index
     * past the fragment list, or a null slot, does nothing.
     */
    public void refreshAnalysis(int questionIndex) {
        if (fragments == null || fragments.size() <= questionIndex) return;
        if (fragments.get(questionIndex) == null) return;
        if (fragments.get(questionIndex).getClass().getSimpleName().equals("QuestionFragment2")) {
            if (fragments.get(questionIndex) != null) {
                ((QuestionFragment2) fragments.get(questionIndex)).showAnalysis(analysisShown);
            }
        } else if (fragments.get(questionIndex).getClass().getSimpleName().equals("QuestionItemFragment2")) {
            if (fragments.get(questionIndex) != null) {
                ((QuestionItemFragment2) fragments.get(questionIndex)).showResult(analysisShown);
            }
        } else if (fragments.get(questionIndex).getClass().getSimpleName().equals("QuestionItemFragment")) {
            if (fragments.get(questionIndex) != null) {
                ((QuestionItemFragment) fragments.get(questionIndex)).showReferenceAnswer(analysisShown);
            }
        } else if (fragments.get(questionIndex).getClass().getSimpleName().equals("QuestionFragment")) {
            if (fragments.get(questionIndex) != null) {
                ((QuestionFragment) fragments.get(questionIndex)).showResult(analysisShown);
            }
        }
    }

    /**
     * One type label per page, appended in page order without separators and handed to
     * ProblemStatPopup.
     */
    StringBuffer questionTypeNames = new StringBuffer();
    /**
     * Comma-separated question ids with a trailing comma, either passed in as Questionstr or built
     * by loadQuestions; submitPapers sends this same string with the answers.
     */
    String questionIds = "";

    /**
     * Uploads the locally saved answers with the question ids and elapsed seconds, then opens the
     * result screen. Without a network it only shows a message. With no stored list or no
     * questions it finishes with RESULT_OK, and with an empty list it finishes without setting a
     * result.
     */
    public void submitPapers() {
        if (!EduolGetUtil.isNetWorkConnected(this)) {
            ToastUtil.showShort(getString(R.string.not_connect));
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // Elapsed time is sent in whole seconds; 125400 ms gives 125.
        long elapsedTime = System.currentTimeMillis() - startTime;
        List<SaveProblem> list = LocalDataUtils.getInstance().getsetProblem();
        if (list == null || questionList == null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // A new dialog replaces the loading one, so the later dismiss calls act on this evaluation
        // dialog.
        this.loadingDialog = new SpotsDialog(this, getString(R.string.evaluation_result));
        if (list.size() > 0) {
            loadingDialog.show();
            EduolGetUtil.SavaUserPapger(this, 1, filter.getInforprobm().getSubcourseId(), filter.getSubid(), 0, questionIds, "" + (elapsedTime / 1000), true, list,
                    new ResponseCallback<String>() {
                        @Override
                        protected void onFail(String msg, int code, boolean isNoNetOrServerError) {
                            loadingDialog.dismiss();
                            showGiveUpDialog();
                        }

                        @Override
                        protected void onSuccess(String data) {
                            loadingDialog.dismiss();
                            if (data != null && !data.equals("")) {
                                int errorCode = EduolGetUtil.ReJsonStr(data);
                                if (errorCode == 1) {
                                    // Code 1 opens the result screen with request code 6, which
                                    // onActivityResult matches; the full reply goes along as
                                    // Message.
                                    startActivityForResult(new Intent(ZKZgroupsAct.this, ZKPersonalIntelligenteAct.class).putExtra("SubId", filter.getInforprobm().getSubcourseId()).putExtra("Message", data).putExtra("Charperid", filter.getSubid()), 6);
                                } else if (errorCode == 1001) {
                                    // Code 1001 leads to a login, and the callback calls
                                    // submitPapers again so the same answers are retried.
                                    EduolGetUtil.userLogin(ZKZgroupsAct.this, new ViewRefreshCallback() {
                                        @Override
                                        public void RefreshView() {
                                            submitPapers();
                                        }
                                    });
                                } else {
                                    loadingDialog.dismiss();
                                    // Any other code offers finishing or trying again through
                                    // showGiveUpDialog.
                                    showGiveUpDialog();
                                }
                            } else {
                                // An empty reply only shows an error and keeps the user on this
                                // screen.
                                ToastUtil.showShort(getString(R.string.submit_papers_error));
                            }
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            finish();
        }
    }
}
