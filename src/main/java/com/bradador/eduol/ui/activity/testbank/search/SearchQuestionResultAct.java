/*
 * Runs a paged keyword search over test bank questions and shows the hits in a list with load-more
 * paging. initData fills the box from the "keyWord" extra, registers the load-state page on
 * ll_view, sets up listeners and starts a fresh search. loadData builds the request and hands it
 * to TestBankPresenter, which answers through showSearchResults or displaySearchError. Both
 * handlers read the shared isLoadMore flag and pageIndex to decide between replacing and
 * appending, and to undo a failed page step. Tapping a row opens SearchQuestionDetailAct with that
 * item.
 */
package com.bradador.eduol.ui.activity.testbank.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.question.adapter.SearchQuestionAdapter;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.SearchQuestionResultBean;
import com.bradador.eduol.util.StringUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库搜索页面
 */
public class SearchQuestionResultAct extends BaseActivity<TestBankPresenter> implements OnLoadMoreListener, TestBankView {


    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_start_search)
    ImageView imgStartSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Root registered with LoadSir, so the loading, error and empty pages replace this area.
     */
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    private SearchQuestionAdapter adapter;
    private LoadService loadService;
    /**
     * Holds only the most recent non-empty page, not every row shown.
     */
    private List<SearchQuestionResultBean> searchResults;
    /**
     * Set by loadData for the request in flight and read by the response handlers, so it reflects
     * the latest request if two overlap.
     */
    private boolean isLoadMore;
    /**
     * One-based page number sent with each request; a fresh search resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * Advances the page before a load-more, and the handlers roll it back on failure. Example:
     * after a first search on page 1, a load-more sends page 2; if page 2 comes back empty,
     * pageIndex returns to 1, so the next load-more asks for page 2 again.
     */
    private void loadData(boolean loadmore) {
        isLoadMore = loadmore;
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
            // Only a fresh search covers the list area with the loading page; load-more relies on
            // the refresh layout's footer.
            loadService.showCallback(LoadingCallback.class);
        }
        Map<String, Object> map = new HashMap<>();
        // The sent text is trimmed; the editor action and search icon skip the call when the box
        // is empty.
        map.put("content", etSearch.getText().toString().trim());
        map.put("pageIndex", String.valueOf(pageIndex));
        // Page size is fixed at 15 rows per request.
        map.put("pageSize", String.valueOf(15));
        // RequestBodyBuilder turns the map into the body for the presenter's search call.
        mPresenter.searchQuestions(RequestBodyBuilder.build(map));


    }

    private void setupListeners() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send and done actions and an Enter key going down start the search.
                // Returning false lets the editor continue its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // An empty box starts no search and keeps the current results.
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        loadData(false);
                    }
                }
                return false;
            }
        });

        rvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and the results handler fills it, so it must exist before any
        // response arrives; initData ensures this by calling this method before loadData.
        adapter = new SearchQuestionAdapter(R.layout.search_question_result_item, new ArrayList<>());
        rvSearchResult.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Qualified with SearchQuestionResultAct.this because the listener's adapter
                // parameter shadows the field. The clicked item goes to the detail screen under
                // the "questionLib" extra, cast to Serializable.
                startActivity(new Intent(mContext,SearchQuestionDetailAct.class)
                        .putExtra("questionLib",(Serializable)(SearchQuestionResultAct.this.adapter.getData().get(position)))
                );

            }
        });
    }

    @Override
    public void displaySearchError(String message, int code) {
        // Code 2000 is handled as no data and any other code as a failure; in both branches a
        // failed load-more decrements pageIndex so the same page can be requested again.
        if (!(code == 2000)) {
            if (isLoadMore) {
                pageIndex--;
                showToast("搜索失败，请重试");
            } else {
                // On a fresh search the error page appears; tapping it reruns the search through
                // the reload listener set in initData.
                loadService.showCallback(ErrorCallback.class);
            }
            // The view binding's unbind sets smartRefresh to null, so a response arriving
            // afterwards skips it instead of throwing.
            if (smartRefresh != null) {
                // Ends the footer's loading state so the user can pull for the next page again.
                smartRefresh.finishLoadMore();
            }
        } else {
            if (code == 2000) {
                if (isLoadMore) {
                    pageIndex--;
                    showToast("暂无更多数据");
                } else {
                    // A fresh search with no data shows the empty page rather than the error page.
                    loadService.showCallback(EmptyCallback.class);
                }
                if (smartRefresh != null) {
                    smartRefresh.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void showSearchResults(List<SearchQuestionResultBean> searchResults) {
        // A null or empty list shows the error page on a fresh search; during load-more it shows a toast.
        if (searchResults != null && searchResults.size() > 0) {
            this.searchResults = searchResults;
            loadService.showSuccess();
            // Load-more appends the page below the current rows; a fresh search passes the list to
            // notifyChangeData instead.
            if (isLoadMore) {
                adapter.addData(this.searchResults);
            } else {
                adapter.notifyChangeData(this.searchResults);
            }
        } else if (isLoadMore) {
            // Undoing the increment made in loadData keeps pageIndex on the last page that
            // returned rows.
            pageIndex--;
            showToast("暂无更多数据");
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // finishLoadMore runs on every outcome, including a fresh search, so no footer is left
        // loading.
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        smartRefresh.setOnLoadMoreListener(this);
        String keyWord = getIntent().getStringExtra("keyWord");
        // The caller's keyword prefills the box, and the cursor is placed after it.
        etSearch.setText(keyWord);
        etSearch.setSelection(etSearch.getText().toString().length());
        // Registration must come before the first loadData, which calls showCallback on
        // loadService and would otherwise hit a null field.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // loadData(false) also shows the loading page itself.
                loadService.showCallback(LoadingCallback.class);
                loadData(false);
            }
        });
        setupListeners();
        // The first search uses the passed keyword without the empty-text check that the editor
        // and search icon apply.
        loadData(false);
    }

    @Override
    protected int getResViewId() {
        return R.layout.search_question_result_activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Called by SmartRefreshLayout when the user pulls past the end of the list; requests the
        // next page.
        loadData(true);
    }

    @OnClick({R.id.img_finish, R.id.img_start_search})
    public void onViewClicked(View view) {
        // The search icon reruns a fresh search from page 1 with the current text, and does
        // nothing when the box is empty.
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_start_search:
                if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                    loadData(false);
                }
                break;
        }
    }

    @Override
    protected TestBankPresenter getPresenter() {
        // Creates the presenter that receives this screen's search requests and reports back
        // through the TestBankView callbacks.
        return new TestBankPresenter(this);
    }

    @Override
    public void showTestBankBean(BaseTestBankBean baseTestBankBean) {
        // The remaining TestBankView callbacks touch none of this screen's search state. Each one
        // forwards its arguments, with this activity, to a fixed TestBankCallbacks helper whose
        // name often differs from the callback's, so follow the target helper rather than the
        // callback name.
        TestBankCallbacks.showResultBean(this, baseTestBankBean);
    }

    @Override
    public void displayTestBankError(String errorMsg, int responseCode) {
        TestBankCallbacks.reportReportError(this, errorMsg, responseCode);
    }

    @Override
    public void showCourseBean(CourseBean courseBean) {
        TestBankCallbacks.showCourseBean(this, courseBean);
    }

    @Override
    public void displayCourseError(String errorMsg, int responseCode) {
        TestBankCallbacks.reportCourseError(this, errorMsg, responseCode);
    }

    @Override
    public void displayTestFailure(String message, int code) {
        TestBankCallbacks.reportTestProblem(this, message, code);
    }

    @Override
    public void displayTestIssue(String errorMessage, int responseCode) {
        TestBankCallbacks.reportQuestionError(this, errorMessage, responseCode);
    }

    @Override
    public void showRankingList(List ranks) {
        TestBankCallbacks.showReports(this, ranks);
    }

    @Override
    public void displayRankWarning(String warningMessage, int statusCode) {
        TestBankCallbacks.reportLikeError(this, warningMessage, statusCode);
    }

    @Override
    public void displayRankError(String errMsg, int errCode) {
        TestBankCallbacks.reportSubmitError(this, errMsg, errCode);
    }

    @Override
    public void showSearchBean(BaseTestBankBean resultBean) {
        TestBankCallbacks.showTestBean(this, resultBean);
    }

    @Override
    public void displaySubmitError(String errorMessage, int statusCode) {
        // This screen's own search failures arrive through displaySearchError, not here.
        TestBankCallbacks.reportSearchError(this, errorMessage, statusCode);
    }

    @Override
    public void showUsers(List users) {
        TestBankCallbacks.showQuestionList(this, users);
    }

    @Override
    public void showDailyBean(BaseTestBankBean dailyBean) {
        TestBankCallbacks.showSubmitBean(this, dailyBean);
    }

    @Override
    public void showQuestionLibs(List questionLibs) {
        TestBankCallbacks.showQuestionTypes(this, questionLibs);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean challengeBean) {
        TestBankCallbacks.showChallengeBean(this, challengeBean);
    }

    @Override
    public void displayChallengeError(String errorMessage, int statusCode) {
        TestBankCallbacks.reportDailyError(this, errorMessage, statusCode);
    }

    @Override
    public void showComments(List comments) {
        TestBankCallbacks.showRankList(this, comments);
    }

    @Override
    public void displayPracticeError(String errorMssage, int statusCode) {
        TestBankCallbacks.reportLibraryError(this, errorMssage, statusCode);
    }

    @Override
    public void displayLikeError(String errorMessage, int errorCode) {
        TestBankCallbacks.reportResultError(this, errorMessage, errorCode);
    }

    @Override
    public void displayReportError(String errorMessage, int responseCode) {
        TestBankCallbacks.reportPracticeError(this, errorMessage, responseCode);
    }

    @Override
    public void displayCommentError(String errorMessage, int responseCode) {
        TestBankCallbacks.reportCommentError(this, errorMessage, responseCode);
    }

    @Override
    public void displayDailyError(String message, int dailyChallengeCode) {
        TestBankCallbacks.reportChallengeError(this, message, dailyChallengeCode);
    }

    @Override
    public void displayTestNotice(String warningMessage) {
        TestBankCallbacks.showTestNotice(this, warningMessage);
    }

    @Override
    public void showLikeSearch(List likeRequests) {
        TestBankCallbacks.showLikeResults(this, likeRequests);
    }

    @Override
    public void displayResultError(String warningMessage, int statusCode) {
        TestBankCallbacks.reportTestFailure(this, warningMessage, statusCode);
    }

    @Override
    public void displayResultNote(String resultMessage) {
        TestBankCallbacks.showRankNotice(this, resultMessage);
    }

    @Override
    public void showDailyPractice(List dailyResults) {
        // Calls the TestBankCallbacks helper named showSearchResults, which is separate from this
        // activity's showSearchResults.
        TestBankCallbacks.showSearchResults(this, dailyResults);
    }

    @Override
    public void displayAnswerError(String errorMessage, int code) {
        TestBankCallbacks.reportRankError(this, errorMessage, code);
    }

    @Override
    public void showChallenges(List challenges) {
        TestBankCallbacks.showLibraryList(this, challenges);
    }

    @Override
    public void showReportList(List reports) {
        TestBankCallbacks.showComments(this, reports);
    }
}
