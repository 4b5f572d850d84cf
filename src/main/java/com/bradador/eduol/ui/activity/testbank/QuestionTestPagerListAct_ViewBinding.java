/*
 * Binds the paper list screen's back button, title, RecyclerView and state container to
 * QuestionTestPagerListAct, and routes back-button clicks to onViewClicked. unbind clears those
 * fields and the listener and may run only once.
 */
package com.bradador.eduol.ui.activity.testbank;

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

public class QuestionTestPagerListAct_ViewBinding implements Unbinder {
    private QuestionTestPagerListAct target;

    private View viewImgFinish;

    @UiThread
    public QuestionTestPagerListAct_ViewBinding(QuestionTestPagerListAct target) {
        // The decor view is used as the search root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionTestPagerListAct_ViewBinding(final QuestionTestPagerListAct target, View source) {
        this.target = target;

        View view;
        // img_finish is both a field and a click target, so it is found once as a View and then
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        viewImgFinish = view;
        // The debouncing listener filters rapid repeat taps, so a double tap calls finish only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvQuestionPaperList = Utils.findRequiredViewAsType(source, R.id.rv_question_paper_list, "field 'rvQuestionPaperList'", RecyclerView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionTestPagerListAct target = this.target;
        // The target is nulled before fields are cleared, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFinish = null;
        target.tv_title = null;
        target.rvQuestionPaperList = null;
        target.ll_view = null;
        // Detaching the listener stops the view from keeping the activity reachable after
        // unbinding.
        viewImgFinish.setOnClickListener(null);
        viewImgFinish = null;
    }
}
