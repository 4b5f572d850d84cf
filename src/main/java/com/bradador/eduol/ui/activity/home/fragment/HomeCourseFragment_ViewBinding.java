/*
 * Binds the views of the home course layout onto the fragment's fields and routes clicks on six of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view by id in
 * the given root and casts it to the field's type. It keeps its own reference to each clickable
 * view so that unbind can detach that view's listener. unbind nulls the fragment's fields and the
 * listeners, and it can run only once: a second call throws.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeCourseFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the bindings have
     * already been released.
     */
    private HomeCourseFragment target;

    /**
     * The view stored here and in the five fields below is kept only so that unbind can remove its
     * click listener after the target's own fields are nulled.
     */
    private View llHomeTestView;

    private View llHomeCourseView;

    private View llHomeApplyView;

    private View llHomeQuestionView;

    private View tvVideoOneMoreView;

    private View learnRecordVideoBottomView;

    @UiThread
    public HomeCourseFragment_ViewBinding(final HomeCourseFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // A clickable view is first fetched as a plain View and then cast, so one lookup both
        // fills the typed field and receives the listener.
        view = Utils.findRequiredView(source, R.id.ll_home_test, "field 'llHomeTest' and method 'onViewClicked'");
        target.llHomeTest = Utils.castView(view, R.id.ll_home_test, "field 'llHomeTest'", LinearLayout.class);
        llHomeTestView = view;
        // DebouncingOnClickListener suppresses clicks that arrive while an earlier click is still
        // being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views call this same handler, which receives the tapped view
                // as its argument.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_course, "field 'llHomeCourse' and method 'onViewClicked'");
        target.llHomeCourse = Utils.castView(view, R.id.ll_home_course, "field 'llHomeCourse'", LinearLayout.class);
        llHomeCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_apply, "field 'llHomeApply' and method 'onViewClicked'");
        target.llHomeApply = Utils.castView(view, R.id.ll_home_apply, "field 'llHomeApply'", LinearLayout.class);
        llHomeApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_question, "field 'llHomeQuestion' and method 'onViewClicked'");
        target.llHomeQuestion = Utils.castView(view, R.id.ll_home_question, "field 'llHomeQuestion'", LinearLayout.class);
        llHomeQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are not clickable are fetched and cast in a single step, with no listener.
        target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
        target.llTestTime = Utils.findRequiredViewAsType(source, R.id.ll_test_time, "field 'llTestTime'", LinearLayout.class);
        target.tvVideoOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_one_title, "field 'tvVideoOneTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_video_one_more, "field 'tvVideoOneMore' and method 'onViewClicked'");
        target.tvVideoOneMore = Utils.castView(view, R.id.tv_video_one_more, "field 'tvVideoOneMore'", TextView.class);
        tvVideoOneMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvVideoOne = Utils.findRequiredViewAsType(source, R.id.rv_video_one, "field 'rvVideoOne'", RecyclerView.class);
        target.llVideoLive = Utils.findRequiredViewAsType(source, R.id.ll_video_live, "field 'llVideoLive'", LinearLayout.class);
        target.llVideoNews = Utils.findRequiredViewAsType(source, R.id.ll_video_news, "field 'llVideoNews'", LinearLayout.class);
        target.rvVideoNews = Utils.findRequiredViewAsType(source, R.id.rv_video_news, "field 'rvVideoNews'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'onViewClicked'");
        target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
        learnRecordVideoBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
        // ll_view is bound as a plain View, so no cast is done.
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the work below; a
        // repeated call finds null and throws.
        HomeCourseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releasing the view references lets the fragment outlive its view hierarchy without
        // keeping that hierarchy reachable.
        target.banner = null;
        target.llHomeTest = null;
        target.llHomeCourse = null;
        target.llHomeApply = null;
        target.llHomeQuestion = null;
        target.tvTestTime = null;
        target.llTestTime = null;
        target.tvVideoOneTitle = null;
        target.tvVideoOneMore = null;
        target.rvVideoOne = null;
        target.llVideoLive = null;
        target.llVideoNews = null;
        target.rvVideoNews = null;
        target.mSmartRefreshLayout = null;
        target.learn_record_video_bottom = null;
        target.tv_course_title = null;
        target.ll_view = null;

        // Listeners are removed through the stored views, because the target fields for those
        // views were nulled just above.
        llHomeTestView.setOnClickListener(null);
        llHomeTestView = null;
        llHomeCourseView.setOnClickListener(null);
        llHomeCourseView = null;
        llHomeApplyView.setOnClickListener(null);
        llHomeApplyView = null;
        llHomeQuestionView.setOnClickListener(null);
        llHomeQuestionView = null;
        tvVideoOneMoreView.setOnClickListener(null);
        tvVideoOneMoreView = null;
        learnRecordVideoBottomView.setOnClickListener(null);
        learnRecordVideoBottomView = null;
    }
}
