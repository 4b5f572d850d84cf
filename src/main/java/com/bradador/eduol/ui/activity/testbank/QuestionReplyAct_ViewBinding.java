/*
 * Finds the reply screen's views in a view tree, stores them in the QuestionReplyAct fields, and
 * routes clicks on the reply_rp and main_top_back views to the activity's clicked method. The
 * constructor does all the lookups at once, and unbind later clears the same fields and listeners.
 * Each lookup is required, so a view that is missing from the layout or has the wrong type fails
 * while binding instead of leaving a null field.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.widget.list.MyListView;

/**
 * Holds the activity until unbind sets it to null; that null is how a second unbind is detected.
 */
public class QuestionReplyAct_ViewBinding implements Unbinder {
    private QuestionReplyAct target;

    /**
     * Kept only so unbind can detach the listener; reply_rp on the activity is cleared separately.
     */
    private View viewReplyRp;
    private View viewMainTopBack;

    @UiThread
    public QuestionReplyAct_ViewBinding(QuestionReplyAct target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionReplyAct_ViewBinding(final QuestionReplyAct target, View source) {
        this.target = target;

        View view;
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.reply_back = Utils.findRequiredView(source, R.id.reply_back, "field 'reply_back'");
        target.reply_ques = Utils.findRequiredViewAsType(source, R.id.reply_ques, "field 'reply_ques'", EditText.class);
        // reply_rp is both a field and a click target, so it is looked up once as a plain View,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.reply_rp, "field 'reply_rp' and method 'clicked'");
        target.reply_rp = Utils.castView(view, R.id.reply_rp, "field 'reply_rp'", TextView.class);
        viewReplyRp = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap
        // reaches clicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.reply_name = Utils.findRequiredViewAsType(source, R.id.ccommt_uname, "field 'reply_name'", TextView.class);
        target.reply_image = Utils.findRequiredViewAsType(source, R.id.ccommt_perimg, "field 'reply_image'", RoundImageView.class);
        target.reply_context = Utils.findRequiredViewAsType(source, R.id.ccommt_context, "field 'reply_context'", TextView.class);
        target.reply_time = Utils.findRequiredViewAsType(source, R.id.ccommt_date, "field 'reply_time'", TextView.class);
        target.waterdrop_listviewo = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_listviewo'", MyListView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
        // main_top_back has no field on the activity, so viewMainTopBack is the only reference
        // that unbind can use to remove its listener.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
        viewMainTopBack = view;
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
        QuestionReplyAct target = this.target;
        // A second unbind throws instead of silently passing, because the target was set to null
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.reply_back = null;
        target.reply_ques = null;
        target.reply_rp = null;
        target.reply_name = null;
        target.reply_image = null;
        target.reply_context = null;
        target.reply_time = null;
        target.waterdrop_listviewo = null;
        target.like = null;
        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners.
        viewReplyRp.setOnClickListener(null);
        viewReplyRp = null;
        viewMainTopBack.setOnClickListener(null);
        viewMainTopBack = null;
    }
}
