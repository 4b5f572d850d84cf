/*
 * Connects PersonalCacheSectionAct to its layout. The constructor looks up each view by id in the
 * source view, casts it and stores it in the activity's field. It also sends clicks on the
 * select-all and back views to the activity's Clicked method. unbind clears those fields and
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;

public class PersonalCacheSectionAct_ViewBinding implements Unbinder {
  private PersonalCacheSectionAct target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View allCheckView;

  private View backView;

  @UiThread
  public PersonalCacheSectionAct_ViewBinding(PersonalCacheSectionAct target) {
    // Uses the window's decor view as the source, so the content view must already be set; a
    // required id that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCacheSectionAct_ViewBinding(final PersonalCacheSectionAct target, View source) {
    this.target = target;

    View view;
    target.lvDownTopname = Utils.findRequiredViewAsType(source, R.id.lvDown_topname, "field 'lvDownTopname'", TextView.class);
    target.lvDownEdit = Utils.findRequiredViewAsType(source, R.id.lvDown_edit, "field 'lvDownEdit'", TextView.class);
    target.cacheSelfgmtConview = Utils.findRequiredViewAsType(source, R.id.cache_cache_selfgmt_conview, "field 'cacheSelfgmtConview'", LinearLayout.class);
    target.cacheLnlyOperation = Utils.findRequiredViewAsType(source, R.id.cache_cache_lnlyOperation, "field 'cacheLnlyOperation'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.cache_mycourse_explist_cache, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.cache_btnDelete, "field 'mBtnDelete'", TextView.class);
    // The select-all view is both a bound field and a click target, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.cache_cache_AllbtnCheck, "field 'AllbtnDelete' and method 'Clicked'");
    target.AllbtnDelete = Utils.castView(view, R.id.cache_cache_AllbtnCheck, "field 'AllbtnDelete'", TextView.class);
    allCheckView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap runs Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvDown_back, "method 'Clicked'");
    backView = view;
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
    PersonalCacheSectionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call to unbind hits the exception above.
    this.target = null;

    target.lvDownTopname = null;
    target.lvDownEdit = null;
    target.cacheSelfgmtConview = null;
    target.cacheLnlyOperation = null;
    target.expandableListView = null;
    target.mBtnDelete = null;
    target.AllbtnDelete = null;

    // Removing the listeners drops the references that their anonymous classes hold to the
    // activity.
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
