/*
 * Shows a paged list of "faq" discussion topics for one question and lets the user post a new
 * question about it. initData reads the question from the intent, sets up the list,
 * pull-to-refresh and LoadSir, creates the request map and asks for page 1. The response string
 * handed to displayResultNote is parsed and appended to topicList. A successful post puts the
 * returned topics at the head of that same list. Most other TestBankView callbacks are passed
 * straight on to TestBankCallbacks helpers.
 */
package com.dalsarex.eduol.activity.question;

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

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.util.JsonUtil;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.question.adapter.QuestionAdapter;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZKAskQuestionsAct extends BaseActivity<TestBankPresenter> implements TestBankView {
    /**
     * Set from the intent in initData, and read by loadQuestions and PostReleaseRelpy for its id
     * and chapter id, so neither may run before initData. Because it is static, a newer instance
     * of this activity overwrites it for every instance.
     */
    public static QuestionLib question;
    private PullToRefreshLayout refreshLayout;
    private MyListView listView;
    private QuestionAdapter adapter;
    private LoadService loadService;
    private SpotsDialog dialog;
    /**
     * Holds only the most recently parsed page; topicList is the list that accumulates.
     */
    List<Topic> topics;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_back)
    View question_back;
    @BindView(R.id.question_ques)
    EditText question_ques;
    @BindView(R.id.question_qus)
    TextView question_qus;
    /**
     * Stays null until initData creates it just before the first loadQuestions. The same map is
     * reused, and each call overwrites the same four keys.
     */
    private Map<String, Object> params = null;

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    @Override
    public void showTestBankBean(BaseTestBankBean responses) {
        TestBankCallbacks.showResultBean(this, responses);
    }

    @Override
    public void displayTestBankError(String message, int code) {
        TestBankCallbacks.reportReportError(this,message,code);
    }

    @Override
    public void showReportList(List responses) {
        TestBankCallbacks.showComments(this, responses);
    }

    @Override
    public void displayTestFailure(String message, int code) {
        // Swaps the registered area for the error page; its reload listener requests the current
        // page again.
        loadService.showCallback(ErrorCallback.class);
    }


    public void PostReleaseRelpy(final View view) {
        // Text that is blank after trimming only shows a toast and sends nothing.
        if (!question_ques.getText().toString().trim().equals("")) {
            // Disabling the clicked view blocks a second submission while one is pending. Every
            // exit path below enables it again: a bad course id, onFail and onSuccess.
            view.setEnabled(false);
            Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
            // The course id is checked before the dialog is created, so an early return leaves no
            // dialog open.
            if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)){
                view.setEnabled(true);
                return;
            }
            // A new dialog is made for each post, and each callback dismisses it.
            dialog = new SpotsDialog(ZKAskQuestionsAct.this);
            dialog.show();
            EduolGetUtil.PostReleaseRelpy(ZKAskQuestionsAct.this, "faq", courseIdForApplication,
                    question.getChapterId(), question_ques.getText().toString().trim(),
                    LocalDataUtils.getInstance().getAccount().getId(),
                    question.getId(), new ResponseCallback<List<Topic>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            view.setEnabled(true);
                            dialog.dismiss();
                            ToastUtil.showToast("提问失败！");
                        }

                        @Override
                        protected void onSuccess(List<Topic> response) {
                            // A null or empty reply counts as failure: the toast is shown and the
                            // typed text is kept.
                            if(response!=null&&response.size()>0){
                                question_ques.setText("");
                                // Returned topics go in at index 0, so the new post appears first.
                                topicList.addAll(0, response);
                                // The check uses a literal 8, not pageSize. Example: 7 topics plus
                                // 1 new one gives 8, so the item at index 7 is removed and 7
                                // remain. Lists of any other size, such as 17 after two pages, are
                                // not trimmed.
                                if (topicList.size() == 8) {
                                    topicList.remove(topicList.get(7));
                                }
                                // The adapter is still null if no page has been loaded yet, so it
                                // is created here instead.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter = new QuestionAdapter(ZKAskQuestionsAct.this, topicList);
                                    listView.setAdapter(adapter);
                                }
                                // Replaces any error or network page that LoadSir was showing.
                                loadService.showSuccess();
                            }else{
                                ToastUtil.showToast("提问失败！");
                            }
                            view.setEnabled(true);
                            dialog.dismiss();
                        }
                    });
        } else {
            ToastUtil.showToast("不能为空！");
        }
    }

    @OnClick({R.id.main_top_back, R.id.question_qus})
    void clicked(View view) {
        // The clicked view is passed on to PostReleaseRelpy, so it is the send button itself that
        // gets disabled and enabled again.
        int id = view.getId();
        if (id == R.id.main_top_back) {
            finish();
        } else if (id == R.id.question_qus) {
            PostReleaseRelpy(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch hides the soft keyboard whenever some view has focus. super still dispatches
        // the event afterwards, so taps still reach their target views.
        if (getCurrentFocus() != null) {
            // 隐藏软键盘
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requests one page of "faq" topics for the current question, and the reply arrives in
     * displayResultNote. The params map must already exist.
     */
    public void loadQuestions() {
        // Each call sends the current pageIndex; only onLoadMore changes it. When offline, no
        // request is made and the network-error page is shown.
        params.put("socialType", "faq");
        params.put("questionId", question.getId() + "");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        if (EduolGetUtil.isNetWorkConnected(ZKAskQuestionsAct.this)) {
            mPresenter.loadStringResult(RequestBodyBuilder.build(params));
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must come first, because loadQuestions at the end of this method reads question.
        question = (QuestionLib) getIntent().getSerializableExtra("QuestionId");
        // Caps the question input at 50 characters.
        question_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        main_top_title.setText("学员讨论");
        refreshLayout = (PullToRefreshLayout) this.findViewById(R.id.waterdrop_refresh_view_o);
        listView = (MyListView) this.findViewById(R.id.waterdrop_mylistview_o);
        listView.setDivider(null);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh does not reload any data; it only ends the refresh animation
                // after 1000 ms.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageIndex grows on every pull, whatever the result, so the next pull asks for
                // the page after it. The load-more animation stops after a fixed 1000 ms rather
                // than when the response arrives.
                pageIndex++;
                loadQuestions();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        // Registration has to come before loadQuestions, because loadQuestions may call
        // loadService when offline. Reload shows the loading page and asks again for the same
        // pageIndex.
        loadService = LoadSir.getDefault().register(findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadQuestions();
            }
        });
        // Created here so the map exists for the loadQuestions call that follows.
        params = new HashMap<>();
        loadQuestions();
    }

    @Override
    protected int getResViewId() {
        return R.layout.questions_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared by displayResultNote and the post callback; the adapter wraps this same list object,
     * so notifyDataSetChanged picks up changes to it.
     */
    List<Topic> topicList = new ArrayList<>();
    /**
     * Starts at page 1 with 8 items per page.
     */
    int pageIndex = 1;
    int pageSize = 8;

    @Override
    public void showSearchResults(List responses) {
        // Like the methods that follow, it forwards to a TestBankCallbacks helper with this
        // activity. The pairing comes from the calls, not the names; for example, showComments
        // calls showRankList.
        TestBankCallbacks.showTestList(this, responses);
    }

    @Override
    public void displaySearchError(String message, int code) {
        TestBankCallbacks.reportTestError(this,message,code);
    }

    @Override
    public void showLikeSearch(List responses) {
        TestBankCallbacks.showLikeResults(this, responses);
    }

    @Override
    public void displayLikeError(String message, int code) {
        TestBankCallbacks.reportResultError(this,message,code);
    }

    @Override
    public void showSearchBean(BaseTestBankBean responses) {
        TestBankCallbacks.showTestBean(this, responses);
    }

    @Override
    public void showRankingList(List responses) {
        TestBankCallbacks.showReports(this,responses);
    }

    @Override
    public void displayRankWarning(String message, int code) {
        TestBankCallbacks.reportLikeError(this,message,code);
    }

    @Override
    public void displayRankError(String message, int code) {
        TestBankCallbacks.reportSubmitError(this,message,code);
    }

    @Override
    public void showComments(List responses) {
        TestBankCallbacks.showRankList(this,responses);
    }

    @Override
    public void displayResultError(String message, int code) {
        TestBankCallbacks.reportTestFailure(this,message,code);
    }

    @Override
    public void displayDailyError(String message, int code) {
        TestBankCallbacks.reportChallengeError(this,message,code);
    }

    @Override
    public void displayAnswerError(String message, int code) {
        TestBankCallbacks.reportRankError(this,message,code);
    }

    @Override
    public void displayReportError(String message, int code) {
        TestBankCallbacks.reportPracticeError(this,message,code);
    }

    @Override
    public void displayCourseError(String message, int code) {
        TestBankCallbacks.reportCourseError(this,message,code);
    }

    @Override
    public void displayPracticeError(String message, int code) {
        TestBankCallbacks.reportLibraryError(this,message,code);
    }

    @Override
    public void displayCommentError(String message, int code) {
        TestBankCallbacks.reportCommentError(this,message,code);
    }

    @Override
    public void showDailyPractice(List responses) {
        TestBankCallbacks.showSearchResults(this, responses);
    }

    @Override
    public void displaySubmitError(String message, int code) {
        TestBankCallbacks.reportSearchError(this,message,code);
    }

    @Override
    public void showUsers(List responses) {
        TestBankCallbacks.showQuestionList(this, responses);
    }

    @Override
    public void showChallenges(List responses) {
        TestBankCallbacks.showLibraryList(this, responses);
    }

    @Override
    public void displayTestNotice(String message) {
        TestBankCallbacks.showRankNotice(this,message);
    }

    @Override
    public void showDailyBean(BaseTestBankBean responses) {
        TestBankCallbacks.showSubmitBean(this, responses);
    }

    @Override
    public void displaySearchWarning(String message, int code) {
        TestBankCallbacks.reportSearchWarning(this, message, code);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean responses) {
        TestBankCallbacks.showChallengeBean(this, responses);
    }

    @Override
    public void showQuestionLibs(List responses) {
        TestBankCallbacks.showQuestionTypes(this, responses);
    }

    @Override
    public void displayTestIssue(String message, int code) {
        TestBankCallbacks.reportQuestionError(this,message,code);
    }

    @Override
    public void showCourseBean(CourseBean responses) {
        TestBankCallbacks.showCourseBean(this, responses);
    }


    @Override
    public void displayResultNote(String response) {
        // A null or empty response shows the error page and leaves the list as it is.
        if (response != null && !response.equals("")) {
            String rows = EduolGetUtil.ReJsonVstr(response, "rows");
            // rows is compared as raw text, so only the exact string "[]" counts as no more data.
            // In that case a toast is shown and nothing is added.
            if (!rows.equals("[]")) {
                //将数据填入listView
                topics = JsonUtil.GetTopicList(rows);
                if (topics == null) {
                    // A failed parse is treated as an empty page, so the code below never handles
                    // null.
                    topics = new ArrayList<>();
                }
                // Example: the first page of 8 gives 8 items and a new adapter; the next page of 8
                // gives 16, and the existing adapter is notified. An empty first page still
                // creates an adapter over an empty list.
                if (topicList.size() == 0) {
                    topicList.addAll(topics);
                    adapter = new QuestionAdapter(this, topicList);
                    listView.setAdapter(adapter);
                } else {
                    topicList.addAll(topics);
                    adapter.notifyDataSetChanged();
                }
                loadService.showSuccess();
            } else {
                ToastUtil.showToast("没有更多了！");
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
