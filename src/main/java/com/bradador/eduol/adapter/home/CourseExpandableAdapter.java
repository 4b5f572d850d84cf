/*
 * Feeds an ExpandableListView with a two-level course tree in which each top-level Course is a
 * group and its getChildrens() list supplies the children. Group rows show the group's proper name
 * and a 1-based index, and the first group uses its own layout. Child rows show a name, plus a
 * study-progress label and icon worked out from watched time against total video time. Tapping a
 * child title starts the video screen for result, passing the order detail, the child's id and
 * name, the group's type and the cache flag. One lastClickTime field, shared by every child
 * listener, allows at most one accepted tap per second.
 */
package com.bradador.eduol.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;

import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

import java.util.List;

public class CourseExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Time in milliseconds of the last accepted child tap; every ChildClickListener reads and
     * writes this one field, so the one-second limit applies across all rows, not per row.
     */
    long lastClickTime = 0;
    List<Course> courses;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Supplies the item id for the watch-record lookup on every child bind and the extras of every
     * launched video screen; getChildView dereferences it, so it must be set before children are
     * shown.
     */
    private OrderDetial orderDetail;
    //是否开启缓存
    private boolean cacheEnabled = false;


    public CourseExpandableAdapter(Activity context, List<Course> crlist, OrderDetial orDetial, boolean isCache) {
        activity = context;
        inflater = LayoutInflater.from(context);
        this.courses = crlist;
        orderDetail = orDetial;
        this.cacheEnabled = isCache;

    }

    @Override
    public int getGroupCount() {
        // A null course list counts as zero groups, but the other accessors index courses directly
        // and assume it is set.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports zero children instead of failing.
        return courses.get(groupPosition).getChildrens() == null ? 0 : courses.get(groupPosition).getChildrens().size();
    }

    @Override
    public Course getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public Course getChild(int groupPosition, int childPosition) {
        return courses.get(groupPosition).getChildrens().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so child ids repeat from one group to the next.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        // Two view types keep recycled group views on the right layout: type 0 is group 0 and type
        // 1 is every other group, matching the inflate choice in getGroupView.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groupPosition == 0 ? 0 : 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        GroupViewHolder group;
        if (convertView == null) {
            group = new GroupViewHolder();
            // This layout choice must agree with getGroupType, because the list only hands back a
            // convertView of the same type.
            if (groupPosition == 0) {
                convertView = inflater.inflate(R.layout.my_course_group_frist_item, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.my_course_group_item, parent, false);
            }
            group.titleView = (TextView) convertView.findViewById(R.id.course_mygroup_txt);
            group.numView = (TextView) convertView.findViewById(R.id.course_mygroup_num_txt);
            convertView.setTag(group);
        } else {
            group = (GroupViewHolder) convertView.getTag();
        }
        Course vCard = getGroup(groupPosition);
        // When the group or its name is null, the title keeps whatever text the recycled view
        // already had.
        if (vCard != null && vCard.getMateriaProperName() != null) {
            group.titleView.setText(EduolGetUtil.DataForString(vCard.getMateriaProperName()));
        }
        // The index is shown 1-based, so group 0 displays 1 and group 4 displays 5.
        group.numView.setText((groupPosition + 1) + "");

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder child;
        if (convertView == null) {
            child = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.course_mychildent_group_item, parent, false);
            child.titleView = (TextView) convertView.findViewById(R.id.course_mychilend_txt);
            child.leftView = (TextView) convertView.findViewById(R.id.course_mychilend_left);
            child.imgView = (TextView) convertView.findViewById(R.id.course_mychilend_img);
            convertView.setTag(child);
        } else {
            child = (ChildViewHolder) convertView.getTag();
        }

        // 获取本地观看记录
        VideoReadRecord lastRecord = new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), 0, orderDetail.getItemsId());
        // The watch-record lookup runs on every child bind. Only when a record exists and this row
        // is the last child of the last group does it get 58dp of bottom padding.
        if (lastRecord != null && groupPosition == getGroupCount() - 1 && childPosition == getChildrenCount(groupPosition) - 1) // 有观看记录且为最后一个子节点时，增加底部padding
        {
            convertView.setPadding(HaoOuBaUtils.dp2px(activity, 0f), HaoOuBaUtils.dp2px(activity, 0f)
                    , HaoOuBaUtils.dp2px(activity, 0f), HaoOuBaUtils.dp2px(activity, 58f));// 设置底部的padding值
        } else {
            // Padding is reset to zero on every other row because a recycled view may still carry
            // the 58dp set for the last row.
            convertView.setPadding(HaoOuBaUtils.dp2px(activity, 0f), HaoOuBaUtils.dp2px(activity, 0f)
                    , HaoOuBaUtils.dp2px(activity, 0f), HaoOuBaUtils.dp2px(activity, 0f));// 设置底部的padding值
        }

        Course gData = getGroup(groupPosition);
        Course cData = getChild(groupPosition, childPosition);
        if (gData == null || cData == null) {
            return convertView;
        } else {
            child.titleView.setText(cData.getName());
            // The listener captures the child's id and name and the group's proper-type string,
            // which ChildClickListener parses into an int right away.
            child.titleView.setOnClickListener(new ChildClickListener(cData.getId(), cData.getName(), gData.getMateriaProper()));
            //总时长
            Integer totalVideoTime = cData.getTotalVideoTime();
            //已经学习时长
            Integer watchedTime = cData.getWatchedTime();
            // A missing total time, or a watched time that is null or zero, hides the label and
            // shows the start icon.
            if (totalVideoTime == null) {
                child.leftView.setVisibility(View.INVISIBLE);
                child.imgView.setBackgroundResource(R.drawable.icon_item_videos_study_start);
            } else {
                if (watchedTime == null || watchedTime == 0) {
                    child.leftView.setVisibility(View.INVISIBLE);
                    child.imgView.setBackgroundResource(R.drawable.icon_item_videos_study_start);
                } else {
                    // Watched time equal to or greater than the total counts as finished and shows
                    // the completed label and icon.
                    if (totalVideoTime <= watchedTime) {
                        child.leftView.setVisibility(View.VISIBLE);
                        child.leftView.setText("已学完");
                        child.imgView.setBackgroundResource(R.drawable.icon_item_videos_study_over);
                    } else if (totalVideoTime > watchedTime) {
                        //学习百分比
                        int studyPercent = (watchedTime * 100) / totalVideoTime;
                        // Integer division truncates, so a small but nonzero progress would read
                        // 0%; it is raised to 1% so any started video shows progress. For example,
                        // 5 of 1000 seconds gives 500 / 1000 = 0, which is shown as 1%.
                        if (studyPercent == 0) {
                            studyPercent = 1;
                        }
                        child.leftView.setVisibility(View.VISIBLE);
                        child.leftView.setText("已学习\n" + studyPercent + "%");
                        child.imgView.setBackgroundResource(R.drawable.icon_item_videos_study_start);
                    }
                }
            }
            return convertView;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupViewHolder {
        TextView titleView;
        TextView numView;
    }

    public class ChildViewHolder {
        TextView titleView;
        TextView leftView;
        TextView imgView;
    }

    /**
     * 专辑chilend 指定转跳
     */
    class ChildClickListener implements View.OnClickListener {
        /**
         * Values captured at bind time so the click sends the child that was shown when the
         * listener was set.
         */
        int subId;
        String subName;
        int type;

        public ChildClickListener(int subId, String subName, String type) {
            this.subId = subId;
            this.subName = subName;
            // type must be a decimal integer string; anything else makes Integer.valueOf throw
            // while the row is being bound, before any tap.
            this.type = Integer.valueOf(type);
        }


        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // 1秒内的重复点击忽略
            if ((currentTime - lastClickTime) <= 1000) {
                return;
            }
            // The timestamp is stored only for accepted taps. For example, taps at 0, 800 and 1500
            // ms: 800 is dropped because 800 - 0 <= 1000, and 1500 is accepted.
            lastClickTime = System.currentTimeMillis();
            // Request code 10 is what the hosting activity receives in onActivityResult to match
            // this launch.
            activity.startActivityForResult(new Intent(activity,
                    HomeMyCourseVideosAct.class).putExtra("orDetial", orderDetail)
                    .putExtra("ItemId", orderDetail.getItemsId())
                    // 章部点进入
                    .putExtra("vCourse", new Course(subId, subName))
                    .putExtra("isCache", CourseExpandableAdapter.this.cacheEnabled)
                    .putExtra("Type", type), 10);
        }
    }
}
