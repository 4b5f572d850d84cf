/*
 * Connects HomeSelectCouseAct's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view under the given root and
 * assigns it to the activity. Both clickable views send their clicks to onViewClicked. unbind may
 * be called once; it clears the activity's view fields and detaches the two listeners.
 */
package com.bradador.eduol.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.NiceImageView;
import com.bradador.eduol.widget.list.HZGridView;

public class HomeSelectCouseAct_ViewBinding implements Unbinder {
    private HomeSelectCouseAct target;

    /**
     * The two click targets are kept so that unbind can remove their listeners.
     */
    private View bannerView;
    private View noticeView;

    @UiThread
    public HomeSelectCouseAct_ViewBinding(HomeSelectCouseAct target) {
        // With no root given, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSelectCouseAct target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching released views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popCourseId = null;
        target.tvTitle = null;
        target.ll_view = null;
        target.indexAdImage = null;
        target.indexPopGridview = null;
        target.indexPopScrollView = null;

        bannerView.setOnClickListener(null);
        bannerView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
    }

    @UiThread
    public HomeSelectCouseAct_ViewBinding(final HomeSelectCouseAct target, View source) {
        this.target = target;
        target.popCourseId = Utils.findRequiredViewAsType(source, R.id.pop_course_id, "field 'popCourseId'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        View view;
        // view_banner is both a bound field and a click target, so it is found as a plain View and
        // then cast.
        view = Utils.findRequiredView(source, R.id.view_banner, "field 'indexAdImage' and method 'onViewClicked'");
        target.indexAdImage = Utils.castView(view, R.id.view_banner, "field 'indexAdImage'", NiceImageView.class);
        bannerView = view;
        // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
        // double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.indexPopGridview = Utils.findRequiredViewAsType(source, R.id.index_pop_gridview, "field 'indexPopGridview'", HZGridView.class);
        target.indexPopScrollView = Utils.findRequiredViewAsType(source, R.id.index_pop_scroll_view, "field 'indexPopScrollView'", NestedScrollView.class);
        // img_notice has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.img_notice, "method 'onViewClicked'");
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
