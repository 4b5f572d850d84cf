/*
 * Connects a ChapterExercisesAct to its layout: it fills ten view fields, routes six views' clicks
 * to onViewClicked, and unbind undoes both. Data flows one way, from the view tree into the
 * activity's fields. The binding keeps its own references to the clicked views only so that unbind
 * can detach their listeners. Construction runs on the UI thread after the layout is set, and
 * unbind may run only once.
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

public class ChapterExercisesAct_ViewBinding implements Unbinder {
    private ChapterExercisesAct target;

    /**
     * Held by the binding itself, so unbind can still remove the listener after the activity's
     * matching fields have been set to null.
     */
    private View tvAnswerSheetView;
    private View tvTestView;
    private View tvParsingView;
    private View llCollectionViewView;
    private View rlBackView;
    private View imgSettingView;

    @UiThread
    public ChapterExercisesAct_ViewBinding(ChapterExercisesAct target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterExercisesAct_ViewBinding(final ChapterExercisesAct target, View source) {
        this.target = target;

        View view;
        // rl_back is bound as a plain View with no type check, while most other fields are cast to
        // their declared type and throw on a mismatch.
        target.rl_back = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
        target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
        target.tv_answerSheet = Utils.findRequiredViewAsType(source, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
        target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
        target.tv_parsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_collectionView = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView'");
        target.tv_colltxt = Utils.findRequiredViewAsType(source, R.id.tv_colltxt, "field 'tv_colltxt'", TextView.class);
        // The field set_up is bound to the img_setting id; the names differ, so trace it by the
        // id.
        target.set_up = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'set_up'", ImageView.class);
        target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        // Each clickable view is looked up again instead of reusing the field, and all six share
        // onViewClicked, which gets the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.tv_answerSheet, "method 'onViewClicked'");
        tvAnswerSheetView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while a previous one is
        // still being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
        tvTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_parsing, "method 'onViewClicked'");
        tvParsingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collectionView, "method 'onViewClicked'");
        llCollectionViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_back is both a field and a click source; its listener is removed through rlBackView,
        // because the field is nulled earlier in unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
        imgSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterExercisesAct target = this.target;
        // Calling unbind twice throws instead of passing silently, which exposes a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.vp_groupsViewPager = null;
        target.tv_answerSheet = null;
        target.tv_test = null;
        target.tv_parsing = null;
        target.ll_bottom = null;
        target.ll_collectionView = null;
        target.tv_colltxt = null;
        target.set_up = null;
        target.iv_collection = null;

        // Removing each listener drops the anonymous class that holds target, so the activity is
        // no longer reachable from its views.
        tvAnswerSheetView.setOnClickListener(null);
        tvAnswerSheetView = null;
        tvTestView.setOnClickListener(null);
        tvTestView = null;
        tvParsingView.setOnClickListener(null);
        tvParsingView = null;
        llCollectionViewView.setOnClickListener(null);
        llCollectionViewView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        imgSettingView.setOnClickListener(null);
        imgSettingView = null;
    }
}
