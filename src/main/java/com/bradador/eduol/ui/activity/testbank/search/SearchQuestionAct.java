/*
 * This is a question search screen. It lists past search words, loads a list of suggested words
 * through the presenter, and hands the chosen word to SearchQuestionResultAct before closing
 * itself. History lives in shared preferences as one comma-joined string; submitSearch appends to
 * it and initHistoryTags splits it. Typing plus the keyboard action, the search icon, a history
 * tag and a suggestion tag all end in the result activity starting with a "keyWord" extra,
 * followed by finish(). Most TestBankView callbacks are passed straight to TestBankCallbacks. Only
 * the suggestion-list result and the two errors routed to displayRankError are handled here.
 */
package com.bradador.eduol.ui.activity.testbank.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.entity.testbank.LikeSearchBean;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchQuestionAct extends BaseActivity<TestBankPresenter> implements TestBankView {

    /**
     * These fields are filled by SearchQuestionAct_ViewBinding, and stay null until the binding
     * runs and again after unbind.
     */
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tl_history_search)
    TagFlowLayout tlHistorySearch;
    @BindView(R.id.tl_like_search)
    TagFlowLayout tlLikeSearch;

    @Override
    protected int getResViewId() {
        return R.layout.search_question_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // History tags are built at once from preferences. requestHotWords does not return the
        // suggestions; they are drawn later in showLikeSearchList when the presenter calls back.
        initHistoryTags();
        requestHotWords();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search runs on the send or done IME action, or on an Enter key-down. The
                // matching Enter key-up is ignored, so one hardware Enter press submits once.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Empty text does nothing, so the page stays open with no history entry.
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        submitSearch();
                    }
                }
                // Returning false leaves the editor's own action handling in place.
                return false;
            }
        });
    }

    private void submitSearch() {
        // submitSearch also checks for empty text, because the suggestion-tag path calls it
        // directly after setting the text.
        String searchWord = etSearch.getText().toString();
        if (StringUtils.isEmpty(searchWord)) {
            return;
        }
        // history is kept as one comma-separated string
        String search_history = SPUtils.getInstance().getString("search_history");
        // Each word is stored with a trailing comma. For example, stored "math,law," and the word
        // "exam" become "math,law,exam,". The same word searched twice is stored twice.
        search_history = search_history + searchWord + ",";
        SPUtils.getInstance().put("search_history", search_history);
        startActivity(new Intent(mContext, SearchQuestionResultAct.class).putExtra("keyWord", searchWord));
        // The search page closes after it starts the result screen, so going back from the results
        // does not return here.
        finish();
    }

    /**
     * Holds the last suggestion list passed to showLikeTags, so the tag click listener can look up
     * the word by position.
     */
    private List<LikeSearchBean> likeSearchList;
    private void initHistoryTags() {
        String history = SPUtils.getInstance().getString("search_history");
        // After the history is cleared the stored value is empty, so no history adapter is set on
        // the next visit.
        if (StringUtils.isEmpty(history)) {
            return;
        }
        // String.split drops trailing empty strings, so the final comma makes no empty tag:
        // "math,law,exam," gives three tags. A word that contains a comma is shown as separate
        // tags.
        final String[] split = history.split(",");
        tlHistorySearch.setAdapter(new TagAdapter<String>(split) {
            @Override
            public View getView(FlowLayout parent, int position, final String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_history_search_item, tlHistorySearch, false);
                tv.setText(s);
                return tv;
            }
        });

        tlHistorySearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The listener and the adapter share the same split array, so a tag's position
                // maps straight to its word.
                startActivity(new Intent(mContext, SearchQuestionResultAct.class).putExtra("keyWord", split[position]));
                finish();
                return true;
            }
        });
    }

    private void showLikeTags(List<LikeSearchBean> searchBeanList) {
        // The list is stored before the empty check, so the click listener always reads the list
        // most recently passed in.
        likeSearchList=searchBeanList;
        if (StringUtils.isListEmpty(searchBeanList)) {
            return;
        }
        tlLikeSearch.setAdapter(new TagAdapter<LikeSearchBean>(searchBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, final LikeSearchBean s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.flow_like_search_item, tlHistorySearch, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_search);
                ImageView imgFire = (ImageView) view.findViewById(R.id.img_fire);
                tv.setText(s.getWord());
                // Only the first three suggestions, at positions 0 to 2, show the fire icon. Every
                // other position hides it explicitly.
                if (position == 0 || position == 1 || position == 2) {
                    imgFire.setVisibility(View.VISIBLE);
                } else {
                    imgFire.setVisibility(View.GONE);
                }
                return view;
            }
        });

        tlLikeSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Putting the word into the edit box lets submitSearch read, record and send it
                // exactly like typed input.
                etSearch.setText(likeSearchList.get(position).getWord());
                submitSearch();
                return true;
            }
        });
    }


    private void requestHotWords() {
        mPresenter.getLikeSearchList();
    }




    /**
     * img_start_search has no field of its own. Only its click listener is bound.
     */
    @OnClick({R.id.img_finish, R.id.img_delete, R.id.img_start_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_delete:
                // Clearing asks for confirmation first. Confirming stores an empty history and
                // hides the history layout for the rest of this activity's life, while cancelling
                // leaves everything as it was.
                new XPopup.Builder(mContext)
                        .asCustom(new DefaultDialog(mContext,
                                new PopViewBean().setTitle("您是否要清除全部历史搜索记录").setBtnYesName("确认").setBtnNoName("取消"),
                                new DefaultDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick() {
                                        SPUtils.getInstance().put("search_history", "");
                                        tlHistorySearch.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                })).show();
                break;
            case R.id.img_start_search:
                if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                    submitSearch();
                }
                break;
        }
    }


    @Override
    protected TestBankPresenter getPresenter() {
        // The presenter gets this activity as its view, so its results come back through the show
        // and display callbacks below.
        return new TestBankPresenter(this);
    }

    @Override
    public void showTestBankBean(BaseTestBankBean baseTestBankBean) {
        // Callbacks this screen does not use are handed to TestBankCallbacks along with this
        // activity.
        TestBankCallbacks.showTestBankBean(this, baseTestBankBean);
    }

    @Override
    public void showLikeSearchList(List<LikeSearchBean> likeSearchBeanList) {
        // A null or empty result is ignored, so the suggestion layout keeps whatever it showed
        // before.
        if(likeSearchBeanList!=null&&likeSearchBeanList.size()>0){
            showLikeTags(likeSearchBeanList);
        }
    }

    @Override
    public void showSearchBean(BaseTestBankBean baseTestBankBean) {
        TestBankCallbacks.showSearchBean(this, baseTestBankBean);
    }

    @Override
    public void showSearchResults(List list) {
        TestBankCallbacks.showSearchResults(this, list);
    }

    @Override
    public void showRankingList(List list) {
        TestBankCallbacks.showRankingList(this, list);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean baseTestBankBean) {
        TestBankCallbacks.showChallengeBean(this, baseTestBankBean);
    }

    @Override
    public void showDailyBean(BaseTestBankBean baseTestBankBean) {
        TestBankCallbacks.showDailyBean(this, baseTestBankBean);
    }

    @Override
    public void showDailyPractice(List list) {
        TestBankCallbacks.showDailyPractice(this, list);
    }

    @Override
    public void showCourseBean(CourseBean courseBean) {
        TestBankCallbacks.showCourseBean(this, courseBean);
    }

    @Override
    public void showQuestionLibs(List list) {
        TestBankCallbacks.showQuestionLibs(this, list);
    }

    @Override
    public void showReportList(List list) {
        TestBankCallbacks.showReportList(this, list);
    }

    @Override
    public void showComments(List list) {
        TestBankCallbacks.showComments(this, list);
    }

    @Override
    public void showUsers(List list) {
        TestBankCallbacks.showUsers(this, list);
    }

    @Override
    public void showChallenges(List list) {
        TestBankCallbacks.showChallenges(this, list);
    }

    @Override
    public void displaySearchError(String errorMsg, int code) {
        TestBankCallbacks.displaySearchError(this, errorMsg, code);
    }

    @Override
    public void displayCourseError(String errorMsg, int code) {
        TestBankCallbacks.displayCourseError(this, errorMsg, code);
    }

    @Override
    public void displaySubmitError(String errorMsg, int code) {
        TestBankCallbacks.displaySubmitError(this, errorMsg, code);
    }

    @Override
    public void displayResultError(String errorMsg, int code) {
        TestBankCallbacks.displayResultError(this, errorMsg, code);
    }

    @Override
    public void displayReportError(String errorMsg, int code) {
        TestBankCallbacks.displayReportError(this, errorMsg, code);
    }

    @Override
    public void displayAnswerError(String errorMsg, int code) {
        TestBankCallbacks.displayAnswerError(this, errorMsg, code);
    }

    @Override
    public void displayRankError(String errorMsg, int code) {
        // Code 2000 is silent. Any other code shows the toast saying the suggestion list failed to
        // load.
        if (code != 2000) {
            showToast("获取猜你想搜数据失败");
        }
    }

    @Override
    public void displayCommentError(String errorMsg, int code) {
        TestBankCallbacks.displayCommentError(this, errorMsg, code);
    }

    @Override
    public void displayChallengeError(String errorMsg, int code) {
        TestBankCallbacks.displayChallengeError(this, errorMsg, code);
    }

    @Override
    public void displayLikeError(String errorMsg, int code) {
        TestBankCallbacks.displayLikeError(this, errorMsg, code);
    }

    @Override
    public void displayDailyError(String errorMsg, int code) {
        TestBankCallbacks.displayDailyError(this, errorMsg, code);
    }

    @Override
    public void displayPracticeError(String errorMsg, int code) {
        TestBankCallbacks.displayPracticeError(this, errorMsg, code);
    }

    @Override
    public void displayRankWarning(String errorMsg, int code) {
        TestBankCallbacks.displayRankWarning(this, errorMsg, code);
    }

    @Override
    public void displayTestIssue(String errorMsg, int code) {
        TestBankCallbacks.displayTestIssue(this, errorMsg, code);
    }

    @Override
    public void displayTestFailure(String errorMsg, int code) {
        TestBankCallbacks.displayTestFailure(this, errorMsg, code);
    }

    /**
     * The failure is sent to displayRankError so it gets the same code-2000 check and the same
     * toast.
     */
    @Override
    public void displayQuestionError(String errorMsg, int code) {
        // The presenter reports this request's failure here.
        displayRankError(errorMsg, code);
    }

    @Override
    public void displayTestNotice(String errorMsg) {
        TestBankCallbacks.displayTestNotice(this, errorMsg);
    }

    @Override
    public void displayResultNote(String errorMsg) {
        TestBankCallbacks.displayResultNote(this, errorMsg);
    }

}
