/*
 * Renders a leaderboard in ranking_item rows, from AppRankingList entries or, when rankings is
 * null, from User entries. getCount, getItem and getView all check rankings first, so if both
 * lists are given only the rankings appear. Each row shows a medal background for the first three
 * positions and a numbered badge after that. It loads an avatar through Universal Image Loader
 * with the round-avatar options, and shows a count: questions done for rankings, money for users.
 * rankType changes only the unit text.
 */
package com.bradador.eduol.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.testbank.AppRankingList;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.util.img.RoundImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RankingAdapter extends BaseAdapter {

    List<User> users;
    int rankType = 0;
    List<AppRankingList> rankings;
    ImageLoader imageLoader;
    DisplayImageOptions avatarOptions = new DisplayImageOptionsUtil().optionsAvatar();
    long lastId = 0;
    private Activity activity;
    private LayoutInflater inflater;

    public RankingAdapter(Activity context, List<User> users,
                          List<AppRankingList> rankings, int rankType) {
        this.activity = context;
        imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.rankType = rankType;
        this.rankings = rankings;
    }

    @Override
    public int getCount() {
        return rankings == null ? users.size() : rankings.size();
    }

    @Override
    public Object getItem(int i) {
        return rankings == null ? users.get(i) : rankings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ranking_item, viewGroup, false);
            holder.rankText = (TextView) convertView.findViewById(R.id.rnak_item_limg);
            holder.nameText = (TextView) convertView.findViewById(R.id.rank_item_ursename);
            holder.unitText = (TextView) convertView.findViewById(R.id.rank_item_muntxt);
            holder.countText = (TextView) convertView.findViewById(R.id.rank_item_mun);
            holder.avatarImage = (RoundImageView) convertView.findViewById(R.id.rank_item_userimg);
            // The avatar is sized once per inflated row to a ninth of the window width: a
            // 1080-pixel-wide window gives 120 by 120. Recycled rows keep that size.
            int width = EduolGetUtil.getWindowsWidth(activity);
            //设置imageview的大小
            holder.avatarImage.getLayoutParams().height = width / 9;
            holder.avatarImage.getLayoutParams().width = width / 9;
            holder.avatarImage.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is cleared first so that a recycled row that showed a number does not show it
        // on top of a medal icon.
        holder.rankText.setText("");
        if (position == 0) {
            holder.rankText.setBackgroundResource(R.drawable.icon_top1);
        } else if (position == 1) {
            holder.rankText.setBackgroundResource(R.drawable.icon_top2);
        } else if (position == 2) {
            holder.rankText.setBackgroundResource(R.drawable.icon_top3);
        } else {
            // From position 3 on the badge shows a one-based rank, so position 3 shows 4.
            holder.rankText.setText("" + (position + 1));
            holder.rankText.setBackgroundResource(R.drawable.icon_topb);
        }
        if (rankings != null) {
            holder.nameText.setText("" + rankings.get(position).getUserName());
            holder.countText.setText("" + rankings.get(position).getDidQuestionNum());
            // Avatar paths from the entries are appended to a fixed host, so they are expected to
            // be relative.
            imageLoader.displayImage("http://tk.edu-site.example/" + rankings.get(position).getUserPhoto(),
                    holder.avatarImage, avatarOptions);
        } else if (users != null) {
            holder.nameText.setText("" + users.get(position).getNickName());
            holder.countText.setText("" + users.get(position).getXkwMoney());
            imageLoader.displayImage(
                    "http://tk.edu-site.example/" + users.get(position).getSmalImageUrl(),
                    holder.avatarImage, avatarOptions);
        }
        // Only type 1 sets the unit text; other types keep the text from the layout.
        if (rankType == 1) {
            holder.unitText.setText("个");
        }
        return convertView;
    }


    public class ViewHolder {
        TextView rankText, nameText, countText, unitText;
        RoundImageView avatarImage;
    }
}
