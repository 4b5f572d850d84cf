/*
 * Binds a two-level expandable list in which each Course is a group and its videos are the
 * children, and shows on each video row a title, a duration, a progress percentage, a
 * recent-upload badge and a play icon. The constructor looks up one locally stored watch record,
 * and getChildView uses it to decide which row, while it is being bound, triggers the single
 * automatic play through the ChlickVidoe callback. Progress comes from that local record when one
 * exists for the video, and otherwise from the watch and total times carried on the Video. Row
 * taps check login first and then pass the video and its positions to the same callback.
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
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.ui.dialog.GoLoginDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.lxj.xpopup.XPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CourseExpandableListAdapter extends BaseExpandableListAdapter {

    private List<Course> groupList;
    private LayoutInflater inflater;
    private Activity mcontext;

    /**
     * Callback used both for automatic play while binding and for row taps; it receives the Video
     * together with its group and child positions.
     */
    public interface ChlickVidoe {
        void OnClick(Video video, int groupP, int childP);
    }

    private ChlickVidoe chlick;
    /**
     * One-shot flag: while true, the first row whose bind reaches a play helper fires the callback
     * and then sets it to false, so binding later rows does not fire it again.
     */
    private boolean player;
    private boolean mfplayer = true;
    /**
     * Selected child and group indexes, -1 when nothing is selected. They are read only in
     * getChildView to colour the title and swap the icon, so a change shows once the list rebinds
     * its rows.
     */
    public int selchildpotions = -1;
    public int selgroupPosition = -1;
    private Map<String, Integer> maplistMap;
    private int from;
    private int itemid;
    /**
     * Watch record looked up by a constructor with a video id of 0. When from is not 0, it limits
     * automatic play to the row whose video id matches this record.
     */
    private ReadVideoRecord rd;

    /**
     * Handles taps on three prompt views: each one dismisses the prompt dialog, and the
     * popgg_btn_No view also starts LoginRegisterAct with request code 10.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.main_loading_totallay) {
                EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
            } else if (id == R.id.popgg_btn_No) {
                mcontext.startActivityForResult(new Intent(mcontext, LoginRegisterAct.class), 10);
                EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
            } else if (id == R.id.popgg_btn_qq) {
                EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
            }
        }
    };

    /**
     * Looks up the stored record by the account and itemid. The inflater is only created when the
     * activity is non-null, so binding rows with a null activity would fail.
     */
    public CourseExpandableListAdapter(Activity mcontext, List<Course> groupList, ChlickVidoe chlick, boolean player, int from, int itemid) {
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.chlick = chlick;
        this.player = player;
        this.from = from;
        this.itemid = itemid;
        if (this.mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
        rd = new ReadVideoRecordUtils().SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), 0, itemid);
    }
    /**
     * Same as the other constructor, except that the stored record is looked up by the account and
     * subId; itemid is still kept for the per-row lookups in getChildView.
     */
    public CourseExpandableListAdapter(Activity mcontext, List<Course> groupList, ChlickVidoe chlick, boolean player, int from, int itemid, int subId) {
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.chlick = chlick;
        this.player = player;
        this.from = from;
        this.itemid = itemid;
        if (this.mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
        rd = new ReadVideoRecordUtils().SelectbySubId(LocalDataUtils.getInstance().getAccount(), 0, subId);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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

    /**
     * Ids are plain positions, even though hasStableIds reports true.
     */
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
        return true;
    }

    /**
     * Reuses the holder kept in the view tag when a recycled view is passed in, so the title view
     * is found only once per inflated view.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_item, parent, false);
            groupHolder.course_group_contitle = convertView.findViewById(R.id.mycourse_group_contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        String groupName = groupList.get(groupPosition).getName();
        groupHolder.course_group_contitle.setText(EduolGetUtil.DataForString(groupName));
        return convertView;
    }

    /**
     * Binds a video row and may also trigger the one automatic play through the play helpers, so
     * rebinding matters both for how rows look and for when playback starts.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_childent_item, parent, false);
            childHolder.course_item_videostxt = convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videos_schedule = convertView.findViewById(R.id.course_item_videos_schedule);
            childHolder.course_item_videosimg = convertView.findViewById(R.id.course_item_videosimg);
            childHolder.course_item_new = convertView.findViewById(R.id.course_item_new);
            childHolder.video_time_day = convertView.findViewById(R.id.video_time_day);
            childHolder.video_time_mouth = convertView.findViewById(R.id.video_time_mouth);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final Video video = (Video) getChild(groupPosition, childPosition);
        String videoName = video.getVideoTitle();
        childHolder.course_item_videostxt.setText(EduolGetUtil.DataForString(videoName));
        // Material purchase data is loaded only for a non-null, non-zero subcourse id; otherwise
        // the value from an earlier row stays in the field.
        if(video.getSubcourseId()!=null&&video.getSubcourseId()!=0){
            maplistMap = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
        }

        // A recycled row keeps the badge, icon visibility and click listener of the video it
        // showed before, so all three are reset before this video's state is applied.
        childHolder.course_item_new.setVisibility(View.GONE);
        childHolder.course_item_videosimg.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg.setOnClickListener(null);
        String uploadTime = "";
        if (video.getUpLoadTime() != null) {
            uploadTime = video.getUpLoadTime();
        }
        // Both branches set the same icon and row click handler. Only the non-4 branch checks the
        // upload date for the badge, and the two branches call different play helpers, of which
        // only playVideoForFree also requires mfplayer.
        if (video.getState().equals(4)) {
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.video_live_back_free_new);
            convertView.setOnClickListener(new MfItemclick(video, groupPosition, childPosition, childHolder));
            // When from is 0, the first bound row of this kind plays. Otherwise only the video
            // matching the stored record plays, or the first bound row if no record was found.
            if (from == 0) {
                playVideoForFree(groupPosition, childPosition, video);
            } else {
                if (rd != null) {
                    if (video.getId().equals(rd.getVideoId())) {
                        playVideoForFree(groupPosition, childPosition, video);
                    }
                } else {
                    playVideoForFree(groupPosition, childPosition, video);
                }
            }
        } else {
             // Shows the badge when fewer than 5 days separate the upload date from today in
             // yyyy-MM-dd form. For example, an upload 3 days ago shows it and one 5 days ago does
             // not. A date that cannot be parsed only logs the error, and the badge stays hidden.
             if(!"".equals(uploadTime)){
                 try {
                     SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                     Date date = new Date();
                     String newAndHotData = myFmt.format(date);
                     int days = EduolGetUtil.daysBetween(uploadTime, newAndHotData);
                     if(days < 5){
                         childHolder.course_item_new.setVisibility(View.VISIBLE);
                     }
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }
            }
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.video_live_back_free_new);
            convertView.setOnClickListener(new MfItemclick(video, groupPosition, childPosition, childHolder));

            if (from == 0) {
                PlayVideoForBuy(groupPosition, childPosition, video);
            } else {
                if (rd != null) {
                    if (video.getId().equals(rd.getVideoId())) {
                        PlayVideoForBuy(groupPosition, childPosition, video);
                    }
                } else {
                    PlayVideoForBuy(groupPosition, childPosition, video);
                }
            }
        }
        //查询下载对象
        VideoDown videodown = LocalDataUtils.getInstance().getVideodown(video.getId());
        // Looking at both branches, the play icon is hidden whenever the download record's
        // iscachedown is true, whatever the cache state is. The icon set below does not make it
        // visible again.
        if (videodown != null) {
            if (video.getId() == videodown.getVid()) {
                if (videodown.getCacheState() && videodown.getIscachedown()) {
                    childHolder.course_item_videosimg.setVisibility(View.GONE);
                } else {
                    if (videodown.getIscachedown()) {
                        childHolder.course_item_videosimg.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Highlights the currently selected row with the accent colour and play icon. Every other
        // row gets the normal colour and icon, which also clears a highlight left on a recycled
        // view.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition) {
            childHolder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.ic_course_play_video);
        } else {
            childHolder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_text));
            StaticUtils.setImageDrawabl(childHolder.course_item_videosimg, R.drawable.video_live_back_free_new);
        }
        // An empty or missing duration shows as 00:00.
        String videoTime = "00:00";
        if (video.getDuration() != null && !"".equals(video.getDuration())) {
            videoTime = video.getDuration();
        }
        // This local record shadows the field and is looked up per video. It is the preferred
        // source of progress for this row.
        ReadVideoRecord rd = new ReadVideoRecordUtils().SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), video.getId(),itemid);
        if(rd!=null){
            // The server watch time is scaled by 1000 and compared with the local read time, and
            // the larger value wins. For example, a watch time of 30 gives 30000, which beats a
            // read time of 20000, and with an all time of 120000 the result is 25%.
            float readtimefromser = 0f;
            if (video.getWatchTime() != null) {
                if (video.getWatchTime() * 1000 > rd.getReadAllTime()) {
                    readtimefromser =(float) (video.getWatchTime() * 1000);
                }else {
                    readtimefromser =(float) rd.getReadAllTime();
                }
            }else {
                readtimefromser =(float) rd.getReadAllTime();
            }
            float per = readtimefromser / ((float) rd.getAllTime()) * 100;
            // Clamps the value so that any started video shows at least 1% and anything above 99%
            // shows as 100%. For example, 0.4 becomes 1 and 99.5 becomes 100.
            if (per < 1) {
                per = 1f;
            } else if (per > 99) {
                per = 100f;
            }
            int a = (int) per;
            // This reads back the percentage already shown on this row, taking the digits after
            // "程" and dropping the final "%" (for example, "已学习课程37%" gives 37). When the row
            // last showed this same video, it keeps whichever value is higher, so the displayed
            // progress does not drop on rebind.
            String btnstr = childHolder.course_item_videos_schedule.getText().toString();
            int lindex = btnstr.indexOf("程");
            // The tag compared here is the video id stored on the same view at the end of the
            // previous bind, so an earlier value is only reused when the row showed this same
            // video. Reusing a value parsed from a different video would corrupt its progress.
            if (lindex > 0 && video.getId().equals(childHolder.course_item_videos_schedule.getTag())) {
                String btnb = btnstr.substring(lindex + 1, btnstr.length() - 1);
                int b = Integer.parseInt(btnb);
                if(b>per){
                    a = b;
                }
            }
            childHolder.course_item_videos_schedule.setText(videoTime + " 时长  已学习课程" + a + "%");
        }else {
            // Fallback when there is no local record: a missing time counts as 0, and a zero watch
            // time shows 0%.
            int wTime = video.getWatchTime() == null ? 0 : video.getWatchTime();
            int tTime = video.getTotalVideoTime() == null ? 0 : video.getTotalVideoTime();
            if (wTime == 0) {
                childHolder.course_item_videos_schedule.setText(videoTime + " 时长  "+mcontext.getString(R.string.course_learn_to_vidoe)+ "0%");
            } else {
                // A total that is not greater than the watch time shows 100%. This includes a
                // total of 0, which also keeps the division below from receiving zero.
                if (tTime <= wTime) {
                    childHolder.course_item_videos_schedule.setText(videoTime + " 时长  "+mcontext.getString(R.string.course_learn_to_vidoe) + "100%");
                } else {
                    if (tTime > wTime) {
                        // Integer percentage that truncates. For example, a watch time of 45 out
                        // of 180 gives 4500 / 180 = 25.
                        wTime = (100 * wTime) / tTime;
                        childHolder.course_item_videos_schedule.setText(videoTime + " 时长  "+mcontext.getString(R.string.course_learn_to_vidoe) + wTime + "%");
                    }
                }
            }
        }
        // Records which video this schedule text belongs to, so the next bind of this view can
        // tell whether its shown percentage may be reused.
        childHolder.course_item_videos_schedule.setTag(video.getId());
        return convertView;
    }

    class GroupHolder {
        TextView course_group_contitle;
    }

    class ChildHolder {
        TextView course_item_videostxt, course_item_new,video_time_day,video_time_mouth;
        TextView course_item_videos_schedule;
        ImageView course_item_videosimg;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a progress label from the Video's own times alone, using the same 1% and 100%
     * clamping as the record-based path. It returns the not-started text unless both times are
     * positive, and it unboxes both values, so a null time throws.
     */
    private String getProgress(Video video) {
        String progress = "未开始学习";
        int f = video.getWatchTime();
        int d = video.getTotalVideoTime();
        if (f > 0 && d > 0) {
            float g = ((float) f) / ((float) d) * 100;
            if (g < 1) {
                g = 1f;
            } else if (g > 99) {
                g = 100f;
            }
            int a = (int) g;
            progress = "已学习课程" + a + "%";
        }

        return progress;
    }

    /**
     * Fires only while both the one-shot flag and mfplayer are true. It records the row as
     * selected before calling back, and then clears the flag.
     */
    private void playVideoForFree(int groupPosition, int childPosition, Video video) {
        if (player && mfplayer) {
            selchildpotions = childPosition;
            selgroupPosition = groupPosition;
            chlick.OnClick(video, groupPosition, childPosition);
            player = false;
        }
    }
    /**
     * Same as playVideoForFree, but it does not check mfplayer.
     */
    private void PlayVideoForBuy(int groupPosition, int childPosition, Video video) {
        if (player) {
            selchildpotions = childPosition;
            selgroupPosition = groupPosition;
            chlick.OnClick(video, groupPosition, childPosition);
            player = false;
        }
    }

    /**
     * Row tap handler that captures the video and positions present when the row was bound, so a
     * tap reports what the row showed at that bind.
     */
    public class MfItemclick implements android.view.View.OnClickListener {
        Video selectvideo;
        int groupP;
        int childP;
        ChildHolder childHolder;

        private MfItemclick(Video selectvideo, int groupP, int childP, ChildHolder childHolder) {
            this.selectvideo = selectvideo;
            this.groupP = groupP;
            this.childP = childP;
            this.childHolder = childHolder;
        }

        @Override
        public void onClick(View v) {
            // A user who is not logged in gets the login dialog, and the callback is skipped.
            if (!HaoOuBaUtils.isLogin()) {//拦截
                new XPopup.Builder(mcontext).asCustom(new GoLoginDialog(mcontext, mcontext)).show();
                return;
            }
            chlick.OnClick(selectvideo, groupP, childP);
        }
    }

}
