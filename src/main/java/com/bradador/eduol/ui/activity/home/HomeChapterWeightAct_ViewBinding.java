/*
 * Binds HomeChapterWeightAct's six annotated views from its layout and sends taps on the back
 * image and the course selector to onViewClicked, which tells them apart by view id. unbind clears
 * all six fields and detaches both listeners, so the views no longer point to the activity.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class HomeChapterWeightAct_ViewBinding implements Unbinder {
    private HomeChapterWeightAct target;

    /**
     * Both click views are kept so unbind can remove the listeners it set.
     */
    private View finishView;
    private View selectCourseView;

    @UiThread
    public HomeChapterWeightAct_ViewBinding(HomeChapterWeightAct target) {
        // Searches from the window's decor view, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeChapterWeightAct target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFinish = null;
        target.tvTitle = null;
        target.home_chapter_subject_name = null;
        target.ll_select_course = null;
        target.ll_view = null;
        target.edu_weighweb = null;

        finishView.setOnClickListener(null);
        finishView = null;
        selectCourseView.setOnClickListener(null);
        selectCourseView = null;
    }

    @UiThread
    public HomeChapterWeightAct_ViewBinding(final HomeChapterWeightAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and its message names both the field and
        // the method that need it.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, since one handler serves both ids.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.home_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.home_chapter_subject_name, "field 'home_chapter_subject_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_course, "field 'll_select_course' and method 'onViewClicked'");
        target.ll_select_course = Utils.castView(view, R.id.ll_select_course, "field 'll_select_course'", LinearLayout.class);
        selectCourseView = view;
        // This uses the same debouncing wrapper as the back image, so rapid repeat taps on the
        // selector are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_view is bound as a plain View because the activity uses it only as the LoadSir
        // target.
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
        target.edu_weighweb = Utils.findRequiredViewAsType(source, R.id.edu_weighweb, "field 'edu_weighweb'", WebView.class);
    }
}
