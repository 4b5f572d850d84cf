/*
 * Feeds a list of Topic rows to an AdapterView: the count, items and ids come straight from the
 * list held since construction, and getView fills one row from the Topic at that position.
 * ReplyAdapter extends it and replaces only getView, reusing both protected fields and the count
 * methods.
 */
package com.bradador.eduol.question.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.StaticUtils;

import java.util.List;

/**
 * The questions asked about one question: each row shows the asker, the time and the topic title.
 * The list is shared with the screen, which changes it in place and calls notifyDataSetChanged.
 */
public class QuestionAdapter extends BaseAdapter {
    protected Activity context;
    protected List<Topic> topics;

    public QuestionAdapter(Activity context, List<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes if the list is reordered or an earlier
        // item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is used as is; all four views are set again below, so no text or avatar
        // from its earlier topic remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_social_reply_group, parent, false);
        }
        Topic topic = topics.get(position);
        // Each topic needs a user, because both the avatar URL and the nickname are read from it.
        StaticUtils.setSocialImgForAvatar((RoundImageView) convertView.findViewById(R.id.social_perimg), topic.getUser().getSmalImageUrl());
        ((TextView) convertView.findViewById(R.id.social_name)).setText(topic.getUser().getNickName());
        ((TextView) convertView.findViewById(R.id.social_time)).setText(topic.getRecordTime());
        ((TextView) convertView.findViewById(R.id.social_content)).setText(topic.getTitle());
        return convertView;
    }
}
