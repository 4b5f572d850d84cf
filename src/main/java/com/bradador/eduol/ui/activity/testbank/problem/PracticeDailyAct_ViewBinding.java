/*
 * Binds the views of a PracticeDailyAct screen into the activity's fields and sends clicks on four
 * of them to the activity's one onViewClicked handler. unbind undoes this work. The constructor
 * looks up each view by id under a given root view. A required view that is absent fails with the
 * supplied description. The binding keeps its own reference to every view that got a listener, so
 * unbind can detach those listeners after it has nulled the activity's fields. unbind is
 * single-use, and a second call throws.
 */
package com.bradador.eduol.ui.activity.testbank.problem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class PracticeDailyAct_ViewBinding implements Unbinder {
    private PracticeDailyAct target;

    /**
     * These are the four views that carry click listeners. They are held here apart from the
     * target's fields, because unbind nulls those fields before it removes the listeners.
     */
    private View viewRlBack;
    private View viewAnswerSheet;
    private View viewTest;
    private View viewSetting;

    @UiThread
    public PracticeDailyAct_ViewBinding(PracticeDailyAct target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeDailyAct_ViewBinding(final PracticeDailyAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source. The quoted text names the
        // field and method in that error, so the message points at the failing binding.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
        target.rl_back = view;
        viewRlBack = view;
        // Clicks go through ButterKnife's debouncing listener before they reach onViewClicked, so
        // rapid repeat taps are filtered at this layer rather than in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound as a plain View, with no cast and no listener, so any layout view
        // type works here.
        target.ll_collectionView = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView'");
        target.tv_parsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answerSheet, "field 'tv_answerSheet' and method 'onViewClicked'");
        // castView checks the type of the view already found. A mismatch throws with this
        // description instead of causing a later ClassCastException.
        target.tv_answerSheet = Utils.castView(view, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
        viewAnswerSheet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test' and method 'onViewClicked'");
        target.tv_test = Utils.castView(view, R.id.tv_test, "field 'tv_test'", TextView.class);
        viewTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id img_setting fills the field set_up, so the field and id names differ here.
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'set_up' and method 'onViewClicked'");
        target.set_up = Utils.castView(view, R.id.img_setting, "field 'set_up'", ImageView.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeDailyAct target = this.target;
        // A cleared target means unbind already ran, so a second call fails loudly rather than
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.ll_collectionView = null;
        target.tv_parsing = null;
        target.tv_answerSheet = null;
        target.tv_test = null;
        target.set_up = null;
        target.ll_bottom = null;
        target.vp_groupsViewPager = null;

        // Listeners are detached through the binding's own references, because the matching target
        // fields were nulled just above.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewAnswerSheet.setOnClickListener(null);
        viewAnswerSheet = null;
        viewTest.setOnClickListener(null);
        viewTest = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
