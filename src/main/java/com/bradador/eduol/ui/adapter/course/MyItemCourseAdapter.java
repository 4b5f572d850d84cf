/*
 * Backs a two-level expandable list in which each group is a CourseSetList entry and its children
 * are the entries from that entry's child course set list. Group rows show a label and a 1-based
 * number. Each child row shows a name, and a click on it opens HomeMyCourseVideosAct for result
 * with that child's id, name and type, together with the order details and cache flag given to the
 * constructor. One lastClick timestamp is shared by all child listeners, so a fast second tap on
 * any row is dropped.
 */
package com.bradador.eduol.ui.adapter.course;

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

public class MyItemCourseAdapter extends BaseExpandableListAdapter {
    List<CourseSetList> prList;
    long lastClick = 0; // time of the last handled click, used to ignore repeated taps
    private Activity mcontext;
    private LayoutInflater inflater;
    private OrderDetial orDetial;
    /**
     * Passed unchanged to the video screen as the "isCache" extra.
     */
    private boolean isCache = false;

    public MyItemCourseAdapter(Activity mcontext, List<CourseSetList> prList, OrderDetial orDetial, boolean isCache) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.prList = prList;
        this.orDetial = orDetial;;
        this.isCache = isCache;
    }

    public class GroupHolder {
        TextView course_mygroup_txt;
        TextView course_mygroup_num_txt;
    }

    public class ViewHolder {
        TextView course_mychilend_txt;
    }

    public int getGroupCount() {
        return prList == null ? 0 : prList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when a group has no child list, so the list never asks getChildView for
        // children of that group; getChildView reads the child list without a null check.
        return prList.get(groupPosition).getChildCourseSetList() == null ? 0 : prList.get(groupPosition)
                .getChildCourseSetList().size();
    }

    public Object getGroup(int groupPosition) {
        return prList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return prList.get(groupPosition).getChildCourseSetList().get(childPosition);
    }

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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A new row is inflated only when there is no view to recycle; the holder stored in its
        // tag spares a findViewById on each later bind.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater
                    .inflate(R.layout.my_course_group_frist_item, parent, false);

            groupHolder.course_mygroup_txt = (TextView) convertView.findViewById(R.id.course_mygroup_txt);
            groupHolder.course_mygroup_num_txt = (TextView) convertView.findViewById(R.id.course_mygroup_num_txt);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The label is the group's name run through EduolGetUtil.DataForString, followed by a
        // fixed suffix.
        groupHolder.course_mygroup_txt.setText(EduolGetUtil.DataForString(prList.get(groupPosition).getMateriaProperName()) + "视频");

        // Numbering is 1-based: group position 0 shows "1" and position 4 shows "5".
        groupHolder.course_mygroup_num_txt.setText((groupPosition + 1) + "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_mychildent_group_item, parent, false);
            viewHolder.course_mychilend_txt = (TextView) convertView.findViewById(R.id.course_mychilend_txt);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<CourseSetList> childCourseSetList = prList.get(groupPosition).getChildCourseSetList();
        viewHolder.course_mychilend_txt.setText(childCourseSetList.get(childPosition).getSubcourseName());
        // A new listener is built on every bind so that a recycled row opens the child it now
        // shows, not the child it showed before.
        viewHolder.course_mychilend_txt
                .setOnClickListener(new MyItemcourseOnclick(childCourseSetList.get(childPosition).getSubcourseId(),
                        childCourseSetList.get(childPosition).getSubcourseName(), childCourseSetList.get(childPosition).getMateriaProper()));
        return convertView;
    }

    class MyItemcourseOnclick implements View.OnClickListener {
        int subid, type;
        String sbname;

        public MyItemcourseOnclick(int subid, String sbname, String typeValue) {
            this.subid = subid;
            this.sbname = sbname;
            // The type string is parsed here, while the row is bound, so a null or non-numeric
            // value throws NumberFormatException from getChildView rather than on click.
            this.type = Integer.valueOf(typeValue);
        }

        @Override
        public void onClick(View v) {
            // Clicks within 1000 ms of the last handled click are ignored, and ignored clicks do
            // not move lastClick: handled at 5000, ignored at 5800 (800 ≤ 1000), handled again at
            // 6100 (1100 > 1000).
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // Starts the video screen for result with request code 10, so the hosting activity
            // receives the result in its onActivityResult.
            mcontext.startActivityForResult(new Intent(mcontext, HomeMyCourseVideosAct.class)
                    .putExtra("orDetial", orDetial).putExtra("ItemId", orDetial.getItemsId())
                    .putExtra("vCourse", new Course(subid, sbname))
                    .putExtra("isCache", isCache)
                    .putExtra("Type", this.type), 10);
        }
    }
}
