/*
 * Shows a course's comment list with its average score and lets a signed-in user post comments and
 * like them. The course and video fields, set by newInstance, feed loadComments, which builds a
 * request from the course id, the current page and the video id and passes it to
 * TestBankPresenter. The reply arrives as a string in displayResultNote, reached through
 * displayTestNotice. The page and isRefreshing fields are shared by pull-to-refresh, adapter
 * load-more and that result handler, which uses isRefreshing to choose between replacing and
 * appending rows. LoadSir status pages wrap ll_view, so finishCreateView must run before any
 * result arrives.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.course.adapter.CourseCommentAdapter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.entity.course.CommentListRsBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.ui.dialog.GoLoginDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.json.JsonUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCourseCommentsFragment extends BaseFragment2<TestBankPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, TestBankView {

    @BindView(R.id.srl_course_comment)
    SwipeRefreshLayout srlCourseComment;
    @BindView(R.id.tv_score_total)
    TextView tv_score_total;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.rv_course_comment)
    RecyclerView rvCourseComment;
    @BindView(R.id.edu_ccmt_postview)
    View edu_ccmt_postview;
    @BindView(R.id.edu_ccmt_txt)
    TextView edu_ccmt_txt;
    @BindView(R.id.edu_ccmt_post)
    TextView edu_ccmt_post;
    @BindView(R.id.ll_view)
    View ll_view;
    private CourseCommentAdapter commentAdapter;
    /**
     * One-based page index sent as pageIndex; a refresh resets it to 1 and each load-more request
     * adds one.
     */
    private int page = 1;
    private List<CommentListRsBean.VBean.AppCommentsListBean> comments;
    private HomeVideoBean video;
    private Course course;
    /**
     * Time in milliseconds when the last post request was started; 0 means nothing has been posted
     * yet, which turns the rate check off.
     */
    private long lastPostTime = 0;
    private SpotsDialog spotsDialog;

    /**
     * Handles the post button, which the binding class wires to this method.
     */
    @OnClick({R.id.edu_ccmt_post})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.edu_ccmt_post:
                // A missing account skips every check and only shows the sign-in prompt text.
                if (LocalDataUtils.getInstance().getAccount() != null) {
                    // Blank text is tested after trimming, and a null course also lands here,
                    // since postComment needs the course id.
                    if (edu_ccmt_txt.getText().toString().trim().equals("") || course == null) {
                        ToastUtils.show("不能为空！");
                        return;
                    } else if (edu_ccmt_txt.getText().toString().length() < 5) {
                        ToastUtils.showWithDuration("不少于5个字！", Toast.LENGTH_LONG);
                        return;
                    } else if (lastPostTime != 0 && System.currentTimeMillis() - lastPostTime < 3000) {
                        ToastUtils.showWithDuration("禁止快速发言！", Toast.LENGTH_LONG);
                        return;
                    } else {
                        // The progress dialog is kept in a field so both postComment callbacks can
                        // dismiss it.
                        spotsDialog = new SpotsDialog(getActivity());
                        spotsDialog.show();
                        InputMethodManager imm = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The soft keyboard is toggled off only when the input method reports
                        // itself active.
                        if (imm.isActive()) {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        postComment();
                        // The timestamp is taken when the request is sent, not when it succeeds,
                        // so a failed post still starts the three-second wait.
                        lastPostTime = System.currentTimeMillis();
                    }
                } else {
                    SweetAlertDialog.OnSweetClickListener lis = new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            return;
                        }
                    };
                    EduolGetUtil.Toastpop(getActivity(), getActivity().getString(R.string.person_course));
                    break;

                }
        }
    }

    private LoadService loadService;

    @Override
    public void finishCreateView(Bundle state) {
        srlCourseComment.setOnRefreshListener(this);
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                    loadService.showCallback(LoadingCallback.class);
                    loadComments();
                } else {
                    loadService.showCallback(NetworkErrorCallback.class);
                }
            }
        });
    }

    /**
     * Posts the typed text for the current course with a zero comment id, which is how this call
     * differs from a like in likeComment.
     */
    private void postComment() {
        EduolGetUtil.PostCourseComt(getActivity(), course.getId(), edu_ccmt_txt.getText().toString(), 0,
                new ResponseCallback<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // On success the list restarts at page 1 so the new comment can appear,
                        // and the input is cleared.
                        page = 1;
                        edu_ccmt_txt.setText("");
                        loadComments();
                        spotsDialog.dismiss();
                    }

                    @Override
                    protected void onFail(String errMsg, int errno, boolean isNetworkError) {
                        spotsDialog.dismiss();
                    }
                });
    }

    /**
     * Builds the adapter lazily on first use and attaches it to the RecyclerView; it returns null
     * while rvCourseComment is unbound, so callers that may run then check for null.
     */
    private CourseCommentAdapter getCommentAdapter() {
        if (commentAdapter == null && rvCourseComment != null) {
            LinearLayoutManager ms = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvCourseComment.setLayoutManager(ms);
            commentAdapter = new CourseCommentAdapter(null);
            commentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            commentAdapter.isFirstOnly(false);
            rvCourseComment.setAdapter(commentAdapter);
            // The adapter asks for more as the list nears its end, using a preload number of 2.
            commentAdapter.setPreLoadNumber(2);
            commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

                @Override
                public void onLoadMoreRequested() {
                    // Marks the coming result as an append so displayResultNote adds rows instead
                    // of replacing them.
                    isRefreshing = false;
                    page++;
                    loadComments();
                }
            });
            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.like:
                            // Without an account, likeComment only shows the sign-in dialog and
                            // the item is left untouched.
                            if (LocalDataUtils.getInstance().getAccount() == null) {
                                likeComment(getCommentAdapter().getItem(position));
                            } else if (!getCommentAdapter().getItem(position).isZan()) {
                                getCommentAdapter().getItem(position).setZan(true);
                                getCommentAdapter().getItem(position).setDiggUp(getCommentAdapter().getData().get(position).getDiggUp() + 1);
                                getCommentAdapter().notifyItemChanged(position);
                                likeComment(getCommentAdapter().getItem(position));
                            }
                            break;

                    }
                }
            });
        }
        return commentAdapter;
    }

    /**
     * Sends a like by passing the comment id with a zero course id and empty text; on failure it
     * undoes the optimistic change from the item click handler by clearing the flag, taking one
     * off the count and redrawing the list.
     */
    private void likeComment(final CommentListRsBean.VBean.AppCommentsListBean comment) {
        if (LocalDataUtils.getInstance().getAccount() != null) {
            if (comment != null) {
                EduolGetUtil.PostCourseComt(getActivity(), 0, "", comment.getId(),
                        new ResponseCallback<Object>() {

                            @Override
                            protected void onSuccess(Object obj) {
                                Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            protected void onFail(String errMsg, int errno, boolean isNetworkError) {
                                comment.setZan(false);
                                comment.setDiggUp(comment.getDiggUp() - 1);
                                if (getCommentAdapter() != null) getCommentAdapter().notifyDataSetChanged();
                            }
                        });
            }

        } else {
            new XPopup.Builder(mContext).asCustom(new GoLoginDialog(mContext, mContext)).show();
        }
    }

    private Map<String, Object> requestParams = null;

    /**
     * Requires video to be set whenever course is, because the video id goes into the request; all
     * values are sent as strings.
     */
    public void loadComments() {
        if (course != null) {
            requestParams = new HashMap<String, Object>();
            requestParams.put("courseId", "" + course.getId());
            requestParams.put("pageIndex", "" + page);
            requestParams.put("ItemsId", "" + video.getId());
            requestParams.put("state", "true");
            mPresenter.loadCommentReply(RequestBodyBuilder.build(requestParams));
        } else {
            // With no course there is nothing to request, so the error page is shown instead.
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadComments();
    }

    /**
     * Sets course and video directly on the new fragment instead of using an arguments bundle;
     * they survive configuration changes only because onCreate retains the instance.
     */
    public HomeCourseCommentsFragment newInstance(HomeVideoBean item, Course selCourse) {
        HomeCourseCommentsFragment fd = new HomeCourseCommentsFragment();
        fd.course = selCourse;
        fd.video = item;
        return fd;
    }

    public void refreshComments() {
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retention must be set before super.onCreate so the course and video fields outlive
        // configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        getCommentAdapter().setEnableLoadMore(false);
        page = 1;
        isRefreshing = true;
        loadComments();
    }

    /**
     * True when the pending result should replace the list, false when it should be appended; it
     * starts true so the first load acts as a refresh.
     */
    private boolean isRefreshing = true;

    @Override
    public void displayResultNote(String result) {
        if (srlCourseComment != null) srlCourseComment.setRefreshing(false);
        if (result != null && !result.equals("")) {
            CommentListRsBean rsBean = null;
            // Any parse failure is swallowed and leaves rsBean null, which shows the empty page.
            try {
                rsBean = JsonUtils.deserialize(result, CommentListRsBean.class);
            } catch (Throwable e) {
            }
            if (rsBean == null) {
                loadService.showCallback(EmptyCallback.class);
                return;
            }

            comments = null;
            // Status "1" means data; an empty first page shows the empty page, while an empty
            // later page ends paging below.
            if ("1".equals(rsBean.getS())) {
                comments = rsBean.getV().getAppCommentsList();
                if (isRefreshing && comments.size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                    return;
                }

                if (null != tv_score_total) tv_score_total.setText(rsBean.getV().getScort() + "");
                if (null != ratingbar) ratingbar.setRating(Float.valueOf(rsBean.getV().getScort()));
                if (getCommentAdapter() == null) return;
                if (isRefreshing) {
                    if (getCommentAdapter() != null) getCommentAdapter().setNewData(comments);
                } else {
                    // A non-empty page is appended and paging continues; an empty one tells the
                    // adapter there is nothing more to load.
                    if (comments.size() > 0) {
                        getCommentAdapter().addData(comments);
                        getCommentAdapter().loadMoreComplete();
                    } else {
                        getCommentAdapter().loadMoreEnd();
                    }
                }

                try {
                    // Header views are cleared only after a refresh, and any failure there is
                    // logged instead of aborting the update.
                    if (getCommentAdapter().getHeaderViewsCount() > 0 && isRefreshing) {
                        getCommentAdapter().removeAllHeaderView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // comments was cleared above, so this branch turns on status "2000" alone; it ends
                // paging and, during a refresh, shows the empty page.
                if (rsBean.getS().equals("2000") && comments == null) {
                    getCommentAdapter().loadMoreEnd();
                    if (isRefreshing) {
                        loadService.showCallback(EmptyCallback.class);
                        return;
                    }
                }
            }
            // Reached after a successful page or a non-"1" status other than an empty refresh, so
            // the list content is revealed.
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void displayAnswerError(String error, int type) {
        loadService.showCallback(ErrorCallback.class);
        if (srlCourseComment != null) srlCourseComment.setRefreshing(false);
        if (!isRefreshing) {
            getCommentAdapter().loadMoreEnd();
        }
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showTestBankBean(BaseTestBankBean bean) {
        TestBankCallbacks.showResultBean(this, bean);
    }

    @Override
    public void displayTestBankError(String error, int code) {
        TestBankCallbacks.reportReportError(this, error, code);
    }

    @Override
    public void showCourseBean(CourseBean bean) {
        TestBankCallbacks.showCourseBean(this, bean);
    }

    @Override
    public void displayCourseError(String error, int code) {
        TestBankCallbacks.reportCourseError(this, error, code);
    }

    @Override
    public void displayTestFailure(String error, int code) {
        TestBankCallbacks.reportTestProblem(this, error, code);
    }

    @Override
    public void displayTestIssue(String error, int code) {
        TestBankCallbacks.reportQuestionError(this, error, code);
    }

    @Override
    public void showRankingList(List list) {
        TestBankCallbacks.showReports(this, list);
    }

    @Override
    public void displayRankWarning(String error, int code) {
        TestBankCallbacks.reportLikeError(this, error, code);
    }

    @Override
    public void displayRankError(String error, int code) {
        TestBankCallbacks.reportSubmitError(this, error, code);
    }

    @Override
    public void displaySearchError(String error, int code) {
        TestBankCallbacks.reportTestError(this, error, code);
    }

    @Override
    public void showSearchBean(BaseTestBankBean bean) {
        TestBankCallbacks.showTestBean(this, bean);
    }

    @Override
    public void displaySubmitError(String error, int code) {
        TestBankCallbacks.reportSearchError(this, error, code);
    }

    @Override
    public void showUsers(List list) {
        TestBankCallbacks.showQuestionList(this, list);
    }

    @Override
    public void showDailyBean(BaseTestBankBean bean) {
        TestBankCallbacks.showSubmitBean(this, bean);
    }

    @Override
    public void showQuestionLibs(List list) {
        TestBankCallbacks.showQuestionTypes(this, list);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean bean) {
        TestBankCallbacks.showChallengeBean(this, bean);
    }

    @Override
    public void displayChallengeError(String error, int code) {
        TestBankCallbacks.reportDailyError(this, error, code);
    }

    @Override
    public void showComments(List list) {
        TestBankCallbacks.showRankList(this, list);
    }

    @Override
    public void displayPracticeError(String error, int code) {
        TestBankCallbacks.reportLibraryError(this, error, code);
    }

    @Override
    public void showSearchResults(List list) {
        TestBankCallbacks.showTestList(this, list);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_course_comments_fragment;
    }

    @Override
    public void displayLikeError(String error, int code) {
        TestBankCallbacks.reportResultError(this, error, code);
    }

    @Override
    public void displayReportError(String error, int code) {
        TestBankCallbacks.reportPracticeError(this, error, code);
    }

    @Override
    public void displayCommentError(String error, int code) {
        TestBankCallbacks.reportCommentError(this, error, code);
    }

    @Override
    public void displayDailyError(String error, int code) {
        TestBankCallbacks.reportChallengeError(this, error, code);
    }

    @Override
    public void displayTestNotice(String error) {
        // loadCommentReply delivers the comment list here.
        displayResultNote(error);
    }

    @Override
    public void showLikeSearch(List list) {
        TestBankCallbacks.showLikeResults(this, list);
    }

    @Override
    public void displayResultError(String error, int code) {
        TestBankCallbacks.reportTestFailure(this, error, code);
    }

    @Override
    public void showDailyPractice(List list) {
        TestBankCallbacks.showSearchResults(this, list);
    }

    @Override
    public void showChallenges(List list) {
        TestBankCallbacks.showLibraryList(this, list);
    }

    @Override
    public void showReportList(List list) {
        TestBankCallbacks.showComments(this, list);
    }
}
