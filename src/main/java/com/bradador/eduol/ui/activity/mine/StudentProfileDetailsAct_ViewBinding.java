/*
 * Connects StudentProfileDetailsAct to its layout. It fills rv_money_details and attaches
 * debounced click listeners to the back and service icons, which forward to onClick. The icons
 * have no fields in the activity, so the binding keeps its own references to detach their
 * listeners in unbind. unbind also clears rv_money_details and throws if run twice.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class StudentProfileDetailsAct_ViewBinding implements Unbinder {
  private StudentProfileDetailsAct target;

  private View imgFinishView;

  private View imgServiceView;

  @UiThread
  public StudentProfileDetailsAct_ViewBinding(StudentProfileDetailsAct target) {
    // Searches from the decor view, so all three ids must be in the activity's own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentProfileDetailsAct_ViewBinding(final StudentProfileDetailsAct target, View source) {
    this.target = target;

    View view;
    target.rv_money_details = Utils.findRequiredViewAsType(source, R.id.rv_money_details, "field 'rv_money_details'", RecyclerView.class);
    // Only a method is bound for this id, so the found view is not cast and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service, "method 'onClick'");
    imgServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentProfileDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_money_details = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgServiceView.setOnClickListener(null);
    imgServiceView = null;
  }
}
