/*
 * Shows one question-thread entry with its replies and lets the user post a new reply to it.
 * initData reads the teacher flag, social type and Topic from the intent and sizes the avatar and
 * input. bindTopic then fills the header from either the topic itself or, in teacher mode, the
 * first entry of its ask-user reply list, and requests that entry's replies through HomePresenter.
 * Loaded replies arrive in showTopics. A posted reply goes through EduolGetUtil.PostRelpy and is
 * put at the top of the same replies list.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.HomeCallbacks;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.question.adapter.ReplyAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.widget.list.MyListView;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionReplyAct extends BaseActivity<HomePresenter> implements HomeView {

    @BindView(R.id.reply_back)
    View reply_back;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.reply_rp)
    TextView reply_rp;
    @BindView(R.id.ccommt_perimg)
    RoundImageView reply_image;
    @BindView(R.id.ccommt_uname)
    TextView reply_name;
    @BindView(R.id.ccommt_context)
    TextView reply_context;
    @BindView(R.id.ccommt_date)
    TextView reply_time;
    @BindView(R.id.reply_ques)
    EditText reply_ques;
    @BindView(R.id.like)
    LinearLayout like;
    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_listviewo;

    /**
     * Chooses which entry is shown and replied to: false uses the topic, true uses the first item
     * of its ask-user reply list.
     */
    private boolean isTeacher;
    /**
     * Passed unchanged to both the replies request and the post call.
     */
    private String socialType;
    private Topic topic;
    private Map<String, String> requestParams = null;
    /**
     * Backing list of the adapter. showTopics replaces it, and a successful post inserts at index
     * 0.
     */
    private List<Topic> replies;
    private ReplyAdapter adapter;

    /**
     * Any touch hides the soft keyboard while a view has focus, unless the keyboard was shown
     * forced. The event is then dispatched normally, so taps on the list and the input still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * topid is the id whose replies are wanted: the topic's own id or the first ask-user reply's
     * id. Nothing is requested when no topic was passed or the device is offline, and no message
     * is shown in either case. Results arrive in showTopics.
     */
    public void loadReplies(int topid) {
        if (null != topic) {
            requestParams = new HashMap<>();
            requestParams.put("socialType", socialType);
            requestParams.put("topicId", topid + "");
            if (EduolGetUtil.isNetWorkConnected(this)) {
                mPresenter.loadTopics(requestParams);
            }
        }
    }


    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.comment_reply_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        isTeacher = getIntent().getBooleanExtra("TeacherType", false);
        socialType = getIntent().getStringExtra("SocialType");
        topic = (Topic) getIntent().getSerializableExtra("Topic");
        // The avatar becomes a square one ninth of the screen width; a 1080 px wide screen gives
        // 120 by 120.
        int scWidth = EduolGetUtil.getWindowsWidth(this);
        reply_image.getLayoutParams().height = scWidth / 9;
        reply_image.getLayoutParams().width = scWidth / 9;
        reply_image.requestLayout();
        // Caps reply text at 50 characters.
        reply_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // INVISIBLE rather than GONE keeps the like area's space in the layout.
        like.setVisibility(View.INVISIBLE);
        main_top_title.setText(R.string.question_do_reply);
        // Runs last because it needs the intent values and the views set up above.
        bindTopic();
    }

    /**
     * In teacher mode the first element of getAskUserReplyList is read throughout, so that list
     * must hold at least one item. loadReplies gets the id of that same entry, so the header and
     * the reply list match.
     */
    public void bindTopic() {
        if (null != topic) {
            if (!isTeacher) {
                reply_name.setText(topic.getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, topic.getUser().getSmalImageUrl());
                // The time line is the formatted record time, three spaces, a fixed prefix, then
                // the user's address.
                reply_time.setText(EduolGetUtil.TimeFormat(topic.getRecordTime()) + "   来自" + topic.getUserAddr());
                reply_context.setText(topic.getTitle());
                loadReplies(topic.getId());
            } else {
                reply_name.setText(topic.getAskUserReplyList().get(0).getUser().getNickName());
                StaticUtils.setImageViewimgForAvatar(reply_image, topic.getAskUserReplyList().get(0).getUser().getSmalImageUrl());
                reply_time.setText(EduolGetUtil.TimeFormat(topic.getAskUserReplyList().get(0).getRecordTime()) + "   来自" + topic.getAskUserReplyList().get(0).getUserAddr());
                reply_context.setText(topic.getAskUserReplyList().get(0).getContent());
                loadReplies(topic.getAskUserReplyList().get(0).getId());
            }
        }
    }

    @OnClick({R.id.main_top_back, R.id.reply_rp})
    void clicked(View view) {
        if (view.getId() == R.id.main_top_back) {
            finish();
        } else if (view.getId() == R.id.reply_rp) {
            // The button is disabled first so repeated taps cannot send the same reply twice.
            // Every path below re-enables it: success, failure and empty input.
            reply_rp.setEnabled(false);
            // Blank or whitespace-only text, or a missing topic, goes to the else branch.
            if (!reply_ques.getText().toString().trim().equals("") & null != topic) {
                // The target matches what bindTopic shows: in teacher mode the first ask-user
                // reply and its author, otherwise the topic and its author.
                int targetId = 0;
                int targetUserId = 0;
                if (isTeacher) {
                    targetId = topic.getAskUserReplyList().get(0).getId();
                    targetUserId = topic.getAskUserReplyList().get(0).getUser().getId();
                } else {
                    targetId = topic.getId();
                    targetUserId = topic.getUser().getId();
                }
                // The trimmed text is sent, so leading and trailing spaces never reach the
                // request.
                EduolGetUtil.PostRelpy(this, socialType, targetId, reply_ques.getText().toString().trim(), targetUserId, new ResponseCallback<Topic>() {
                    @Override
                    protected void onSuccess(Topic data) {
                        // A null result only re-enables the button and keeps the typed text.
                        if (null != data) {
                            reply_ques.setText("");
                            // If no replies were loaded yet, a new list and adapter are created.
                            // Otherwise the reply is inserted at index 0 of the current list, so
                            // it appears first.
                            if (null == adapter) {
                                replies = new ArrayList<>();
                                replies.add(0, data);
                                adapter = new ReplyAdapter(QuestionReplyAct.this, replies);
                                waterdrop_listviewo.setAdapter(adapter);
                            } else {
                                replies.add(0, data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        reply_rp.setEnabled(true);
                    }

                    @Override
                    protected void onFail(String errMsg, int errorCode, boolean isNetWorkError) {
                        reply_rp.setEnabled(true);
                    }
                });
            } else {
                reply_rp.setEnabled(true);
                ToastUtil.showToast("不能为空！");
            }
        }
    }

    /**
     * The HomeView callbacks in this class, apart from showTopics, forward unchanged to
     * HomeCallbacks with this activity.
     */
    @Override
    public void displayMessage(String msg) {
        HomeCallbacks.displayMessage(this, msg);
    }

    @Override
    public void displayToast(String s) {
        HomeCallbacks.displayToast(this, s);
    }

    @Override
    public void displayProblem(String problem, int code) {
        HomeCallbacks.displayProblem(this, problem, code);
    }

    @Override
    public void showQuestions(List res) {
        HomeCallbacks.showQuestions(this, res);
    }

    @Override
    public void showHomeVideos(List videos) {
        HomeCallbacks.showHomeVideos(this, videos);
    }

    @Override
    public void showBooks(List books) {
        HomeCallbacks.showBooks(this, books);
    }

    @Override
    public void showVideoGallery(List videos) {
        HomeCallbacks.showVideoGallery(this, videos);
    }


    /**
     * Null or empty results are ignored, leaving any existing list. Each non-empty result replaces
     * the list and builds a new adapter rather than appending.
     */
    @Override
    public void showTopics(List<Topic> topics) {
        if (null != topics && topics.size() > 0) {
            replies = topics;
            if (null != replies) {
                adapter = new ReplyAdapter(this, replies);
                waterdrop_listviewo.setAdapter(adapter);
            }
        }
    }

    @Override
    public void showSignFlows(List signFlows) {
        HomeCallbacks.showSignFlows(this, signFlows);
    }

    @Override
    public void showCourseDetail(BaseCourseBean res) {
        HomeCallbacks.showCourseDetail(this, res);
    }

    @Override
    public void showPlan(HomePlanBean pns) {
        HomeCallbacks.showPlan(this, pns);
    }

    @Override
    public void showNews(List res) {
        HomeCallbacks.showNews(this, res);
    }

    @Override
    public void showVideoFeed(List videos) {
        HomeCallbacks.showVideoFeed(this, videos);
    }

    @Override
    public void showUser(User user) {
        HomeCallbacks.showUser(this, user);
    }

    @Override
    public void showLevels(List levels) {
        HomeCallbacks.showLevels(this, levels);
    }

    @Override
    public void showHomeItems(List items) {
        HomeCallbacks.showHomeItems(this, items);
    }

    @Override
    public void displayDenial(String denial, int code) {
        HomeCallbacks.displayDenial(this, denial, code);
    }

    @Override
    public void displayFailure(String error, int code) {
        HomeCallbacks.displayFailure(this, error, code);
    }

    @Override
    public void displayHint(String hint, int code) {
        HomeCallbacks.displayHint(this, hint, code);
    }

    @Override
    public void displayPlanError(String datum, int code) {
        HomeCallbacks.displayPlanError(this, datum, code);
    }

    @Override
    public void displayIssue(String wrong, int code) {
        HomeCallbacks.displayIssue(this, wrong, code);
    }

    @Override
    public void displayUnavailable(String unavail, int code) {
        HomeCallbacks.displayUnavailable(this, unavail, code);
    }

    @Override
    public void displayRetry(String retry, int code) {
        HomeCallbacks.displayRetry(this, retry, code);
    }

    @Override
    public void displayCourseError(String attempted, int code) {
        HomeCallbacks.displayCourseError(this, attempted, code);
    }

    @Override
    public void displayFault(String failed, int code) {
        HomeCallbacks.displayFault(this, failed, code);
    }

    @Override
    public void displayLessonError(String foreAttempt, int code) {
        HomeCallbacks.displayLessonError(this, foreAttempt, code);
    }

    @Override
    public void displayAlert(String alert, int code) {
        HomeCallbacks.displayAlert(this, alert, code);
    }

    @Override
    public void displayStatus(String status, int code) {
        HomeCallbacks.displayStatus(this, status, code);
    }

    @Override
    public void displayBanner(String message) {
        HomeCallbacks.displayBanner(this, message);
    }

    @Override
    public void displayTimeout(String timeout, int code) {
        HomeCallbacks.displayTimeout(this, timeout, code);
    }

    @Override
    public void displayNote(String result) {
        HomeCallbacks.displayNote(this, result);
    }

    @Override
    public void displayWarning(String warn, int code) {
        HomeCallbacks.displayWarning(this, warn, code);
    }

    @Override
    public void displayTip(String tip) {
        HomeCallbacks.displayTip(this, tip);
    }

    @Override
    public void displayNotice(String msg, int code) {
        HomeCallbacks.displayNotice(this, msg, code);
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
