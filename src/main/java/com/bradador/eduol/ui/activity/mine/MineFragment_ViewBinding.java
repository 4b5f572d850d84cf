/*
 * Connects MineFragment to its layout: the constructor looks up each required view in source,
 * casts it into the matching field of target, and for fourteen of them installs a click listener
 * that forwards to target.onViewClicked. Those fourteen views are also kept in private fields so
 * that unbind can detach their listeners after clearing target's fields. unbind may run once per
 * binding; a second call throws.
 */
package com.bradador.eduol.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradador.eduol.R;
import com.taltevan.base.widget.chartview.LineChartView;

/**
 * Binds the views and click handlers of MineFragment and clears them again in unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {

	/**
	 * Non-null from construction until unbind, which uses it to detect a repeated call.
	 */
	private MineFragment target;
	/**
	 * Views holding a listener, kept so unbind can remove it. Four of them, from
	 * ll_mine_download_course, ll_mine_course, ll_mine_select_course_center and rl_login, are
	 * bound for clicks only and have no field on target.
	 */
	private View imgSettingView;
	private View tvLoginView;
	private View tvUserSettingView;
	private View llMineDownloadCourseView;
	private View tvMineFreeBookView;
	private View tvMineFeedBackView;
	private View tvMineInviteFriendView;
	private View tvLookMoreView;
	private View llMineCourseView;
	private View llMineSelectCourseCenterView;
	private View rlLoginView;
	private View llShopView;
	private View llOrderView;
	private View llProfileView;

	/**
	 * Must run on the main thread; every id is searched for under source.
	 */
	@UiThread
	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		// One scratch variable carries each click-bound view from lookup to its field, its stored
		// copy and its listener.
		View view;
		// findRequiredViewAsType fails with the quoted description if the id is absent or the view
		// has another type, so a layout change surfaces here rather than as a later null.
		target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
		// Views that need both a field and a listener are looked up once with findRequiredView and
		// then cast with castView, so the same object reaches the field and the listener; the
		// description names both for the error text.
		view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
		target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
		tvLoginView = view;
		// DebouncingOnClickListener ignores a click that arrives before its re-enable, posted to
		// the main thread, has run, so a quick double tap calls onViewClicked once; the flag is
		// shared by all such listeners, so taps on two different views in that window also count
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener here forwards to the same method, which receives the clicked view
				// and must tell the cases apart by it.
				target.onViewClicked(p0);
			}
		});
		target.imgMineDownloadCourse = Utils.findRequiredViewAsType(source, R.id.img_mine_download_course, "field 'imgMineDownloadCourse'", ImageView.class);
		target.imgMineCourse = Utils.findRequiredViewAsType(source, R.id.img_mine_course, "field 'imgMineCourse'", ImageView.class);
		target.imgMineSelectCourseCenter = Utils.findRequiredViewAsType(source, R.id.img_mine_select_course_center, "field 'imgMineSelectCourseCenter'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
		target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
		imgSettingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv_video_red_num = Utils.findRequiredViewAsType(source, R.id.tv_video_red_num, "field 'tv_video_red_num'", TextView.class);
		target.personal_chart = Utils.findRequiredViewAsType(source, R.id.personal_chart, "field 'personal_chart'", LineChartView.class);
		target.llUserStudyInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_study_info, "field 'llUserStudyInfo'", LinearLayout.class);
		target.tvUserXkbMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_xkb_money, "field 'tvUserXkbMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_user_setting, "field 'tvUserSetting' and method 'onViewClicked'");
		target.tvUserSetting = Utils.castView(view, R.id.tv_user_setting, "field 'tvUserSetting'", TextView.class);
		tvUserSettingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvStudyDays = Utils.findRequiredViewAsType(source, R.id.tv_study_days, "field 'tvStudyDays'", TextView.class);
		target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
		target.tvStudyTimes = Utils.findRequiredViewAsType(source, R.id.tv_study_times, "field 'tvStudyTimes'", TextView.class);
		target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
		target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
		tvLookMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_mine_feed_back, "field 'tvMineFeedBack' and method 'onViewClicked'");
		target.tvMineFeedBack = Utils.castView(view, R.id.tv_mine_feed_back, "field 'tvMineFeedBack'", TextView.class);
		tvMineFeedBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_mine_free_book, "field 'tvMineFreeBook' and method 'onViewClicked'");
		target.tvMineFreeBook = Utils.castView(view, R.id.tv_mine_free_book, "field 'tvMineFreeBook'", TextView.class);
		tvMineFreeBookView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_mine_invite_friend, "field 'tvMineInviteFriend' and method 'onViewClicked'");
		target.tvMineInviteFriend = Utils.castView(view, R.id.tv_mine_invite_friend, "field 'tvMineInviteFriend'", TextView.class);
		tvMineInviteFriendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv_student_profile = Utils.findRequiredViewAsType(source, R.id.tv_student_profile, "field 'tv_student_profile'", TextView.class);
		target.tv_circle_shop = Utils.findRequiredViewAsType(source, R.id.tv_circle_shop, "field 'tv_circle_shop'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onViewClicked'");
		target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
		llShopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv_circle_order = Utils.findRequiredViewAsType(source, R.id.tv_circle_order, "field 'tv_circle_order'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_order, "field 'll_order' and method 'onViewClicked'");
		target.ll_order = Utils.castView(view, R.id.ll_order, "field 'll_order'", LinearLayout.class);
		llOrderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv_circle_profile = Utils.findRequiredViewAsType(source, R.id.tv_circle_profile, "field 'tv_circle_profile'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_profile, "field 'll_profile' and method 'onViewClicked'");
		target.ll_profile = Utils.castView(view, R.id.ll_profile, "field 'll_profile'", LinearLayout.class);
		llProfileView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The description mentions only the method because no field of target receives this view.
		view = Utils.findRequiredView(source, R.id.ll_mine_download_course, "method 'onViewClicked'");
		llMineDownloadCourseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_mine_course, "method 'onViewClicked'");
		llMineCourseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_mine_select_course_center, "method 'onViewClicked'");
		llMineSelectCourseCenterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// rl_login is bound for clicks only, while tv_login above also gets a field; both forward
		// to onViewClicked.
		view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
		rlLoginView = view;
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
		MineFragment target = this.target;
		// A second unbind throws here instead of failing later on a null field.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so the check above fails for any later call even if a step below throws.
		this.target = null;

		// Each of the 27 fields set in the constructor is nulled, leaving the fragment holding
		// none of the layout's views.
		target.imgHead = null;
		target.tvUserName = null;
		target.tvLogin = null;
		target.imgMineDownloadCourse = null;
		target.imgMineCourse = null;
		target.imgMineSelectCourseCenter = null;
		target.imgSetting = null;
		target.tv_video_red_num = null;
		target.personal_chart = null;
		target.llUserStudyInfo = null;
		target.tvUserXkbMoney = null;
		target.tvUserSetting = null;
		target.tvStudyDays = null;
		target.tvQuestionNum = null;
		target.tvStudyTimes = null;
		target.tvCorrectRate = null;
		target.tvLookMore = null;
		target.tvMineFeedBack = null;
		target.tvMineFreeBook = null;
		target.tvMineInviteFriend = null;
		target.tv_student_profile = null;
		target.tv_circle_shop = null;
		target.ll_shop = null;
		target.tv_circle_order = null;
		target.ll_order = null;
		target.tv_circle_profile = null;
		target.ll_profile = null;

		// Listener removal covers exactly the fourteen stored views; each listener captures
		// target, so detaching them also drops the views' path back to the fragment.
		imgSettingView.setOnClickListener(null);
		imgSettingView = null;
		tvLoginView.setOnClickListener(null);
		tvLoginView = null;
		tvUserSettingView.setOnClickListener(null);
		tvUserSettingView = null;
		llMineDownloadCourseView.setOnClickListener(null);
		llMineDownloadCourseView = null;
		tvMineFreeBookView.setOnClickListener(null);
		tvMineFreeBookView = null;
		tvMineFeedBackView.setOnClickListener(null);
		tvMineFeedBackView = null;
		tvMineInviteFriendView.setOnClickListener(null);
		tvMineInviteFriendView = null;
		tvLookMoreView.setOnClickListener(null);
		tvLookMoreView = null;
		llMineCourseView.setOnClickListener(null);
		llMineCourseView = null;
		llMineSelectCourseCenterView.setOnClickListener(null);
		llMineSelectCourseCenterView = null;
		rlLoginView.setOnClickListener(null);
		rlLoginView = null;
		llShopView.setOnClickListener(null);
		llShopView = null;
		llOrderView.setOnClickListener(null);
		llOrderView = null;
		llProfileView.setOnClickListener(null);
		llProfileView = null;
	}
}
