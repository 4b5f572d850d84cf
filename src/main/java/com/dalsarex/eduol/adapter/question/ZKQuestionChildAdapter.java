/*
 * Lists sub-courses by name, and each row has two buttons that open the question pager for that
 * sub-course. One button sends only the sub-course; the other also sends materiaProper set to 2.
 * Both buttons check the account and the default course, which are read when the adapter is
 * created. When no account is stored, they show a login prompt toast instead of navigating.
 */
package com.dalsarex.eduol.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.Inforproblem;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.activity.question.ZKQuestionTestPagerAct;
import app.course.CourseNews;

import java.util.List;

/**
 * 试题库子科目
 */

public class ZKQuestionChildAdapter extends BaseAdapter {
    private Activity mcontext;
    private List<CourseNews> chaplist;
    private CourseNews idCourse;
    private List<Inforproblem> forproblemList;
    /**
     * Read once, when the adapter is built. The click handlers check this stored value, not the
     * current default course.
     */
    private Course onselcourse = LocalDataUtils.getInstance().getDeftCourse();
    /**
     * Also read once at construction. A null account sends both buttons to the login prompt.
     */
    private User user = LocalDataUtils.getInstance().getAccount();
    private QuestionChildAdptClick childAdptClick;

    public ZKQuestionChildAdapter(Activity mcontext, List<CourseNews> chaplist, List<Inforproblem> forproblemList, CourseNews idCourse) {
        this.mcontext = mcontext;
        this.chaplist = chaplist;
        this.forproblemList = forproblemList;
        this.idCourse = idCourse;
    }

    public void setQuestionChildAdptClick(QuestionChildAdptClick connudate) {
        this.childAdptClick = connudate;
    }

    @Override
    public int getCount() {
        return chaplist.size();
    }

    @Override
    public Object getItem(int position) {
        return chaplist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is recognised by its holder, which is stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.question_list_item, parent, false);
            holder.q_item_title = convertView.findViewById(R.id.q_item_title);
            holder.q_item_test = convertView.findViewById(R.id.q_item_test);
            holder.q_item_zuoti = convertView.findViewById(R.id.q_item_zuoti);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is set on every call, because a recycled row still shows the previous
        // sub-course.
        holder.q_item_title.setText(chaplist.get(position).getSubCourseName());

        // Listeners are replaced on each bind, so the captured position always refers to the row
        // currently shown.
        holder.q_item_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    // When an account exists but the default course is null, a tap does nothing.
                    if (onselcourse != null) {
                        mcontext.startActivity(new Intent(mcontext, ZKQuestionTestPagerAct.class)
                                .putExtra("selectCourse", chaplist.get(position)));
                    }
                } else {

                    ShowPopForLogin();
                }
            }
        });
        holder.q_item_zuoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    if (onselcourse != null) {
                        // Same target activity and sub-course as the test button. The extra
                        // materiaProper of 2 is the only difference.
                        mcontext.startActivity(new Intent(mcontext, ZKQuestionTestPagerAct.class)
                                .putExtra("selectCourse", chaplist.get(position))
                                .putExtra("materiaProper", 2));
                    }
                } else {
                    ShowPopForLogin();
                }

            }
        });
        return convertView;
    }

    private void ShowPopForLogin() {
        // The toast text comes from the person_course string resource.
        EduolGetUtil.Toastpop(mcontext, mcontext.getResources().getString(R.string.person_course));
    }

    public class ViewHolder {
        TextView q_item_title;
        View q_item_test;
        View q_item_zuoti;
    }

    /**
     * Callback that receives the tapped view and its row position. It is stored through
     * setQuestionChildAdptClick.
     */
    public interface QuestionChildAdptClick{
        void onClickToExercise(View view, int positoin);
    }

}
