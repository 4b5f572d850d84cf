/*
 * Shows a full-width popup of discussion comments for one QuestionLib. It pages comments from
 * TestBankApi.socialAndReplyList into topicsAll and shows them in an expandable list, and it lets
 * the user post a new comment or reply to one. The send button picks posting or replying from
 * isReply, which the adapter's click callback turns on and a successful reply turns off. Paging
 * state is index and page, and LoadSir shows loading, empty, error or no-network views over the
 * list. On dismiss the loaded list moves into topics, so showAsDropDown can rebuild it for the
 * same question without a new request.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.api.TestBankApi;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.ui.adapter.testbank.SocialReplyExpandableListAdapter;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.list.NestedExpandaleListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a second PopupWindow that holds the inflated layout; dismiss and showAsDropDown act on
 * that inner window, and the list state lives in this object so it survives between showings.
 */
public class QuestionSocialReplyPop extends PopupWindow {
	/**
	 * 是否为回复 默认为发帖
	 */
	private boolean isReply = false;
	/**
	 * Group index of the comment being replied to; -1 until the adapter's click callback sets it,
	 * and PostRelpy skips the list update while it is -1.
	 */
	private int currentGroupPosition = -1;
	/**
	 * Comment chosen as the reply target; PostRelpy needs it non-null and sends its id and its
	 * user's id.
	 */
	private Topic currentTopic;
	private TextView question_qus;
	private EditText question_ques;
	private TextView main_top_close;
	private TextView main_top_title;
	private PullToRefreshLayout waterdrop_refresh_view_o;
	private NestedExpandaleListView waterdrop_mylistview_o;
	private PopupWindow popupWindow;
	private Activity context;
	/**
	 * Holds the newest fetched page, or after dismiss a snapshot of the whole loaded list;
	 * initOrRefreshList appends it to topicsAll.
	 */
	private List<Topic> topics;
	/**
	 * 界面加载管理器
	 */
	private LoadService mLoadService;
	private SocialReplyExpandableListAdapter socialReplyListAdpt;
	SpotsDialog spdialog;
	/**
	 * Keyed by question id; an entry means this popup has already loaded data for that question,
	 * so showAsDropDown reuses it instead of requesting again.
	 */
	private Map<Integer, Boolean> hasData = new HashMap<Integer, Boolean>();
	/**
	 * Comments gathered across pages; the adapter is built over this same list instance, so adding
	 * to it and calling notifyDataSetChanged updates the view.
	 */
	private List<Topic> topicsAll = new ArrayList<Topic>();
	/**
	 * Reused for every request; each GetSocialLists call overwrites the same five keys.
	 */
	private Map<String, Object> pMap;
	/**
	 * One-based page number sent as pageIndex, while page is the page size; with index 3 and page
	 * 8, up to 24 comments are expected to be loaded.
	 */
	private int index = 1;
	private int page = 8;

