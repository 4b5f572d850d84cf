/*
 * Bottom sheet that lists course names as selectable chips and reports the chosen position on
 * confirm. In onCreate, one chip is inflated per course into a WordWrapView, and the chip at
 * selectIndex starts out selected. Tapping a chip moves selectIndex and the highlight to it.
 * Confirm passes selectIndex to the CourseConfirmListener and closes the sheet. The course list
 * and context must be set before onCreate runs.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.widget.group.WordWrapView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class SelectCourseBottomPopup extends BottomPopupView {
    private List<Course> courses;
    private CourseConfirmListener listener;

    private TextView confirmText;
    private WordWrapView wordWrapView;

    /**
     * Position in courses that is highlighted and reported on confirm. It defaults to the first
     * course.
     */
    private int selectIndex = 0;
    private Context context;

    public SelectCourseBottomPopup(@NonNull Context context, List<Course> courses, CourseConfirmListener onConfirmListener) {
        super(context);
        this.context = context;
        this.courses = courses;
        this.listener = onConfirmListener;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 0.6 of the window height, truncated: 2000 gives 1200.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .6f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        confirmText = findViewById(R.id.rtv_ppw_course_details_catalog_confirm);
        wordWrapView = findViewById(R.id.wwv_ppw_course_details_catalog_subject);

        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so one must have been given through
                // the constructor or setOnConfirmListener.
                listener.onConfirm(selectIndex);
                dismiss();
            }
        });

        for (int index = 0; index < courses.size(); index++) {
            // The context is cast to Activity to get its inflater. Passing any other Context
            // throws ClassCastException here.
            View containerView = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
            TextView tv = containerView.findViewById(R.id.channel_zhi_gridview_item);
            tv.setText(courses.get(index).getName());
            // Each chip gets its own listener holding that chip's position, so a tap reports the
            // right index.
            tv.setOnClickListener(new CourseClickListener(index));

            // Uses selectIndex as it stands when onCreate runs. For example, with four courses and
            // selectIndex 2, the third chip starts selected. A later setSelectIndex changes only
            // the reported value, not the highlight.
            if (index == selectIndex) {
                tv.setSelected(true);
                selectedView = tv;
            }
            wordWrapView.addView(containerView);
        }

    }

    public void setOnConfirmListener(CourseConfirmListener onConfirmListener) {
        this.listener = onConfirmListener;
    }

    /**
     * No range check is done. An index outside the list highlights no chip, and confirm still
     * reports it.
     */
    public void setSelectIndex(int courseIndex) {
        this.selectIndex = courseIndex;
    }

    /**
     * Chip currently shown as selected. It is null only if no position matched selectIndex in
     * onCreate.
     */
    private View selectedView;

    public class CourseClickListener implements OnClickListener {
        int index;

        public CourseClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // Tapping chip 3 after chip 1 sets selectIndex to 3, selects chip 3 and unselects chip
            // 1. Tapping the same chip again keeps it selected.
            selectIndex = index;
            view.setSelected(true);
            if (selectedView != null && selectedView != view) //判断选中的与上次是否为同一个，是则不取消上次选择
                selectedView.setSelected(false);
            selectedView = view;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_course_bottom;
    }

    public interface CourseConfirmListener {
        void onConfirm(int index);
    }
}
