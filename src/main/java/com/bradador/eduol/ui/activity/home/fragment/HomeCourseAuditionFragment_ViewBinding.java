/*
 * Binds HomeCourseAuditionFragment's views by id and sends taps on fgmt_course_qh to its Clicked
 * method. unbind clears the fields and detaches that click listener.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class HomeCourseAuditionFragment_ViewBinding implements Unbinder {
    private HomeCourseAuditionFragment target;
    /**
     * Kept so that unbind can remove the click listener after it has cleared the fragment's
     * fields.
     */
    private View fgmtCourseQhView;
    @UiThread
    public HomeCourseAuditionFragment_ViewBinding(final HomeCourseAuditionFragment target, View source) {
        this.target = target;

        target.fgmt_coursename = Utils.findRequiredViewAsType(source, R.id.fgmt_coursename, "field 'fgmt_coursename'", TextView.class);
        // One lookup serves both the field and the click binding, and castView then checks that
        // the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.fgmt_course_qh, "field 'fgmt_course_qh' and method 'Clicked'");
        target.fgmt_course_qh = Utils.castView(view, R.id.fgmt_course_qh, "field 'fgmt_course_qh'", TextView.class);
        fgmtCourseQhView= view;
        // The debouncing listener drops further taps until the main thread has handled the current
        // one, so a double tap doesn't run Clicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.Clicked(clickedView);
            }
        });
        target.fgmt_course_group = Utils.findRequiredViewAsType(source, R.id.fgmt_course_group, "field 'fgmt_course_group'", ExpandableListView.class);
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
        target.kc_fgmt_id = Utils.findRequiredView(source, R.id.kc_fgmt_id, "field 'kc_fgmt_id'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseAuditionFragment target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgmt_coursename = null;
        target.fgmt_course_qh = null;
        target.fgmt_course_group = null;
        target.ll_view = null;
        target.kc_fgmt_id = null;

        // Removing the listener also drops its captured reference to the fragment.
        fgmtCourseQhView.setOnClickListener(null);
        fgmtCourseQhView = null;
    }
}
