/*
 * Connects FindWorkFragment to its inflated layout and disconnects it in unbind. The constructor
 * fills the fragment's four view fields and gives five views a debouncing click listener that
 * routes to the fragment's single onClick. It keeps each of those views so unbind can remove the
 * listener later. unbind works once, and a second call throws.
 */
package com.bradador.eduol.ui.activity.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.bradador.eduol.R;
import com.stx.xhb.xbanner.XBanner;

public class FindWorkFragment_ViewBinding implements Unbinder {
	/**
	 * Becomes null in unbind, which is how a repeated unbind is detected.
	 */
	private FindWorkFragment target;
	private View viewTodayUrgent;
	private View viewTalentRecruitment;
	private View viewAddJobExpect;
	private View viewResumeRefinement;
	private View viewMyInterview;

	@UiThread
	public FindWorkFragment_ViewBinding(FindWorkFragment target, View source) {
		this.target = target;

		View view;
		// Throws if the layout lacks the id or the view has another type; the description string
		// names the field in that error.
		target.vpJob = Utils.findRequiredViewAsType(source, R.id.vp_job, "field 'vpJob'", ViewPager.class);
		target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
		target.appbarScroll = Utils.findRequiredViewAsType(source, R.id.appbar_scroll, "field 'appbarScroll'", AppBarLayout.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
		view = Utils.findRequiredView(source, R.id.tv_today_urgent, "method 'onClick'");
		viewTodayUrgent = view;
		// The debouncing listener ignores extra clicks that arrive before the first one has been
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_talent_recruitment, "method 'onClick'");
		viewTalentRecruitment = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.rl_resume_refinement, "method 'onClick'");
		viewResumeRefinement = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_add_job_expect, "method 'onClick'");
		viewAddJobExpect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.rl_my_interview, "method 'onClick'");
		viewMyInterview = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		// Copied to a local so this.target can be cleared first, while the fragment's fields are
		// still reachable.
		FindWorkFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.vpJob = null;
			target.srRefresh = null;
			target.appbarScroll = null;
			target.banner = null;
	
			// Each listener is removed before the stored view is dropped, so those views no longer
			// point back to the fragment.
			viewTodayUrgent.setOnClickListener(null);
			viewTodayUrgent = null;
			viewTalentRecruitment.setOnClickListener(null);
			viewTalentRecruitment = null;

			viewResumeRefinement.setOnClickListener(null);
			viewResumeRefinement = null;
			viewAddJobExpect.setOnClickListener(null);
			viewAddJobExpect = null;
			viewMyInterview.setOnClickListener(null);
			viewMyInterview = null;
		}
	}
}
