/*
 * Binds MineScoreAct's views by resource id and sends clicks on seven of them to its
 * onViewClicked. The constructor must run after the layout is set, because every lookup is
 * required. unbind releases the fields and listeners and may be called once. Each clickable view
 * is also kept in a field of this class, so its listener can be removed later.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

/**
 * Holds the activity and the clickable views between binding and unbind.
 */
public class MineScoreAct_ViewBinding implements Unbinder {
  private MineScoreAct target;

  private View itlBackView;

  private View itlShowView;

  private View llLookWrongListView;

  private View llTestAganView;

  private View llCustomsCoursesView;

  private View tvLookAnswerView;

  private View wantTeacherView;

  @UiThread
  public MineScoreAct_ViewBinding(MineScoreAct target) {
    // Uses the window's decor view as the root, so the lookups search the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineScoreAct_ViewBinding(final MineScoreAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is not in the layout, so the
    // binding fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.itl_back, "field 'itlBack' and method 'onViewClicked'");
    target.itlBack = Utils.castView(view, R.id.itl_back, "field 'itlBack'", TextView.class);
    itlBackView = view;
    // DebouncingOnClickListener drops a second click that comes right after the first, so one tap
    // cannot call finish or startActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itl_show, "field 'itlShow' and method 'onViewClicked'");
    target.itlShow = Utils.castView(view, R.id.itl_show, "field 'itlShow'", TextView.class);
    itlShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one step and are not kept here.
    target.intellLayout = Utils.findRequiredViewAsType(source, R.id.intell_layout, "field 'intellLayout'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
    target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongNum'", TextView.class);
    target.tvIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_index_num, "field 'tvIndexNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_answer, "field 'tvLookAnswer' and method 'onViewClicked'");
    target.tvLookAnswer = Utils.castView(view, R.id.tv_look_answer, "field 'tvLookAnswer'", TextView.class);
    tvLookAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_wrong_list, "field 'llLookWrongList' and method 'onViewClicked'");
    target.llLookWrongList = Utils.castView(view, R.id.ll_look_wrong_list, "field 'llLookWrongList'", LinearLayout.class);
    llLookWrongListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test_agan, "field 'llTestAgan' and method 'onViewClicked'");
    target.llTestAgan = Utils.castView(view, R.id.ll_test_agan, "field 'llTestAgan'", LinearLayout.class);
    llTestAganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customs_courses, "field 'llCustomsCourses' and method 'onViewClicked'");
    target.llCustomsCourses = Utils.castView(view, R.id.ll_customs_courses, "field 'llCustomsCourses'", LinearLayout.class);
    llCustomsCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itlAdvice = Utils.findRequiredViewAsType(source, R.id.itl_advice, "field 'itlAdvice'", TextView.class);
    // This view is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_want_teacher, "field 'viewWantTeacher' and method 'onViewClicked'");
    target.viewWantTeacher = view;
    wantTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashRoot = Utils.findRequiredViewAsType(source, R.id.splash_root, "field 'splashRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // twice.
    MineScoreAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field in the activity is set to null, so code that runs late must check for
    // null; expertsSuggestSucc checks itlAdvice.
    target.itlBack = null;
    target.itlShow = null;
    target.intellLayout = null;
    target.ll_view = null;
    target.tvScore = null;
    target.tvExerciseTime = null;
    target.tvWrongNum = null;
    target.tvIndexNum = null;
    target.tvLookAnswer = null;
    target.llLookWrongList = null;
    target.llTestAgan = null;
    target.llCustomsCourses = null;
    target.itlAdvice = null;
    target.viewWantTeacher = null;
    target.splashRoot = null;

    // Each listener is removed so the views no longer reference the activity through the click
    // callbacks.
    itlBackView.setOnClickListener(null);
    itlBackView = null;
    itlShowView.setOnClickListener(null);
    itlShowView = null;
    llLookWrongListView.setOnClickListener(null);
    llLookWrongListView = null;
    llTestAganView.setOnClickListener(null);
    llTestAganView = null;
    llCustomsCoursesView.setOnClickListener(null);
    llCustomsCoursesView = null;
    tvLookAnswerView.setOnClickListener(null);
    tvLookAnswerView = null;
    wantTeacherView.setOnClickListener(null);
    wantTeacherView = null;
  }
}
