/*
 * Shows a swipeable list of questions from the user's collection or wrong-answer record, and lets
 * the user browse them, toggle the analysis, unfavourite them or drop them from the record.
 * Startup runs readIntentExtras, then initView, then loadCollectionList. The collection reply, or
 * an error of type 2000, triggers loadQuestions. A non-empty question reply feeds
 * initQuestionFragments, which builds one page per question plus the answer sheet and the settings
 * popup. Removing a page takes the same index out of both fragments and questionList. Ids dropped
 * from the wrong record collect in wrongIds and go out in a single request through
 * submitWrongRemoval when the user leaves.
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

import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.base.BaseQuestionFragment;
import com.bradador.eduol.question.adapter.QuestionPagerAdapter;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.bradador.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.bradador.eduol.ui.dialog.AnswerSheetPopup;
import com.bradador.eduol.ui.dialog.TextSetupPopupWindow;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.common.BaseSkinActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import app.base.common.settings.display.DisplayPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCollectionOrRecordAct extends BaseSkinActivity {
    @BindView(R.id.vp_groupsViewPager)
    ViewPager vp_groupsViewPager;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_colltxt)
    TextView tv_colltxt;
    @BindView(R.id.tv_parsing)
    TextView tv_parsing;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    @BindView(R.id.tv_answerSheet)
    TextView tv_answerSheet;
    @BindView(R.id.tv_test)
    TextView tv_test;


    @BindView(R.id.ll_collectionView)
    View ll_collectionView;
    @BindView(R.id.rl_back)
    View rl_back;

    @BindView(R.id.img_setting)
    ImageView set_up;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    private QuestionPagerAdapter questionPagerAdapter;// 试题FragmentPagerAdapter
    private List<BaseQuestionFragment> fragments; // 试题列表
    private List<WrongOrColltion> wrongList;// 错题列表
    private List<WrongOrColltion> collectionList; // 收藏列表
    private List<QuestionLib> questionList; // 试题列表
    private AnswerSheetPopup answerSheetDialog;// 答题卡

    private SpotsDialog loadingDialog;
    /**
     * Read from the "Litype" extra. 0 marks every loaded question as collected. Any non-zero value
     * pairs questions with wrongList instead. 2 also hides tv_remove and turns the collection
     * button into a remove-from-collection action.
     */
    private int listType;
    private StringBuffer typeNames = new StringBuffer(); // 加载题类型
    /**
     * Grows as "id1,id2," with a trailing comma. Whether it is blank decides if submitWrongRemoval
     * sends anything at all.
     */
    private String wrongIds = ""; // 已删除填错集合

    /**
     * Value of the "Questionstr" extra, sent unchanged as questionIds when fetching the questions.
     */
    private String questionIds = "";
    /**
     * Page swipes do not update this. onViewClicked copies the pager's current item into it before
     * acting, and the remove methods move it after deleting a page.
     */
    private int currentPosition = 0;
    private int subjectId = 0;
    private boolean showAnalysis = false; // 解析显示

    /**
     * Set to the first question's id after the pages are built, and again on every page selection.
     */
    private int currentQuestionId = 0; // 当前试题id

    /**
     * Needs questionList to be filled. It builds the pages, the pager wiring, the answer sheet and
     * the settings popup in one pass, so it runs once per successful question load.
     */
    private void initQuestionFragments() {
        // Clears the cached saved answer before findSavedProblem may store a new one for the
        // questions now being built.
        LocalDataUtils.getInstance().pService.remove("SaveProblem");
        fragments = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            if (listType == 0) {
                questionList.get(i).setCollectionState(1); // 0:未收藏，1：已收藏
            } else if (questionList.get(i) != null && wrongList.get(i) != null) {

                // With a non-zero listType, wrongList is read at the same index as questionList,
                // so both lists must share an order. A null id ends the whole loop, so later
                // questions get no page.
                if (questionList.get(i).getId() == null) {
                    break;
                }

                if (questionList.get(i).getId().equals(wrongList.get(i).getQuestionLibId())) {
                    questionList.get(i).setDidWrongCount(wrongList.get(i).getDidWrongCount()); // 试题错误次数
                    questionList.get(i).setWrongTime(wrongList.get(i).getWrongTime()); // 试题错误时间
                }
                // Marks a question as collected when its id appears anywhere in collectionList.
                // This never happens when the collection request failed or came back empty.
                if (collectionList != null) {  // 是否已收藏
                    for (int index = 0; index < collectionList.size(); index++) {
                        if (questionList.get(i).getId().equals(collectionList.get(index).getQuestionLibId())) {
                            questionList.get(i).setCollectionState(1); // 0:未收藏，1：已收藏
                        }
                    }
                }
            }
            // The type id picks the fragment: 1 single, 2 and 4 multiple, 3 judge, 5 answer. Any
            // other id adds no page. Each question's type name is appended in order, so two
            // questions of types 1 and 2 give "单选,多选,", and the answer sheet receives that string.
            // Each page is told its number i + 1 and the total.
            if (questionList.get(i).getQuestionType().getId().equals(1)) {
                fragments.add(new QuestionSingleFragment().newInstance(questionList.get(i), findSavedProblem(i), false, i + 1, questionList.size()));
                typeNames.append("单选,");
            } else if (questionList.get(i).getQuestionType().getId().equals(2)) {
                typeNames.append("多选,");
                fragments.add(new QuestionMultipleFragment().newInstance(questionList.get(i), findSavedProblem(i), false, i + 1, questionList.size()));
            } else if (questionList.get(i).getQuestionType().getId().equals(3)) {
                fragments.add(new QuestionJudgeFragment().newInstance(questionList.get(i), findSavedProblem(i), false, i + 1, questionList.size()));
                typeNames.append("判断,");
            } else if (questionList.get(i).getQuestionType().getId().equals(4)) {
                fragments.add(new QuestionMultipleFragment().newInstance(questionList.get(i), findSavedProblem(i), false, i + 1, questionList.size()));
                typeNames.append("不定项,");
            } else if (questionList.get(i).getQuestionType().getId().equals(5)) {
                typeNames.append("简答,");
                fragments.add(new QuestionAnswerFragment().newInstance(questionList.get(i), findSavedProblem(i), false, i + 1, questionList.size()));
            }
        }
        questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager, fragments);
        vp_groupsViewPager.setOnPageChangeListener(pageChangeListener);
        // Keeps two pages on either side of the visible one alive, so nearby fragments keep their
        // state while swiping.
        vp_groupsViewPager.setOffscreenPageLimit(2);
        vp_groupsViewPager.setCurrentItem(0);

        if (questionList != null && questionList.size() > 0) {
            currentQuestionId = questionList.get(0).getId();
        }
        // Calls the listener directly so the first page gets the current analysis state through
        // applyAnalysisToPage.
        if (listType == 2) {
            pageChangeListener.onPageSelected(currentPosition);
        }

        answerSheetDialog = new AnswerSheetPopup(this, questionList, typeNames.toString(), null);
        // Text size changes pass isNight false. Day/night changes pass size 0, which
        // applyFragmentSettings reads as a skin change. Both act only on the page currently shown.
        settingPopup = new TextSetupPopupWindow(this, new TextSetupPopupWindow.OnSetUpListener() {
            @Override
            public void onTextSizeChanged(int size) {
                applyFragmentSettings(vp_groupsViewPager.getCurrentItem(), size, false);
            }

            @Override
            public void onDayNightChanged(boolean isNight) {
                if (isNight) {
                    set_up.setImageResource(R.drawable.question_content_setting_night);
                } else {
                    set_up.setImageResource(R.drawable.question_content_setting);
                }
                applyFragmentSettings(vp_groupsViewPager.getCurrentItem(), 0, isNight);
            }

            @Override
            public void onSuggestClicked() {
                // Opening feedback requires a logged-in user; otherwise nothing happens here.
                if (!HaoOuBaUtils.isLogin(MineCollectionOrRecordAct.this)) {
                    return;
                }
                startActivity(new Intent(MineCollectionOrRecordAct.this, FeedBackAct.class));
            }
        });
    }

    public TextSetupPopupWindow settingPopup;

    /**
     * Updates only the fragment at position, and does nothing for a null fragment or an
     * out-of-range position. A textSize of 0 means a day/night switch: the bottom bar is
     * recoloured and setNightSkin(isNight) is applied. Any other size, for example 18, goes to
     * setTextSize(18) and leaves the colours alone.
     */
    private void applyFragmentSettings(int position, int textSize, boolean isNight) {
        if (fragments == null) {
            return;
        }
        ;
        if (fragments.size() <= position) {
            return;
        }
        ;
        if (fragments.get(position) == null) {
            return;
        } else {
            if (textSize == 0) {
                if (isNight) {
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
                } else {
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.question_subject_toplay));
                }
            }
            BaseQuestionFragment fragment = fragments.get(position);
            if (textSize != 0) {
                fragment.setTextSize(textSize);
            } else {
                fragment.setNightSkin(isNight);
            }
        }
    }

    /**
     * Reads night mode from DisplayPrefs to set the icon and bar colour before any question loads.
     * It depends on listType, so it must run after readIntentExtras.
     */
    private void initView() {
        tv_test.setVisibility(View.GONE);
        DisplayPrefs prefs = DisplayPrefs.getInstance();
        if (prefs.isNightMode()) {
            set_up.setImageResource(R.drawable.question_content_setting_night);
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
        } else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            set_up.setImageResource(R.drawable.question_content_setting);
        }

        if (listType == 2) {
            tv_remove.setVisibility(View.GONE);
            StaticUtils.setImageDrawabl(iv_collection, R.drawable.ic_question_delete);
            tv_colltxt.setText("移除收藏");
        } else {
            tv_remove.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * Removes the page at currentPosition. When wrong is true, the question's id is also queued in
     * wrongIds for server removal.
     */
    public void removeCurrentQuestion(boolean wrong) {
        int size = 0;
        if (fragments != null) {
            size = fragments.size();
        }
        // With no pages left after this one, the screen closes instead. A wrong-record removal
        // first queues the last id, then submits everything queued.
        if (size == 0 || size == 1) {
            if (wrong) {
                if (questionList != null && questionList.size() > currentPosition) {
                    wrongIds += questionList.get(currentPosition).getId() + ",";
                }
                submitWrongRemoval(wrongIds);
            } else {
                finish();
            }
            return;
        }
        vp_groupsViewPager.removeView(fragments.get(currentPosition).getView());
        fragments.remove(currentPosition);
        // The id must be read before questionList.remove shifts the later entries down.
        if (wrong) {
            if (questionList != null && questionList.size() != 0) {
                wrongIds += questionList.get(currentPosition).getId() + ",";
            }
        }
        questionList.remove(currentPosition);
        questionPagerAdapter.notifyDataSetChanged();
        // Keeps the position in range. For example, with three questions and position 2 removed,
        // two remain; 2 + 1 > 2, so the position becomes 1.
        if (currentPosition + 1 > questionList.size()) {
            currentPosition -= 1;
        }
        vp_groupsViewPager.setCurrentItem(currentPosition);
        // Called by hand so currentQuestionId and the analysis state follow the page now shown.
        pageChangeListener.onPageSelected(currentPosition);
    }

    /**
     * Same page removal as removeCurrentQuestion but queues no id, and when one page or none is
     * left it just closes. Used after a question is removed from the collection.
     */
    public void removeCurrentFragment() {
        int size = 0;
        if (fragments != null) {
            size = fragments.size();
        }
        if (size == 0 || size == 1) {
            finish();
            return;
        }

        vp_groupsViewPager.removeView(fragments.get(currentPosition).getView());
        fragments.remove(currentPosition);
        questionList.remove(currentPosition);

        questionPagerAdapter.notifyDataSetChanged();
        if (currentPosition + 1 > questionList.size()) {
            currentPosition -= 1;
        }

        vp_groupsViewPager.setCurrentItem(currentPosition);
        pageChangeListener.onPageSelected(currentPosition);
    }

    /**
     * Selecting a page records its question id and applies the current showAnalysis value to that
     * page's fragment. It does not touch currentPosition.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            if (questionList != null && questionList.size() > 0) {
                currentQuestionId = questionList.get(i).getId();
            }
            if (questionList == null) {
                return;
            }
            applyAnalysisToPage(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float v, int j) {
        }
    };

    @SuppressLint("CheckResult")
    public void submitWrongRemoval(String ids) {
        if (wrongIds.trim().equals("")) {
            finish();
            return;
        }
        // Without a network connection nothing is sent and the screen closes.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            loadingDialog = new SpotsDialog(this, getString(R.string.mian_remove_wrong));
            loadingDialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("ids", ids);
            // Sends the stored account's id as a string alongside the comma-separated ids.
            map.put("userId", LocalDataUtils.getInstance().getAccount().getId() + "");
            RetrofitManager.getInstance().create(UserApi.class).deleteWrongQuestions(RequestBodyBuilder.build(map))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<Object>() {
                        @Override
                        protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                            ToastUtil.showShort(getString(R.string.mian_remove_wrong_error));
                            loadingDialog.cancel();
                            finish();
                        }

                        @Override
                        protected void onSuccess(Object data) {
                            // The success path shows its toast and closes only while
                            // getBaseContext() is non-null.
                            if (getBaseContext() != null) {
                                loadingDialog.cancel();
                                // Drops the cached saved answer once the server has removed the
                                // questions.
                                LocalDataUtils.getInstance().Clearn("SaveProblem");
                                ToastUtil.showShort(getString(R.string.mian_remove_wrong_success));
                                finish();
                            }
                        }

                    });
        } else {
            finish();
        }
    }

    /**
     * Makes no request when the app's course id fails CourseIdIsOk, which leaves the screen
     * without questions. A non-empty reply is kept in collectionList. Error type 2000 still goes
     * on to load the questions; any other error stops here.
     */
    public void loadCollectionList() {
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseId)) {
            return;
        }

        EduolGetUtil.GetCollectionList(this, courseId, subjectId, null, null, new ResponseCallback<List<WrongOrColltion>>() {
            @Override
            protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                if (errorType == 2000) {
                    loadQuestions();
                }
            }

            @Override
            protected void onSuccess(List<WrongOrColltion> data) {
                if (data != null && data.size() > 0) {
                    collectionList = data;
                }
                try {
                    loadQuestions();
                } catch (Exception ex) {
                    Log.e("ZcollectionOrDelAct", "onResponse: " + data);
                }

            }
        });
    }

    /**
     * Checked by findSavedProblem; while it is null, no saved answer is matched for any page.
     */
    List<SaveProblem> savedProblems;

    /**
     * Returns the first saved entry whose didQuestionId equals the id of the question at position.
     * As a side effect, it stores a new SaveProblem in LocalDataUtils, built with that question's
     * chapter id and score.
     */
    public SaveProblem findSavedProblem(int position) {
        if (this.savedProblems == null) {
            return null;
        } else {
            for (SaveProblem problem : this.savedProblems) {
                if (problem.getDidQuestionId().equals(questionList.get(position).getId())) {
                    LocalDataUtils.getInstance().setProblem(new SaveProblem(questionList.get(position).getChapterId(), problem.getDidQuestionId(), problem.getDidAnswer(), problem.getAnswerCorrect(), questionList.get(position).getScore()));
                    return problem;
                }
            }

        }
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        readIntentExtras();
        initView();
        loadCollectionList();
    }

    /**
     * Expects the extras to be present. "SubId" becomes subjectId, which the collection list and
     * collection toggle requests use.
     */
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        questionIds = bundle.getString("Questionstr");
        listType = bundle.getInt("Litype");
        wrongList = (List<WrongOrColltion>) bundle.getSerializable("WrongOrColltion");
        subjectId = bundle.getInt("SubId");
    }

    @SuppressLint("CheckResult")
    public void loadQuestions() {
        loadingDialog = new SpotsDialog(MineCollectionOrRecordAct.this, "正在出题...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionIds", questionIds);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            RetrofitManager.getInstance().create(TestBankApi.class)
                    .getQuestionsByIds(RequestBodyBuilder.build(map))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                            if (loadingDialog != null) {
                                loadingDialog.cancel();
                            }
                            ToastUtil.showShort(getString(R.string.load_fail_question));
                            finish();
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> data) {
                            if (data != null && data.size() > 0) {
                                questionList = data;
                                if (questionList != null) {
                                    initQuestionFragments();
                                }
                            }
                            if (loadingDialog != null) {
                                loadingDialog.cancel();
                            }
                        }
                    });


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(MessageEvent messageEvent) {
        if (this.vp_groupsViewPager == null) {
            return;
        }
        if (messageEvent.getEventType().equals("NEXT_QUESTION")) {
            vp_groupsViewPager.setCurrentItem(this.vp_groupsViewPager.getCurrentItem() + 1);
        } else if (messageEvent.getEventType().equals("GO_SPECIFY_QUESTION")) {
            int index = messageEvent.getEventIntValue();
            Log.e("index", "" + index);
            vp_groupsViewPager.setCurrentItem(index);
            if (answerSheetDialog != null) {
                answerSheetDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            submitWrongRemoval(wrongIds);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getResViewId() {
        return R.layout.eduol_zuodome_groups_new;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_remove, R.id.ll_collectionView, R.id.rl_back, R.id.tv_parsing, R.id.tv_answerSheet, R.id.img_setting})
    public void onViewClicked(View view) {
        // Syncing from the pager first makes every case act on the page the user sees.
        currentPosition = vp_groupsViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.ll_collectionView:
                if (questionList != null && questionList.size() > currentPosition) {
                    // The button stays disabled until the reply arrives, blocking repeat requests.
                    // The position is captured because currentPosition can change while the
                    // request is in flight.
                    ll_collectionView.setEnabled(false);
                    final int position = currentPosition;
                    EduolGetUtil.Collection(MineCollectionOrRecordAct.this, questionList.get(currentPosition), subjectId, 0, new ResponseCallback<String>() {
                        @Override
                        protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                            ToastUtil.showShort("亲>_<,移除失败！");
                            ll_collectionView.setEnabled(true);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            // A null or empty reply just re-enables the button, with no toast.
                            if (!(data == null) && !data.equals("")) {
                                // When EduolGetUtil.ReJsonStr returns 1, the payload from
                                // ReJsonVtr is parsed and its state field is stored on the
                                // question. Any state other than 1 counts as removed, and the page
                                // is dropped.
                                if (EduolGetUtil.ReJsonStr(data) == 1) {
                                    try {
                                        JSONObject replyValue = new JSONObject(EduolGetUtil.ReJsonVtr(data));
                                        int state = replyValue.getInt("state");
                                        // 更新收藏状态
                                        currentPosition = position;
                                        questionList.get(currentPosition).setCollectionState(state);
                                        if (state != 1) { //移除成功收藏变为未收藏
                                            ToastUtil.showShort("移除成功");
                                            removeCurrentFragment();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showShort("亲>_<,移除失败！");
                                }
                            }
                            ll_collectionView.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.tv_answerSheet:
                if (answerSheetDialog != null) {
                    answerSheetDialog.showAsDropDown(view);
                }
                break;
            case R.id.tv_parsing:
                // Flips the label and the flag, then applies them to the current page only. Other
                // pages pick up the flag when they are selected.
                if (!showAnalysis) {
                    tv_parsing.setText("关闭解析");
                    showAnalysis = true;
                } else {
                    tv_parsing.setText("查看解析");
                    showAnalysis = false;
                }
                applyAnalysisToPage(currentPosition);
                break;
            case R.id.tv_remove:
                // Queues the current question for wrong-record removal and drops its page. The
                // server call waits until the user leaves.
                removeCurrentQuestion(true);
                break;
            case R.id.rl_back:
                submitWrongRemoval(wrongIds);
                break;
            case R.id.img_setting:
                if (settingPopup != null) {
                    settingPopup.showAsDropDown(set_up);
                }
                break;
        }
    }

    /**
     * Passes showAnalysis to the fragment at newPage. When no fragment exists at that index, a
     * crash toast is shown instead.
     */
    public void applyAnalysisToPage(int newPage) {
        if (fragments != null && fragments.size() > newPage && fragments.get(newPage) != null
        ) {
            fragments.get(newPage).refreshAnswerState(showAnalysis);
        } else {
            ToastUtil.showShort(getString(R.string.crash_toast));
        }
    }
}
