/*
 * An Android screen that shows one topic, or in teacher mode the topic's first ask-user reply, as
 * a header, lists the replies under it and posts new ones. initData reads the "Topic",
 * "SocialType" and "TeacherType" intent extras, then bindTopic fills the header and calls
 * loadReplies, which asks the presenter to load replies. The presenter answers through showTopics,
 * which swaps in a new list adapter. Posting goes through clicked, which adds the returned reply
 * to the front of the same topicList. topicList and replyAdapter are shared by showTopics and the
 * post callback.
 */
package com.dalsarex.eduol.activity.question;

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

import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.question.adapter.ReplyAdapter;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.widget.list.MyListView;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回答列表
 */
public class ZKReplyAct extends BaseActivity<HomePresenter> implements HomeView {
	
	@BindView(R.id.reply_back)
	View reply_back;
	@BindView(R.id.main_top_title)
	TextView main_top_title;
	@BindView(R.id.reply_ques)
	EditText reply_ques;
	@BindView(R.id.reply_rp)
	TextView reply_rp;
	@BindView(R.id.ccommt_perimg)
	RoundImageView reply_image;   // 头像
	@BindView(R.id.ccommt_context)
	TextView reply_context;     // 回答内容
	@BindView(R.id.ccommt_uname)
	TextView reply_name;        // 回答者
	@BindView(R.id.ccommt_date)
	TextView reply_time;        // 回答时间
	@BindView(R.id.waterdrop_mylistview_o)
	MyListView waterdrop_listviewo; // 回复列表
	@BindView(R.id.like)
	LinearLayout like;          // 点赞 暂不处理
	
	/**
	 * Read from the "SocialType" extra and sent both as the "socialType" request parameter and to
	 * PostRelpy.
	 */
	private String socialType;
	
	private Topic topic;
	/**
	 * When true, the header, the loaded replies and new posts all refer to the topic's first
	 * askUserReplyList entry instead of the topic itself, so that list must have at least one
	 * entry.
	 */
	private boolean teacherType;
	/**
	 * Null until the first non-empty showTopics result or the first successful post, whichever
	 * comes first.
	 */
	private List<Topic> topicList;  // 回答列表list
	private ReplyAdapter replyAdapter;
	
	/**
	 * Rebuilt from scratch on every loadReplies call.
	 */
	private Map<String, String> requestParams = null;
	
