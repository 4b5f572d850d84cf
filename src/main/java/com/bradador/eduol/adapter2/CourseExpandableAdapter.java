/*
 * Shows courses as groups and their videos as children in an ExpandableListView, and in player
 * mode picks one video to start automatically while rows are drawn. A child that qualifies as it
 * is bound calls autoSelectVideo. Qualifying means any child when from == 0 or when no
 * last-watched record exists, otherwise only the child whose id matches that record.
 * autoSelectVideo stores selectedGroup and selectedChild, notifies CourseSelectListener, and turns
 * playerMode and canPlay off, so it fires only once. Each child row also shows a
 * download-dependent play icon, the selected highlight and a study percentage from
 * ReadVideoRecordStore. Taps reach the listener only when an account is stored.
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

import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

import java.util.List;
import java.util.Map;

/**
 * 课程Adapter,对应课程的展开布局
 * 实现课程展示,自动选中视频
 */
public class CourseExpandableAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<Course> groups;
    private CourseSelectListener listener;
    private int itemId;
    private LayoutInflater inflater;
    /**
     * Last-watched record for this course, loaded once; consulted only when from != 0 to choose
     * which child auto-starts.
     */
    private VideoReadRecord study;
    /**
     * Together with playerMode, gates autoSelectVideo; both are set false after the first
     * selection and never set back to true here.
     */
    private boolean canPlay = true;
    private boolean playerMode;
    /**
     * 0 auto-selects whatever child binds first; any other value prefers the recorded video.
     */
    private int from;
    /**
     * Public so the host can move the highlight; a child is highlighted only when both
     * selectedChild and selectedGroup match.
     */
    public int selectedChild = -1;
    public int selectedGroup = -1;
    Map<String, Integer> purchasedMap;
    /**
     * Refreshed from LocalDataUtils on every child tap rather than cached at construction.
     */
    private User currentUser;

    /**
     * Handles the custom prompt dialog by view id. Only popgg_btn_No launches LoginRegisterAct,
     * with request code 10 delivered to the host activity's onActivityResult; the other two ids
     * just dismiss.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_loading_totallay:
                    EduolGetUtil.getCustomPromptsDalog(activity).dismiss();
                    break;
                case R.id.popgg_btn_No:
                    activity.startActivityForResult(new Intent(activity, LoginRegisterAct.class), 10);
                    EduolGetUtil.getCustomPromptsDalog(activity).dismiss();
                    break;
                case R.id.popgg_btn_qq:
                    EduolGetUtil.getCustomPromptsDalog(activity).dismiss();
                    break;
            }
        }
    };

    public CourseExpandableAdapter(Activity context, List<Course> groups, CourseSelectListener listener, boolean playerMode, int from, int itemId
            , int courseId) {
        activity = context;
        this.groups = groups;
        this.listener = listener;
        this.playerMode = playerMode;
        this.from = from;
        this.itemId = itemId;
        // A null context leaves inflater unset, so rows can be inflated only when a context was
        // given.
        if (null != context) {
            inflater = LayoutInflater.from(context);
        }
        study = new ReadVideoRecordStore().findLastRecordBySub(LocalDataUtils.getInstance().getAccount(), 0, courseId);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        View childview = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            childview = inflater.inflate(R.layout.mycourse_group_childent_item, parent, false);
            childHolder.titleView = childview.findViewById(R.id.course_item_videostxt);
            childHolder.scheduleView = childview.findViewById(R.id.course_item_videos_schedule);
            childHolder.imageView = childview.findViewById(R.id.course_item_videosimg);
            childHolder.newView = childview.findViewById(R.id.course_item_new);
            childHolder.dayView = childview.findViewById(R.id.video_time_day);
            childHolder.monthView = childview.findViewById(R.id.video_time_mouth);
            childview.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
            childview = convertView;
        }

        final Video childentity = (Video) getChild(groupPosition, childPosition);

        childHolder.titleView.setText(EduolGetUtil.DataForString(childentity.getVideoTitle()));
        // Resets state a recycled row may carry before this video's values are applied.
        childHolder.newView.setVisibility(View.GONE);
        childHolder.imageView.setVisibility(View.VISIBLE);
        childHolder.imageView.setOnClickListener(null);
        if (childentity.getUpLoadTime() != null) {
            childentity.getUpLoadTime();
        }
        StaticUtils.setImageDrawabl(childHolder.imageView, R.drawable.video_live_back_free_new);
        // A fresh listener per bind captures the current positions, so recycled rows report the
        // right child.
        childview.setOnClickListener(new ChildClickListener(childentity, groupPosition, childPosition, childHolder));
        // Auto-selection runs during binding, so it depends on which rows are drawn. For example,
        // with from = 1 and a record naming video 42, only binding the child with id 42 starts
        // playback; if it is never bound, nothing starts.
        if (from == 0) {
            autoSelectVideo(groupPosition, childPosition, childentity);
        } else {
            if (study != null) {//如果有播放的时间
                if (childentity.getId().equals(study.getVideoId())) {//如果指定的播放id应该等于该视频id，进入播放
                    autoSelectVideo(groupPosition, childPosition, childentity);
                }
            } else {
                autoSelectVideo(groupPosition, childPosition, childentity);
            }
        }
        VideoDown videodown = LocalDataUtils.getInstance().getVideodown(childentity.getId());
        // Either inner branch hides the play icon exactly when getIscachedown() is true; the later
        // drawable calls set the image but not visibility, so a hidden icon stays hidden.
        if (videodown != null && childentity.getId().intValue() == videodown.getVid()) {
            if (videodown.getCacheState() && videodown.getIscachedown()) {
                childHolder.imageView.setVisibility(View.GONE);
            } else {
                if (videodown.getIscachedown()) {
                    childHolder.imageView.setVisibility(View.GONE);
                }
            }
        }

        // Because autoSelectVideo may have just run for this row, a freshly auto-selected child is
        // highlighted in the same bind.
        if (selectedChild == childPosition && selectedGroup == groupPosition) {
            childHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.personal_report_analysis));
            StaticUtils.setImageDrawabl(childHolder.imageView, R.drawable.ic_course_play_video);
        } else {
            childHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.edu_fbu_text));
            StaticUtils.setImageDrawabl(childHolder.imageView, R.drawable.video_live_back_free_new);
        }



        String duration = "00:00";
        if (childentity.getDuration() != null && !"".equals(childentity.getDuration())) {
            duration = childentity.getDuration();
        }
        // Queries the store once per child on every bind.
        VideoReadRecord videoRecord = new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), childentity.getId(), itemId);
        if (videoRecord != null) {
            // Progress is read time over total time, e.g. 300 of 1200 gives 25%. Results under 1
            // show as 1 and over 99 as 100, e.g. 995/1000 gives 100. A zero total yields Infinity,
            // shown as 100, or NaN for 0/0, which passes neither test and prints 0.
            float percent = ((float) videoRecord.getReadAllTime() / (float) videoRecord.getAllTime()) * 100;
            if (percent < 1) {
                percent = 1;
            } else if (percent > 99) {
                percent = 100;
            }
            childHolder.scheduleView.setText(duration + " 时长  " + "已学习课程" + String.valueOf((int)percent) + "%");
        } else {
            childHolder.scheduleView.setText( duration + " 时长  未开始学习" );
        }

        return childview;
    }

    public class ChildClickListener implements View.OnClickListener {

        Video video;
        int groupPosition, childPosition;
        ChildHolder holder;

        private ChildClickListener(Video video, final int groupPosition, final int childPosition, ChildHolder holder) {
            this.video = video;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Only the presence of a stored account is checked at tap time; purchase state is not
            // consulted.
            currentUser = LocalDataUtils.getInstance().getAccount();
            if (currentUser != null) {
                listener.onVideoSelected(video, groupPosition, childPosition);
            } else {
                // A new login popup is built on every logged-out tap.
                new XPopup.Builder(activity).asCustom(new GoLoginDialog(activity, activity)).show();
            }
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.mycourse_group_item, parent, false);
            groupHolder.titleView = convertView.findViewById(R.id.mycourse_group_contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.titleView.setText(EduolGetUtil.DataForString(groups.get(groupPosition).getName()));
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
     * groupView
     */
    class GroupHolder {
        TextView titleView;//标题
    }

    /**
     * childView
     */
    class ChildHolder {
        TextView titleView;
        TextView scheduleView;
        ImageView imageView;
        TextView newView;
        TextView dayView;
        TextView monthView;
    }

    private void selectVideo(int group, int child, Video video) {
        if (playerMode) {
            selectedChild = child;
            selectedGroup = group;
            listener.onVideoSelected(video, group, child);
            playerMode = false;
            canPlay = false;
        }
    }

    /**
     * The first qualifying bind in player mode wins; clearing both flags keeps later binds and
     * scrolling from restarting playback.
     */
    private void autoSelectVideo(int group, int child, Video video) {
        if (playerMode && canPlay) {
            selectedChild = child;
            selectedGroup = group;
            listener.onVideoSelected(video, group, child);
            playerMode = false;
            canPlay = false;
        }
    }

    /**
     * Implemented by the host to play the chosen video given its group and child positions.
     */
    public interface CourseSelectListener {
        void onVideoSelected(Video video, int groupPosition, int childPosition);

        void onPurchaseRequired();
    }

}
