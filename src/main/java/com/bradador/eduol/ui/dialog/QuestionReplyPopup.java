/*
 * Shows the discussion thread of one question in a centered popup: a paged, expandable list of
 * topics with their replies, and an input box that posts either a new question or a reply to a
 * tapped topic. The class extends PopupWindow but builds a second, inner PopupWindow around the
 * inflated layout, and its dismiss and showAsDropDown overrides work on that inner window.
 * loadComments fetches one page at a time into topics, and showComments appends that page to
 * comments, the list behind the adapter. loadedQuestions and the cached topics let a reopened
 * popup reuse earlier data instead of requesting it again. A LoadSir LoadService wraps the list
 * area and switches it between the loading, empty, error and network-error views.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.question.adapter.TopicAdapter;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.list.NestedExpandaleListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题回复
 */
public class QuestionReplyPopup extends PopupWindow {
    private TextView titleView;
    private TextView closeView;
    //发表按钮
    private TextView sendButton;
    //输入的问题
    private EditText inputEdit;

    //加载进度
    SpotsDialog loadingDialog;
    /**
     * Decides what the send button does: true posts a reply to selectedTopic, false posts a new
     * question. Only a reply click sets it; a successful reply callback or a dismiss clears it. A
     * failed reply keeps reply mode while the popup stays open.
     */
    private boolean replying = false;
    /**
     * Group index in comments of the topic being replied to. While it is -1, a successful reply is
     * not inserted into the list on screen.
     */
    private int selectedGroupPosition = -1;
    /**
     * Keyed by question id. showComments marks the id here, and showAsDropDown uses that mark to
     * skip the network request when the popup is reopened.
     */
    private Map<Integer, Boolean> loadedQuestions = new HashMap<>();
    /**
     * Holds the last page fetched, or the whole list kept at dismiss. showComments appends it to
     * comments.
     */
    private List<Topic> topics;         //返回的回复列表
    /**
     * List the adapter renders. An empty list sends showComments down its first-load branch, which
     * builds the adapter; a non-empty list only gets the page appended.
     */
    private List<Topic> comments = new ArrayList<>();   //回复列表  topic -- 回复
    /**
     * The adapter calls this with the group position and topic of a tapped reply action. It
     * switches the send button to reply mode and records the target for postReply.
     */
    TopicAdapter.ReplyClickCallback replyListener = new TopicAdapter.ReplyClickCallback() {
        @Override
        public void onReplyClick(int position, Topic topic) {
            replying = true;
            selectedTopic = topic;
            selectedGroupPosition = position;
            if (inputEdit != null) {
                showKeyboard(activity, inputEdit);
            }
        }
    };

    private QuestionLib question;  //问题
    private String questionType;   //问题类型
    private Topic selectedTopic;   //选中的讨论问题
    private PopupWindow popupWindow;
    private PullToRefreshLayout refreshLayout;
    private NestedExpandaleListView listView;
    private TopicAdapter adapter;
    private Activity activity;
    private LoadService loadService;
    /**
     * One map is reused for every page request, and loadComments overwrites each key before
     * sending.
     */
    private Map<String, Object> requestParams;
    /**
     * Starts at 1 and is raised by onLoadMore before each further request. postQuestion multiplies
     * it by pageSize to get the number of entries fetched so far.
     */
    private int pageIndex = 1;
    private int pageSize = 8;

