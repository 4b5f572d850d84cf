/*
 * Binds StudentProfileAct's annotated fields to views found under a root view and wires clicks on
 * both header icons to its onClick. If a required view is missing, the constructor fails through
 * Utils. unbind reverses the work: it nulls the activity's view fields, detaches the two click
 * listeners, and may be called only once.
 */
package com.bradador.eduol.ui.activity.mine;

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

public class StudentProfileAct_ViewBinding implements Unbinder {
  private StudentProfileAct target;

  /**
   * Kept so unbind can remove the click listener attached to this view.
   */
  private View imgFinishView;

  private View imgServiceView;

  @UiThread
  public StudentProfileAct_ViewBinding(StudentProfileAct target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentProfileAct_ViewBinding(final StudentProfileAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    imgFinishView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main loop
    // re-enables them, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service, "field 'img_service' and method 'onClick'");
    target.img_service = Utils.castView(view, R.id.img_service, "field 'img_service'", ImageView.class);
    imgServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_idcard = Utils.findRequiredViewAsType(source, R.id.tv_user_idcard, "field 'tv_user_idcard'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentProfileAct target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_finish = null;
    target.img_service = null;
    target.img_head = null;
    target.tv_user_name = null;
    target.tv_user_sex = null;
    target.tv_user_idcard = null;
    target.tv_user_phone = null;
    target.rv_course_list = null;
    target.ll_view = null;

    // Listeners are removed through the views this binding kept, because the activity's fields
    // were nulled just above.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgServiceView.setOnClickListener(null);
    imgServiceView = null;
  }
}
