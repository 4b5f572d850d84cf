/*
 * Shows the discussion topics attached to one question, loaded page by page, and lets the user
 * post a new one. initData reads a QuestionLib from the intent extra "QuestionId" into the static
 * questionLib. It then wires pull-to-refresh and a LoadSir wrapper around ll_view, and calls
 * loadData, which sends socialType, questionId, pageIndex and pageSize through the presenter.
 * showTestBankBean appends each page it receives to the shared topics list behind a single
 * QuestionAdapter, while PostReleaseRelpy inserts posted rows at the front of that same list. The
 * other TestBankView callbacks are handed to TestBankCallbacks.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.question.adapter.QuestionAdapter;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAskQuestionsAct extends BaseActivity<TestBankPresenter> implements TestBankView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_back)
    View question_back;
    @BindView(R.id.question_ques)
    EditText question_ques;
    @BindView(R.id.question_qus)
    TextView question_qus;
    @BindView(R.id.ll_view)
    View ll_view;
    private LoadService loadService;
    private QuestionAdapter adapter;
  
    private PullToRefreshLayout refreshLayout;

    private MyListView listView;

    /**
     * Created once in initData and reused by every loadData call, so loadData must not run before
     * initData.
     */
    private Map<String, Object> params = null;
    SpotsDialog loadingDialog;
    /**
     * Static, so it is shared by every instance of this screen; it is set from the intent in
     * initData, and loadData and PostReleaseRelpy read its id and chapter id.
     */
    public static QuestionLib questionLib;
    /**
     * Holds the rows of the most recently received non-empty page.
     */
    List<Topic> topicRows;
    /**
     * Backing list handed to the adapter and changed in place, so notifyDataSetChanged is enough
     * to show both appended pages and prepended posts.
     */
    List<Topic> topics = new ArrayList<>();
    /**
     * One-based page number; only load-more raises it, and nothing resets it, so a reload requests
     * the current page again.
     */
    int pageIndex = 1;
    int pageSize = 8;

    /**
     * main_top_back has no field here; its click is wired through the binding class alongside
     * question_qus.
     */
    @OnClick({R.id.question_qus, R.id.main_top_back})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.question_qus:
                PostReleaseRelpy(view);
                break;
        }
    }

    /**
     * 点击空白区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on every touch while any view has focus; the event is still passed on
        // afterwards, so taps keep reaching their views.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts the trimmed text of question_ques as a "faq" entry for the current question. The
     * clicked view is disabled for the whole request and re-enabled on each exit path: a bad
     * course id, a failure, or a success.
     */
    public void PostReleaseRelpy(final View view) {
        if (!question_ques.getText().toString().trim().equals("")) {
            view.setEnabled(false);
            Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
            // When the course id is rejected, the method returns without a dialog or a toast,
            // after re-enabling the button.
            if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
                view.setEnabled(true);
                return;
            }
            loadingDialog = new SpotsDialog(this);
            loadingDialog.show();
            // The arguments are the type "faq", the course id, the chapter id and id of
            // questionLib, the trimmed text, and the logged-in account id.
            EduolGetUtil.PostReleaseRelpy(this, "faq", courseIdForApplication, questionLib.getChapterId(), question_ques.getText().toString().trim(), LocalDataUtils.getInstance().getAccount().getId(), questionLib.getId(), new ResponseCallback<List<Topic>>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    view.setEnabled(true);
                    loadingDialog.dismiss();
                    ToastUtil.show("提问失败！");
                }

                @Override
                protected void onSuccess(List<Topic> rows) {
                    // Only a non-empty result counts as a successful post; the input is cleared
                    // and the returned rows go to the top of the list.
                    if (rows != null && rows.size() > 0) {
                        question_ques.setText("");
                        topics.addAll(0, rows);
                        // The trim applies only when the list is exactly 8 long. For example, 7
                        // loaded topics plus 1 posted row gives 8, so the element found at index 7
                        // is removed and 7 remain. With 9 or more nothing is removed.
                        if (topics.size() == 8)
                            topics.remove(topics.get(7));
                        // The adapter is still null if no page with rows has arrived yet, so the
                        // first post creates it over the same topics list.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new QuestionAdapter(QuestionAskQuestionsAct.this, topics);
                            listView.setAdapter(adapter);
                        }
                        // Replaces an empty or error layout that LoadSir may still be showing.
                        loadService.showSuccess();
                    } else {
                        // A null or empty result is treated as a failed post; the typed text stays
                        // in the field.
                        ToastUtil.show("提问失败！");
                    }
                    view.setEnabled(true);
                    loadingDialog.dismiss();
                }
            });

        } else {
            ToastUtil.show("不能为空！");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));  //设置状态栏颜色
        questionLib = (QuestionLib) getIntent().getSerializableExtra("QuestionId");
        // Caps the question text at 50 characters.
        question_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        main_top_title.setText("学员讨论");
        // These two views are looked up by hand because they have no @BindView field.
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.waterdrop_refresh_view_o);
        listView = (MyListView) findViewById(R.id.waterdrop_mylistview_o);
        listView.setDivider(null);

        // 下拉上拉刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    public void handleMessage(Message msg) {
                        refreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Requests the next page. The indicator closes after a fixed 1000 ms whether or
                // not the response has arrived.
                pageIndex++;
                loadData();
                new Handler() {
                    public void handleMessage(Message msg) {
                        refreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }

        });

        // Wraps ll_view so that loading, empty, error and network-error layouts can replace it; a
        // reload shows the loading layout and requests the current pageIndex again.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadData();
            }
        });
        params = new HashMap<>();
        loadData();
    }
    /**
     * Overwrites the same four keys on every call, so the map always describes the latest request;
     * after two load-mores, for example, pageIndex is sent as "3". When offline, the network-error
     * layout covers the whole content, even if pages were already shown.
     */
    public void loadData() {

        params.put("socialType", "faq");
        params.put("questionId", questionLib.getId() + "");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.loadTestBankData(RequestBodyBuilder.create(params));
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }

    }


    @Override
    protected int getResViewId() {
        return R.layout.questions_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    /**
     * Appends a page of discussion rows to topics. The first non-empty page creates the adapter,
     * and later pages only notify it. A null response shows the error layout. An empty page shows
     * the empty layout, with its custom text, only when nothing has loaded yet; earlier pages stay
     * shown.
     */
    @Override
    public void showTestBankBean(BaseTestBankBean response) {
        if (response != null) {
            if (response.rows != null && response.rows.size() > 0) {
                topicRows = response.rows;
                if (topicRows != null) {
                    if (topics.size() == 0) {
                        topics.addAll(topicRows);
                        adapter = new QuestionAdapter(this, topics);
                        listView.setAdapter(adapter);
                    } else {
                        // The adapter exists here because topics only becomes non-empty through
                        // this method's first branch or through PostReleaseRelpy, and both create
                        // the adapter when it is null.
                        topics.addAll(topicRows);
                        adapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                } else {
                    loadService.setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            TextView tv_empty = view.findViewById(R.id.tv_empty_text);
                            tv_empty.setText("还没有讨论哦！快来发表吧");
                        }
                    });
                    loadService.showCallback(EmptyCallback.class);
                }
            } else {
                if (topics.size() == 0) {
                    loadService.setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            TextView tv_empty = view.findViewById(R.id.tv_empty_text);
                            tv_empty.setText("还没有讨论哦！快来发表吧");
                        }
                    });
                    loadService.showCallback(EmptyCallback.class);
                }
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * The callbacks from here on carry data this screen does not display and go unchanged to
     * TestBankCallbacks.
     */
    @Override
    public void showDailyBean(BaseTestBankBean response) {
        TestBankCallbacks.showDailyBean(this, response);
    }

    @Override
    public void displayTestBankError(String msg, int code) {
        TestBankCallbacks.displayTestBankError(this, msg, code);
    }

    @Override
    public void showCourseBean(CourseBean response) {
        TestBankCallbacks.showCourseBean(this, response);
    }

    @Override
    public void displayCourseError(String msg, int code) {
        TestBankCallbacks.displayCourseError(this, msg, code);
    }

    @Override
    public void displaySearchError(String msg, int code) {
        TestBankCallbacks.displaySearchError(this, msg, code);
    }

    @Override
    public void displayChallengeError(String msg, int code) {
        TestBankCallbacks.displayChallengeError(this, msg, code);
    }

    @Override
    public void showReportList(List response) {
        TestBankCallbacks.showReportList(this, response);
    }

    @Override
    public void displayDailyError(String msg, int code) {
        TestBankCallbacks.displayDailyError(this, msg, code);
    }

    @Override
    public void displayReportError(String msg, int code) {
        TestBankCallbacks.displayReportError(this, msg, code);
    }

    @Override
    public void displayCommentError(String msg, int code) {
        TestBankCallbacks.displayCommentError(this, msg, code);
    }

    @Override
    public void showSearchBean(BaseTestBankBean response) {
        TestBankCallbacks.showSearchBean(this, response);
    }

    @Override
    public void displaySubmitError(String msg, int code) {
        TestBankCallbacks.displaySubmitError(this, msg, code);
    }

    @Override
    public void showComments(List response) {
        TestBankCallbacks.showComments(this, response);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean response) {
        TestBankCallbacks.showChallengeBean(this, response);
    }

    @Override
    public void showSearchResults(List response) {
        TestBankCallbacks.showSearchResults(this, response);
    }

    @Override
    public void displayResultError(String msg, int code) {
        TestBankCallbacks.displayResultError(this, msg, code);
    }

    @Override
    public void showRankingList(List response) {
        TestBankCallbacks.showRankingList(this, response);
    }

    @Override
    public void displayTestFailure(String msg, int code) {
        TestBankCallbacks.displayTestFailure(this, msg, code);
    }

    @Override
    public void showQuestionLibs(List response) {
        TestBankCallbacks.showQuestionLibs(this, response);
    }

    @Override
    public void displayTestIssue(String msg, int code) {
        TestBankCallbacks.displayTestIssue(this, msg, code);
    }

    @Override
    public void displayPracticeError(String msg, int code) {
        TestBankCallbacks.displayPracticeError(this, msg, code);
    }

    @Override
    public void displayRankWarning(String msg, int code) {
        TestBankCallbacks.displayRankWarning(this, msg, code);
    }

    @Override
    public void displayRankError(String msg, int code) {
        TestBankCallbacks.displayRankError(this, msg, code);
    }

    @Override
    public void displayResultNote(String msg) {
        TestBankCallbacks.displayResultNote(this, msg);
    }

    @Override
    public void showLikeSearch(List response) {
        TestBankCallbacks.showLikeSearch(this, response);
    }

    @Override
    public void displayAnswerError(String msg, int code) {
        TestBankCallbacks.displayAnswerError(this, msg, code);
    }

    @Override
    public void displayTestNotice(String msg) {
        TestBankCallbacks.displayTestNotice(this, msg);
    }

    @Override
    public void showDailyPractice(List response) {
        TestBankCallbacks.showDailyPractice(this, response);
    }

    @Override
    public void displayLikeError(String msg, int code) {
        TestBankCallbacks.displayLikeError(this, msg, code);
    }

    @Override
    public void showChallenges(List response) {
        TestBankCallbacks.showChallenges(this, response);
    }

    @Override
    public void showRecordList(List response) {
        TestBankCallbacks.showRecordList(this, response);
    }
}
