/*
 * Wires MineCollectionOrRecordAct to its layout: each view is looked up by id and stored in the
 * activity's fields, and six of them get click listeners that all call the activity's
 * onViewClicked. Butterknife's Utils lookups throw when a required view is absent or has the wrong
 * type, so construction fails fast if the layout no longer matches. The six clickable views are
 * also kept here, so unbind can detach their listeners after clearing the activity's fields.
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

public class MineCollectionOrRecordAct_ViewBinding implements Unbinder {
  private MineCollectionOrRecordAct target;

  /**
   * These six private references exist only so unbind can remove the click listeners; the
   * activity's own fields are nulled first and can't be used for that.
   */
  private View answerSheetView;

  private View parsingView;

  private View backView;

  private View collectionView;

  private View removeView;

  private View settingView;

  @UiThread
  public MineCollectionOrRecordAct_ViewBinding(MineCollectionOrRecordAct target) {
    // The decor view is the lookup root, so every view is found anywhere in the window; the
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectionOrRecordAct_ViewBinding(final MineCollectionOrRecordAct target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the lookup or cast fails.
    target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_answerSheet, "field 'tv_answerSheet' and method 'onViewClicked'");
    target.tv_answerSheet = Utils.castView(view, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
    answerSheetView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so onViewClicked has to tell them apart
        // by the passed view, e.g. by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parsing, "field 'tv_parsing' and method 'onViewClicked'");
    target.tv_parsing = Utils.castView(view, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
    parsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    // rl_back and ll_collectionView are stored as plain View, so no cast check is made for them.
    target.rl_back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView' and method 'onViewClicked'");
    target.ll_collectionView = view;
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_colltxt = Utils.findRequiredViewAsType(source, R.id.tv_colltxt, "field 'tv_colltxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tv_remove' and method 'onViewClicked'");
    target.tv_remove = Utils.castView(view, R.id.tv_remove, "field 'tv_remove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    // The id is img_setting but the field is set_up; error messages name the field.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'set_up' and method 'onViewClicked'");
    target.set_up = Utils.castView(view, R.id.img_setting, "field 'set_up'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionOrRecordAct target = this.target;
    // A second unbind call throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be freed while the activity object may still live on.
    target.vp_groupsViewPager = null;
    target.tv_answerSheet = null;
    target.tv_parsing = null;
    target.tv_test = null;
    target.rl_back = null;
    target.ll_collectionView = null;
    target.tv_colltxt = null;
    target.tv_remove = null;
    target.iv_collection = null;
    target.set_up = null;
    target.ll_bottom = null;

    // Each anonymous listener holds the activity, so clearing the listeners drops those references
    // as well.
    answerSheetView.setOnClickListener(null);
    answerSheetView = null;
    parsingView.setOnClickListener(null);
    parsingView = null;
    backView.setOnClickListener(null);
    backView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
