/*
 * Lists course chapters by sub-course name, each row with two buttons that open
 * ZKQuestionTestPagerAct for that chapter. The second button also passes materiaProper 2, and the
 * first passes no such extra. The account and default course are read from LocalDataUtils once, in
 * the constructor, and both buttons check those stored values. With no account a toast is shown;
 * with an account but no default course, a tap does nothing.
 */
package app.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class QuestionListAdapter extends BaseAdapter {
    private Activity context;
    private List<CourseNews> chapters;
    private List<Inforproblem> problems;
    private Course deftCourse;
    private User account;
    private CourseNews idCourse;
    private ChildClickListener childClickListener;

    /**
     * QuestionListAdapter构造函数.
     *
     * @param context      activity
     */
    public QuestionListAdapter(
            Activity context, List<CourseNews> chaplist,
            List<Inforproblem> forproblemList, CourseNews idCourse) {
        // These values are captured once here. A login or course change made after the adapter is
        // built does not reach its click checks.
        deftCourse = LocalDataUtils.getInstance().getDeftCourse();
        account = LocalDataUtils.getInstance().getAccount();
        this.context = context;
        this.chapters = chaplist;
        this.problems = forproblemList;
        this.idCourse = idCourse;

    }

    /**
     * Shows the person_course string resource as a toast through EduolGetUtil.
     */
    private void showPersonCourseToast() {
        EduolGetUtil.Toastpop(context, context.getResources().getString(R.string.person_course));
    }

    public void setChildClickListener(ChildClickListener childAdptClick) {
        this.childClickListener = childAdptClick;
    }

    @Override
    public int getCount() {
        // chapters must be non-null, because its size is the row count.
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QuestionViewHolder holder;
        if (convertView == null) {
            holder = new QuestionViewHolder();
            // A row is inflated only when there is no recycled view to reuse; otherwise the holder
            // from the tag is used.
            convertView = LayoutInflater.from(context).inflate(R.layout.question_list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.q_item_title);
            // Both buttons are held as plain View, so the layout may use any view type for them.
            holder.testButton = convertView.findViewById(R.id.q_item_test);
            holder.doQuestionButton = convertView.findViewById(R.id.q_item_zuoti);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }
        holder.title.setText(chapters.get(position)
                .getSubCourseName());
        // Listeners are replaced on each bind and capture the final position, so a recycled row
        // acts on its current chapter.
        holder.testButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account != null) {
                    // When no default course is set, the tap is silently ignored, with no toast.
                    if (deftCourse != null) {
                        Intent intent = new Intent(context, ZKQuestionTestPagerAct.class).putExtra("selectCourse", chapters.get(position));
                        context.startActivity(intent);
                    }
                } else {
                    showPersonCourseToast();
                }
            }
        });
        holder.doQuestionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account != null) {
                    if (deftCourse != null) {
                        // Identical to the test button except for the "materiaProper" extra of 2,
                        // which is what tells the two launches apart.
                        Intent intent = new Intent(context, ZKQuestionTestPagerAct.class).putExtra("selectCourse", chapters.get(position)).putExtra("materiaProper", 2);
                        context.startActivity(intent);
                    }
                } else {
                    showPersonCourseToast();
                }
            }
        });
        return convertView;
    }

    /**
     * Callback type taking the clicked view and its group position; an instance is stored through
     * setChildClickListener.
     */
    public interface ChildClickListener {
        void onChildClick(View v, int groupPosition);
    }

    public class QuestionViewHolder {
        TextView title;
        View testButton;
        View doQuestionButton;
    }
}
