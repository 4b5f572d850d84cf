/*
 * Connects ZKQuestionAllBankFragment to the view passed in as source. It assigns the tab layout,
 * pager and header layout fields, and wires the add-child button to a debounced call of Clicked.
 * unbind clears those fields and the listener, and throws if it is called twice.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.tablelayout.TabLayout;

public class ZKQuestionAllBankFragment_ViewBinding implements Unbinder {
  private ZKQuestionAllBankFragment target;

  private View viewAddChild;

  @UiThread
  public ZKQuestionAllBankFragment_ViewBinding(final ZKQuestionAllBankFragment target,
      View source) {
    this.target = target;

    target.question_all_list_tablayout = Utils.findRequiredViewAsType(source, R.id.question_all_list_tablayout, "field 'question_all_list_tablayout'", TabLayout.class);
    target.question_all_list_viewPager = Utils.findRequiredViewAsType(source, R.id.question_all_list_viewPager, "field 'question_all_list_viewPager'", ViewPager.class);
    target.question_all_bank_relativielayout = Utils.findRequiredViewAsType(source, R.id.question_all_bank_relativielayout, "field 'question_all_bank_relativielayout'", RelativeLayout.class);
    View view;
    // The add-child button is stored only here, not in a fragment field, so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.question_child_add_child, "method 'Clicked'");
    viewAddChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKQuestionAllBankFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_all_list_tablayout = null;
    target.question_all_list_viewPager = null;
    target.question_all_bank_relativielayout = null;

    viewAddChild.setOnClickListener(null);
    viewAddChild = null;
  }
}
