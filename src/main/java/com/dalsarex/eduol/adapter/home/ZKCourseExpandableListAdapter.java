/*
 * Builds an expandable list of courses whose children are videos, and decides for each video
 * whether it is free, unlocked by a purchase, or locked. getGroupView shows the course name.
 * getChildView binds a recycled row, looks up the purchased materials for the video's subcourse
 * through LocalDataUtils, then picks the icon and click handler and may start auto-play. Playback
 * requests and purchase prompts go to the ChlickVidoe callback passed in by the caller. The player
 * and mfplayer flags are shared across getChildView calls, so auto-play fires at most once per
 * adapter. selchildpotions and selgroupPosition are set from outside to mark the highlighted row.
 */
package com.dalsarex.eduol.adapter.home;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ZKCourseExpandableListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<Course> groupList;
    private Activity mcontext;
    private User user;
    private ChlickVidoe chlick;
    /**
     * Auto-play request from the caller. Once any video auto-plays it is cleared, and nothing here
     * sets it back to true.
     */
    private boolean player;
    /**
     * When true, each child row shows the month and day of its upload time; when false, the two
     * date views are hidden.
     */
    private boolean timeshow;
    /**
     * Second guard for the free-video branch only. Free auto-play needs both this and player,
     * while the purchased branch checks player alone.
     */
    private boolean mfplayer = true;//免费是否自动播放

    /**
     * Purchased-material map for the most recently bound subcourse. Because it is a field, it
     * keeps its value between getChildView calls and is replaced only when a video has a non-zero
     * subcourse id.
     */
    Map<String, Integer> maplistMap;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.popgg_btn_No:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(mcontext).dismiss();
                    break;
            }
        }
    };
    /**
     * Group and child position of the highlighted row, written by the owner of the adapter. The
     * highlight is drawn only if that row is not locked.
     */
    public int selchildpotions = 0; // 当前选中下标
    public int selgroupPosition = 0; // 当前选中下标

    //构造方法

    /**
     * @param mcontext    上下文
     * @param groupsList  数据
     * @param chlick      实现接口
     * @param player      自动播放属性
     * @param timeshow    是否显示时间
     */
    public ZKCourseExpandableListAdapter(Activity mcontext, List<Course> groupsList,
                                         ChlickVidoe chlick, boolean player, boolean timeshow) {
        super();
        this.mcontext = mcontext;
        this.groupList = groupsList;
        this.chlick = chlick;
        this.player = player;
        this.timeshow = timeshow;
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }
    }

    //返回子节点的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each course must have a non-null video list; its size is the child count.
        return groupList.get(groupPosition).getVideos().size();
    }

    //返回父节点
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    //返回父节点数量
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    //返回父节点的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    //给父节点填充数据
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View groupRowView;
        final GroupHolder holder;
        // Standard holder reuse: the title view is looked up once per inflated row and kept in the
        // tag.
        if (null == convertView) {
            holder = new GroupHolder();
            groupRowView = inflater.inflate(R.layout.course_group_item_zk,
                    parent, false);
            holder.course_group_contitle = (TextView) groupRowView.findViewById(R.id.course_group_contitle);
            groupRowView.setTag(holder);
        } else {
            groupRowView = convertView;
            holder = (GroupHolder) groupRowView.getTag();
        }
        holder.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
        return groupRowView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View childRowView;
        ChildHolder holder;
        //记录子项是否上锁
        boolean child = false;
        if (null == convertView) {
            holder = new ChildHolder();
            childRowView = inflater.inflate(R.layout.zk_course_group_childent,
                    parent, false);
            holder.course_item_videostxt = (TextView) childRowView.findViewById(R.id.course_item_videostxt);
            holder.course_item_videosimg = (ImageView) childRowView.findViewById(R.id.course_item_videosimg);
            holder.course_item_mf = (TextView) childRowView.findViewById(R.id.course_item_mf);
            holder.course_item_new = (TextView) childRowView.findViewById(R.id.course_item_new);
            holder.course_item_videosl = (ImageView) childRowView.findViewById(R.id.course_item_videosl);
            holder.course_item_isvideosl = (ImageView) childRowView.findViewById(R.id.course_item_isvideosl);
            holder.course_item_rtxt = (TextView) childRowView.findViewById(R.id.course_item_rtxt);

            holder.video_time_day = (TextView) childRowView.findViewById(R.id.video_time_day);
            holder.video_time_mouth = (TextView) childRowView.findViewById(R.id.video_time_mouth);
            childRowView.setTag(holder);
        } else {
            childRowView = convertView;
            holder = (ChildHolder) childRowView.getTag();
        }
        //子类
        Video video = (Video) getChild(groupPosition, childPosition);
        holder.course_item_videostxt.setText(EduolGetUtil.DataForString(video.getVideoTitle()));//网络课程播放列表题目

        // A null or zero subcourse id skips the lookup and leaves the map from the previous row in
        // place.
        if (video.getSubcourseId() != null && video.getSubcourseId() != 0) {
            maplistMap = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
        }
        //默认对课程标签都隐藏
        holder.course_item_mf.setVisibility(View.GONE);
        holder.course_item_new.setVisibility(View.GONE);
        holder.course_item_rtxt.setVisibility(View.GONE);

        //默认设置可见性
        holder.course_item_videosimg.setVisibility(View.VISIBLE);
        holder.course_item_videosimg.setOnClickListener(null);

        String conTime = "";
        if (video.getUpLoadTime() != null) {
            conTime = video.getUpLoadTime();
        }
        // The upload time is read in a fixed yyyy-MM-dd layout: characters 5–7 give the month and
        // 8–10 the day. Strings of 11 characters or fewer fall back to "01" for both.
        if (timeshow) {//有时间点
            //显示月日，默认01
            String month = "01";
            String day = "01";
            if (conTime != null && conTime.length() > 11) {
                month = conTime.substring(5, 7);
                day = conTime.substring(8, 10);
            }
            holder.video_time_day.setText(day);
            holder.video_time_mouth.setText("/" + month + BaseApplication.getInstance().getString(R.string.video_live_video_playback_mouth));
        } else {//无时间点隐藏
            holder.video_time_day.setVisibility(View.GONE);
            holder.video_time_mouth.setVisibility(View.GONE);
        }

        // State 4 marks a free video. It gets the free icon and a playing click handler whatever
        // the purchase map holds.
        if (video.getState().equals(4)) {
            StaticUtils.setImageBackground(holder.course_item_videosimg, R.drawable.video_live_back_free);
            MfItemclick mfItemclick = new MfItemclick(video, groupPosition, childPosition);
            childRowView.setOnClickListener(mfItemclick);
            // Auto-play runs while binding, so it hits the first free video the list view binds
            // while both flags are still true, and then clears both flags.
            if (player && mfplayer) {//自动播放第一个可播放的视频
                chlick.TrueVidoePlay(video, groupPosition, childPosition);
                player = false;
                mfplayer = false;
            }
        } else {
            if (!conTime.isEmpty()) {
                try {
                    //判断是今天还是以前   今天返回0.以前返回差距天数
                    EduolGetUtil.daysBetween(conTime, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            //收费课lock
            if (maplistMap != null) {
                // Each entry is a purchased material name. Each pass overwrites the icon and click
                // handler, so the last entry decides what is shown, while child stays true if any
                // entry failed to match. For example, with two entries where the first matches and
                // the second does not, the row ends up locked.
                for (final Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
                    //已购买的科目包含该视频
                    if (video.getMateriaProper().indexOf(entry.getKey()) > -1
                            || entry.getKey().indexOf(video.getMateriaProper()) > -1) {
                        StaticUtils.setImageBackground(holder.course_item_videosimg, R.drawable.video_live_back_free);
                        MfItemclick mfItemclick = new MfItemclick(video, groupPosition, childPosition);
                        childRowView.setOnClickListener(mfItemclick);
                        if (player) {
                            chlick.TrueVidoePlay(video, groupPosition, childPosition);
                            player = false;
                            mfplayer = false;
                        }
                    } else {
                        // Locked rows ask for a purchase through FalseVidoePlay when a user is
                        // signed in, and otherwise show a toast.
                        StaticUtils.setImageBackground(holder.course_item_videosimg, R.drawable.icon_itemvideos_lock);//显示上锁
                        childRowView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                user = LocalDataUtils.getInstance().getAccount();
                                if (user != null) {
                                    chlick.FalseVidoePlay(); // 提示购买课程
                                } else {
                                    EduolGetUtil.Toastpop(mcontext, mcontext.getString(R.string.person_course));
                                }
                            }
                        });
                        child = true;
                    }
                }
            } else {
                // With no purchase map, every non-free video is locked.
                StaticUtils.setImageBackground(holder.course_item_videosimg, R.drawable.icon_itemvideos_lock);//显示上锁
                childRowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        user = LocalDataUtils.getInstance().getAccount();
                        if (user != null) {
                            chlick.FalseVidoePlay(); // 提示购买课程
                        } else {
                            EduolGetUtil.Toastpop(mcontext, mcontext.getString(R.string.person_course));
                        }
                    }
                });
                child = true;
            }
        }


        // A local download record hides the play icon. The icon is gone whenever getIscachedown is
        // true, whatever getCacheState returns.
        VideoDown down = LocalDataUtils.getInstance().getVideodown(video.getId());
        //已下载的视频隐藏图标
        if (down != null && video.getId() == down.getVid()) {
            if (down.getCacheState() && down.getIscachedown()) {//已下载缓存
                holder.course_item_videosimg.setVisibility(View.GONE);
            } else if (down.getIscachedown()) {
                holder.course_item_videosimg.setVisibility(View.GONE);
            }
        }

        // Highlights the selected row with a colour and a marker image, but only if this bind did
        // not lock it; every other row is reset to the normal colour.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition && child == false) {
            holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.zk_personal_report_analysis));
            holder.course_item_isvideosl.setVisibility(View.VISIBLE);
        } else {
            holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            holder.course_item_isvideosl.setVisibility(View.GONE);
        }
        return childRowView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //返回子节点的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the Video that getChildView casts and binds.
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    //返回子节点的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //用来存放Group当中所需要的UI
    class GroupHolder {
        TextView course_group_contitle;
    }

    //用来存放Child当中所需要的UI
    class ChildHolder {
        TextView course_item_videostxt; // 课程标题
        ImageView course_item_videosimg;
        TextView course_item_mf;
        TextView course_item_new;
        ImageView course_item_videosl;
        ImageView course_item_isvideosl;
        TextView course_item_rtxt; //直播剩余天数

        TextView video_time_day; //直播天
        TextView video_time_mouth;//直播月份
    }


    /**
     * 可播放视频item点击事件
     */
    public class MfItemclick implements View.OnClickListener {
        Video selectvideo;
        int groupP;
        int childP;

        public MfItemclick(Video video, int groupPosition, int childPosition) {
            this.selectvideo = video;
            this.groupP = groupPosition;
            this.childP = childPosition;
        }

        @Override
        public void onClick(View view) {
            // The account is read again on every click, so signing in or out after binding takes
            // effect right away.
            user = LocalDataUtils.getInstance().getAccount();
            if (user != null) {
                chlick.TrueVidoePlay(selectvideo, groupP, childP);
            } else {
                EduolGetUtil.Toastpop(mcontext, mcontext.getString(R.string.person_course));
            }
        }
    }

    /**
     * 回调播放视频
     */
    public interface ChlickVidoe {
        //回调播放视频
        public void TrueVidoePlay(Video video, int group, int child);

        //回调判断播放收费视频
        public void FalseVidoePlay();
    }
}
