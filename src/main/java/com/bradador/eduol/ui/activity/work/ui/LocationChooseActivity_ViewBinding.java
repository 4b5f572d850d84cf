/*
 * Binds the activity's view fields: each is found by id under a root view, checked against its
 * declared type and assigned. The delete icon gets a debouncing click listener that calls
 * onViewClicked. unbind reverses this by nulling every field and detaching the listener, and it
 * may run only once.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.widget.SlideBar;

public class LocationChooseActivity_ViewBinding implements Unbinder {
  private LocationChooseActivity target;

  private View searchDeleteView;

  @UiThread
  public LocationChooseActivity_ViewBinding(LocationChooseActivity target) {
    // With no root given, the activity window's decor view is searched, so every bound id must
    // already exist in the content shown by then.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationChooseActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second unbind throw instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mLocationRv = null;
    target.mSlideBar = null;
    target.locationCityName = null;
    target.load_layout = null;
    target.search_quick_layout = null;
    target.search_quick_rv = null;
    target.search_input = null;
    target.search_delete = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
  }

  @UiThread
  public LocationChooseActivity_ViewBinding(final LocationChooseActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.location_choose_back, "field 'mBackTv'", ImageView.class);
    target.mLocationRv = Utils.findRequiredViewAsType(source, R.id.location_choose_rv, "field 'mLocationRv'", RecyclerView.class);
    target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.location_choose_slide, "field 'mSlideBar'", SlideBar.class);
    target.locationCityName = Utils.findRequiredViewAsType(source, R.id.location_choose_auto, "field 'locationCityName'", TextView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", RelativeLayout.class);
    target.search_quick_layout = Utils.findRequiredViewAsType(source, R.id.search_quick_layout, "field 'search_quick_layout'", LinearLayout.class);
    target.search_quick_rv = Utils.findRequiredViewAsType(source, R.id.search_quick_rv, "field 'search_quick_rv'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search_input'", EditText.class);
    View view;
    // The delete view is fetched untyped first, so the same reference can be cast for the field
    // and kept in searchDeleteView for unbind.
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onViewClicked'");
    target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", ImageView.class);
    searchDeleteView = view;
    // The debouncing listener ignores clicks that follow another too quickly; only doClick reaches
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
