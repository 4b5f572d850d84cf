/*
 * Connects ZKQuestionChildFragmemt's annotated fields and its click handler to the views under a
 * given root. The constructor fills ll_view and question_child_my_listview and routes the history,
 * wrong and collection buttons to Clicked. unbind reverses each of these steps and nulls the
 * target, so a second call fails.
 */
package com.dalsarex.eduol.activity.question;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.list.MyListView;

public class ZKQuestionChildFragmemt_ViewBinding implements Unbinder {
  private ZKQuestionChildFragmemt target;

  private View historyView;

  private View wrongView;

  private View collectionView;

  @UiThread
  public ZKQuestionChildFragmemt_ViewBinding(final ZKQuestionChildFragmemt target,
                                             View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted text names the field in that message.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.question_child_my_listview = Utils.findRequiredViewAsType(source, R.id.question_child_my_listview, "field 'question_child_my_listview'", MyListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.question_child_history, "method 'Clicked'");
    historyView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a rapid double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_child_wrong, "method 'Clicked'");
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_child_collection, "method 'Clicked'");
    collectionView = view;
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
    ZKQuestionChildFragmemt target = this.target;
    // The target is cleared right below, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.question_child_my_listview = null;

    // Removing the listeners means the views no longer hold the fragment after its view is
    // destroyed.
    historyView.setOnClickListener(null);
    historyView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