    /**
     * Inflates the layout, wires the send, close and pull-to-refresh controls, registers the
     * LoadService and builds the inner popup. Nothing is fetched until showAsDropDown runs.
     */
    public QuestionReplyPopup(Activity context, QuestionLib questioLib, String questionType, View.OnClickListener onClickListener) {
        //外部传入信息
        this.activity = context;
        this.questionType = questionType;
        this.question = questioLib;

        View view = LayoutInflater.from(context).inflate(R.layout.question_social_reply_ppw, null);
        //发表按钮
        sendButton = (TextView) view.findViewById(R.id.question_qus);
        // The same button posts a question or a reply, depending on the replying flag at the
        // moment of the click.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replying) {
                    //回复
                    postReply(v);
                } else {
                    //提问
                    postQuestion(v);
                }
            }
        });
        //输入的问题
        inputEdit = (EditText) view.findViewById(R.id.question_ques);

        closeView = (TextView) view.findViewById(R.id.main_top_close);
        titleView = (TextView) view.findViewById(R.id.main_top_title);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.waterdrop_refresh_view_o);
        // A pull-down fetches nothing and only closes the indicator after 1000 ms. A pull-up moves
        // to the next page and requests it, then closes its indicator after a fixed 1000 ms
        // whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        refreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                pageIndex++;
                loadComments();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        refreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        listView = (NestedExpandaleListView) view.findViewById(R.id.waterdrop_mylistview_o);
        listView.setDivider(null);

        // 使用LoadService进行界面管理
        loadService = LoadSir.getDefault().register(view.findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //无网络点击重试
                loadService.showCallback(LoadingCallback.class);
                loadComments();
            }
        });

        requestParams = new HashMap<>();

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is the full display width in pixels, and height wraps the content.
        popupWindow = new PopupWindow(view, manager.getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing here makes the next showComments take its first-load branch and rebuild
                // the adapter from the cached topics. The reply choice points into the cleared list,
                // so the reopened popup posts a question until a reply is tapped again.
                replying = false;
                topics = new ArrayList<>(comments);
                comments.clear();
            }
        });
    }

    /**
     * Requires topics to be non-null, because both branches pass it to addAll. For example, a
     * first page of 8 topics builds the adapter and sets the title to "全部 8 条评论", and a second
     * page of 3 topics appends them and notifies the adapter, giving 11. The title text is posted
     * through a Handler, so it shows the size of comments when the message is handled.
     */
    private void showComments() {
        if (comments.size() == 0) {
            //没有数据 ，插入
            comments.addAll(topics);
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    titleView.setText("全部 " + comments.size() + " 条评论");
                }
            }.sendEmptyMessage(0);

            //记录用户是否已经加载一次该问题的讨论
            loadedQuestions.put(question.getId(), true);
            adapter = new TopicAdapter(activity, comments, replyListener);
            listView.setAdapter(adapter);
            // Loops over the list's item count and expands each index as a group, so the replies
            // show without a tap.
            int count = listView.getCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        } else {
            comments.addAll(topics);
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    titleView.setText("全部 " + comments.size() + " 条评论");
                }
            }.sendEmptyMessage(0);

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Makes the field focusable and focuses it before asking the input method to open, because
     * showSoftInput acts on the view that has focus.
     */
    private void showKeyboard(Activity activity, EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    //加载讨论
    public void loadComments() {
        if (question != null) {
            requestParams.put("userId", LocalDataUtils.getInstance().getUserId() + "");
            requestParams.put("socialType", "faq");
            requestParams.put("questionId", question.getId() + "");
            requestParams.put("pageIndex", pageIndex + "");
            requestParams.put("pageSize", pageSize + "");
            if (EduolGetUtil.isNetWorkConnected(activity)) {
                RetrofitManager.getInstance().create(TestBankApi.class).getTopicList(RequestBodyBuilder.build(requestParams)).compose(RxHelper.defaultTransformer()).subscribeWith(new ResponseCallback<BaseTestBankBean>() {
                    @Override
                    protected void onSuccess(BaseTestBankBean bean) {
                        if (bean != null) {
                            if (bean.rows != null && bean.rows.size() > 0) {
                                topics = bean.rows;
                                if (topics != null) {
                                    showComments();
                                    //请求回复成功
                                    loadService.showSuccess();
                                } else {
                                    if (comments.size() == 0) {
                                        //暂无评论
                                        loadService.setCallBack(EmptyCallback.class, new Transport() {
                                            @Override
                                            public void order(Context context, View view) {
                                                ((TextView) view.findViewById(R.id.tv_empty_text)).setText("还没有讨论哦！快来发表吧");
                                            }
                                        });
                                        loadService.showCallback(EmptyCallback.class);
                                    }
                                }
                            } else {
                                if (comments.size() == 0) {
                                    //暂无评论
                                    loadService.setCallBack(EmptyCallback.class, new Transport() {
                                        @Override
                                        public void order(Context context, View view) {
                                            ((TextView) view.findViewById(R.id.tv_empty_text)).setText("还没有讨论哦！快来发表吧");
                                        }
                                    });
                                    loadService.showCallback(EmptyCallback.class);
                                }
                            }
                        } else {
                            //数据错误
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                        // The server code 2000 is treated as "no discussion" rather than as a
                        // failure.
                        if (errorCode == 2000) {
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            //数据错误
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                });
            } else {
                //网络错误
                loadService.showCallback(NetworkErrorCallback.class);
            }
        } else {
            //数据错误
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 提出问题
     */
    public void postQuestion(final View v) {
        String msg = inputEdit.getText().toString().trim();
        if (!msg.equals("")) {
            v.setEnabled(false);
            Integer courseId = EduolGetUtil.getCourseIdForApplication();
            if (!EduolGetUtil.CourseIdIsOk(courseId)) {
                v.setEnabled(true);
                return;
            }
            loadingDialog = new SpotsDialog(activity);
            loadingDialog.show();
            // Sends the course id, the question's chapter id, the trimmed text, the account id and
            // the question id.
            EduolGetUtil.PostReleaseRelpy(activity, "faq", courseId, question.getChapterId(), inputEdit.getText().toString().trim(), LocalDataUtils.getInstance().getAccount().getId(),
                    question.getId(), new ResponseCallback<List<Topic>>() {
                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                            loadingDialog.dismiss();
                            ToastUtil.show("提问失败！");
                            v.setEnabled(true);
                        }

                        @Override
                        protected void onSuccess(List<Topic> response) {
                            if (response != null && !response.equals("")) {
                                inputEdit.setText("");
                                // New topics go to the head of the list so the newest question
                                // shows first.
                                comments.addAll(0, response);
                                // Trims only when the list holds more than the pages fetched so
                                // far, so the entry the next page brings again is dropped. For
                                // example, 8 listed plus 1 new makes 9 and the last entry is
                                // dropped; 7 listed plus 1 new keeps all 8.
                                if (comments.size() > pageIndex * pageSize) {
                                    comments.remove(comments.size() - 1);
                                }
                                // The adapter is still null when the thread had no comments and
                                // showComments never built it, so the first question asked creates
                                // it here.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter = new TopicAdapter(activity, comments, replyListener);
                                    listView.setAdapter(adapter);
                                    int count = listView.getCount();
                                    for (int i = 0; i < count; i++) {
                                        listView.expandGroup(i);
                                    }
                                }
                                // Replaces an empty view that may have been shown for a thread
                                // with no discussion.
                                loadService.showSuccess();
                            }else {
                                ToastUtil.show("提问失败！");
                            }
                            v.setEnabled(true);
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            ToastUtil.show("不能为空！");
        }
    }

    /**
     * The button is disabled first, and every branch enables it again. The same "不能为空！" toast
     * shows when the text is blank and when no topic has been chosen. The reply is sent with the
     * topic id, the text and the id of the topic's author.
     */
    public void postReply(final View v) {
        v.setEnabled(false);
        String msg = inputEdit.getText().toString().trim();
        if (!msg.equals("")) {
            if (selectedTopic != null) {
                EduolGetUtil.PostRelpy(activity, "faq", selectedTopic.getId(), inputEdit.getText().toString().trim(), selectedTopic.getUser().getId(), new ResponseCallback<Topic>() {
                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWork) {
                        v.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(Topic response) {
                        if (response != null) {
                            inputEdit.setText("");
                            if (selectedGroupPosition != -1 && comments.size() != 0) {
                                // Relies on selectedGroupPosition still being a valid index into
                                // comments. The reply goes to the head of that topic's reply list
                                // so it shows first.
                                Topic repliedTopic = comments.get(selectedGroupPosition);      //问题
                                repliedTopic.getAskUserReplyList().add(0, response);       //往回复（问题回复里加）
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter = new TopicAdapter(activity, comments, replyListener);
                                    listView.setAdapter(adapter);
                                    int count = listView.getCount();
                                    for (int i = 0; i < count; i++) {
                                        listView.expandGroup(i);
                                    }
                                }
                            }
                        }
                        // Reply mode ends after any success callback, even one with a null
                        // response, so the next send posts a question unless a reply is tapped
                        // again.
                        replying = false;
                        v.setEnabled(true);
                    }
                });
            } else {
                v.setEnabled(true);
                ToastUtil.show("不能为空！");
            }
        } else {
            v.setEnabled(true);
            ToastUtil.show("不能为空！");
        }
    }

    /**
     * Closes only the inner window, and only while it is showing, so calling it twice does nothing
     * the second time.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Focusable is set so the EditText can take input and so a touch outside closes the window.
     * Despite the method's name, the inner popup is centered over the anchor's window.
     */
    @Override
    public void showAsDropDown(View anchor) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        popupWindow.update();
        // A question seen before reuses the cached topics; after a dismiss comments is empty, so
        // showComments rebuilds the adapter. With no cached topics, the empty view is shown. A
        // question not seen before is fetched at the current pageIndex.
        if (!loadedQuestions.isEmpty() && loadedQuestions.containsKey(question.getId())) {
            if (topics != null) {
                showComments();
            } else {
                //没有讨论
                if (comments.size() == 0) {
                    //暂无评论
                    loadService.setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            ((TextView) view.findViewById(R.id.tv_empty_text)).setText("还没有讨论哦！快来发表吧");
                        }
                    });
                    loadService.showCallback(EmptyCallback.class);
                }
            }
        }else {
            loadComments();
        }
        super.showAsDropDown(anchor);
    }

}
