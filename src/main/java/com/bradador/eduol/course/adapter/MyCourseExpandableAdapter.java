/*
 * Shows the "my courses" data as an expandable list: each group is a material-property module, and
 * its children are the subjects from getChildCourseSetList. Group headers show the module name
 * plus "视频" and a 1-based number, and child rows show the subject name. Tapping a child opens
 * HomeMyCourseVideosAct for result with code 10, passing the order, its item id, a Course for the
 * subject, the isCache flag and the parsed type. The same 1000 ms throttle drops rapid taps.
 */
package com.bradador.eduol.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.util.base.EduolGetUtil;

import java.util.List;

/**
 * 我的课程中按模块分组的科目列表，点击跳转到课程视频
 */
public class MyCourseExpandableAdapter extends BaseExpandableListAdapter {
    private Activity context;
    private LayoutInflater inflater;
    List<CourseSetList> courseSetLists;
    private OrderDetial orderDetail;
    private boolean isCache = false;
    /**
     * One timestamp for all child listeners, so the throttle spans the whole list.
     */
    long lastClickTime = 0;//上次点击时间

    /**
     * isCache is not used here; it is passed on to the video screen as the "isCache" extra.
     */
    public MyCourseExpandableAdapter(Activity context, List<CourseSetList> crlist, OrderDetial orDetial, boolean isCache) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.courseSetLists = crlist;
        this.orderDetail = orDetial;
        this.isCache = isCache;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildrenCount reports 0 for a null child list, so such a group offers no child
        // positions to look up here.
        return courseSetLists.get(groupPosition).getChildCourseSetList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        MyCourseChildHolder holder;
        if (convertView == null) {
            holder = new MyCourseChildHolder();

            convertView = inflater.inflate(R.layout.course_mychildent_group_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.course_mychilend_txt);
            convertView.setTag(holder);
        } else {
            holder = (MyCourseChildHolder) convertView.getTag();
        }
        // Children are read from the group's nested list, not from the top-level list.
        List<CourseSetList> subjectList = this.courseSetLists.get(groupPosition).getChildCourseSetList();
        holder.name.setText(subjectList.get(childPosition).getSubcourseName());

        // A new listener is built on every bind, so a recycled row opens the subject it currently
        // shows.
        holder.name.setOnClickListener(new SubjectClickListener(subjectList.get(childPosition).getSubcourseId(), subjectList.get(childPosition).getSubcourseName(), subjectList.get(childPosition).getMateriaProper()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return this.courseSetLists.get(groupPosition).getChildCourseSetList() == null ? 0 : this.courseSetLists.get(groupPosition).getChildCourseSetList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.courseSetLists.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        // A null top-level list is shown as empty, not treated as an error.
        return this.courseSetLists == null ? 0 : this.courseSetLists.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        MyCourseGroupHolder holder;
        if (convertView == null) {
            holder = new MyCourseGroupHolder();

            convertView = inflater.inflate(R.layout.my_course_group_frist_item, parent, false);
            holder.groupName = (TextView) convertView.findViewById(R.id.course_mygroup_txt);
            holder.groupCount = (TextView) convertView.findViewById(R.id.course_mygroup_num_txt);
            convertView.setTag(holder);

        } else {
            holder = (MyCourseGroupHolder) convertView.getTag();
        }
        holder.groupName.setText(EduolGetUtil.DataForString(courseSetLists.get(groupPosition).getMateriaProperName()) + "视频");
        // Integer addition runs before string concatenation, so position 0 shows "1".
        holder.groupCount.setText(groupPosition + 1 + "");

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    public class MyCourseGroupHolder {
        TextView groupName, groupCount;
    }

    public class MyCourseChildHolder {
        TextView name;
    }


    class SubjectClickListener implements View.OnClickListener {
        int subjectId;
        String subjectName;
        int type;

        public SubjectClickListener(int subid, String sbname, String type) {
            this.subjectId = subid;
            this.subjectName = sbname;
            // Parses the material property when the row is bound; a null or non-numeric value
            // throws during getChildView.
            this.type = Integer.valueOf(type);
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Taps are accepted only when more than 1000 ms have passed since the last accepted
            // tap.
            if (currentTime - lastClickTime > 1000) {
                //防止快速点击
                lastClickTime = currentTime;
                // Reads getItemsId() from the order on each accepted tap, so the order passed to
                // the constructor must be non-null by then.
                context.startActivityForResult(new Intent(context, HomeMyCourseVideosAct.class).putExtra("orDetial", orderDetail)
                        .putExtra("ItemId", orderDetail.getItemsId())
                        .putExtra("vCourse", new Course(subjectId, subjectName)).putExtra("isCache", isCache).putExtra("Type", type), 10);
            }

        }
    }
}
