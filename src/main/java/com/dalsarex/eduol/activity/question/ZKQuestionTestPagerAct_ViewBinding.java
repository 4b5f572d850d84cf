/*
 * Connects the activity's annotated fields and its clicked handler to views in the layout, and
 * releases them again. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each view and sends clicks on the back button and the subject
 * selector to clicked through debouncing listeners. unbind clears every field and listener and can
 * run only once; a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ZKQuestionTestPagerAct_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private ZKQuestionTestPagerAct target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View mainTopBackView;

  private View selectSubjectView;

  @UiThread
  public ZKQuestionTestPagerAct_ViewBinding(ZKQuestionTestPagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKQuestionTestPagerAct_ViewBinding(final ZKQuestionTestPagerAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and names the field in the
    // message.
    target.question_select_subject_img = Utils.findRequiredViewAsType(source, R.id.question_select_subject_img, "field 'question_select_subject_img'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.question_subject_name = Utils.findRequiredViewAsType(source, R.id.question_subject_name, "field 'question_subject_name'", TextView.class);
    target.tp_back = Utils.findRequiredView(source, R.id.tp_back, "field 'tp_back'");
    target.paperseltype_view = Utils.findRequiredView(source, R.id.paperseltype_view, "field 'paperseltype_view'");
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_select_subject, "method 'clicked'");
    selectSubjectView = view;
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
    ZKQuestionTestPagerAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_select_subject_img = null;
    target.main_top_title = null;
    target.question_subject_name = null;
    target.tp_back = null;
    target.paperseltype_view = null;
    target.ll_view = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    selectSubjectView.setOnClickListener(null);
    selectSubjectView = null;
  }
}
