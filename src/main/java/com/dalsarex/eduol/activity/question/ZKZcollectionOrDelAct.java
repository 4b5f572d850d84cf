/*
 * Shows questions fetched by id as pages in a ViewPager, one fragment per question, and lets the
 * user page through them, toggle the answer explanation, toggle a question's collected state and
 * remove questions. onCreate reads the question ids, list type, wrong-answer records, subject id
 * and paper id from the intent extras, then loadCollections fetches the user's collected questions
 * and chains into loadQuestions, whose non-empty result reaches setupPages, which builds the
 * fragments, adapter and popups. removeCurrent drops the same index from fragments and
 * questionLibList, so it relies on the two lists being aligned. Ids removed with the remove button
 * build up in wrongIds, and leaving by the back key or back view goes through finishOrRemove,
 * which sends them to the server before closing.
 */
package com.dalsarex.eduol.activity.question;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.SkinBaseActivity;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import app.testbank.ui.ProblemStatPopup;
import app.testbank.ui.SettingsPopup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZKZcollectionOrDelAct extends SkinBaseActivity implements View.OnClickListener {

    /**
     * Static, so it is not tied to one instance; onDestroy sets it and pageNumPopup back to null.
     */
    public static ViewPager questionPager;
    public SettingsPopup testSetupPopup;
    public static ProblemStatPopup pageNumPopup;
    List<SaveProblem> saveProblemList;
    /**
     * Read from the "Litype" extra. The code tests for 2 (collection handling, page refresh,
     * toggle with paper id 0) and for 0 (setupPages marks every question collected); other values
     * take the removal path on the collection button.
     */
    private int listType;
    /**
     * Read from the "WrongOrColltion" extra. When listType is not 0, setupPages indexes it with
     * the same i as questionLibList, so it is expected in the same order and at least as long.
     */
    List<WrongOrColltion> wrongList;
    private List<Fragment> fragments;
    /**
     * Stays null until loadCollections gets a non-empty list, or a failure with status 2000 or
     * 102, which sets it to an empty list.
     */
    List<WrongOrColltion> collectionList;
    Map<String, Object> requestParams = null;
    SpotsDialog loadingDialog;
    /**
     * Ids of removed questions, each followed by a comma: removing ids 12 then 34 gives "12,34,".
     * A non-blank value makes finishOrRemove send them before closing.
     */
    private String wrongIds = "";
    List<QuestionLib> questionLibList;
    View texBack;
    TextView testSetup;
    View collectionView;
    TextView colltxt, btnPageNum, parsingText, remove;
    ImageView collectionImg;
    String questionIdStr = "";
    QuestionPagerAdapter pagerAdapter;
    /**
     * Set from the pager at the start of each click and moved back by removeCurrent when the last
     * page goes.
     */
    int currentPosition = 0;
    long startTime;
    private int subjectId = 0;//科目id

    private int paperId = 0;//试卷id

    /**
     * 设置题类型的StringBuffer
     */
    StringBuffer typeNames = new StringBuffer();

    /**
     * One flag for all pages; refreshParsing passes it to whichever page it refreshes.
     */
    boolean prasingTag = false; //解析标识

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The counter is 1-based over the fragment count, so index 0 of 5 pages reads "1/5".
            btnPageNum.setText((position + 1) + "/" + fragments.size());
            if (null == questionLibList)
                return;

            if (listType == 2) { // 收藏
                // Resets the button to the not-collected look first, so it stays that way unless
                // the question's state is 1.
                colltxt.setText(BaseApplication.getInstance().getString(R.string.collection_add));
                StaticUtils.setImageDrawabl(collectionImg, R.drawable.question_content_collection_normal);

                if (questionLibList == null || questionLibList.size() == 0) {
                    return;
                }
                // Guards against the index equal to the list size, which get(position) would reject.
                if (questionLibList.size() == position)
                    return;
                if ((questionLibList.get(position)).getCollectionState().equals(1)) {
                    StaticUtils.setImageDrawabl(collectionImg, R.drawable.zk_question_content_collection_selected);
                    colltxt.setText(BaseApplication.getInstance().getString(R.string.collection_cancel));
                }
            }

            if (listType == 2) { // 收藏
                // Re-applies the shared explanation flag to the newly shown page.
                refreshParsing(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Posts the comma-separated ids with the user id. Success and failure both end by closing the
     * screen; only success clears the locally saved "SaveProblem" data.
     */
    private void requestRemoveWrong(Map<String, Object> requestparams) {

        RetrofitManager.getInstance().create(UserApi.class).removeWrongQuestions(RequestBodyBuilder.fromMap(requestparams))
                .compose(RxHelper.defaultTransformer())
                .subscribeWith(new ResponseCallback<Object>() {
                    @Override
                    protected void onFail(String msg, int statusCode, boolean isNetError) {
                        ToastUtil.show(getString(R.string.mian_remove_wrong_error));
                        loadingDialog.cancel();
                        finish();
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        if (getBaseContext() != null) {
                            loadingDialog.cancel();
                            LocalDataUtils.getInstance().Clearn("SaveProblem");
                            ToastUtil.show(getString(R.string.mian_remove_wrong_success));
                            ZKZcollectionOrDelAct.this.finish();
                        }
                    }
                });

    }

    private void initData() {
        // For listType 2 the button starts as a delete control; once pages exist, onPageSelected
        // replaces its icon and text with the collect or cancel state. Other list types hide the
        // collection button and show only the remove button.
        if (listType == 2) {// isdel 收藏夹操作是删除
            remove.setVisibility(View.VISIBLE);
            colltxt.setText(BaseApplication.getInstance().getString(R.string.question_content_remove));
            StaticUtils.setImageDrawabl(collectionImg, R.drawable.zk_question_content_delete_selected);
        } else {
            collectionView.setVisibility(View.GONE);
            remove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the views and routes every click to onClick. It must run before loadCollections,
     * whose callbacks reach setupPages and these views.
     */
    private void bindViews() {
        btnPageNum = (TextView) findViewById(R.id.zuo_btnpagenum);
        parsingText = (TextView) findViewById(R.id.zuo_parsing);
        texBack = (View) findViewById(R.id.zuoti_back);
        questionPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        collectionView = (View) findViewById(R.id.zuo_collectionView);
        collectionImg = (ImageView) findViewById(R.id.zuo_collection);
        colltxt = (TextView) findViewById(R.id.zuo_colltxt);
        remove = (TextView) findViewById(R.id.zuo_remove);

        testSetup = (TextView) findViewById(R.id.test_setup);
        //设置题目
        testSetup.setOnClickListener(this);

        btnPageNum.setOnClickListener(this);
        parsingText.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        texBack.setOnClickListener(this);
        remove.setOnClickListener(this);
    }


    /**
     * Removes the shown question. With zero or one page left it closes instead: for isWrong the
     * last id is appended and finishOrRemove sends all pending ids, otherwise the screen just
     * finishes. A null fragments list maps to -1, matches neither size, also fails the else-if,
     * and so the call does nothing.
     */
    public void removeCurrent(boolean isWrong) {
        if ((fragments == null ? -1 : fragments.size()) == 0 || (fragments == null ? -1 : fragments.size()) == 1) {
            if (isWrong) {
                wrongIds = wrongIds + questionLibList.get(currentPosition).getId() + ",";
                finishOrRemove(wrongIds);
            } else {
                finish();
            }
        } else if (fragments != null) {
            // The view is detached, then the fragment and the question at the same index are
            // dropped, keeping both lists aligned for later index lookups.
            questionPager.removeView(fragments.get(currentPosition).getView());
            fragments.remove(currentPosition);
            if (isWrong) {
                // The id is read before questionLibList.remove below, which would otherwise shift
                // the next question into this index.
                wrongIds = wrongIds + questionLibList.get(currentPosition).getId() + ",";
            }
            questionLibList.remove(currentPosition);
            pagerAdapter.notifyDataSetChanged();
            // Keeps the index in range when the last page was removed: with 3 pages at index 2,
            // the list shrinks to 2 and the index moves to 1. Removing at index 0 leaves it at 0,
            // now showing the former second question.
            if (currentPosition + 1 > questionLibList.size()) {
                currentPosition--;
            }
            questionPager.setCurrentItem(currentPosition);
            // Called directly because setCurrentItem with an unchanged index need not fire the
            // listener, yet the counter and collection button must match the shorter list.
            pageChangeListener.onPageSelected(currentPosition);
        }
    }

    /**
     * First step of loading. The course id must pass CourseIdIsOk or the chain stops and no pages
     * are built. Success and the two listed failure codes continue to loadQuestions; any other
     * failure stops the chain.
     */
    public void loadCollections() {
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseId)) {
            return;
        }

        EduolGetUtil.GetCollectionList(this, courseId, subjectId, null, null,
                new ResponseCallback<List<WrongOrColltion>>() {

                    @Override
                    protected void onFail(String msg, int statusCode, boolean isNetError) {
                        if (statusCode == 2000 || statusCode == 102) {
                            collectionList = new ArrayList<WrongOrColltion>();
                            loadQuestions();
                        }
                    }

                    @Override
                    protected void onSuccess(List<WrongOrColltion> data) {
                        // A null or empty list leaves collectionList as it was, so setupPages
                        // skips the collection match while it is still null.
                        if (data != null && data.size() > 0) {
                            collectionList = data;
                        }
                        loadQuestions();
                    }
                });
    }

    /**
     * Turns questionLibList into pages: merges wrong-answer and collection data into each
     * question, builds the matching fragment, then wires the adapter, listener and both popups.
     * Its only caller is the success path of loadQuestions with a non-empty list.
     */
    private void setupPages() {
        // Clears stored "SaveProblem" data before findSavedProblem stores entries again for
        // matched questions.
        LocalDataUtils.getInstance().pService.remove("SaveProblem");
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < questionLibList.size(); i++) {

            // listType 0 marks every question collected without consulting collectionList or
            // wrongList.
            if (listType == 0) {
                questionLibList.get(i).setCollectionState(1);
            } else if (questionLibList.get(i) != null && wrongList.get(i) != null) {
                // A question without an id ends the loop, so it and every later question get no
                // page.
                if (questionLibList.get(i).getId() == null)
                    break;
                // Wrong-answer count and time are copied only when the record at the same index
                // has the same question id; the list is not searched for a match elsewhere.
                if (questionLibList.get(i).getId().equals(wrongList.get(i).getQuestionLibId())) {
                    questionLibList.get(i).setDidWrongCount(wrongList.get(i).getDidWrongCount()); // 错误次数
                    questionLibList.get(i).setWrongTime(wrongList.get(i).getWrongTime()); // 错误时间
                }
                if (collectionList != null) {
                    // Linear scan per question, so the cost grows with questions times collected
                    // entries. A match sets state 1; nothing here clears a state.
                    for (int j = 0; j < collectionList.size(); j++) {
                        // 若收藏 赋 1
                        if (questionLibList.get(i).getId().equals(collectionList.get(j).getQuestionLibId())) {
                            questionLibList.get(i).setCollectionState(1);
                        }
                    }
                }
            }
            // Type ids 1 to 5 pick the fragment, with 2 and 4 sharing the multiple-choice
            // fragment. Each page also appends its label and a comma to typeNames, which
            // ProblemStatPopup receives as one string. Other type ids add no page.
            if (questionLibList.get(i).getQuestionType().getId().equals(1)) { //单选
                fragments.add(ZKQuestionZtiSingleFragment.newInstance(questionLibList.get(i), findSavedProblem(i), false));
                typeNames.append("单选,");
            } else if (questionLibList.get(i).getQuestionType().getId().equals(2)) { //多选
                typeNames.append("多选,");
                fragments.add(ZKQuestionZtiMultipleFragment.newInstance(questionLibList.get(i), findSavedProblem(i), false));
            } else if (questionLibList.get(i).getQuestionType().getId().equals(3)) { //判断
                fragments.add(ZKQuestionZtiJudgeFragment.newInstance(questionLibList.get(i), findSavedProblem(i), false));
                typeNames.append("判断,");
            } else if (questionLibList.get(i).getQuestionType().getId().equals(4)) { //不定项
                fragments.add(ZKQuestionZtiMultipleFragment.newInstance(questionLibList.get(i), findSavedProblem(i), false));
                typeNames.append("不定项,");
            } else if (questionLibList.get(i).getQuestionType().getId().equals(5)) { //简答
                typeNames.append("简答,");
                fragments.add(ZKQuestionZtiAnswerFragment.newInstance(questionLibList.get(i), findSavedProblem(i), false));
            }
        }
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), questionPager, fragments);
        questionPager.setOnPageChangeListener(pageChangeListener);
        // Keeps up to two pages on each side of the shown one alive.
        questionPager.setOffscreenPageLimit(2);
        questionPager.setCurrentItem(0);
        // Showing the first page fires no page-change event, so the counter is set here and, for
        // listType 2, onPageSelected is called by hand to set the collection button.
        btnPageNum.setText("1/" + questionLibList.size());
        if (listType == 2)
            pageChangeListener.onPageSelected(currentPosition);
        //初始化页面弹出选框
        pageNumPopup = new ProblemStatPopup(this, questionLibList, typeNames.toString());
        //初始化展开题目设置选框
        testSetupPopup = new SettingsPopup(this);
    }

    /**
     * Returns the saved answer whose question id matches the question at position, or null when
     * the list is null or nothing matches. On a match it also stores, through LocalDataUtils, a
     * new SaveProblem built from the question's chapter id and score plus the saved answer fields.
     */
    public SaveProblem findSavedProblem(int position) {
        if (saveProblemList == null)
            return null;
        for (SaveProblem saveProblem : saveProblemList) {
            if (saveProblem.getDidQuestionId().equals(questionLibList.get(position).getId())) {
                LocalDataUtils.getInstance().setProblem(new SaveProblem(questionLibList.get(position).getChapterId(), saveProblem.getDidQuestionId(), saveProblem.getDidAnswer(), saveProblem.getAnswerCorrect(), questionLibList.get(position).getScore()));
                return saveProblem;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Read first so every branch acts on the page now shown.
        currentPosition = questionPager.getCurrentItem();
        switch (v.getId()) {

            case R.id.test_setup:

                if (testSetupPopup != null) {
                    testSetupPopup.showAsDropDown(testSetup);
                }
                break;

            case R.id.zuo_btnpagenum: //题目目录
                if (pageNumPopup != null) {
                    pageNumPopup.showAsDropDown(v);
                }
                break;

            case R.id.zuo_parsing: // 查看解析
                // Flips the shared flag and refreshes only the current page; for listType 2, other
                // pages pick it up in onPageSelected.
                if (!prasingTag) {
                    parsingText.setText("关闭解析");
                    prasingTag = true;
                } else {
                    parsingText.setText("查看解析");
                    prasingTag = false;
                }
                refreshParsing(currentPosition);
                break;

            case R.id.zuo_remove: //移除按钮
                removeCurrent(true);
                break;
            // Same exit path as the back key, so ids gathered by the remove button are sent.
            case R.id.zuoti_back:
                finishOrRemove(wrongIds);
                break;
            case R.id.zuo_collectionView:

                // Disabled so repeated taps cannot send overlapping requests; each early return
                // and callback below enables it again.
                collectionView.setEnabled(false);
                if (listType == 2) { //收藏列表点击
                    collectionView.setEnabled(false);
                    if (null == questionLibList || !(questionLibList.size() > currentPosition)) {
                        collectionView.setEnabled(true);
                        return;
                    }
                    // Captured so the reply updates the question that was tapped, even if the user
                    // has paged on meanwhile.
                    final QuestionLib clicked = questionLibList.get(currentPosition);
                    // Passes paper id 0, where the other branch passes paperId.
                    EduolGetUtil.Collection(ZKZcollectionOrDelAct.this, clicked, subjectId, 0,
                            new ResponseCallback<String>() {

                                @Override
                                protected void onFail(String msg, int statusCode, boolean isNetError) {
                                    ToastUtil.show("亲>_<,收藏失败！");
                                    collectionView.setEnabled(true);
                                }

                                @Override
                                protected void onSuccess(String data) {
                                    if (data != null && !data.equals("")) {
                                        // Goes on only when ReJsonStr gives 1; the nested JSON
                                        // from ReJsonVtr carries the new "state".
                                        if (EduolGetUtil.ReJsonStr(data) == 1) {
                                            int checkState = 0;
                                            try {
                                                JSONObject stateJson = new JSONObject(EduolGetUtil.ReJsonVtr(data));
                                                checkState = stateJson.getInt("state");
                                                clicked.setCollectionState(checkState);
                                                int state = checkState;
                                                // The icon and label change only if the tapped
                                                // question is still on screen; the toast shows
                                                // either way.
                                                boolean shown = questionLibList.indexOf(clicked) == questionPager.getCurrentItem();
                                                if (state == 1) {
                                                    if (shown) {
                                                        StaticUtils.setImageDrawabl(collectionImg, R.drawable.zk_question_content_collection_selected);
                                                        colltxt.setText(BaseApplication.getInstance().getString(R.string.collection_cancel));
                                                    }
                                                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.question_collection_success));

                                                } else {
                                                    if (shown) {
                                                        StaticUtils.setImageDrawabl(collectionImg, R.drawable.question_content_collection_normal);
                                                        colltxt.setText(BaseApplication.getInstance().getString(R.string.collection_add));
                                                    }
                                                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.question_collection_cancel));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            ToastUtil.show("亲>_<,收藏失败！");
                                        }
                                    }
                                    collectionView.setEnabled(true);
                                }
                            });

                } else {
                    if (null == questionLibList || !(questionLibList.size() > currentPosition)) {
                        collectionView.setEnabled(true);
                        return;
                    }
                    // The reply is applied through the currentPosition field as it stands when the
                    // reply arrives.
                    EduolGetUtil.Collection(ZKZcollectionOrDelAct.this, questionLibList.get(currentPosition), subjectId, paperId,
                            new ResponseCallback<String>() {

                                @Override
                                protected void onFail(String msg, int statusCode, boolean isNetError) {
                                    ToastUtil.show("亲>_<,移除失败！");
                                    collectionView.setEnabled(true);
                                }

                                @Override
                                protected void onSuccess(String dataStr) {
                                    collectionView.setEnabled(true);
                                    if (dataStr != null && !dataStr.equals("")) {
                                        if (EduolGetUtil.ReJsonStr(dataStr) == 1) {

                                            try {
                                                JSONObject json = new JSONObject(EduolGetUtil.ReJsonVtr(dataStr));
                                                int checkState = json.getInt("state");
                                                questionLibList.get(currentPosition).setCollectionState(checkState);
                                                // State 0 drops the page with removeCurrent(false),
                                                // which adds nothing to wrongIds, and returns. Every
                                                // other outcome, state 1 included, falls through to
                                                // the failure toast.
                                                if (checkState == 0) {
                                                    removeCurrent(false);
                                                    ToastUtil.show("亲>_<,移除成功！");
                                                    return;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    ToastUtil.show("亲>_<,移除失败！");
                                }
                            });

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView; here it runs before super.onCreate
        // as well.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zk_eduol_zuodome_groups);
        startTime = System.currentTimeMillis();
        // The intent must carry extras: getExtras() returning null would make the reads below
        // throw.
        Bundle bu = getIntent().getExtras();
        questionIdStr = bu.getString("Questionstr");
        listType = bu.getInt("Litype");
        wrongList = (List<WrongOrColltion>) bu.getSerializable("WrongOrColltion");
        subjectId =  bu.getInt("SubId"); //科目id
        paperId =  bu.getInt("PaperId");// 试卷id
        bindViews();
        // Starts the async chain that ends in setupPages; initData runs straight after and sets
        // the first button state before any page exists.
        loadCollections();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed. Returning true stops the default back
        // handling, so the screen closes through finishOrRemove.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishOrRemove(wrongIds);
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
        super.onDestroy();
        // The static fields would otherwise keep this instance's pager and popup reachable after
        // it is destroyed.
        questionPager = null;
        pageNumPopup = null;
    }


    /**
     * qid becomes the "ids" request value; the callers here pass wrongIds itself.
     */
    public void finishOrRemove(String qid) {
        // This checks the field wrongIds, not qid. With nothing pending the screen closes at once;
        // without a network connection the pending ids are not sent and the screen closes.
        if (wrongIds.trim().equals("")) {
            finish();
        } else {
            if (EduolGetUtil.isNetWorkConnected(this)) {
                loadingDialog = new SpotsDialog(this, getString(R.string.mian_remove_wrong));
                loadingDialog.show();
                requestParams = new HashMap<String, Object>();
                requestParams.put("ids", qid);
                requestParams.put("userId", "" + LocalDataUtils.getInstance().getAccount().getId());
                requestRemoveWrong(requestParams);
            } else {
                ToastUtil.show(getString(R.string.mian_remove_wrong_error));
                finish();
            }
        }
    }

    /**
     * 获取题列表
     */
    @SuppressLint("CheckResult")
    public void loadQuestions() {
        // The dialog is created even offline but shown only when connected. Offline the method
        // does nothing further, and the pager stays empty.
        loadingDialog = new SpotsDialog(this, "正在出题...");
        requestParams = new HashMap<String, Object>();
        requestParams.put("questionIds", questionIdStr);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            loadingDialog.show();
            RetrofitManager.getInstance().create(TestBankApi.class).getQuestionsByIds(RequestBodyBuilder.fromMap(requestParams))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String msg, int statusCode, boolean isNetError) {
                            if (null != loadingDialog) {
                                loadingDialog.cancel();
                            }
                            //请求失败
                            ToastUtil.show(getString(R.string.load_fail_question));
                            finish();
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> data) {
                            // An empty result keeps the screen open with a toast and no pages,
                            // while a failed request closes it.
                            if (data != null && data.size() > 0) {
                                questionLibList = data;
                                if (data != null) {
                                    setupPages();
                                }
                            } else {
                                ToastUtil.show(getString(R.string.load_fail_question));
                            }
                            if (null != loadingDialog) {
                                loadingDialog.cancel();
                            }
                        }
                    });
        }
    }

    /**
     * Dispatches by simple class name to the fragment's RefreshView with the current flag; the
     * multiple-choice fragment serves pages of type 2 and 4. An out-of-range position or a null
     * fragment shows the crash_toast message instead.
     */
    public void refreshParsing(int position) {
        //是否显示解析
        if (fragments != null && fragments.size() > position && fragments.get(position) != null) {
            if (fragments.get(position).getClass().getSimpleName()
                    .equals("ZKQuestionZtiSingleFragment")) {// 单选
                ZKQuestionZtiSingleFragment singleFragment = (ZKQuestionZtiSingleFragment) fragments
                        .get(position);
                singleFragment.RefreshView(prasingTag);
            } else if (fragments.get(position).getClass().getSimpleName()
                    .equals("ZKQuestionZtiMultipleFragment")) {// 多选
                ZKQuestionZtiMultipleFragment multipleFragment = (ZKQuestionZtiMultipleFragment) fragments
                        .get(position);
                multipleFragment.RefreshView(prasingTag);
            } else if (fragments.get(position).getClass().getSimpleName()
                    .equals("ZKQuestionZtiAnswerFragment")) {// 问答
                ZKQuestionZtiAnswerFragment answerFragment = (ZKQuestionZtiAnswerFragment) fragments
                        .get(position);
                answerFragment.RefreshView(prasingTag);
            } else if (fragments.get(position).getClass().getSimpleName()
                    .equals("ZKQuestionZtiJudgeFragment")) {// 判断
                ZKQuestionZtiJudgeFragment judgeFragment = (ZKQuestionZtiJudgeFragment) fragments
                        .get(position);
                judgeFragment.RefreshView(prasingTag);
            }
        } else {
            ToastUtil.show(getString(R.string.crash_toast));
        }
    }
}
