/*
 * Wires the views of ZKReplyAct to its fields. The constructor looks up each view in a source
 * view, the window decor view by default, and assigns it to the target's field. It also attaches
 * debouncing click listeners that send taps on reply_rp and main_top_back to clicked. unbind nulls
 * the fields and detaches the listeners, and may run only once.
 */
package com.dalsarex.eduol.activity.question;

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

public class ZKReplyAct_ViewBinding implements Unbinder {
  private ZKReplyAct target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View viewReplyRp;

  private View viewMainTopBack;

  @UiThread
  public ZKReplyAct_ViewBinding(ZKReplyAct target) {
    // Searches the window's decor view, so this must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKReplyAct_ViewBinding(final ZKReplyAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or has the wrong type. The quoted text names
    // the field in that error.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.reply_back = Utils.findRequiredView(source, R.id.reply_back, "field 'reply_back'");
    target.reply_ques = Utils.findRequiredViewAsType(source, R.id.reply_ques, "field 'reply_ques'", EditText.class);
    // One lookup serves both the reply_rp field and its click handler.
    view = Utils.findRequiredView(source, R.id.reply_rp, "field 'reply_rp' and method 'clicked'");
    target.reply_rp = Utils.castView(view, R.id.reply_rp, "field 'reply_rp'", TextView.class);
    viewReplyRp = view;
    // The debouncing listener drops rapid repeat clicks before they reach clicked.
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
    // main_top_back gets only a click handler, not a field.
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
    ZKReplyAct target = this.target;
    // A second unbind throws, because target was already cleared.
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

    viewReplyRp.setOnClickListener(null);
    viewReplyRp = null;
    viewMainTopBack.setOnClickListener(null);
    viewMainTopBack = null;
  }
}
