/*
 * Feeds an ExpandableListView with discussion topics as groups and each topic's reply list as
 * children. A group row shows avatar, nickname, trimmed record time, title and a reply button. The
 * button reports the group position and topic to the ReplyClickCallback given at construction. A
 * child row shows the same details for one reply, with its content instead of a title. Both row
 * kinds reuse convertView through a holder stored in the view's tag.
 */
package com.bradador.eduol.question.adapter;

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

public class TopicAdapter extends BaseExpandableListAdapter {

    private Activity context;
    private List<Topic> groupList;
    private LayoutInflater inflater;
    private ReplyClickCallback callback;

    public TopicAdapter(Activity context, List<Topic> groupList, ReplyClickCallback clickCallBack) {
        this.context = context;
        this.groupList = groupList;
        // inflater is set only here, so the context must be non-null before any row needs
        // inflating.
        this.callback = clickCallBack;
        if (context != null)
            this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group's children are the entries of its topic's askUserReplyList, each one cast back
        // to Topic in getChildView.
        return groupList.get(groupPosition).getAskUserReplyList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, both here and in getGroupId.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty group list gives zero children. Otherwise the topic's reply list must be
        // non-null.
        if (groupList != null && groupList.size() > 0) {
            return groupList.get(groupPosition).getAskUserReplyList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // With no groups this returns null, though the list never asks for a group when
        // getGroupCount is 0.
        if (groupList != null && groupList.size() > 0) {
            return groupList.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        if (groupList != null && groupList.size() > 0) {
            return groupList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // A new row inflates the layout and looks up its views once, storing them in a holder on
        // the tag. A recycled row reads them back instead of searching again.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.question_social_reply_group, parent, false);

            holder.avatar = (RoundImageView) convertView.findViewById(R.id.social_perimg);
            holder.name = (TextView) convertView.findViewById(R.id.social_name);
            holder.time = (TextView) convertView.findViewById(R.id.social_time);
            holder.replyButton = (LinearLayout) convertView.findViewById(R.id.social_reply_btn);
            holder.content = (TextView) convertView.findViewById(R.id.social_content);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        final Topic group = (Topic) getGroup(groupPosition);
        // Each topic must carry a non-null user, since its avatar URL and nickname are read
        // directly.
        StaticUtils.setSocialImgForAvatar(holder.avatar, group.getUser().getSmalImageUrl());
        holder.name.setText(group.getUser().getNickName());
        String timeStr = group.getRecordTime();
        // Everything from the first dot on is cut off, so "12:30:45.0" becomes "12:30:45". Text
        // without a dot is shown unchanged.
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains(".")) {
            StringBuffer buffer = new StringBuffer(timeStr);
            int index = timeStr.indexOf(".");
            timeStr = buffer.substring(0, index);
        }
        holder.time.setText(timeStr);
        holder.content.setText(group.getTitle());
        // The listener is replaced on every bind and captures this position and topic, so a
        // recycled row reports its current group.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onReplyClick(groupPosition, group);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // This uses the same holder pattern as group rows, with the child layout and its own view
        // ids.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.question_social_reply_child, parent, false);

            holder.avatar = (RoundImageView) convertView.findViewById(R.id.reply_perimg);
            holder.name = (TextView) convertView.findViewById(R.id.reply_name);
            holder.time = (TextView) convertView.findViewById(R.id.reply_time);
            holder.content = (TextView) convertView.findViewById(R.id.reply_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        final Topic child = (Topic) getChild(groupPosition, childPosition);
        StaticUtils.setSocialImgForAvatar(holder.avatar, child.getUser().getSmalImageUrl());
        holder.name.setText(child.getUser().getNickName());
        String timeStr = child.getRecordTime();
        // This trims the record time at the first dot, the same way as in group rows.
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains(".")) {
            StringBuffer buffer = new StringBuffer(timeStr);
            int index = timeStr.indexOf(".");
            timeStr = buffer.substring(0, index);
        }
        holder.time.setText(timeStr);
        holder.content.setText(child.getContent());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report clicks on reply rows.
        return true;
    }

    /**
     * Caches a group row's views so rebinding skips the findViewById calls.
     */
    class GroupHolder {
        RoundImageView avatar;
        TextView name;
        TextView time;
        LinearLayout replyButton;
        TextView content;
    }

    /**
     * Caches a reply row's views; unlike a group row, it has no reply button.
     */
    class ChildHolder {
        RoundImageView avatar;
        TextView name;
        TextView time;
        TextView content;
    }

    /**
     * Implemented by the screen that owns the list, which receives the tapped group's position and
     * topic.
     */
    public interface ReplyClickCallback {
        void onReplyClick(int group, Topic topic);
    }

}
