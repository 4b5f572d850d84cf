/*
 * Wires a MockTestAct's views to its fields and routes clicks on six of them to the activity's
 * onViewClicked method, then undoes both on request. The binding constructor looks up each id
 * inside a source view and casts the view to the field's type. Where a click is handled, it also
 * attaches a debouncing listener and keeps a private reference to that view. unbind clears the
 * activity's fields and detaches those listeners, and it may succeed only once per binding.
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

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class MockTestAct_ViewBinding implements Unbinder {
    private MockTestAct target;

    /**
     * References to the views that received click listeners, kept only so unbind can detach them;
     * they are set even where the activity also holds the same view as a typed field.
     */
    private View rlBackView;
    private View tvTestView;
    private View tvAnswerSheetView;
    private View llCollectionViewView;
    private View setUpView;
    private View tvParsingView;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's content.
     */
    @UiThread
    public MockTestAct_ViewBinding(MockTestAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        MockTestAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call throws at the check
        // above instead of nulling the fields again.
        this.target = null;

        target.vp_groupsViewPager = null;
        target.rl_back = null;
        target.ll_bottom = null;
        target.tv_test = null;
        target.tv_timer = null;
        target.tv_answerSheet = null;
        target.ll_collectionView = null;
        target.iv_collection = null;
        target.set_up = null;
        target.tv_colltxt = null;
        target.tv_parsing = null;

        // Removing the listeners drops the views' hold on the anonymous listeners, each of which
        // references the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvTestView.setOnClickListener(null);
        tvTestView = null;
        tvAnswerSheetView.setOnClickListener(null);
        tvAnswerSheetView = null;
        llCollectionViewView.setOnClickListener(null);
        llCollectionViewView = null;
        setUpView.setOnClickListener(null);
        setUpView = null;
        tvParsingView.setOnClickListener(null);
        tvParsingView = null;
    }

    @UiThread
    public MockTestAct_ViewBinding(final MockTestAct target, View source) {
        this.target = target;

        // The findRequiredView calls throw IllegalStateException with the given description when
        // the id is missing; the typed variants also throw when the view has a different class, so
        // construction fails on any layout mismatch.
        target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
        target.rl_back = view;
        rlBackView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a double tap reaches onViewClicked once; each listener passes the clicked view so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_bottom is stored as a plain View, with no cast.
        target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        view = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test' and method 'onViewClicked'");
        target.tv_test = Utils.castView(view, R.id.tv_test, "field 'tv_test'", TextView.class);
        tvTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answerSheet, "field 'tv_answerSheet' and method 'onViewClicked'");
        target.tv_answerSheet = Utils.castView(view, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
        tvAnswerSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView' and method 'onViewClicked'");
        target.ll_collectionView = Utils.castView(view, R.id.ll_collectionView, "field 'll_collectionView'", LinearLayout.class);
        llCollectionViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        // The img_setting id is bound to the field named set_up.
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'set_up' and method 'onViewClicked'");
        target.set_up = Utils.castView(view, R.id.img_setting, "field 'set_up'", ImageView.class);
        setUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_colltxt = Utils.findRequiredViewAsType(source, R.id.tv_colltxt, "field 'tv_colltxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_parsing, "field 'tv_parsing' and method 'onViewClicked'");
        target.tv_parsing = Utils.castView(view, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
        tvParsingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
