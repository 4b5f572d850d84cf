/*
 * Binds the about screen's two text views and three clickable views onto a PersonalAboutAct, and
 * unbind() undoes every binding. The one-argument constructor uses the activity window's decor
 * view as the search root, so the activity's layout must already be set when it runs. Each click
 * goes through a DebouncingOnClickListener and then to target.onViewClicked. unbind() may run only
 * once per binding instance.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;

public class PersonalAboutAct_ViewBinding implements Unbinder {

	private PersonalAboutAct target;
	private View imgFinishView;
	private View aboutOfficialView;
	private View aboutPublicView;

	@UiThread
	public PersonalAboutAct_ViewBinding(PersonalAboutAct target) {
		 // getDecorView() covers the whole window, so any view in the activity's content layout
		 // can be found from it.
		 this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PersonalAboutAct_ViewBinding(final PersonalAboutAct target,
			View source) {
		this.target = target;

		View view;
		target.topname = Utils.findRequiredViewAsType(source, R.id.tv_title,
				"field 'topname'", TextView.class);
		target.copyrightnumber = Utils.findRequiredViewAsType(source,
				R.id.copyright_number, "field 'copyrightnumber'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.img_finish,
				"method 'onViewClicked'");
		// The clickable view is kept in a field because unbind() needs it to detach the listener
		// after the target is gone.
		imgFinishView = view;
		// All three views call the same onViewClicked, so the handler must tell them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.about_official,
				"method 'onViewClicked'");
		aboutOfficialView= view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.about_public,
				"method 'onViewClicked'");
		aboutPublicView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalAboutAct target = this.target;
		// A second unbind() call fails loudly rather than silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the views are released, so the activity reference is
		// dropped even if a later step throws.
		this.target = null;

		target.topname = null;
		target.copyrightnumber = null;

		imgFinishView.setOnClickListener(null);
		imgFinishView = null;

		aboutOfficialView.setOnClickListener(null);
		aboutOfficialView = null;

		aboutPublicView.setOnClickListener(null);
		aboutPublicView = null;
	}
}
