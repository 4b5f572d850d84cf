/*
 * Connects FeedBackAct to its layout. The constructor looks up each required view in source, casts
 * it into the activity's fields, and routes clicks on the finish, submit and delete views to
 * onViewClicked through debouncing listeners. The three clicked views are also kept here so unbind
 * can detach their listeners. unbind then nulls the activity's fields and can run only once.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedBackAct_ViewBinding implements Unbinder {
    private FeedBackAct target;

    private View imgFinishView;

    private View tvSubmitView;

    private View imgDelectView;

    @UiThread
    public FeedBackAct_ViewBinding(FeedBackAct target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackAct_ViewBinding(final FeedBackAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent and names the field and method from this
        // description in its error.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        imgFinishView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on a view
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", TagFlowLayout.class);
        target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
        target.rvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.rv_select_photo, "field 'rvSelectPhoto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
        // The delete view has no field in the activity; only its listener is bound, and the view
        // is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.img_delect, "method 'onViewClicked'");
        imgDelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedBackAct target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFinish = null;
        target.tvTitle = null;
        target.tlType = null;
        target.etFeedBack = null;
        target.rvSelectPhoto = null;
        target.tvSubmit = null;
        target.rlVideo = null;
        target.imgVideo = null;

        // Removing the listeners leaves the views without references back to the activity.
        imgFinishView.setOnClickListener(null);
        imgFinishView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        imgDelectView.setOnClickListener(null);
        imgDelectView = null;
    }
}
