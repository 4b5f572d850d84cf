/*
 * Binds the ranking screen's close button, pager and radio controls into QuestionRankingListAct
 * fields and routes taps on the close button to onViewClicked. unbind reverses this and may run
 * only once. Every lookup is required, so the layout must contain every id when the constructor
 * runs.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.group.NoScrollViewPager;

public class QuestionRankingListAct_ViewBinding implements Unbinder {
    private QuestionRankingListAct activity;
    private View finishView;

    @UiThread
    public QuestionRankingListAct_ViewBinding(QuestionRankingListAct target) {
        // Uses the window's decor view as the root, so every lookup searches the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionRankingListAct_ViewBinding(final QuestionRankingListAct activity, View source) {
        this.activity = activity;
        // One lookup supplies both the field and the click target for this id.
        View view = Utils.findRequiredView(
                source,
                R.id.img_finish,
                "field 'img_finish' and method 'onViewClicked'");
        activity.img_finish = Utils.castView(
                view,
                R.id.img_finish,
                "field 'img_finish'",
                ImageView.class);
        // Kept so unbind can still detach the listener after the activity reference is cleared.
        finishView = view;
        // The debouncing listener drops repeat taps that arrive before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.rank_viewPager = Utils
                .findRequiredViewAsType(
                        source,
                        R.id.rank_viewPager,
                        "field 'rank_viewPager'",
                        NoScrollViewPager.class);
        // The radio group and its two buttons are bound as fields only; the activity attaches its
        // own change listener in initData.
        activity.rg_xkb = Utils.findRequiredViewAsType(
                source,
                R.id.rg_xkb,
                "field 'rg_xkb'",
                RadioGroup.class);
        activity.rb_xkb = Utils.findRequiredViewAsType(
                source,
                R.id.rb_xkb,
                "field 'rb_xkb'",
                RadioButton.class);
        activity.rb_rank = Utils.findRequiredViewAsType(
                source,
                R.id.rb_rank,
                "field 'rb_rank'",
                RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionRankingListAct target = activity;
        // A second call finds the activity reference already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            target.img_finish = null;
            target.rank_viewPager = null;
            target.rg_xkb = null;
            target.rb_xkb = null;
            target.rb_rank = null;

            // Detaching the listener drops the anonymous class's reference to the activity.
            finishView.setOnClickListener(null);
            finishView = null;
        }
    }
}
