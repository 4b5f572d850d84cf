/*
 * Binds the search screen's views onto a ZKSearchNewCouseAct and sends their clicks to it. The
 * constructor finds each view by id under the given root, stores the typed ones in the activity's
 * fields, and routes clicks on nine views to the activity's single Clicked method. The view
 * references it keeps are used only by unbind, which nulls the activity fields, detaches every
 * listener and drops those references. Each binding can be unbound only once.
 */
package com.dalsarex.eduol.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ZKSearchNewCouseAct_ViewBinding implements Unbinder {

    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    private ZKSearchNewCouseAct target;

    /**
     * Held only so unbind can remove this view's click listener; the eight view fields below serve
     * the same purpose for their views.
     */
    private View viewHomeSearchBack;

    private View viewHomeSearchGo;

    private View viewSearchHistoryDelete;

    private View viewSearchHotCourse1;

    private View viewSearchHotCourse2;

    private View viewSearchHotCourse3;

    private View viewSearchHotCourse4;

    private View viewSearchHotCourse5;

    private View viewSearchHotCourse6;

    @UiThread
    public ZKSearchNewCouseAct_ViewBinding(ZKSearchNewCouseAct target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched; the
        // content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZKSearchNewCouseAct_ViewBinding(final ZKSearchNewCouseAct target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the message ButterKnife throws when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.home_search_back, "field 'home_search_back' and method 'Clicked'");
        target.home_search_back = Utils.castView(view, R.id.home_search_back, "field 'home_search_back'", TextView.class);
        viewHomeSearchBack = view;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // has handled the current one, so a quick double tap does not run Clicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine bound views call this same method, so Clicked has to tell them apart
                // from the view it receives, for example by its id.
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_search_go, "field 'home_search_go' and method 'Clicked'");
        target.home_search_go = Utils.castView(view, R.id.home_search_go, "field 'home_search_go'", TextView.class);
        viewHomeSearchGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // Bound as a field only, with no listener, so unbind only has to null it on the activity.
        target.search_history_no_data = Utils.findRequiredViewAsType(source, R.id.search_history_no_data, "field 'search_history_no_data'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_history_delete, "field 'search_history_delete' and method 'Clicked'");
        target.search_history_delete = Utils.castView(view, R.id.search_history_delete, "field 'search_history_delete'", TextView.class);
        viewSearchHistoryDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.home_search_edit_text = Utils.findRequiredViewAsType(source, R.id.home_search_edit_text, "field 'home_search_edit_text'", EditText.class);
        target.search_flowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'search_flowlayout'", TagFlowLayout.class);
        // The six hot-course views are bound for clicks only and get no field on the activity; the
        // reference stored here is the only handle unbind has to each of them.
        view = Utils.findRequiredView(source, R.id.search_hot_course1, "method 'Clicked'");
        viewSearchHotCourse1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_hot_course2, "method 'Clicked'");
        viewSearchHotCourse2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_hot_course3, "method 'Clicked'");
        viewSearchHotCourse3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_hot_course4, "method 'Clicked'");
        viewSearchHotCourse4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_hot_course5, "method 'Clicked'");
        viewSearchHotCourse5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_hot_course6, "method 'Clicked'");
        viewSearchHotCourse6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZKSearchNewCouseAct target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_search_back = null;
        target.home_search_go = null;
        target.search_history_no_data = null;
        target.search_history_delete = null;
        target.home_search_edit_text = null;
        target.search_flowlayout = null;

        // Clearing the listeners stops the views from holding the anonymous listeners, and through
        // them the activity, after unbind.
        viewHomeSearchBack.setOnClickListener(null);
        viewHomeSearchBack = null;
        viewHomeSearchGo.setOnClickListener(null);
        viewHomeSearchGo = null;
        viewSearchHistoryDelete.setOnClickListener(null);
        viewSearchHistoryDelete = null;
        viewSearchHotCourse1.setOnClickListener(null);
        viewSearchHotCourse1 = null;
        viewSearchHotCourse2.setOnClickListener(null);
        viewSearchHotCourse2 = null;
        viewSearchHotCourse3.setOnClickListener(null);
        viewSearchHotCourse3 = null;
        viewSearchHotCourse4.setOnClickListener(null);
        viewSearchHotCourse4 = null;
        viewSearchHotCourse5.setOnClickListener(null);
        viewSearchHotCourse5 = null;
        viewSearchHotCourse6.setOnClickListener(null);
        viewSearchHotCourse6 = null;
    }
}
