/*
 * Connects HomeSelectCouseChildAct's view fields and click handler to its layout, and releases
 * them on unbind. The banner and the title are each bound as a field and routed to onViewClicked.
 * The list and ll_rv are bound as fields only. unbind can run once and clears every field it set.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.NiceImageView;

public class HomeSelectCouseChildAct_ViewBinding implements Unbinder {
    private HomeSelectCouseChildAct target;

    /**
     * Kept only so that unbind can detach their listeners.
     */
    private View bannerView;
    private View titleView;

    @UiThread
    public HomeSelectCouseChildAct_ViewBinding(HomeSelectCouseChildAct target) {
        // With no root given, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSelectCouseChildAct target = this.target;
        // target is cleared first, so a repeated unbind throws instead of acting on released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBanner = null;
        target.rvCouseChild = null;
        target.tvTitle = null;
        target.ll_rv = null;

        bannerView.setOnClickListener(null);
        bannerView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }

    @UiThread
    public HomeSelectCouseChildAct_ViewBinding(final HomeSelectCouseChildAct target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.view_banner, "field 'viewBanner' and method 'onViewClicked'");
        target.viewBanner = Utils.castView(view, R.id.view_banner, "field 'viewBanner'", NiceImageView.class);
        bannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvCouseChild = Utils.findRequiredViewAsType(source, R.id.rv_couse_child, "field 'rvCouseChild'", RecyclerView.class);
        // tv_title is a click target as well as a field, which lets the title act as a back
        // control in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No cast is needed because the ll_rv field is a plain View.
        target.ll_rv = Utils.findRequiredView(source, R.id.ll_rv, "field 'll_rv'");
    }
}
