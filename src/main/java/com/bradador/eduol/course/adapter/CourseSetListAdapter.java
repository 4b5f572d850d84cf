/*
 * Lists the course-set entries of "my courses" as titles such as "《subject》 material视频". Tapping a
 * title opens HomeMyCourseVideosAct for result with request code 10, passing the order detail, a
 * Course built from the subject id and name, and the material property parsed as an int "Type".
 * One shared timestamp drops taps that come within 1000 ms of the last accepted one.
 */
package com.bradador.eduol.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;

import java.util.List;

/**
 * 我的课程中的科目列表，点击跳转到课程视频
 */
public class CourseSetListAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater inflater;
    List<CourseSetList> courseSetLists;
    private OrderDetial orderDetail;
    /**
     * Shared by every row's listener, so the throttle applies across the whole list, not per row.
     */
    long lastClickTime = 0;//上次点击时间

    public CourseSetListAdapter(Activity context, List<CourseSetList> crlist, OrderDetial orDetial) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.courseSetLists = crlist;
        this.orderDetail = orDetial;
    }

    @Override
    public int getCount() {
        return courseSetLists.size();
    }

    @Override
    public Object getItem(int position) {
        return courseSetLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseSetItemHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CourseSetItemHolder();

            view = inflater.inflate(R.layout.course_mychildent_group_item_zk, parent, false);
            holder.name = (TextView) view.findViewById(R.id.course_mychilend_txt);
            view.setTag(holder);
        } else {
            holder = (CourseSetItemHolder) convertView.getTag();
        }
        // For example, subcourse "A" with material name "B" shows as "《A》 B视频".
        holder.name.setText("《" + courseSetLists.get(position).getSubcourseName() + "》 " + courseSetLists.get(position).getMateriaProperName()+"视频");

        // A new listener is made on every bind, so a recycled view always carries the current
        // row's data.
        holder.name.setOnClickListener(new SubjectItemClickListener(courseSetLists.get(position).getSubcourseId(), courseSetLists.get(position).getSubcourseName(), courseSetLists.get(position).getMateriaProper()));
        return view;
    }

    class SubjectItemClickListener implements View.OnClickListener {
        int subjectId;
        String subjectName;
        int type;

        public SubjectItemClickListener(int subid, String sbname, String type) {
            this.subjectId = subid;
            this.subjectName = sbname;
            // The material property is parsed when the row is bound, so a value that is null or
            // not numeric throws inside getView rather than on tap.
            this.type = Integer.valueOf(type);
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // For example, a tap at 5000 ms is accepted, one at 5800 ms is dropped (800 is not
            // over 1000), and one at 6100 ms is accepted.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                //防止快速点击
                context.startActivityForResult(new Intent(context, HomeMyCourseVideosAct.class).putExtra("orDetial", orderDetail)
                        .putExtra("vCourse", new Course(subjectId, subjectName)).putExtra("Type", type), 10);
            }
        }

    }

    public class CourseSetItemHolder {
        TextView name;
    }
}
