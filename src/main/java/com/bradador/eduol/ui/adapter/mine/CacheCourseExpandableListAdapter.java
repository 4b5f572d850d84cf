/*
 * Shows courses as groups whose children are their videos, and labels each video with its duration
 * and the learning progress taken from local watch records. Video choices go to a ChlickVidoe
 * callback. While rows are bound, getChildView may start one video on its own through
 * playVideoForFree; the player and mfplayer flags let that happen at most once per adapter. The
 * positions it stores in selgroupPosition and selchildpotions drive the highlight on later binds.
 * Tapping a row plays its video through the same callback when an account is stored, and shows a
 * login dialog otherwise.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.ui.dialog.GoLoginDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.Map;

/**
 * 视频
 */
public class CacheCourseExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Activity used to inflate rows, resolve colours, start the login screen and host the login
     * dialog.
     */
    private Activity mcontext;

    private LayoutInflater inflater;
    private List<Course> groupList;
    private ChlickVidoe chlick;
    /**
     * Starts as the caller's request for one auto-play while binding; cleared together with
     * mfplayer once a video has been played that way.
     */
    private boolean player;
    /**
     * With 0, the first child bound auto-plays; with any other value, only the child matching the
     * record in rd does, unless rd is null.
     */
    private int from;
    /**
     * Passed with the account and video id to the per-video record lookup in getChildView.
     */
    private int itemid;
    /**
     * Second guard for playVideoForFree; it starts true and is only ever cleared.
     */
    private boolean mfplayer = true;

    /**
     * Overwritten with the stored account on each row tap and then tested for null.
     */
    private User user;

    /**
     * Watch record found in the constructor for section sid; its video id picks which child
     * auto-plays when from is not 0.
     */
    private ReadVideoRecord rd;

    /**
     * sid only feeds the record lookup below and is not kept; the inflater, which every row view
     * needs, is created only for a non-null mcontext.
     */
    public CacheCourseExpandableListAdapter(Activity mcontext, List<Course> groupList, ChlickVidoe chlick, boolean player, int from, int itemid, int sid) {
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.chlick = chlick;
        this.player = player;
        this.from = from;
        this.itemid = itemid;
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
        /* 通过章节Id，查询最近看过的视频 */
        ReadVideoRecordUtils db = new ReadVideoRecordUtils();
        rd = db.SelectbySubId(LocalDataUtils.getInstance().getAccount(), 0, sid);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each course must carry a non-null video list, because the child methods index straight
        // into it.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so the same child position in two groups yields the same id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup parent) {
        GroupHolder gh = null;
        if (convertView == null) {
            gh = new GroupHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_item, parent, false);
            gh.course_group_contitle = (TextView) convertView
                    .findViewById(R.id.mycourse_group_contitle);
            convertView.setTag(gh);
        } else {
            // A recycled row keeps its holder in the tag, so only the title is rebound.
            gh = (GroupHolder) convertView.getTag();
        }
        gh.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
        return convertView;
    }

    /**
     * Group and child position of the highlighted video, -1 meaning none; set by the play helpers
     * and public, so code outside this class can move them too.
     */
    public int selchildpotions = -1;
    public int selgroupPosition = -1;

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        final ChildHolder ch;
        if (convertView == null) {
            ch = new ChildHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_childent_item, parent, false);
            ch.course_item_videostxt = (TextView) convertView
                    .findViewById(R.id.course_item_videostxt);
            ch.course_item_videos_schedule = (TextView) convertView.findViewById(R.id.course_item_videos_schedule);
            ch.course_item_videosimg = (ImageView) convertView
                    .findViewById(R.id.course_item_videosimg);
            ch.course_item_new = (TextView) convertView
                    .findViewById(R.id.course_item_new);
            ch.video_time_day = (TextView) convertView
                    .findViewById(R.id.video_time_day);
            ch.video_time_mouth = (TextView) convertView
                    .findViewById(R.id.video_time_mouth);
            convertView.setTag(ch);
        } else {
            ch = (ChildHolder) convertView.getTag();
        }

        final Video selectvideo = (Video) getChild(groupPosition, childPosition);
        ch.course_item_videostxt.setText(EduolGetUtil.DataForString(selectvideo.getVideoTitle()));
        ch.course_item_new.setVisibility(View.GONE);
        // A recycled row may still have the icon hidden by a downloaded video shown earlier, so it
        // is made visible again before the download check.
        ch.course_item_videosimg.setVisibility(View.VISIBLE);
        ch.course_item_videosimg.setOnClickListener(null);

        if (selectvideo.getUpLoadTime() != null) {
            selectvideo.getUpLoadTime();
        }

        StaticUtils.setImageDrawabl(ch.course_item_videosimg, R.drawable.video_live_back_free_new);//  视频播放按钮
        // A fresh listener per bind captures this row's video and positions, replacing the one
        // left from the row's previous use.
        convertView.setOnClickListener(new MfItemclick(selectvideo, groupPosition, childPosition, ch));

        // With from 0 or no record, the first child bound starts playback and the flags block
        // every later one. With a record for video 42, only video 42's row triggers it, once that
        // row is bound.
        if (from == 0) {
            playVideoForFree(groupPosition, childPosition, selectvideo);
        } else if (rd != null) {
            if (selectvideo.getId().equals(rd.getVideoId())) {
                playVideoForFree(groupPosition, childPosition, selectvideo);
            }
        } else {
            playVideoForFree(groupPosition, childPosition, selectvideo);
        }

        VideoDown videodown = LocalDataUtils.getInstance().getVideodown(selectvideo.getId());
        // The icon is hidden whenever getIscachedown is true, whatever getCacheState says; the vid
        // check compares the requested id with the record's own.
        if (videodown != null) {
            final int vid = selectvideo.getId();
            if (vid == videodown.getVid()) {
                if (videodown.getCacheState() && videodown.getIscachedown()) {
                    ch.course_item_videosimg.setVisibility(View.GONE);
                } else if (videodown.getIscachedown()) {
                    ch.course_item_videosimg.setVisibility(View.GONE);
                }
            }
        }
        // A child that auto-played just above is highlighted in this same bind; only the drawable
        // changes here, so an icon hidden for a download stays hidden.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition) {
            ch.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
            StaticUtils.setImageDrawabl(ch.course_item_videosimg, R.drawable.ic_course_play_video);
        } else {
            ch.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_text));
            StaticUtils.setImageDrawabl(ch.course_item_videosimg, R.drawable.video_live_back_free_new);
        }

        String video_info;
        if (selectvideo.getDuration() == null || "".equals(selectvideo.getDuration())) {
            video_info = "00:00";
        } else {
            video_info = selectvideo.getDuration();
        }

        ReadVideoRecordUtils readdb = new ReadVideoRecordUtils();
        ReadVideoRecord read = readdb.SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), selectvideo.getId(), itemid);

        String course_item_videos_schedule;
        if (read != null) {
            // Share of watched time over total time, e.g. 30 of 120 gives 25.0.
            float schedule = (float) read.getReadAllTime() / (float) read.getAllTime() * 100;
            // 进度限制在 1 到 100 之间
            int progress = 0;

            // Examples: 0.4 shows 1, 99.5 shows 100, 57.8 shows 57 because the cast truncates. A
            // zero total gives Infinity, which shows 100, or NaN for zero over zero, which fails
            // both tests and casts to 0.
            if (schedule < 1) {
                progress = 1;
            } else if (schedule > 99) {
                progress = 100;
            } else {
                progress = (int) schedule;
            }

            // E.g. a duration of 12:30 at 25% gives "12:30 时长  已学习课程25%".
            course_item_videos_schedule = video_info + " 时长" + "  " + "已学习" + "课程" + String.valueOf(progress) + "%";
        } else {
            course_item_videos_schedule = video_info + " 时长" + "  " + "未开始学习";
        }

        ch.course_item_videos_schedule.setText(course_item_videos_schedule);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface ChlickVidoe {

        public void TrueVidoePlay(Video child, int selgroupPosition, int selchildpotions);

        public void FalseVidoePlay();
    }

    class GroupHolder {

        TextView course_group_contitle;

    }

    class ChildHolder {

        TextView course_item_videostxt, course_item_new, video_time_day, video_time_mouth;

        TextView course_item_videos_schedule;
        ImageView course_item_videosimg;
    }

    Map<String, Integer> maplistMap;

    /**
     * Handles clicks by view id for the shared prompt dialog: the first two ids only dismiss it,
     * the third opens LoginRegisterAct with request code 10 and then dismisses it, and other ids
     * do nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.main_loading_totallay) {
                EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
            } else if (i == R.id.popgg_btn_qq) {
                EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
            } else if (i == R.id.popgg_btn_No) {
                mcontext.startActivityForResult(new Intent(mcontext,
                        LoginRegisterAct.class), 10);
                EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
            }
        }
    };

    /**
     * Runs only while both flags are true. It records the positions for the highlight, calls
     * TrueVidoePlay, then clears both flags so no later bind auto-plays.
     */
    private void playVideoForFree(int groupPosition, int childPosition, Video child) {
        if (player && mfplayer) {
            selchildpotions = childPosition;
            selgroupPosition = groupPosition;
            chlick.TrueVidoePlay(child, groupPosition, childPosition);
            player = false;
            mfplayer = false;
        }
    }

    /**
     * Same steps as playVideoForFree, but it checks only player and not mfplayer.
     */
    private void PlayVideoForBuy(int groupPosition, int childPosition, Video child) {
        if (player) {
            selchildpotions = childPosition;
            selgroupPosition = groupPosition;
            chlick.TrueVidoePlay(child, groupPosition, childPosition);
            player = false;
            mfplayer = false;
        }

    }

    /**
     * Row tap handler; unlike auto-play, it leaves the highlight fields and the flags untouched.
     */
    public class MfItemclick implements View.OnClickListener {

        Video selectvideo;
        int groupP;
        int childP;
        CacheCourseExpandableListAdapter.ChildHolder childHolder;

        private MfItemclick(Video selectvideo, int groupPosition, int childPosition, CacheCourseExpandableListAdapter.ChildHolder ch) {

            this.selectvideo = selectvideo;
            this.groupP = groupPosition;
            this.childP = childPosition;
            this.childHolder = ch;

        }

        @Override
        public void onClick(View v) {
            // The account is read at tap time, so a login after binding takes effect without
            // rebinding.
            user = LocalDataUtils.getInstance().getAccount();
            if (user != null) {

                chlick.TrueVidoePlay(selectvideo, groupP, childP);

            } else {

                // With no stored account, the login dialog is shown and the callback is not
                // called.
                new XPopup.Builder(mcontext)
                        .asCustom(new GoLoginDialog(mcontext, mcontext)).show();
            }

        }
    }
}
