/*
 * Binds the activity's text views and its click handler to the views in a layout, using Butter
 * Knife. The constructor looks up each required view by id, casts it into the matching field of
 * the target, and attaches debouncing listeners to tif_istest, tif_btstart and main_top_back. Each
 * listener forwards to the target's clicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ZKQuestionTestInterfaceAct_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ZKQuestionTestInterfaceAct target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View istestView;

    private View btstartView;

    private View backView;

    @UiThread

    public ZKQuestionTestInterfaceAct_ViewBinding(ZKQuestionTestInterfaceAct target) {

        // With no root given, the activity's decor view is searched, which covers the whole
        // window.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread

    public ZKQuestionTestInterfaceAct_ViewBinding(final ZKQuestionTestInterfaceAct target, View source) {

        this.target = target;


        // A missing view or one of the wrong type fails here, and the quoted description names the
        // field in that error.
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);

        target.tif_back = Utils.findRequiredViewAsType(source, R.id.tif_back, "field 'tif_back'", TextView.class);

        target.tif_num = Utils.findRequiredViewAsType(source, R.id.tif_num, "field 'tif_num'", TextView.class);

        target.tif_time = Utils.findRequiredViewAsType(source, R.id.tif_time, "field 'tif_time'", TextView.class);

        target.tif_standard = Utils.findRequiredViewAsType(source, R.id.tif_standard, "field 'tif_standard'", TextView.class);

        target.tif_instructions = Utils.findRequiredViewAsType(source, R.id.tif_instructions, "field 'tif_instructions'", TextView.class);

        target.tif_name = Utils.findRequiredViewAsType(source, R.id.tif_name, "field 'tif_name'", TextView.class);

        // tif_istest is looked up once and used for both its field and its listener.
        View view = Utils.findRequiredView(source, R.id.tif_istest, "field 'tif_istest' and method 'clicked'");

        target.tif_istest = Utils.castView(view, R.id.tif_istest, "field 'tif_istest'", TextView.class);

        istestView = view;

        // The debouncing listener drops rapid repeat clicks before forwarding the click to
        // clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.clicked(p0);

            }

        });

        view = Utils.findRequiredView(source, R.id.tif_btstart, "field 'tif_btstart' and method 'clicked'");

        target.tif_btstart = Utils.castView(view, R.id.tif_btstart, "field 'tif_btstart'", TextView.class);

        btstartView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.clicked(p0);

            }

        });

        // main_top_back has no field, only a listener.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");

        backView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.clicked(p0);

            }

        });

    }


    @Override

    @CallSuper

    public void unbind() {

        ZKQuestionTestInterfaceAct target = this.target;

        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.main_top_title = null;

        target.tif_back = null;

        target.tif_num = null;

        target.tif_time = null;

        target.tif_standard = null;

        target.tif_instructions = null;

        target.tif_name = null;

        target.tif_istest = null;

        target.tif_btstart = null;


        // Listeners are removed so the views no longer hold callbacks into the activity.
        istestView.setOnClickListener(null);

        istestView = null;

        btstartView.setOnClickListener(null);

        btstartView = null;

        backView.setOnClickListener(null);

        backView = null;

    }

}
