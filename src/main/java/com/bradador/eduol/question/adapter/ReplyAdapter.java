/*
 * Shows a Topic list with the reply row layout and each reply's content as its text; count, items
 * and ids come unchanged from QuestionAdapter.
 */
package com.bradador.eduol.question.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.StaticUtils;

import java.util.List;

/**
 * The replies to one topic: each row shows the replier, the time and the reply text.
 */
public class ReplyAdapter extends QuestionAdapter {

    public ReplyAdapter(Activity context, List<Topic> replies) {
        super(context, replies);
    }

    /**
     * Replaces the parent's row building entirely, with its own layout and view ids, and does not
     * call super.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_social_reply_child, parent, false);
        }
        // Rows read getContent where QuestionAdapter reads getTitle; each reply must carry a user
        // for the avatar and the name.
        Topic reply = topics.get(position);
        StaticUtils.setSocialImgForAvatar((RoundImageView) convertView.findViewById(R.id.reply_perimg), reply.getUser().getSmalImageUrl());
        ((TextView) convertView.findViewById(R.id.reply_name)).setText(reply.getUser().getNickName());
        ((TextView) convertView.findViewById(R.id.reply_time)).setText(reply.getRecordTime());
        ((TextView) convertView.findViewById(R.id.reply_content)).setText(reply.getContent());
        return convertView;
    }
}
