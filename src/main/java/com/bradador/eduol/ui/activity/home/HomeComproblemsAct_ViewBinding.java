/*
 * Connects HomeComproblemsAct to its layout in the ButterKnife style. The constructor looks up
 * four views by id and assigns them to the activity's fields. It also attaches debounced click
 * listeners on img_notice and img_finish, and both forward to onViewClicked. unbind reverses this:
 * it clears the fields, detaches the listeners and can run only once.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class HomeComproblemsAct_ViewBinding implements Unbinder {
    private HomeComproblemsAct target;

    /**
     * Click views are kept only so that unbind can detach their listeners.
     */
    private View noticeView;
    private View finishView;

    @UiThread
    public HomeComproblemsAct_ViewBinding(HomeComproblemsAct target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeComproblemsAct target = this.target;
        // The target is nulled first, so a second unbind throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.img_notice = null;
        target.every_listview = null;
        target.ll_view = null;

        // Removing the listeners drops their references to the activity after unbinding.
        noticeView.setOnClickListener(null);
        noticeView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }

    @UiThread
    public HomeComproblemsAct_ViewBinding(final HomeComproblemsAct target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // img_notice is fetched as a plain View because it serves both as a field and as a click
        // source. castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_notice, "field 'img_notice' and method 'onViewClicked'");
        target.img_notice = Utils.castView(view, R.id.img_notice, "field 'img_notice'", ImageView.class);
        noticeView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.every_listview = Utils.findRequiredViewAsType(source, R.id.every_listview, "field 'every_listview'", RecyclerView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        // img_finish has no field; it is kept only in finishView for unbind.
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
