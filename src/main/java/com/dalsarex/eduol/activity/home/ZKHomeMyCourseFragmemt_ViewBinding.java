/*
 * Binds the three views that ZKHomeMyCourseFragmemt uses from its inflated layout and clears them
 * again on unbind. The constructor looks up each id under source and assigns it to the fragment's
 * field, and findRequiredView fails when an id is absent. unbind nulls those fields and may run
 * once only: a second call throws because target was already cleared.
 */
package com.dalsarex.eduol.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class ZKHomeMyCourseFragmemt_ViewBinding implements Unbinder {
  private ZKHomeMyCourseFragmemt target;

  @UiThread
  public ZKHomeMyCourseFragmemt_ViewBinding(ZKHomeMyCourseFragmemt target, View source) {
    this.target = target;

    target.mycourse_listview = Utils.findRequiredViewAsType(source, R.id.mycourse_listview, "field 'mycourse_listview'", ListView.class);
    target.mycourse_emptyview = Utils.findRequiredView(source, R.id.mycourse_emptyview, "field 'mycourse_emptyview'");
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKHomeMyCourseFragmemt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycourse_listview = null;
    target.mycourse_emptyview = null;
    target.ll_view = null;
  }
}
