/*
 * Shows discussion topics as expandable groups, with each topic's replies as its children; both
 * levels are Topic objects. Group rows show the author's avatar, name, time and title. Child rows
 * show the same fields with the reply content. Each group's reply button passes the group position
 * and its Topic to the ClickCallBack given to the constructor. View holders are stored in view
 * tags so recycled rows skip their lookups.
 */
package com.bradador.eduol.ui.adapter.testbank;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.StaticUtils;

import java.util.List;

public class SocialReplyExpandableListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;

	private List<Topic> groupList;
	private Activity mcontext;

	private ClickCallBack clickCallBack;


	public SocialReplyExpandableListAdapter(Activity context, List<Topic> groupList, ClickCallBack clickCallBack) {
		super();
		this.mcontext = context;
		this.groupList = groupList;
		this.clickCallBack = clickCallBack;
		// The inflater is created only for a non-null Activity, and both getView methods use it.
		if (this.mcontext != null) {
			inflater = LayoutInflater.from(mcontext);
		}
	}

	/**
	 * 获取组的个数
	 */
	@Override
	public int getGroupCount() {
		// A null or empty list counts as zero groups.
		if (null != groupList && groupList.size() > 0) {
			return groupList.size();
		}
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (null != groupList && groupList.size() > 0) {
			// Each group's child count is the size of its topic's getAskUserReplyList, and
			// getChild reads that same list.
			return groupList.get(groupPosition).getAskUserReplyList().size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (null != groupList && groupList.size() > 0) {
			return groupList.get(groupPosition);
		}
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getAskUserReplyList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are the positions themselves, and true is returned even though the ids change
		// when the list changes.
		return true;
	}

	/**
	 * 获取组的显示数据
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		GroupHolder groupHolder = null;

		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = inflater.inflate(R.layout.question_social_reply_group, parent, false);
			groupHolder.social_perimg = (RoundImageView) convertView
					.findViewById(R.id.social_perimg);
			groupHolder.social_name = (TextView) convertView
					.findViewById(R.id.social_name);
			groupHolder.social_time = (TextView) convertView
					.findViewById(R.id.social_time);
			groupHolder.social_reply_btn = (LinearLayout) convertView
					.findViewById(R.id.social_reply_btn);
			groupHolder.social_content = (TextView) convertView
					.findViewById(R.id.social_content);

			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		// The Topic is read from the list on every bind, so a recycled row always shows its
		// current group.
		final Topic group = (Topic) getGroup(groupPosition);

		StaticUtils.setSocialImgForAvatar(groupHolder.social_perimg, group.getUser().getSmalImageUrl());

		groupHolder.social_name.setText(group.getUser().getNickName());

		String time = group.getRecordTime();
		// Everything from the first "." on is cut off, e.g. "10:05:33.0" becomes "10:05:33". Empty
		// or null times, and times without a dot, are shown as they are.
		if(!TextUtils.isEmpty(time) && time.contains(".")){
			time = time.substring(0, time.indexOf("."));
		}
		groupHolder.social_time.setText(time);

		groupHolder.social_content.setText(group.getTitle());

		// The listener is replaced on every bind and captures this bind's position and Topic.
		groupHolder.social_reply_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickCallBack.click(groupPosition, group);
			}
		});


		// The empty listener makes the row clickable, so the row takes taps on itself and the
		// list's own group tap handling does not get them.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	/**
	 * Receives the position of the group whose reply button was tapped and that group's Topic.
	 */
	public interface ClickCallBack {
		void click(int pstion, Topic mTopic);
	}

	/**
	 * 获取组子视图或子节点视图.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildHolder childHolder = null;

		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = inflater.inflate(R.layout.question_social_reply_child, parent,
					false);
			childHolder.reply_perimg = (RoundImageView) convertView
					.findViewById(R.id.reply_perimg);
			childHolder.reply_name = (TextView) convertView
					.findViewById(R.id.reply_name);
			childHolder.reply_time = (TextView) convertView
					.findViewById(R.id.reply_time);
			childHolder.reply_content = (TextView) convertView
					.findViewById(R.id.reply_content);

			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		// Replies are Topic objects too; here getContent is shown where a group shows getTitle.
		Topic child = (Topic) getChild(groupPosition, childPosition);

		StaticUtils.setSocialImgForAvatar(childHolder.reply_perimg,
				child.getUser().getSmalImageUrl());

		childHolder.reply_name.setText(child.getUser().getNickName());

		String time = child.getRecordTime();
		if(!TextUtils.isEmpty(time) && time.contains(".")){
			time = time.substring(0, time.indexOf("."));
		}
		childHolder.reply_time.setText(time);
		childHolder.reply_content.setText(child.getContent());

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	class GroupHolder {
		RoundImageView social_perimg;
		TextView social_name;
		TextView social_time;
		LinearLayout social_reply_btn;
		TextView social_content;
	}

	class ChildHolder {
		RoundImageView reply_perimg;
		TextView reply_name;
		TextView reply_time;
		TextView reply_content;
	}

	/**
	 * 子节点和组节点选中监听事件
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
