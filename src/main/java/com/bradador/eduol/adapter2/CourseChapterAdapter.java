/*
 * Lists courses as groups and their videos as children. Each child row shows the video's title, a
 * "new" tag for recent uploads, a play icon when it is the selected video, and a learning-progress
 * line. The last watch record, looked up once at construction by item or by section, decides which
 * video is auto-selected. While playerMode is on, the first bound child that passes the check is
 * reported to OnVideoSelectListener and recorded in selectedGroup and selectedChild, and
 * playerMode is then switched off. Row clicks go through VideoClickListener, which shows a login
 * dialog to logged-out users and otherwise reports the video.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 课程列表 一级父级adapter
 */
public class CourseChapterAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private List<Course> courses;
    private OnVideoSelectListener listener;

    private LayoutInflater inflater;

    /**
     * Gates only the auto-selection of videos whose state is 4; it starts as true.
     */
    private boolean playable = true;
    /**
     * While true, the next qualifying child that gets bound is auto-selected. It is cleared after
     * that first one, so later binds don't report again.
     */
    private boolean playerMode;

    /**
     * Last watch record, or null when there is none. When null, any bound child qualifies for
     * auto-selection.
     */
    private VideoReadRecord progress;

    /**
     * 0 auto-selects the first qualifying bound child regardless of progress. Any other value
     * auto-selects only the video whose id matches progress, unless progress is null.
     */
    private int fromType;

    private int itemId;


    public CourseChapterAdapter(Activity context, List<Course> courses,
                                OnVideoSelectListener listener, boolean playerMode,
                                int fromType, int itemId) {
        this.activity = context;
        this.courses = courses;
        this.listener = listener;
        this.playerMode = playerMode;
        this.fromType = fromType;
        this.itemId = itemId;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
        // Looks up the latest watch record for the current account within this item.
        progress = new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), 0, itemId);
    }




    /**
     * Same as selectVideoIfAllowed except that playable is ignored. It is used for videos whose
     * state is not 4.
     */
    private void selectVideo(int groupPosition, int childPosition, Video video) {
        if (playerMode) {
            selectedChild = childPosition;
            selectedGroup = groupPosition;
            listener.onVideoSelected(video, groupPosition, childPosition);
            playerMode = false;// 播放后置为非播放状态
        }
    }

    /**
     * -1 means nothing is selected yet. getChildView highlights the row whose group and child
     * positions both match.
     */
    public int selectedChild = -1;
    public int selectedGroup = -1;

    /**
     * Same as the first constructor, except progress is found by section with findLastRecordBySub.
     * itemId is still used for the per-video records in getChildView.
     */
    public CourseChapterAdapter(Activity context, List<Course> courses,
                                OnVideoSelectListener listener, boolean playerMode,
                                int fromType, int itemId, int section) {
        this.activity = context;
        this.courses = courses;
        this.listener = listener;
        this.playerMode = playerMode;
        this.fromType = fromType;
        this.itemId = itemId;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
        progress = new ReadVideoRecordStore().findLastRecordBySub(LocalDataUtils.getInstance().getAccount(), 0, section);
    }

    /**
     * 视频百分比格式化
     */
    private String formatProgress(Video item) {
        // The shown percent is watch time over total. A started video shows at least 1%, and
        // anything above 99% shows 100. For example, 30 of 120 shows 25, 1 of 200 shows 1, and 119
        // of 120 shows 100. When either value is zero or negative, "未开始学习" is returned.
        int watchTime = item.getWatchTime();
        int duration = item.getTotalVideoTime();
        if (watchTime > 0 && duration > 0) {
            float shownPercent = 100;
            // The float cast comes before division so 30/120 gives 0.25 rather than 0.
            float percent = (float) watchTime / duration * 100;
            if (percent < 1) {
                shownPercent = 1;
            } else if (!(percent > 99)) {
                shownPercent = percent;
            }
            return "已学习课程" + (int) shownPercent + "%";
        }
        return "未开始学习";
    }

    private void selectVideoIfAllowed(int groupPosition, int childPosition, Video video) {
        if (playerMode && playable) {
            selectedChild = childPosition;
            selectedGroup = groupPosition;
            listener.onVideoSelected(video, groupPosition, childPosition);
            playerMode = false;// 播放后置为非播放状态
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return courses.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Holds the purchase map fetched for the most recently bound video with a nonzero subcourse
     * id. Rows without one leave the previous value in place.
     */
    private Map<String, Integer> materiaBuy;

    /**
     * The popgg_btn_No button opens login and dismisses the prompt dialog. The other two ids only
     * dismiss it.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popgg_btn_No:
                    Intent intent = new Intent(activity, LoginRegisterAct.class);
                    // Request code 10 lets the activity tell the login result apart in
                    // onActivityResult.
                    activity.startActivityForResult(intent, 10);
                    EduolGetUtil.getCustomPromptsDalog(activity).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(activity).dismiss();
                    break;
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(activity).dismiss();
                    break;
            }
        }
    };

    /**
     * 当前课程子项
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            view = inflater.inflate(R.layout.mycourse_group_childent_item, parent, false);
            childViewHolder.title = (TextView) view.findViewById(R.id.course_item_videostxt);
            childViewHolder.schedule = (TextView) view.findViewById(R.id.course_item_videos_schedule);
            childViewHolder.cover = (ImageView) view.findViewById(R.id.course_item_videosimg);
            childViewHolder.newTag = (TextView) view.findViewById(R.id.course_item_new);
            childViewHolder.dayTime = (TextView) view.findViewById(R.id.video_time_day);
            childViewHolder.monthTime = (TextView) view.findViewById(R.id.video_time_mouth);

            view.setTag(childViewHolder);
        } else {
            view = convertView;
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        Video videoItem = (Video) getChild(groupPosition, childPosition);
        childViewHolder.title.setText(EduolGetUtil.DataForString(videoItem.getVideoTitle()));

        if (videoItem.getSubcourseId() != null && videoItem.getSubcourseId() != 0) {

            materiaBuy = LocalDataUtils.getInstance().getMateriaBuy(videoItem.getSubcourseId());
        }

        // The tag, cover visibility and cover click are reset because rows are recycled; a reused
        // view could otherwise keep a previous video's "new" tag or hidden cover.
        childViewHolder.newTag.setVisibility(View.GONE);
        childViewHolder.cover.setVisibility(View.VISIBLE);
        childViewHolder.cover.setOnClickListener(null);
        String upLoadTime = "";
        if (null != videoItem.getUpLoadTime()) {
            upLoadTime = videoItem.getUpLoadTime();
        }
        // Videos with state 4 skip the upload-date check and auto-select only when playable is
        // true. All other videos check the date and auto-select regardless of playable.
        if (videoItem.getState().equals(4)) {
            StaticUtils.setImageDrawabl(childViewHolder.cover, R.drawable.video_live_back_free_new);
            view.setOnClickListener(new VideoClickListener(videoItem, groupPosition, childPosition, childViewHolder));
            if (fromType == 0) {
                selectVideoIfAllowed(groupPosition, childPosition, videoItem);
            } else {
                if (progress != null) {
                    if (videoItem.getId().equals(progress.getVideoId())) {
                        selectVideoIfAllowed(groupPosition, childPosition, videoItem);
                    }
                } else {
                    selectVideoIfAllowed(groupPosition, childPosition, videoItem);
                }
            }
        } else {
            // 上传时间在5天以内显示“新”标记
            if (!upLoadTime.isEmpty()) {
                // The tag shows when fewer than 5 days lie between the upload date and today, both
                // compared as yyyy-MM-dd. A difference of 3 shows it and 5 does not. An
                // unparseable date is logged and the tag stays hidden.
                SimpleDateFormat categoryFormatter = new SimpleDateFormat("yyyy-MM-dd");
                String todatTime = categoryFormatter.format(new Date());
                try {
                    int daybetween = EduolGetUtil.daysBetween(upLoadTime, todatTime);
                    if (daybetween < 5) {
                        childViewHolder.newTag.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            StaticUtils.setImageDrawabl(childViewHolder.cover, R.drawable.video_live_back_free_new);
            view.setOnClickListener(new VideoClickListener(videoItem, groupPosition, childPosition, childViewHolder));

            if (fromType == 0) {
                selectVideo(groupPosition, childPosition, videoItem);
            } else {
                if (progress != null) {
                    if (videoItem.getId().equals(progress.getVideoId())) {
                        selectVideo(groupPosition, childPosition, videoItem);
                    }
                } else {
                    selectVideo(groupPosition, childPosition, videoItem);
                }
            }
        }

        VideoDown down = LocalDataUtils.getInstance().getVideodown(videoItem.getId());
        // Whenever the download record's iscachedown flag is true, the cover is hidden; both inner
        // branches end that way, and the cache state alone changes nothing.
        if (down != null) {
            if (videoItem.getId().intValue() == down.getVid()) {
                if (down.getCacheState() && down.getIscachedown()) {
                    childViewHolder.cover.setVisibility(View.GONE);
                } else {
                    if (down.getIscachedown()) {
                        childViewHolder.cover.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The highlight color and play icon are applied on every bind, so they move with the
        // selection and a recycled row loses them.
        if (selectedChild == childPosition && selectedGroup == groupPosition) {
            childViewHolder.title.setTextColor(ContextCompat.getColor(activity, R.color.personal_report_analysis));
            //当前观看的视频播放状态
            StaticUtils.setImageDrawabl(childViewHolder.cover, R.drawable.ic_course_play_video);
        } else {
            //课程标题颜色
            childViewHolder.title.setTextColor(ContextCompat.getColor(activity, R.color.edu_fbu_text));
            StaticUtils.setImageDrawabl(childViewHolder.cover, R.drawable.video_live_back_free_new);
        }

        String videoDuration = "";

        // A null or empty duration is shown as "00:00".
        if (videoItem.getDuration() == null || "".equals(videoItem.getDuration())) {
            videoDuration = "00:00";
        } else {
            videoDuration = videoItem.getDuration();
        }
        // The schedule view's tag holds the id of the video it last showed. So this is true only
        // when a row is rebound to the same video, and then a higher percent already on screen is
        // kept.
        boolean sameVideoShown = videoItem.getId().equals(childViewHolder.schedule.getTag());
        childViewHolder.schedule.setTag(videoItem.getId());
        VideoReadRecord readRecord = new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), videoItem.getId(), itemId);

        if (readRecord != null) {
            float read;
            Integer videoWatch = videoItem.getWatchTime();
            // The larger of the video's watch time times 1000 and the record's read time is used.
            // For example, a watch time of 90 gives 90000, which beats a read time of 60000.
            if (videoWatch != null && videoWatch.intValue() * 1000 > readRecord.getReadAllTime().intValue()) {
                read = videoItem.getWatchTime().intValue() * 1000;
            } else {
                read = readRecord.getReadAllTime().intValue();
            }
            // The percent is the read value over the record's total time, clamped the same way as
            // in formatProgress. For example, 90000 of 180000 shows 50%.
            float ratio = read / readRecord.getAllTime();
            float percent = ratio * 100;

            float clamped = 100;
            if (percent < 1) {
                clamped = 1;
            } else if (!(percent > 99)) {
                clamped = percent;
            }
            int prog = (int) clamped;

            // 保留已显示的更高进度
            String showText = childViewHolder.schedule.getText().toString();
            // Text set below ends with "课程<n>%", so the digits between "程" and the trailing "%"
            // are the percent on screen. For example, "12:30 时长  已学习课程40%" yields 40.
            int index = showText.indexOf("程");
            if (sameVideoShown && index > 0) {
                String substring = showText.substring(index + 1, showText.length() - 1);
                int shownProgress = Integer.parseInt(substring);
                if (shownProgress > prog) {
                    prog = shownProgress;
                }
            }
            childViewHolder.schedule.setText(videoDuration + " 时长  " + "已学习课程" + prog + "%");
        } else {
            int i;
            // Without a record, progress comes from the video's own watch and total times, with
            // null counted as 0. Zero watch time shows 0%, and watch time at or beyond the total
            // shows 100%.
            if (videoItem.getWatchTime() == null) {
                i = 0;
            } else {
                i = videoItem.getWatchTime();
            }
            int total;
            if (videoItem.getTotalVideoTime() == null) {
                total = 0;
            } else {
                total = videoItem.getTotalVideoTime();
            }
            if (i == 0) {
                childViewHolder.schedule.setText(videoDuration + " 时长  " + activity.getString(R.string.course_learn_to_vidoe) + "0%");
            } else if (total <= i) {
                childViewHolder.schedule.setText(videoDuration + " 时长  " + activity.getString(R.string.course_learn_to_vidoe) + "100%");
            } else if (total > i) {
                // Integer math truncates, so 1 of 3 gives 33 and 45 of 60 gives 75.
                int Progress = i * 100 / total;
                childViewHolder.schedule.setText(videoDuration + " 时长  " + activity.getString(R.string.course_learn_to_vidoe) + Progress + "%");
            }
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return courses.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return courses.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_item, parent, false);
            groupViewHolder.title = (TextView) convertView.findViewById(R.id.mycourse_group_contitle);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.title.setText(EduolGetUtil.DataForString(courses.get(groupPosition).getName()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 视频点击监听器
     */
    public class VideoClickListener implements View.OnClickListener {
        Video video;
        int groupPosition;
        int childPosition;
        ChildViewHolder holder;

        private VideoClickListener(Video video, int groupPosition,
                                   int childPosition, ChildViewHolder holder) {
            this.video = video;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Logged-out users get the login dialog and no video is reported. A click ignores
            // playerMode and playable and leaves selectedGroup and selectedChild unchanged.
            if (!HaoOuBaUtils.isLogin()) {
                new XPopup.Builder(activity).asCustom(new GoLoginDialog(activity, activity)).show();
                return;
            }
            listener.onVideoSelected(video, groupPosition, childPosition);
        }
    }

    class GroupViewHolder {
        TextView title;
    }

    class ChildViewHolder {
        TextView title;
        TextView schedule;
        ImageView cover;
        TextView newTag;
        TextView dayTime;
        TextView monthTime;
    }

    public interface OnVideoSelectListener {
        /**
         * Called both by auto-selection during binding and by row clicks, with positions into the
         * courses list.
         */
        void onVideoSelected(Video video, int groupPosition, int childPosition);
    }
}