	@OnClick({R.id.main_top_back, R.id.reply_rp})
	void clicked(View v) {
		if (v.getId() == R.id.main_top_back) {
			finish();
		} else if (v.getId() == R.id.reply_rp) {
			// 回复评论
			reply_rp.setEnabled(false);
			
			// Blank text after trimming, or no topic, falls through to the "cannot be empty"
			// toast.
			if (!reply_ques.getText().toString().trim().equals("") & topic != null) {
				int tId;
				int uId;
				// Picks the target the same way bindTopic does, so the reply goes to whatever item
				// the header shows.
				if (teacherType) {
					tId = topic.getAskUserReplyList().get(0).getId();
					uId = topic.getAskUserReplyList().get(0).getUser().getId();
				} else {
					tId = topic.getId();// 话题ID
					uId = topic.getUser().getId();// 被回复用户
				}
				
				// 发评论
				EduolGetUtil.PostRelpy(ZKReplyAct.this, socialType, tId,
					reply_ques.getText().toString().trim(), uId, new ResponseCallback<Topic>() {
						@Override
						protected void onSuccess(Topic data) {
							if (data != null) {
								reply_ques.setText("");
								if (replyAdapter != null) {
									// Inserting at index 0 puts the newest reply at the top of the
									// list.
									topicList.add(0, data);
									replyAdapter.notifyDataSetChanged();
								} else {
									// No adapter exists yet when the load returned nothing,
									// because showTopics ignores empty results. So the list and
									// adapter are created here.
									topicList = new ArrayList<Topic>();
									topicList.add(0, data);
									replyAdapter = new ReplyAdapter(ZKReplyAct.this, topicList);
									waterdrop_listviewo.setAdapter(replyAdapter);
								}
							}
							// Re-enabled even when the server returned no reply object.
							reply_rp.setEnabled(true);
						}
						
						@Override
						protected void onFail(String msg, int errorCode, boolean isNetworkError) {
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
	 * 使软键盘消失
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch anywhere hides the soft keyboard if some view has focus. The event is still
		// passed on through super, so taps keep working.
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 获取回复数据
	 *
	 * @param topicid
	 */
	public void loadReplies(int topicid) {
		// Nothing is sent without a topic or without a network connection, and no message is shown
		// in either case.
		if (topic != null) {
			requestParams = new HashMap<String, String>();
			requestParams.put("socialType", socialType);
			// The id goes as a decimal string, e.g. 57 becomes "57".
			requestParams.put("topicId", topicid + "");
			if (EduolGetUtil.isNetWorkConnected(this)) {
				mPresenter.loadTopics(requestParams);
			}
		}
	}
	
	@Override
	protected int getResViewId() {
		return R.layout.comment_reply_activity;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		topic = (Topic) getIntent().getSerializableExtra("Topic");
		socialType = getIntent().getStringExtra("SocialType");
		teacherType = getIntent().getBooleanExtra("TeacherType",false);
		// Makes the avatar a square one ninth of the window width, e.g. a 1080 px window gives 120
		// px.
		int windowWidth = EduolGetUtil.getWindowsWidth(this);
		reply_image.getLayoutParams().height = windowWidth / 9;
		reply_image.getLayoutParams().width = windowWidth / 9;
		reply_image.requestLayout();
		
		// Caps a reply at 50 characters.
		reply_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		
		// INVISIBLE hides the like area but keeps its space in the layout.
		like.setVisibility(View.INVISIBLE);
		main_top_title.setText(R.string.question_do_reply);
		bindTopic(); // 绑定话题列表
	}
	
	/**
	 * 绑定数据
	 */
	public void bindTopic() {
		if (topic != null) {
			if (!teacherType) {
				reply_name.setText(topic.getUser().getNickName());
				// 头像
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("http://images.example/" + topic.getUser().getSmalImageUrl(),
					reply_image, new DisplayImageOptionsUtil().optionsAvatar());
				// Shows the formatted record time, three spaces, then "来自" and the user's address.
				reply_time.setText(EduolGetUtil.TimeFormat(topic.getRecordTime()) + "   来自" + topic.getUserAddr());
				reply_context.setText(topic.getTitle());
				// Loads replies for the topic's id. The teacher branch below uses the first
				// reply's id instead.
				loadReplies(topic.getId());
			} else {
				reply_name.setText(topic.getAskUserReplyList().get(0).getUser().getNickName());
				// 头像
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("http://images.example/" + topic.getAskUserReplyList().get(0).getUser().getSmalImageUrl(),
					reply_image, new DisplayImageOptionsUtil().optionsAvatar());
				reply_time.setText(EduolGetUtil.TimeFormat(topic.getAskUserReplyList().get(0).getRecordTime()) + "   来自" + topic.getAskUserReplyList().get(0).getUserAddr());
				reply_context.setText(topic.getAskUserReplyList().get(0).getContent());
				loadReplies(topic.getAskUserReplyList().get(0).getId());
			}
		}
	}
	
	/**
	 * 操作回复
	 */
	@Override
	public void showTopics(List<Topic> data) {
		// A null or empty result leaves the current list and adapter as they are. Otherwise the
		// received list replaces topicList and gets a new adapter, and later posts are added into
		// that same list.
		if (data != null && data.size() > 0) {
			topicList = data;
			if (topicList != null) {
				replyAdapter = new ReplyAdapter(ZKReplyAct.this, topicList);
				waterdrop_listviewo.setAdapter(replyAdapter);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected HomePresenter getPresenter() {
		return new HomePresenter(this);
	}
}
