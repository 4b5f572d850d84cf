/*
 * Shows the chapter practice list for one sub-course of a question bank and opens the other
 * practice screens from it. Loading happens in two stages: loadChapters asks the presenter for the
 * chapter list, showCourseBean stores it and calls requestChapters for the per-chapter progress
 * records, and showSearchBean pairs the two in buildChapterList. Tapping a row opens a panel with
 * a question-type grid and count buttons, whose choices live in filterType, selectedCount and
 * didCountMap. The start button reads those fields, fetches the chapter's marked questions and
 * launches ChapterExercisesAct. A returning practice screen or a SYNC_TESTBANK event clears the
 * saved progress and requests the records again.
 */
package com.bradador.eduol.ui.activity.testbank.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.AppDailyPractice;
import com.bradador.eduol.entity.testbank.AppDailyPracticeSet;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Inforproblem;
import com.bradador.eduol.entity.testbank.ScreeningState;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.question.adapter.ScreeningAdapter;
import com.bradador.eduol.ui.activity.testbank.HistoryQuestionTestPagerListAct;
import com.bradador.eduol.ui.activity.testbank.MineCollectionListAct;
import com.bradador.eduol.ui.activity.testbank.MineWrongListAct;
import com.bradador.eduol.ui.activity.testbank.NewQuestionChallengeAct;
import com.bradador.eduol.ui.activity.testbank.QuestionRankingListAct;
import com.bradador.eduol.ui.activity.testbank.QuestionRecordAct;
import com.bradador.eduol.ui.activity.testbank.QuestionTestPagerListAct;
import com.bradador.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.bradador.eduol.ui.activity.testbank.problem.PracticeDailyAct;
import com.bradador.eduol.ui.activity.testbank.search.SearchQuestionAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.util.ui.AnimationUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.net.ResponseCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dao.TikuDownloader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestbankChildFragment extends BaseFragment2<TestBankPresenter> implements TestBankView {
    /**
     * Both values are read from LocalDataUtils once, when the fragment object is created, and are
     * not re-read later.
     */
    private Course defaultCourse = LocalDataUtils.getInstance().getDeftCourse();
    private CourseLevelBean courseLevel = LocalDataUtils.getInstance().getCourseLevel();

    /**
     * Set to true only by a successful download, on the UI thread, and reset in onDestroy. While
     * it is true, downloadCourseData does nothing.
     */
    private boolean downloaded = false;
    private LoadService loadService;
    /**
     * Rebuilt as a new map before each request, so no key from an earlier request is carried over.
     */
    private Map<String, Object> params = null;
    private SpotsDialog loadingDialog;
    /**
     * Number of questions chosen with the count buttons, parsed from the button text. It is sent
     * to the practice screen as "Zuotinum".
     */
    private int selectedCount = 0;
    /**
     * Question type id picked in the grid. 0 means all types and 1 to 5 select the matching type
     * map in a Filter.
     */
    private int filterType = 0;
    private boolean firstLoad = true;
    /**
     * Questions already done in the tapped chapter under the current type filter. It is set to -1
     * when the user confirms redoing a finished chapter, and is sent as "PaperStart".
     */
    private int doneCount = 0;
    /**
     * Created in loadCollectionsAndStart and filled in startPractice, so it must be assigned
     * before startPractice runs.
     */
    private Intent intent;
    /**
     * Time of the last accepted start tap, used to drop taps that come within one second of it.
     */
    private long lastClickTime = 0;
    private String continueLabel = "继续做题";
    private List<WrongOrColltion> wrongCollections;
    private List<ScreeningState> screeningStates;
    private ScreeningAdapter screeningAdapter;
    /**
     * One Filter per chapter row that has questions, in row order. After a reset it is null, and
     * the grid handler then returns early.
     */
    private List<Filter> filters;
    /**
     * Maps each chapter id to its done count under the selected type. It is rebuilt whenever the
     * list or the type filter changes.
     */
    private Map<Integer, Integer> didCountMap;
    private TextView selectedTextView;
    /**
     * Progress records from the server, stored in reversed order. A reset sets this to null, so an
     * offline rebuild then shows no progress.
     */
    private List<Inforproblem> inforproblems;
    /**
     * Chapter list from showCourseBean. It starts empty, so an offline rebuild before any response
     * shows no rows.
     */
    private List<Course> courses = new ArrayList<Course>();
    @BindView(R.id.cha_listview)
    LinearLayout cha_listview;
    @BindView(R.id.chapter_view)
    RelativeLayout chapter_view;
    @BindView(R.id.chap_pop_close)
    TextView chap_pop_close;
    @BindView(R.id.chapter_contview)
    LinearLayout chapter_contview;
    @BindView(R.id.cha_num20)
    TextView cha_num20;
    @BindView(R.id.cha_num30)
    TextView cha_num30;
    @BindView(R.id.cha_num50)
    TextView cha_num50;
    @BindView(R.id.cha_num100)
    TextView cha_num100;
    @BindView(R.id.cha_gridimg)
    GridView cha_gridimg;
    @BindView(R.id.chap_pop_exe)
    TextView chap_pop_exe;
    @BindView(R.id.tv_text_one)
    TextView tvTextOne;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.question_past_years)
    TextView questionPastYears;
    @BindView(R.id.question_simulation)
    TextView questionSimulation;
    @BindView(R.id.question_test_before)
    TextView questionTestBefore;
    @BindView(R.id.tv_text_two)
    TextView tvTextTwo;
    @BindView(R.id.rl_win_study_money)
    RelativeLayout rlWinStudyMoney;
    @BindView(R.id.question_everyday)
    TextView questionEveryday;
    @BindView(R.id.tv_wrong_record)
    TextView tvWrongRecord;
    @BindView(R.id.tv_question_record)
    TextView tvQuestionRecord;
    @BindView(R.id.tv_mine_collection)
    TextView tvMineCollection;
    @BindView(R.id.rl_search_test)
    RelativeLayout rlSearchTest;
    private List<AppDailyPractice> dailyPractices;
    /**
     * Read from the "entry" argument by initData. Most requests and launches check it or depend on
     * it.
     */
    private CourseLevelBean.SubCoursesBean subCourse;


    /**
     * Runs only while nothing has been downloaded and a default course exists. Both download
     * callbacks switch to the UI thread, but only while the fragment is still attached to an
     * activity, and then re-read the arguments. Success also sets downloaded. Any Throwable is
     * printed and swallowed.
     */
    private void downloadCourseData() {
        if (!downloaded) {
            try {
                if (defaultCourse != null) {
                    TikuDownloader.getInstance().setDownloadListener(new TikuDownloader.UpdateListener() {

                        @Override
                        public void onFailure() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        initData();

                                    }
                                });
                            }
                        }

                        @Override
                        public void onDownloadSuccess(String local) {

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        downloaded = true;
                                        initData();
                                    }
                                });
                            }
                        }
                    });
                    // The listener is registered on the shared downloader first, so it is in place
                    // when this update check reports back.
                    TikuDownloader.getInstance().checkUpdate(getActivity(), defaultCourse.getId(), true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the whole chapter list. For each chapter it groups the question ids by type into a
     * Filter, finds the chapter's progress record, and fills in the row's counts, progress bar and
     * state label. The same Filter is shared by the row's click listener and the grid handler. For
     * example, with 40 questions and 12 done the label reads "12 / 40" and the state says
     * continue. With 45 done the count is clamped to 40 and the state says study again.
     */
    public void buildChapterList(List<Course> chaplist, List<Inforproblem> probs) {
        filters = new ArrayList<>();
        didCountMap = new LinkedHashMap<>();
        // filters and didCountMap are reset before this check, so without a bound view they stay
        // empty and no listeners are installed.
        if (cha_listview == null)
            return;
        View chapterRow;
        cha_listview.removeAllViews();
        // An empty chapter list leaves the container cleared and skips the grid and count-button
        // setup below.
        if (StringUtils.isListEmpty(chaplist)) return;
        for (int i = 0; i < chaplist.size(); i++) {
            chapterRow = getLayoutInflater().inflate(R.layout.testbank_child_item, null);
            TextView zutilv = (TextView) chapterRow.findViewById(R.id.zuoti_name);
            TextView ztcontext_one = (TextView) chapterRow.findViewById(R.id.zuoti_context);
            TextView ztcontext_two = (TextView) chapterRow.findViewById(R.id.zuoti_context_two);
            TextView ztstate = (TextView) chapterRow.findViewById(R.id.zuoti_ztstate);
            ProgressBar progressBar = (ProgressBar) chapterRow.findViewById(R.id.chater_item_progressBar);
            ztstate.setText("开始学习");
            // Each entry is a pair: the question id at index 0 and its type at index 1.
            Integer[][] QuesIdTypes = chaplist.get(i).getQuestionIdTypes();

            Map<Integer, Integer> TidanMap = new LinkedHashMap<>();    //Key 题目id  Value 题目类型
            Map<Integer, Integer> TiduoMap = new LinkedHashMap<>();
            Map<Integer, Integer> TipanMap = new LinkedHashMap<>();
            Map<Integer, Integer> TibuMap = new LinkedHashMap<>();
            Map<Integer, Integer> TijianeMap = new LinkedHashMap<>();
            Map<Integer, Integer> allMap = new LinkedHashMap<>();    // "全部": every question of the chapter


            Filter f = new Filter();   //筛选类

            // Types outside 1 to 5 are counted only in allMap. A chapter with no pairs gets no
            // maps, no totals and no row.
            if (QuesIdTypes != null && QuesIdTypes.length != 0) {
                for (int q = 0; q < QuesIdTypes.length; q++) {           //拿到所有题目ID
                    Integer[] quIT = QuesIdTypes[q];
                    int questionId = quIT[0];
                    int questionType = quIT[1];
                    allMap.put(questionId, questionType);
                    if (questionType == 1) {
                        TidanMap.put(questionId, questionType);
                    } else if (questionType == 2) {
                        TiduoMap.put(questionId, questionType);
                    } else if (questionType == 3) {
                        TipanMap.put(questionId, questionType);
                    } else if (questionType == 4) {
                        TibuMap.put(questionId, questionType);
                    } else if (questionType == 5) {
                        TijianeMap.put(questionId, questionType);
                    }
                }
                f.setTidanMap(TidanMap);
                f.setTiduoMap(TiduoMap);
                f.setTipanMap(TipanMap);
                f.setTibuMap(TibuMap);
                f.setTijianeMap(TijianeMap);
                f.setSecrenmap(allMap);
                f.setQuesIdTypessize(QuesIdTypes.length);
                f.setSubid(chaplist.get(i).getId());
                ztcontext_one.setText("0/");
                ztcontext_two.setText(QuesIdTypes.length + "");
                progressBar.setProgress(0);
                progressBar.setMax(QuesIdTypes.length);
            }

            // If either list is null, the Filter gets a new empty record built from the sub-course
            // id. If the records exist but none matches this chapter, no record is attached.
            if (probs != null && QuesIdTypes != null) {   //判断是否有已完成未完成

                for (Inforproblem ip : probs) {
                    if (ip.getId().equals(chaplist.get(i).getId())) {

                        // The record is stamped with the sub-course id before it is attached, so
                        // the Filter passed to the practice screen carries it.
                        ip.setSubcourseId(subCourse.getSubCourseId());

                        f.setInforprobm(ip);
                        progressBar.setProgress(ip.getDidQuestionIds().length);

                        // Seeds the done count for the "all" filter, which the start button uses
                        // if the grid is never tapped.
                        didCountMap.put(chaplist.get(i).getId(), ip.getDidQuestionIds().length);

                        // Clamped so that the label never shows more done questions than the
                        // chapter has.
                        int count = 0;
                        if (ip.getDidQuestionIds().length > QuesIdTypes.length) {
                            count = QuesIdTypes.length;
                        } else {
                            count = ip.getDidQuestionIds().length;
                        }
                        ztcontext_one.setText(count + " / ");

                        if (count != 0) {
                            ztcontext_one.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                        } else {
                            ztcontext_one.setTextColor(getResources().getColor(R.color.text_color_c8c8c8));
                        }

                        ztcontext_two.setText(QuesIdTypes.length + "");        //题目总数
                        if (ip.getDidQuestionIds().length >= QuesIdTypes.length) {
                            ztstate.setText("再次学习");
                        } else if (ip.getDidQuestionIds().length < QuesIdTypes.length && ip.getDidQuestionIds().length != 0) {
                            ztstate.setText("继续学习");

                        }
                        // Only the first record whose id matches the chapter is used.
                        break;
                    }
                }
            } else {
                f.setInforprobm(new Inforproblem(subCourse.getId()));
            }

            // Only chapters that have questions get a Filter, a row and a listener, so the order
            // of filters matches the visible rows.
            if (QuesIdTypes != null && QuesIdTypes.length != 0) {
                filters.add(f);   //list封装类   （总数  ， 各种题型）

                zutilv.setText(chaplist.get(i).getName());

                chapterRow.setOnClickListener(new ChapterClickListener(f));
                cha_listview.addView(chapterRow);
            }


        }

        // Picking a type in the grid recomputes didCountMap for every chapter, not only for the
        // open one, counting just the done ids that belong to that type.
        cha_gridimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ScreeningState screeningState = (ScreeningState) screeningAdapter.getItem(position);

                didCountMap = new LinkedHashMap<>();

                if (filters == null) {
                    return;
                }

                for (int l = 0; l < filters.size(); l++) {      //循环加载 所有章节内容
                    int doingCount = 0;
                    Integer[] didQuestionIds = null;
                    // A chapter with no attached record keeps a done count of 0.
                    if (filters.get(l).getInforprobm() != null) {
                        didQuestionIds = filters.get(l).getInforprobm().getDidQuestionIds();
                        doingCount = didQuestionIds.length;        //拿到做题已完成 数量
                    }
                    Map<Integer, Integer> countmap = null;

                    if (screeningState.getTid() == 1) {
                        countmap = filters.get(l).getTidanMap();
                    } else if (screeningState.getTid() == 2) {
                        countmap = filters.get(l).getTiduoMap();
                    } else if (screeningState.getTid() == 3) {
                        countmap = filters.get(l).getTipanMap();
                    } else if (screeningState.getTid() == 4) {
                        countmap = filters.get(l).getTibuMap();
                    } else if (screeningState.getTid() == 5) {
                        countmap = filters.get(l).getTijianeMap();
                    } else {
                        countmap = filters.get(l).getSecrenmap();
                    }

                    // Position 0 is always the "全部" entry, because ChapterClickListener adds it
                    // first. For another position, each done id found in the type map counts once.
                    // For example, done ids 7, 9 and 12 against single-choice keys 7, 12 and 30
                    // give 2. Keys are compared as strings.
                    if (position != 0) {                  //position == 0的时候 为全部题型为 默认 count = doingCount
                        doingCount = 0;
                        if (didQuestionIds != null) {
                            for (int w = 0; w < didQuestionIds.length; w++) {
                                for (Map.Entry<Integer, Integer> entry : countmap.entrySet()) {   //Map中的 数据
                                    if (String.valueOf(entry.getKey()).equals(String.valueOf(didQuestionIds[w]))) {
                                        doingCount++;
                                    }
                                }
                            }
                        }
                    }
                    didCountMap.put(filters.get(l).getSubid(), doingCount);//   subid 章节ID  doingcount 完成数量
                }
                // The type id, not the grid position, is stored, because positions shift when a
                // chapter lacks some types.
                filterType = screeningState.getTid(); //拿到题型ID
                screeningAdapter.setSelectedPosition(position);//选中筛选题型
                screeningAdapter.notifyDataSetChanged();

            }
        });

        // Each count button gets its own listener. Calling onClick directly on the 20 button
        // selects it and sets selectedCount before any tap.
        cha_num20.setOnClickListener(new TypeClickListener());
        cha_num30.setOnClickListener(new TypeClickListener());
        cha_num50.setOnClickListener(new TypeClickListener());
        cha_num100.setOnClickListener(new TypeClickListener());
        new TypeClickListener().onClick(cha_num20);//默认20题
    }

    @Override
    public int getLayoutResId() {
        return R.layout.test_bank_item;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // LoadSir wraps cha_listview, so loading, empty and error pages replace the list itself.
        // Its reload action shows the loading page and starts over with loadChapters. initData
        // runs before downloadCourseData so that subCourse is set first.
        loadingDialog = new SpotsDialog(mContext, "正在获取数据");
        // 注册监听错误页面
        loadService = LoadSir.getDefault().register(cha_listview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 重新加载数据
                loadService.showCallback(LoadingCallback.class);
                loadChapters();
            }
        });
        initData();
        downloadCourseData();
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    /**
     * Loads only the first time the fragment becomes visible, because firstLoad is cleared
     * afterwards.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisible || !firstLoad) {
            return;
        }
        loadService.showCallback(LoadingCallback.class);
        loadChapters();
        // 将标记为置否
        firstLoad = false;
    }

    /**
     * Adds all the panel choices to the intent prepared by loadCollectionsAndStart. Request code 0
     * brings control back to onActivityResult, which refreshes the progress.
     */
    private void startPractice(Filter filter, String questionstr) {
        if (wrongCollections == null) {
            wrongCollections = new ArrayList<>();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("WrongOrColltionList", (Serializable) wrongCollections);
        intent.putExtras(bundle);
        intent.putExtra("Zuotinum", selectedCount);
        intent.putExtra("subCourse", subCourse);
        intent.putExtra("Txnum", filterType);
        intent.putExtra("PaperStart", doneCount);
        intent.putExtra("Questionstr", questionstr);
        intent.putExtra("SelectMap", filter);
        startActivityForResult(intent, 0);
    }

    /**
     * Sends the course level id. The reply arrives in showDailyPractice or displaySubmitError, and
     * both dismiss the dialog shown here.
     */
    private void requestDailyPractice() {
        params = new HashMap<>();
        params.put("courseAttrId", courseLevel.getId() + "");
        loadingDialog.show();
        mPresenter.getDailyPractice(RequestBodyBuilder.build(params));
    }

    /**
     * Runs at view creation and again after each download callback. It replaces subCourse with the
     * "entry" argument.
     */
    private void initData() {
        subCourse = (CourseLevelBean.SubCoursesBean) getArguments().getSerializable("entry");
    }

    /**
     * Clears the saved-problem cache and every filter state, then fetches the progress again. The
     * chapter list in courses is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MessageEvent event) {
        if (event.getEventType().equals("SYNC_TESTBANK")) {
            LocalDataUtils.getInstance().Clearn("SaveProblem");
            screeningStates = new ArrayList<>();
            filterType = 0;
            inforproblems = null;
            filters = null;
            requestChapters();
        }
    }


    /**
     * Second loading stage, requesting progress records with doTypeId 1. When offline it rebuilds
     * the rows from whatever chapters and records are cached and shows them as loaded.
     */
    public void requestChapters() {
        if (subCourse == null) {
            return;
        }
        params = new HashMap<>();
        params.put("subcourseId", subCourse.getSubCourseId() + "");
        params.put("doTypeId", "1");
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            mPresenter.getChapterRecords(RequestBodyBuilder.build(params));
        } else {
            buildChapterList(courses, inforproblems);
            loadService.showSuccess();
        }
    }

    /**
     * First loading stage. A missing sub-course shows the error page and no network shows the
     * network-error page. Otherwise the request uses the logged-in or the logged-out endpoint.
     */
    public void loadChapters() {
        screeningStates = new ArrayList<>();
        loadService.showCallback(LoadingCallback.class);
        if (subCourse == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        params = new HashMap<>();
        params.put("subcourseId", subCourse.getSubCourseId() + "");
        if (!EduolGetUtil.isNetWorkConnected(mContext)) {
            loadService.showCallback(NetworkErrorCallback.class);
            return;
        }
        if (HaoOuBaUtils.isLogin()) {
            mPresenter.getChapterList(RequestBodyBuilder.build(params));
        } else {
            mPresenter.getChapterListNoLogin(RequestBodyBuilder.build(params));
        }
    }

    /**
     * Every result is passed to the share SDK and clears the saved-problem cache. Only result code
     * 9 or a cancel resets the filters and fetches the progress again; other codes leave the list
     * as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        if (resultCode == 9) {
            screeningStates = new ArrayList<>();
            filterType = 0;
            inforproblems = null;
            filters = null;
            requestChapters();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            screeningStates = new ArrayList<>();
            filterType = 0;
            inforproblems = null;
            filters = null;
            requestChapters();
        }
    }

    /**
     * Clearing the flag lets the next fragment instance download again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        downloaded = false;
    }

    /**
     * Both the raw chapters field and getChapters are checked for emptiness, and either one being
     * empty shows the empty page. Only then does the second stage start.
     */
    @Override
    public void showCourseBean(CourseBean response) {
        if (response == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        if (StringUtils.isListEmpty(response.chapters)) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        courses = response.getChapters();
        if (StringUtils.isListEmpty(courses)) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        requestChapters();
    }

    /**
     * The records are reversed in place before the rows are built. An empty record list shows the
     * empty page even though chapters exist.
     */
    @Override
    public void showSearchBean(BaseTestBankBean response) {
        if (response == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        inforproblems = response.getChapters();
        if (StringUtils.isListEmpty(inforproblems)) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        Collections.reverse(inforproblems);
        buildChapterList(courses, inforproblems);
        loadService.showSuccess();
    }

    /**
     * Picks the practice set whose subcourseId equals this sub-course's. If several match, the
     * last one wins. The practice screen is started from the host activity with request code 9.
     * Without a match the dialog is still dismissed but nothing opens.
     */
    @Override
    public void showDailyPractice(List<AppDailyPractice> response) {
        if (response == null || response.size() <= 0) {
            ToastUtil.showToast("获取每日一练数据失败");
            loadingDialog.dismiss();
            return;
        }
        dailyPractices = response;
        if (dailyPractices != null) {
            loadingDialog.dismiss();
            AppDailyPracticeSet appDailyPracticeSet = null;
            for (AppDailyPractice dailyPractice : dailyPractices) {
                if (dailyPractice.getAppDailyPracticeSet().getSubcourseId() != null && dailyPractice.getAppDailyPracticeSet().getSubcourseId().equals(subCourse.getSubCourseId())) {
                    appDailyPracticeSet = dailyPractice.getAppDailyPracticeSet();
                }
            }
            if (appDailyPracticeSet != null) {
                getActivity().startActivityForResult(new Intent(getActivity(), PracticeDailyAct.class)
                        .putExtra("Questionstr", appDailyPracticeSet.getQuestionIdSet())
                        .putExtra("SubcourseId", appDailyPracticeSet.getSubcourseId()).putExtra("DayId", appDailyPracticeSet.getId()), 9);
            }
        } else {
            ToastUtil.showToast("获取每日一练数据失败");
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.chapter_view,
            R.id.question_past_years,
            R.id.question_simulation,
            R.id.question_test_before,
            R.id.rl_win_study_money,
            R.id.question_everyday,
            R.id.tv_mine_collection,
            R.id.rl_search_test,
            R.id.tv_question_record,
            R.id.tv_wrong_record,
            R.id.chap_pop_close,
            2131297186
    })
    public void onViewClicked(View view) {
        // Every click listed here first requires a login. Without one the click is ignored.
        if (!HaoOuBaUtils.isLogin(getActivity())) {
            return;
        }
        switch (view.getId()) {
            // Tapping the panel background closes the filter panel, the same as the close button.
            case R.id.chapter_view:
                chapter_view.setVisibility(View.GONE);
                break;
            case R.id.question_simulation://模拟测试
                if (subCourse != null)
                    startActivity(new Intent(getActivity(), QuestionTestPagerListAct.class).putExtra("subCourse", subCourse));
                break;
            case R.id.question_past_years://历年真题
                if (subCourse != null)
                    startActivity(new Intent(getActivity(), HistoryQuestionTestPagerListAct.class).putExtra("subCourse", subCourse));
                break;
            case R.id.question_test_before://考前押题
                if (defaultCourse != null)
                    startActivity(new Intent(getActivity(), QuestionRankingListAct.class).putExtra("chaCourse", defaultCourse));
                break;
            case R.id.rl_win_study_money://赢学豆题
                if (defaultCourse != null)
                    startActivity(new Intent(getActivity(), NewQuestionChallengeAct.class).putExtra("subCourse", subCourse));
                break;
            case R.id.question_everyday://每日一练
                if (defaultCourse != null)
                    requestDailyPractice();
                break;
            // This opens the record screen with Dotypeid set to 3.
            case R.id.tv_question_record://记录
                if (defaultCourse != null) {
                    Intent intent = new Intent(getActivity(), QuestionRecordAct.class);
                    intent.putExtra("subCourse", subCourse);
                    intent.putExtra("Dotypeid", 3);
                    startActivity(intent);
                }
                break;
            case R.id.tv_wrong_record://错题本
                if (subCourse != null)
                    startActivity(new Intent(getActivity(), MineWrongListAct.class).putExtra("subCourse", subCourse));
                break;
            case R.id.tv_mine_collection://收藏
                if (subCourse != null)
                    startActivity(new Intent(getActivity(), MineCollectionListAct.class).putExtra("subCourse", subCourse));
                break;
            case R.id.rl_search_test:
                startActivity(new Intent(getActivity(), SearchQuestionAct.class));
                break;
            case R.id.chap_pop_close:
                chapter_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Type 1001 falls back to building the rows from cached data and shows them as loaded. Any
     * other type shows the empty page.
     */
    @Override
    public void displayResultError(String err, int type) {
        switch (type) {
            case 1001:
                buildChapterList(courses, inforproblems);
                loadService.showSuccess();
                break;
            default:
                loadService.showCallback(EmptyCallback.class);
                break;
        }

    }

    /**
     * Only the daily-practice request reports here, so the message always refers to that request.
     */
    @Override
    public void displaySubmitError(String err, int type) {
        ToastUtil.showToast("获取每日一练数据失败");
        loadingDialog.dismiss();
    }

    /**
     * Type 1001 opens the login flow and reloads the chapter list after login. Type 0 shows the
     * empty page and any other type shows the error page.
     */
    @Override
    public void displayTestNotice(String err, int type) {
        if (type == 1001) {
            EduolGetUtil.userLogin(getActivity(), new ViewRefreshCallback() {
                @Override
                public void RefreshView() {
                    loadChapters();
                }
            });
        } else if (type == 0) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }


    //章节闯关点击事件类
    private class ChapterClickListener implements View.OnClickListener {
        /**
         * The Filter of the row this listener belongs to, shared with the start button that the
         * panel wires up.
         */
        Filter filter;

        public ChapterClickListener(Filter filter) {
            this.filter = filter;
        }

        /**
         * A non-VIP user whose share flag for the parent course is 0 gets a share prompt instead
         * of the panel. Confirming sets the flag to 1 before the share finishes, so the next tap
         * opens the panel. Otherwise the method builds the type grid, resets filterType to all,
         * binds the start button to this Filter and shows the panel with an animation.
         */
        @Override
        public void onClick(View v) {
            if (!HaoOuBaUtils.isLogin(getActivity())) {
                return;
            }
            if (subCourse != null && LocalDataUtils.getInstance().getAccount().getIfVip() == 0 && LocalDataUtils.getInstance().getConfigShare(subCourse.getPid()) == 0) {
                new XPopup.Builder(getActivity())
                        .asCustom(
                                new DefaultDialog(getActivity(), new PopViewBean().setTitle("【分享微信好友】以后即可免费做题").setBtnYesName("确定").setBtnNoName(
                                        "关闭"), new DefaultDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick() {
                                        LocalDataUtils.getInstance().setConfigShare(subCourse.getPid(), 1);
                                        EduolGetUtil.ShareDialogWX(getActivity(), new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                            }
                                        }, BaseApplication.getInstance().getString(R.string.share_wechats));
                                    }

                                    @Override
                                    public void onCancle() {
                                    }
                                }))
                        .show();
                return;
            }

            screeningStates = null;
            screeningStates = new ArrayList<>();
            // "全部" always goes first. Each other type is listed only if the chapter has questions
            // of that type.
            screeningStates.add(new ScreeningState(0, " 全部 "));
            if (filter.getTidanMap().size() != 0)
                screeningStates.add(new ScreeningState(1, " 单选 "));
            if (filter.getTiduoMap().size() != 0)
                screeningStates.add(new ScreeningState(2, " 多选 "));
            if (filter.getTipanMap().size() != 0)
                screeningStates.add(new ScreeningState(3, " 判断 "));
            if (filter.getTibuMap().size() != 0)
                screeningStates.add(new ScreeningState(4, " 不定项 "));
            if (filter.getTijianeMap().size() != 0)
                screeningStates.add(new ScreeningState(5, " 简答 "));
            screeningAdapter = new ScreeningAdapter(mContext, screeningStates);
            cha_gridimg.setAdapter(screeningAdapter);
            filterType = 0; //设置 全部
            screeningAdapter.setSelectedPosition(filterType);//选中筛选题型
            chap_pop_exe.setOnClickListener(new PracticeClickListener(filter, true));
            chapter_view.setVisibility(View.VISIBLE);
            AnimationUtil.OptAnimationShow(chapter_contview, mContext, R.anim.modal_in);
        }
    }

    //开始做题点击事件
    private class PracticeClickListener implements View.OnClickListener {
        Filter filter;

        /**
         * Always empty in this listener. It is passed on as "Questionstr".
         */
        String questionstr = "";

        boolean isTest;

        int count;

        public PracticeClickListener(Filter filter, boolean isTest) {
            this.filter = filter;
            this.isTest = isTest;
        }

        /**
         * The panel is hidden first, so a tap dropped by the one-second check still closes it. The
         * done count comes from didCountMap and the total from the Filter map for filterType. If
         * the done count reaches the total, the user is asked to confirm. For example, 10 done out
         * of 10 single-choice questions triggers the prompt.
         */
        @Override
        public void onClick(View v) {
            chapter_view.setVisibility(View.GONE);
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                //再次点击
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // doneCount starts at 0 and stays 0 when the chapter is absent from didCountMap.
            doneCount = 0;
            for (Map.Entry<Integer, Integer> entry : didCountMap.entrySet()) {   //Map中的 数据
                if (entry.getKey().equals(filter.getSubid())) {     //章节ID 对应 做题个数
                    doneCount = entry.getValue();

                }
            }

            if (filterType == 1) {   //filterType  对应 题型ID    按题型  对应数量
                count = filter.getTidanMap().size();
            } else if (filterType == 2) {
                count = filter.getTiduoMap().size();

            } else if (filterType == 3) {
                count = filter.getTipanMap().size();

            } else if (filterType == 4) {
                count = filter.getTibuMap().size();

            } else if (filterType == 5) {
                count = filter.getTijianeMap().size();

            } else {
                count = filter.getSecrenmap().size();
            }

            if (doneCount == count || (doneCount >= count)) {  //做的的总数 对应 题目总数

                new XPopup.Builder(getActivity()).asCustom(
                        new DefaultDialog(getActivity(), new PopViewBean().setTitle("您完成该该章节（题型）所有题目，是否继续做题?").setBtnYesName("继续")
                                .setBtnNoName("关闭"), new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onClick() {
                                // -1 is sent as "PaperStart" when the user chooses to redo a
                                // finished chapter or type.
                                doneCount = -1;
                                loadCollectionsAndStart(filter, questionstr);
                            }

                            @Override
                            public void onCancle() {
                            }
                        })).show();

            } else {
                loadCollectionsAndStart(filter, questionstr);
            }

        }

    }

    //每次启动异步线程加载错题集合
    public void loadCollectionsAndStart(final Filter filter, final String questionStr) {
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseId))
            return;
        loadingDialog = new SpotsDialog(mContext, "正在获取数据");
        intent = new Intent(mContext, ChapterExercisesAct.class);
        loadingDialog.show();
        EduolGetUtil.GetCollectionList(getActivity(), courseId, subCourse.getId(), filter.getSubid(), 0, new ResponseCallback<List<WrongOrColltion>>() {

            @Override
            protected void onFail(String msg, int errorCode, boolean isNetError) {
                // Error code 2000 (nothing marked in this chapter) starts practice with an empty
                // list. Any other failure only shows a toast.
                if (errorCode == 2000) {
                    wrongCollections = new ArrayList<>();
                    startPractice(filter, questionStr);//启动做题
                } else {
                    ToastUtil.showToast(getString(R.string.crash_toast));
                }
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(List<WrongOrColltion> list) {
                //设置错题列表
                if (list != null && list.size() > 0) {
                    // A null or empty result clears wrongCollections.
                    wrongCollections = list;
                } else {
                    wrongCollections = new ArrayList<>();
                }
                startPractice(filter, questionStr);
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * Keeps a single selection among the count buttons by deselecting and recoloring the
     * previously selected one. The tapped button's trimmed text is parsed as the count, so a
     * button reading "50" sets selectedCount to 50.
     */
    public class TypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (selectedTextView != null) {
                selectedTextView.setSelected(false);
                selectedTextView.setTextColor(getResources().getColor(R.color.edu_prj_txt));
            }
            v.setSelected(true);
            TextView tv = (TextView) v;
            tv.setTextColor(getResources().getColor(R.color.white));
            selectedCount = Integer.valueOf(tv.getText().toString().trim());
            selectedTextView = tv;
        }

    }

}