	private String questionType;
	private QuestionLib questioLib;
	public QuestionSocialReplyPop(Activity context, QuestionLib questioLib, String questionType,
								  View.OnClickListener listener) {
		this.context = context;
		this.questionType=questionType;
		this.questioLib = questioLib;
		View view = LayoutInflater.from(context).inflate(R.layout.question_social_reply_ppw, null);
		question_qus = view.findViewById(R.id.question_qus);
		question_qus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isReply is true from the moment a comment in the list is tapped until a reply
				// request succeeds, so the same button either replies or posts a new comment.
				if(isReply)
					PostRelpy(v);
				else
				PostReleaseRelpy(v);
			}
		});
		question_ques = view.findViewById(R.id.question_ques);
		main_top_close = view.findViewById(R.id.main_top_close);
		main_top_title = view.findViewById(R.id.main_top_title);
		main_top_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		waterdrop_refresh_view_o = view.findViewById(R.id.waterdrop_refresh_view_o);
		waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						waterdrop_refresh_view_o.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 上拉加载操作
				index++;
				GetSocialLists();
				// The load-more indicator closes after a fixed 1000 ms, whether or not the request
				// has finished.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						waterdrop_refresh_view_o.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
		waterdrop_mylistview_o = view.findViewById(R.id.waterdrop_mylistview_o);
		waterdrop_mylistview_o.setDivider(null);

		// 注册具体提示界面
		mLoadService = LoadSir.getDefault().register(view.findViewById(R.id.ll_view), new com.kingja.loadsir.callback.Callback.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// 重新加载逻辑
				mLoadService.showCallback(LoadingCallback.class);
				// A failed later page was already rolled back, so it is advanced again to retry
				// it: index 2, load more to 3, failure back to 2, reload to 3. With an empty list
				// index is left as it is.
				if (topicsAll.size() > 0) index++;
				GetSocialLists();
			}
		});

		pMap = new HashMap<>();

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		// The inner window spans the full display width and is as tall as its content.
		popupWindow = new PopupWindow(view, width, WindowManager.LayoutParams.WRAP_CONTENT);
		// 动画效果
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setBackgroundDrawable(
				new ColorDrawable(context.getResources().getColor(R.color.translucence)));
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Emptying the list on dismiss sends the next initOrRefreshList() call through its
				// first-load branch again, which rebuilds it from the whole list kept in topics.
				topics = new ArrayList<Topic>(topicsAll);
				topicsAll.clear();
			}
		});

	}
	/**
	 * The adapter calls this with the tapped comment's group position and topic; it switches the
	 * send button into reply mode for that comment and opens the keyboard on the input field.
	 */
	SocialReplyExpandableListAdapter.ClickCallBack clickCallBack = new SocialReplyExpandableListAdapter.ClickCallBack() {
		@Override
		public void click(int p, Topic t) {
			isReply = true;
			currentTopic = t;
			currentGroupPosition = p;
			if (question_ques != null)
				showSoftInputFromWindow(context, question_ques);
		}
	};
	/**
	 * 请求讨论数据
	 */
	public void GetSocialLists() {
		// Without a question there is nothing to query, so the error view is shown and no request
		// is made.
		if (questioLib != null) {
			pMap.put("userId", "" + LocalDataUtils.getInstance().getUserId());
			pMap.put("socialType", "faq");
			pMap.put("questionId", "" + questioLib.getId());
			// For example, index 2 and page 8 send pageIndex "2" and pageSize "8"; all values are
			// strings before CommonEncryptionUtils builds the request map.
			pMap.put("pageIndex", "" + index);
			pMap.put("pageSize", "" + page);
			if (EduolGetUtil.isNetWorkConnected(context)) {
				RetrofitFactory.getRetrofit().create(TestBankApi.class).socialAndReplyList(CommonEncryptionUtils.getEncryptionMap(pMap)).compose(RxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<BaseTestBankBean>() {
					@Override
					protected void onSuccess(BaseTestBankBean baseTestBankBean) {
						if (baseTestBankBean != null) {
							if (baseTestBankBean != null && baseTestBankBean.rows != null
									&& baseTestBankBean.rows.size() > 0) {
								// A non-empty page goes to initOrRefreshList, which builds the
								// adapter for the first page and only notifies it afterwards.
								topics = baseTestBankBean.rows;
								if (topics != null) {
									initOrRefreshList();
									mLoadService.showSuccess();
									return;
								} else if (topicsAll.size() == 0) {
									mLoadService.setCallBack(EmptyCallback.class, new Transport() {
										@Override
										public void order(Context context, View view) {
											TextView tv = view.findViewById(R.id.tv_empty_text);
											tv.setText("还没有讨论哦！快来发表吧");
										}
									});
									mLoadService.showCallback(EmptyCallback.class);
								}
							} else if (topicsAll.size() == 0) {
								mLoadService.setCallBack(EmptyCallback.class, new Transport() {
									@Override
									public void order(Context context, View view) {
										TextView tv = view.findViewById(R.id.tv_empty_text);
										tv.setText("还没有讨论哦！快来发表吧");
									}
								});
								mLoadService.showCallback(EmptyCallback.class);
							}

						} else {
							mLoadService.showCallback(ErrorCallback.class);
						}
					}

					@Override
					protected void onFail(String message, int code, boolean hasCache) {
						// Takes back the increment from onLoadMore or onReload, but only when
						// items are loaded, so a failed first page leaves index unchanged.
						if (topicsAll.size() > 0) index--;
						// Code 2000 from the server is shown as the empty view rather than the
						// error view.
						if (code == 2000) {
							mLoadService.showCallback(EmptyCallback.class);
						} else {
							mLoadService.showCallback(ErrorCallback.class);
						}

					}
				});
			} else {
				// Same rollback as onFail when there is no network, before any request is sent.
				if (topicsAll.size() > 0) index--;
				mLoadService.showCallback(NetWorkErrorCallback.class);
			}
		} else {
			mLoadService.showCallback(ErrorCallback.class);
		}
	}

	/**
	 * 打开软键盘
	 *
	 * @param mEditText 输入框
	 */
	private void showSoftInputFromWindow(Activity context, EditText mEditText) {
		// The field is made focusable and focused first so it is the view showSoftInput opens the
		// keyboard for.
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, 0);

	}

	/**
	 * 初始化加载数据
	 */
	private void initOrRefreshList() {
		// An empty topicsAll marks a first load, either the first page or the rebuild after
		// dismiss; the adapter is created only in this branch here.
		if (topicsAll.size() == 0) {
			topicsAll.addAll(topics);
			// The title is posted through a Handler on the calling thread's looper and reads the
			// size after the append, e.g. "全部 16 条评论" after two pages of 8.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					main_top_title.setText("全部 " + topicsAll.size() + " 条评论");
				}
			}.sendEmptyMessage(0);
			// Marks the question as loaded so showAsDropDown skips the request next time.
			hasData.put(questioLib.getId(), true);
			socialReplyListAdpt = new SocialReplyExpandableListAdapter(context, topicsAll,
					clickCallBack);
			waterdrop_mylistview_o.setAdapter(socialReplyListAdpt);
			// Only groups present at this point are expanded by this loop; groups appended later
			// through notifyDataSetChanged are not passed through it.
			int count = waterdrop_mylistview_o.getCount();
			for (int i = 0; i < count; i++) {
				waterdrop_mylistview_o.expandGroup(i);// 初始化时，将ExpandableListView以展开的方式呈现
			}
		} else {
			topicsAll.addAll(topics);
			new Handler() {

				@Override
				public void handleMessage(Message msg) {
					main_top_title.setText("全部 " + topicsAll.size() + " 条评论");
				}
			}.sendEmptyMessage(0);
			socialReplyListAdpt.notifyDataSetChanged();
		}
	}

	/**
	 * 发帖
	 */
	public void PostReleaseRelpy(final View v) {
		// Empty or whitespace-only text shows a toast and sends nothing.
		if (!question_ques.getText().toString().trim().equals("")) {
			// The button stays disabled until the request completes so one text is not posted
			// twice; an invalid course id re-enables it and returns before any request.
			v.setEnabled(false);
			Integer courseId= EduolGetUtil.getCourseIdForApplication();
			if(!EduolGetUtil.CourseIdIsOk(courseId)){
				v.setEnabled(true);
				return;
			}
			spdialog = new SpotsDialog(context);
			spdialog.show();
			// Sends the course id, the question's chapter and id, the trimmed text and the account
			// id; the returned topics are inserted as new comments.
			EduolGetUtil.PostReleaseRelpy(context, "faq", courseId,
					questioLib.getChapterId(), question_ques.getText().toString().trim(),
					LocalDataUtils.getInstance().getAccount().getId(), questioLib.getId(),new CommonSubscriber<List<Topic>>() {
						@Override
						protected void onSuccess(List<Topic> ts) {
							if (ts != null && !ts.equals("")) {
								question_ques.setText("");
								// New comments go to the top; with index 1 and page 8, a full page
								// of 8 plus one new comment gives 9 > 8, so the last is dropped to
								// keep 8.
								topicsAll.addAll(0, ts);
								// 列表多于已加载的页时移除最后一条，下一页会再带回它
								if (topicsAll.size() > index * page) {
									topicsAll.remove(topicsAll.size() - 1);
								}
								// The adapter does not exist yet when nothing was loaded, e.g.
								// behind the empty view, so it is built here over topicsAll and
								// its groups expanded.
								if (socialReplyListAdpt != null) {
									socialReplyListAdpt.notifyDataSetChanged();
								} else {
									socialReplyListAdpt = new SocialReplyExpandableListAdapter(
											context, topicsAll,
											clickCallBack);
									waterdrop_mylistview_o.setAdapter(socialReplyListAdpt);
									int count = waterdrop_mylistview_o.getCount();
									for (int i = 0; i < count; i++) {
										waterdrop_mylistview_o.expandGroup(i);// 初始化时，将ExpandableListView以展开的方式呈现
									}
								}
								// Replaces any empty or error view with the list now that it holds
								// at least one comment.
								mLoadService.showSuccess();
							} else {
								ToastUtils.showShort("提问失败！");
							}
							v.setEnabled(true);
							spdialog.dismiss();
						}

						@Override
						protected void onFail(String message, int code, boolean hasCache) {
							spdialog.dismiss();
							ToastUtils.showShort("提问失败！");
							v.setEnabled(true);
						}
					});
		} else {
			ToastUtils.showShort("不能为空！");
		}
	}

	/**
	 * 回复
	 *
	 * @param v
	 */
	public void PostRelpy(View v) {
		// Disabled at once; every path below, including failure and empty input, enables it again.
		v.setEnabled(false);
		if (!question_ques.getText().toString().trim().equals("") && currentTopic != null) {
			EduolGetUtil.PostRelpy(context, "faq", currentTopic.getId(),
					question_ques.getText().toString().trim(),
					currentTopic.getUser().getId(), new CommonSubscriber<Topic>() {
						@Override
						protected void onSuccess(Topic topic) {
							if(topic!=null){
								question_ques.setText("");
								if (currentGroupPosition != -1) {
									if (topicsAll.size() != 0) {
										// The reply goes to the front of the tapped comment's own
										// reply list, so it appears under that group after the
										// adapter is notified.
										topicsAll.get(currentGroupPosition).getAskUserReplyList().add(0, topic);
										if (socialReplyListAdpt != null) {
											socialReplyListAdpt.notifyDataSetChanged();
										} else {
											socialReplyListAdpt = new SocialReplyExpandableListAdapter(
													context, topicsAll,
													clickCallBack);
											waterdrop_mylistview_o.setAdapter(socialReplyListAdpt);
											int count = waterdrop_mylistview_o.getCount();
											for (int i = 0; i < count; i++) {
												waterdrop_mylistview_o.expandGroup(i);// 初始化时，将ExpandableListView以展开的方式呈现
											}
										}
									}
								}
							}
							// Reply mode ends after any successful response, even a null topic, so
							// the next send posts a new comment until another comment is tapped.
							isReply = false;
							v.setEnabled(true);
						}

						@Override
						protected void onFail(String message, int code, boolean hasCache) {
							// On failure isReply and the target stay set, so the next send retries
							// the reply to the same comment.
							v.setEnabled(true);
						}
					});
		} else {
			ToastUtils.showShort("不能为空！");
			v.setEnabled(true);
		}
	}

	@Override
	public void dismiss() {
		// Only the inner window is dismissed, and only while it is showing; its dismiss listener
		// then moves topicsAll into topics.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void showAsDropDown(View parent) {
		// With a background drawable set, outside touches close the window, and focusability lets
		// the EditText take keyboard input.
		popupWindow.setOutsideTouchable(true);// 设置外部可触摸
		popupWindow.setFocusable(true);// 设置获得焦点
		popupWindow.setTouchable(true);
		// The window is centered in the parent's window rather than anchored below parent.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		popupWindow.update();
		// A question already loaded here is rebuilt from topics, the snapshot taken at the last
		// dismiss; topicsAll was cleared then, so initOrRefreshList takes its first-load branch.
		if (!hasData.isEmpty() && hasData.containsKey(questioLib.getId())) {
			if (topics != null) {
				initOrRefreshList();
			} else if (topicsAll.size() == 0) {
				mLoadService.setCallBack(EmptyCallback.class, new Transport() {
					@Override
					public void order(Context context, View view) {
						TextView tv = view.findViewById(R.id.tv_empty_text);
						tv.setText("还没有讨论哦！快来发表吧");
					}
				});
				mLoadService.showCallback(EmptyCallback.class);
			}

		} else {
			// The first showing for a question fetches the page at the current index from the
			// server.
			GetSocialLists();
		}
		super.showAsDropDown(parent);
	}
}
