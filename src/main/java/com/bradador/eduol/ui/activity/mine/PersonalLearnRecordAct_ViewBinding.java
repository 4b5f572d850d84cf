/*
 * Binds PersonalLearnRecordAct to its layout. The constructor looks up eleven views by resource ID
 * and stores them in the activity's fields. It then attaches a debouncing click listener to seven
 * more views, and every one of those listeners forwards to the activity's single clicked(View)
 * method. The activity has no fields for those seven clickable views, so this object keeps them
 * itself, because unbind() needs them to detach the listeners. Binding needs the activity's
 * content to be in place already, and unbind() works only once: a second call throws.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.taltevan.base.widget.chartview.LineChartView;

/**
 * 个人主页-做题记录
 *
 */
public class PersonalLearnRecordAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value here means the bindings were already
     * cleared.
     */
    private PersonalLearnRecordAct target;

    /**
     * This field and the six below exist only so unbind() can remove each click listener.
     */
    private View viewItlBack;
    private View viewLrCrLoadMore;
    private View viewLrChLoadMore;
    private View viewLrLookMore;
    private View viewItlExplain;
    private View viewLrWxBtn;
    private View viewLrShareBtn;

    @UiThread
    public PersonalLearnRecordAct_ViewBinding(PersonalLearnRecordAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalLearnRecordAct_ViewBinding(final PersonalLearnRecordAct target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.lr_ch_all_time = Utils.findRequiredViewAsType(source, R.id.lr_ch_all_time, "field 'lr_ch_all_time'", TextView.class);
        target.lr_cr_chart = Utils.findRequiredViewAsType(source, R.id.lr_cr_chart, "field 'lr_cr_chart'", LineChartView.class);
        target.lr_ch_chart = Utils.findRequiredViewAsType(source, R.id.lr_ch_chart, "field 'lr_ch_chart'", LineChartView.class);
        target.lr_cr_scroll = Utils.findRequiredViewAsType(source, R.id.lr_cr_scroll, "field 'lr_cr_scroll'", HorizontalScrollView.class);
        target.lr_ch_scroll = Utils.findRequiredViewAsType(source, R.id.lr_ch_scroll, "field 'lr_ch_scroll'", HorizontalScrollView.class);
        target.lr_rv = Utils.findRequiredViewAsType(source, R.id.lr_rv, "field 'lr_rv'", RecyclerView.class);
        // ll_view is kept as a plain View, so no type check is made on it.
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
        target.tvStudyDays = Utils.findRequiredViewAsType(source, R.id.tv_study_days, "field 'tvStudyDays'", TextView.class);
        target.tvStudyTimes = Utils.findRequiredViewAsType(source, R.id.tv_study_times, "field 'tvStudyTimes'", TextView.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
        target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
        // One local variable is reused for each clickable view; the view is stored in its field
        // before the listener is set.
        View view;
        view = Utils.findRequiredView(source, R.id.itl_back, "method 'clicked'");
        viewItlBack = view;
        // The debouncing listener filters rapid repeated clicks before calling target.clicked,
        // which must switch on the view ID because all seven views share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lr_cr_load_more, "method 'clicked'");
        viewLrCrLoadMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lr_ch_load_more, "method 'clicked'");
        viewLrChLoadMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lr_look_more, "method 'clicked'");
        viewLrLookMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lr_share_btn, "method 'clicked'");
        viewLrShareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lr_wx_btn, "method 'clicked'");
        viewLrWxBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itl_explain, "method 'clicked'");
        viewItlExplain = view;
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
        // target is copied and the field is nulled before anything else, so a repeated call
        // reaches the check and throws instead of clearing twice.
        PersonalLearnRecordAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view hierarchy after
        // unbinding.
        target.lr_ch_all_time = null;
        target.lr_cr_chart = null;
        target.lr_ch_chart = null;
        target.lr_cr_scroll = null;
        target.lr_ch_scroll = null;
        target.lr_rv = null;
        target.ll_view = null;
        target.tvStudyDays = null;
        target.tvStudyTimes = null;
        target.tvQuestionNum = null;
        target.tvCorrectRate = null;

        // Each anonymous listener captures target, so clearing the listeners removes the views'
        // references back to the activity.
        viewItlBack.setOnClickListener(null);
        viewItlBack = null;
        viewLrCrLoadMore.setOnClickListener(null);
        viewLrCrLoadMore = null;
        viewLrChLoadMore.setOnClickListener(null);
        viewLrChLoadMore = null;
        viewLrLookMore.setOnClickListener(null);
        viewLrLookMore = null;
        viewLrShareBtn.setOnClickListener(null);
        viewLrShareBtn = null;
        viewLrWxBtn.setOnClickListener(null);
        viewLrWxBtn = null;
        viewItlExplain.setOnClickListener(null);
        viewItlExplain = null;
    }
}
