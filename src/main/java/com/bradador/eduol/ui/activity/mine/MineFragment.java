/*
 * Runs the personal "mine" screen. When an account is stored it shows the name, balance, avatar, a
 * download-count badge and a seven-day learning chart; with no account it shows a logged-out
 * placeholder. It also routes taps to other screens. refreshUserInfo is the central path: lazyLoad
 * runs it once on first visibility and EventBus events run it again. It reads the account from
 * LocalDataUtils, fills the header, counts downloads from the database and asks the presenter for
 * the learning record. The presenter answers through showLearnRecord, which passes the data to
 * updateStudyRecord to fill the stats and redraw the chart.
 */
package com.bradador.eduol.ui.activity.mine;

import static android.animation.PropertyValuesHolder.ofFloat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.MineCallbacks;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.shop.AllShopSearchActivity;
import com.bradador.eduol.ui.activity.shop.PersonalShopOrderActivity;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.ui.dialog.SharePopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.widget.chartview.LineChartView;
import com.taltevan.base.widget.chartview.animation.ChartAnimation;
import com.taltevan.base.widget.chartview.model.LineDataSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.DisplayUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MineView so the presenter created in getPresenter can push results back. Views are
 * bound by ButterKnife, so they are only usable between binding and unbinding in the base
 * fragment.
 */
public class MineFragment extends BaseFragment2<MinePresenter> implements MineView {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.img_mine_download_course)
    ImageView imgMineDownloadCourse;
    @BindView(R.id.img_mine_course)
    ImageView imgMineCourse;
    @BindView(R.id.img_mine_select_course_center)
    ImageView imgMineSelectCourseCenter;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.tv_video_red_num)
    TextView tv_video_red_num;

    @BindView(R.id.personal_chart)
    LineChartView personal_chart;

    @BindView(R.id.ll_user_study_info)
    LinearLayout llUserStudyInfo;

    @BindView(R.id.tv_user_xkb_money)
    TextView tvUserXkbMoney;
    @BindView(R.id.tv_user_setting)
    TextView tvUserSetting;

    @BindView(R.id.tv_study_days)
    TextView tvStudyDays;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.tv_study_times)
    TextView tvStudyTimes;
    @BindView(R.id.tv_correct_rate)
    TextView tvCorrectRate;

    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.tv_mine_feed_back)
    TextView tvMineFeedBack;
    @BindView(R.id.tv_mine_free_book)
    TextView tvMineFreeBook;
    @BindView(R.id.tv_mine_invite_friend)
    TextView tvMineInviteFriend;

    @BindView(R.id.tv_student_profile)
    TextView tv_student_profile;

    @BindView(R.id.tv_circle_shop)
    TextView tv_circle_shop;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;

    @BindView(R.id.tv_circle_order)
    TextView tv_circle_order;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;

    @BindView(R.id.tv_circle_profile)
    TextView tv_circle_profile;
    @BindView(R.id.ll_profile)
    LinearLayout ll_profile;



    /**
     * Last account read from LocalDataUtils, set by refreshUserInfo, the events and
     * onActivityResult; onViewClicked and openPersonalMessage treat null as logged out.
     */
    private User user;
    /**
     * Makes lazyLoad refresh only on the first visible pass; later refreshes come from EventBus
     * events.
     */
    private boolean firstLoad = true;
    /**
     * True while the red dot on the shop entry should show; onResume reloads it from the
     * "mClickShop" preference, so this initial value is replaced before any tap is handled.
     */
    private boolean shopClicked = true;
    private boolean orderClicked = true;
    private boolean profileClicked = true;


    /**
     * Rebuilt on every updateStudyRecord call and captured by that call's end-of-animation
     * runnable.
     */
    private Tooltip tooltip;

    /**
     * Created on the first invite tap and reused for later ones.
     */
    private SharePopup shareDialog;


    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
    }


    // 监听eventbus广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            if ("ISlOGIN".equals(event.getEventType())
                    || "REFRESH_MY".equals(event.getEventType())) {
                // Login and refresh events rebuild the whole header, badge and chart.
                refreshUserInfo();
            } else if ("CHANGE_NICK_NAME".equals(event.getEventType())) {
                // A nickname change only rewrites the name text and skips the avatar, badge and
                // chart reloads.
                user = LocalDataUtils.getInstance().getAccount();
                tvUserName.setText(user.getNickName());
            } else if ("REFRESH_XB".equals(event.getEventType())) {
                user = LocalDataUtils.getInstance().getAccount();
                if (user != null) {
                    // Balance text is the label resource followed by the raw value, e.g. label +
                    // "12".
                    tvUserXkbMoney.setText(getString(R.string.personal_xkw_num) + user.getXkwMoney());
                }
            }
        }
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Fills the header from the stored account, or falls back to the logged-out layout. The
     * learning-record request it ends with is asynchronous, so the chart is drawn later in
     * showLearnRecord.
     */
    public void refreshUserInfo() {
        user = LocalDataUtils.getInstance().getAccount();
        if (user != null) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserXkbMoney.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            llUserStudyInfo.setVisibility(View.VISIBLE);
            tvUserName.setText(user.getNickName());
            tvUserXkbMoney.setText(getString(R.string.personal_xkw_num) + user.getXkwMoney());
            tvUserSetting.setText("修改");
            String url;
            // Prefers the WeChat avatar URL when it is non-empty; otherwise the big-image path is
            // appended to a fixed image host.
            if (!TextUtils.isEmpty(user.getWxImgUrl())) {
                url = user.getWxImgUrl();
            } else {
                url = "http://images.example/" + user.getBigImageUrl();
            }
            GlideUtils.loadHead(mContext, url, imgHead);
            // The badge and the learning record are loaded only for a logged-in account;
            // resetUserInfo clears both otherwise.
            this.updateVideoCacheBadge();
            requestLearnRecord();
        } else {
            resetUserInfo();
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base fragment; setting firstLoad to false afterwards stops
        // every later visibility change from refreshing again.
        if (isVisible && firstLoad) {
            refreshUserInfo();
            firstLoad = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the share API first, whatever the request code, so share results from the
        // invite popup reach it.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // 设置页面
        if (requestCode == 1) {
            user = LocalDataUtils.getInstance().getAccount();
            if (user == null) {
                resetUserInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each red dot is shown while its preference flag is true; the tap handlers in
        // onViewClicked clear the flag, so the dot disappears on the next resume.
        shopClicked = SharedPreferencesUtil.getBoolean(mContext, "mClickShop");
        if (shopClicked) {
            tv_circle_shop.setVisibility(View.VISIBLE);
        } else {
            tv_circle_shop.setVisibility(View.GONE);
        }

        orderClicked = SharedPreferencesUtil.getBoolean(mContext, "mClickOrder");
        if (orderClicked) {
            tv_circle_order.setVisibility(View.VISIBLE);
        } else {
            tv_circle_order.setVisibility(View.GONE);
        }

        profileClicked = SharedPreferencesUtil.getBoolean(mContext, "mClickProfile");
        if (profileClicked) {
            tv_circle_profile.setVisibility(View.VISIBLE);
        } else {
            tv_circle_profile.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_setting, R.id.tv_login, R.id.tv_user_setting,
            R.id.ll_mine_download_course, R.id.tv_mine_free_book,
            R.id.tv_mine_feed_back, R.id.tv_mine_invite_friend,
            R.id.tv_look_more, R.id.ll_mine_course, R.id.ll_mine_select_course_center
            , R.id.rl_login, R.id.ll_shop, R.id.ll_order, R.id.ll_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
            case R.id.rl_login:
                // Acts only when not logged in and the tap is not a rapid repeat, so double taps
                // cannot start the flow twice.
                if (!HaoOuBaUtils.isLogin() && !HaoOuBaUtils.isFastClick()) {
                    this.openPersonalMessage();
                }
                break;
            case R.id.tv_user_setting:
                // Uses the cached user field, not a fresh read, so this waits for refreshUserInfo
                // to have seen an account.
                if (user != null) {
                    Intent intent = new Intent(mContext, PersonalMessageAct.class);
                    startActivity(intent);
                }
                break;

            case R.id.img_setting:// 跳转到设置页面
                Intent intent = new Intent(getActivity(),
                        PersonalSettingAct.class);
                // Started for a result so onActivityResult can detect a logout made in settings,
                // keyed on request code 1.
                startActivityForResult(intent, 1);
                break;

            case R.id.ll_mine_download_course: // 跳转到离线视频页面
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                Intent iOfflineVideo = new Intent(getActivity(),
                        MineOfflineVideoSucAct.class);
                startActivity(iOfflineVideo);
                break;
            case R.id.tv_mine_free_book: // 免费领取资料
                new XPopup.Builder(mContext).asCustom(new WechatDialog(mContext, 1)).show();
                break;
            case R.id.tv_mine_feed_back: // 意见反馈
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                Intent iFeedBack = new Intent(mContext, FeedBackAct.class);
                startActivity(iFeedBack);
                break;
            case R.id.tv_mine_invite_friend:// 邀请好友

                // The popup is built once with the activity and kept for later taps.
                if (shareDialog == null) {
                    shareDialog = new SharePopup(getActivity());
                }
                shareDialog.showShare(view, null, null, null);
                break;
            case R.id.tv_look_more: // 查看更多的历史记录页面
                if (HaoOuBaUtils.isLogin(getActivity())) {
                    Intent iStudyLook = new Intent(getActivity(),
                            PersonalLearnRecordAct.class);
                    startActivity(iStudyLook);
                }
                break;

            case R.id.ll_mine_course:

                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), MineCourseAct.class));

                break;

            case R.id.ll_mine_select_course_center:
                startActivity(new Intent(getActivity(), SelectCourseCenterAct.class));
                break;

            case R.id.ll_shop:
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }

                // The first tap clears the flag in memory and in preferences. The dot view is only
                // hidden on the next onResume, and it stays hidden after that.
                if (shopClicked) {
                    shopClicked = false;
                    SharedPreferencesUtil.saveBoolean(mContext, "mClickShop", false);
                }
                startActivity(new Intent(mContext, AllShopSearchActivity.class));
                break;

            case R.id.ll_order:
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                // Same one-time dot clearing as the shop entry, using the "mClickOrder" key.
                if (orderClicked) {
                    orderClicked = false;
                    SharedPreferencesUtil.saveBoolean(mContext, "mClickOrder", false);
                }

                startActivity(new Intent(mContext, PersonalShopOrderActivity.class));
                break;

            case R.id.ll_profile:
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                // Same one-time dot clearing, using the "mClickProfile" key.
                if (profileClicked) {
                    profileClicked = false;
                    SharedPreferencesUtil.saveBoolean(mContext, "mClickProfile", false);
                }
                startActivity(new Intent(mContext, StudentProfileAct.class));
                break;
        }
    }

    /**
     * Puts the header into its logged-out state: login prompt shown, name and balance hidden,
     * balance text reset to the label plus "0", edit label cleared, default avatar loaded and
     * badge hidden.
     */
    private void resetUserInfo() {
        tvLogin.setVisibility(View.VISIBLE);
        tvUserName.setVisibility(View.GONE);
        tvUserXkbMoney.setVisibility(View.GONE);
        tvUserXkbMoney.setText(getString(R.string.personal_xkb_num) + "0");
        tvUserSetting.setText("");
        Glide.with(mContext).load(R.drawable.question_social_photo)
                .into(imgHead);
        tv_video_red_num.setVisibility(View.GONE);
        // Passing null draws the zeroed stats and an empty chart over any previous user's data.
        updateStudyRecord(null);
    }

    /**
     * Checks the account again instead of trusting the user field. With no account it draws the
     * zero chart without a network call; otherwise it posts the account id, as a string, to the
     * presenter.
     */
    private void requestLearnRecord() {
        if (LocalDataUtils.getInstance().getAccount() == null) {
            updateStudyRecord(null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", String.valueOf(LocalDataUtils.getInstance().getAccount().getId()));
        mPresenter.loadLearnRecord(RequestBodyBuilder.createBody(params));
    }

    /**
     * 打开个人消息
     */
    private void openPersonalMessage() {
        // With no cached user this hands off to HaoOuBaUtils.shangYan; otherwise it opens the
        // personal page with request code 10.
        if (user == null) {
            HaoOuBaUtils.shangYan(getActivity());
        } else {
            Intent iPerson = new Intent(getActivity(), PersonalMessageAct.class);
            startActivityForResult(iPerson, 10);
        }
    }


    /**
     * 加载个人学习记录
     */
    private void updateStudyRecord(LearnRecordRsBean.VBean vBean) {
        // Fills the four stat texts and redraws the chart; null input, from logout or a failed
        // record, gives "0" values and a chart built from empty maps.
        if (vBean == null) {
            tvStudyDays.setText("0天");
            tvQuestionNum.setText("0");
            tvStudyTimes.setText("0h");
            tvCorrectRate.setText("0%");
        } else {
            tvStudyDays.setText(vBean.getContinousDay() + "天");
            tvQuestionNum.setText(String.valueOf(vBean.getTotalAnswerNum()));
            tvCorrectRate.setText(vBean.getCorrectRate() + "%");
            tvStudyTimes.setText(vBean.getAllTimes() + "h");
        }
        // Seven recent date strings, sorted so the chart's x order does not depend on the order
        // getNearDate returns.
        List<String> dateList = EduolGetUtil.getNearDate(7);
        Collections.sort(dateList);

        // Both maps are keyed by date string; if the server repeats a date, put keeps the last
        // entry for it.
        Map<String, Integer> cr = new HashMap<>();
        Map<String, Integer> tm = new HashMap<>();
        if (vBean != null && vBean.getCorrectRateList() != null && vBean.getCorrectRateList().size() != 0) {
            for (LearnRecordRsBean.VBean.CorrectRateListBean cr_times : vBean.getCorrectRateList()) {
                cr.put(cr_times.getDate(), cr_times.getCorrectRate());
            }
        }

        if (vBean != null && vBean.getTimeList() != null && vBean.getTimeList().size() != 0) {
            for (LearnRecordRsBean.VBean.TimeListBean hours_times : vBean.getTimeList()) {
                tm.put(hours_times.getDate(), hours_times.getWatchTimes());
            }
        }

        // formatRecordData merges the dates with both maps; only the "dateList" and "crList"
        // entries are read back, so only the correct-rate series is plotted.
        JSONObject objects = EduolGetUtil.formatRecordData(dateList, cr, tm);
        final List<String> dates = (List<String>) objects.opt("dateList");

        final List<Float> crs = (List<Float>) objects.opt("crList");

        // Clears old tooltips, child views and data so repeated calls, such as a login after a
        // logout, do not stack two lines or tooltips.
        personal_chart.dismissAllTooltips();
        personal_chart.removeAllViews();
        personal_chart.reset();
        tooltip = new Tooltip(getActivity(), R.layout.linechart_three_tooltip, R.id.value);
        tooltip.setAlignment(Tooltip.Alignment.BOTTOM_TOP);
        tooltip.setDimensions((int) DisplayUtils.dpToPx(30), (int) DisplayUtils.dpToPx(22));
        tooltip.setMargins(0, 0, 0, -(int) DisplayUtils.dpToPx(15));
        // The scale and fade animations are only set on API level 14 and above; older devices show
        // the tooltip without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tooltip.setEnterAnimation(ofFloat(View.ALPHA, 1f),
                    ofFloat(View.SCALE_Y, 1f),
                    ofFloat(View.SCALE_X, 1f)).setDuration(200);

            tooltip.setExitAnimation(ofFloat(View.ALPHA, 0f),
                    ofFloat(View.SCALE_Y, 0f),
                    ofFloat(View.SCALE_X, 0f)).setDuration(200);

            // Pivot x is half of 45dp and pivot y is 25dp, which sets the point the tooltip scales
            // from.
            tooltip.setPivotX(DisplayUtils.dpToPx(45) / 2);
            tooltip.setPivotY(DisplayUtils.dpToPx(25));
        }
        // The end index is the date count, e.g. 7, so the whole seven-day line is drawn from index
        // 0.
        LineDataSet data = new LineDataSet(dates, crs);
        data.setLineColor(Color.parseColor("#FF5f8cff"))
                .setFillColor(Color.parseColor("#265f8cff"))
                .setDotsColor(Color.parseColor("#FF5f8cff"))
                .setDotsStrokeColor(Color.parseColor("#FF5f8cff"))
                .setDotsStrokeThickness(4f)
                .setSmooth(true)
                .setThickness(4f)
                .setBeginIndex(0)
                .setEndIndex(dateList.size());
        personal_chart.setAxisColor(Color.parseColor("#FF5f8cff"));
        personal_chart.addData(data);


        // 动画结束后在最后一个点上显示提示框
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    tooltip.prepare(personal_chart.getEntryAreas(0).get(dates.size() - 1), crs.get(crs.size() - 1));
                    personal_chart.dismissAllTooltips();
                    personal_chart.showTooltip(tooltip, true);
                } catch (Throwable e) {

                }
            }
        };

        // The y-axis is fixed at 100 because the values plotted are correct-rate percentages;
        // labels are hidden and the line bounces in from zero alpha.
        personal_chart.setMaxValue(100);
        personal_chart.setSpacing(0, 20).setLabelsPosition(AxisRenderer.LabelPosition.NONE).setTooltip(tooltip).show(new ChartAnimation().setInterpolator(new BounceInterpolator())
                .setAlpha(0).setEndAction(r));
    }


    /**
     * 更新视频缓存红标状态
     */
    private void updateVideoCacheBadge() {
        // Counts rows from SelectAllByDownLoad and shows the count on the download badge. The
        // database is closed before any view is touched, on both the early-exit path and the
        // normal path.
        DBManager db = new DBManager(mContext);
        db.Close();
        db.Open();

        // Leaves without reading when the badge view is not bound, closing the database first.
        if (tv_video_red_num == null) {
            db.Close();
            return;
        }
        List<VideoCacheT> downListDate = db.SelectAllByDownLoad();
        db.Close();
        int size = 0;
        if (downListDate != null && downListDate.size() != 0)
            size = downListDate.size();
        // A count of 0 hides the badge and anything above 99 is shown as "99"; e.g. 150 shows "99"
        // and 42 shows "42".
        if (size == 0) {
            tv_video_red_num.setVisibility(View.GONE);
        } else if (size > 99) {
            tv_video_red_num.setVisibility(View.VISIBLE);
            tv_video_red_num.setText("99");
        } else {
            tv_video_red_num.setVisibility(View.VISIBLE);
            tv_video_red_num.setText(String.valueOf(size));
        }
    }

    /**
     * The MineView callbacks from here on hand this fragment and their arguments to a static
     * MineCallbacks method. The names often differ (e.g. displayMineWarning goes to
     * reportCouponError), so check each pairing here before renaming either side.
     */
    @Override
    public void displayMineMessage(String msg) {
        MineCallbacks.showMineTitle(this, msg);
    }

    @Override
    public void displayMineWarning(String msg, int code) {
        MineCallbacks.reportCouponError(this, msg, code);
    }

    @Override
    public void displayMineNote(String msg, int code) {
        MineCallbacks.reportRecordError(this, msg, code);
    }

    @Override
    public void displayMineTip(String msg) {
        MineCallbacks.showMineMessage(this, msg);
    }

    @Override
    public void displayMineAlert(String msg, int code) {
        MineCallbacks.reportFavoriteError(this, msg, code);
    }

    @Override
    public void displayMineUnavailable(String msg, int code) {
        MineCallbacks.reportHistoryError(this, msg, code);
    }

    @Override
    public void displayMineDenial(String msg, int code) {
        MineCallbacks.reportMineError(this, msg, code);
    }

    @Override
    public void displayMineIssue(String msg, int code) {
        MineCallbacks.reportOrderError(this, msg, code);
    }

    @Override
    public void displayMineTimeout(String msg, int code) {
        MineCallbacks.reportLogError(this, msg, code);
    }

    @Override
    public void displayMineProblem(String msg, int code) {
        MineCallbacks.reportRankError(this, msg, code);
    }

    @Override
    public void displayMineDelay(String msg, int code) {
        MineCallbacks.reportItemError(this, msg, code);
    }

    @Override
    public void displayMineError(String msg, int code) {
        MineCallbacks.reportPaymentError(this, msg, code);
    }

    @Override
    public void displayMineFailure(String msg, int code) {
        MineCallbacks.reportUploadError(this, msg, code);
    }

    @Override
    public void displayMineNotice(String msg) {
        MineCallbacks.showMineNotice(this, msg);
    }

    @Override
    public void displayMineRetry(String msg, int code) {
        MineCallbacks.reportInfoError(this, msg, code);
    }

    /**
     * Routed to reportAccountError, not to a payment-named method.
     */
    @Override
    public void displayPaymentError(String msg, int code) {
        MineCallbacks.reportAccountError(this, msg, code);
    }

    @Override
    public void showMineInfo(BaseMineBean data) {
        MineCallbacks.showMineInfo(this, data);
    }

    /**
     * List callbacks are forwarded untyped; for example, showOrders goes to showMineAccounts and
     * showMoneyLogs goes to showMineOrders.
     */
    @Override
    public void showPaymentInfo(List data) {
        MineCallbacks.showMineCoupons(this, data);
    }

    @Override
    public void showMoneySources(List data) {
        MineCallbacks.showMineLogs(this, data);
    }

    @Override
    public void showOrderHistory(List data) {
        MineCallbacks.showMineHistory(this, data);
    }

    @Override
    public void showOrders(List data) {
        MineCallbacks.showMineAccounts(this, data);
    }

    @Override
    public void showMineItems(List data) {
        MineCallbacks.showMineItems(this, data);
    }

    @Override
    public void showMoneyLogs(List data) {
        MineCallbacks.showMineOrders(this, data);
    }

    @Override
    public void showUploadResult(UploadPhotoBean data) {
        MineCallbacks.showUploadResult(this, data);
    }

    @Override
    public void showCourses(List data) {
        MineCallbacks.showMineFavorites(this, data);
    }

    @Override
    public void showMineData(Object data) {
        MineCallbacks.showMineData(this, data);
    }

    /**
     * Suggestion failures and successes go to reportMineProblem and showMineRanks.
     */
    @Override
    public void expertsSuggestFail(String msg, int code) {
        MineCallbacks.reportMineProblem(this, msg, code);
    }

    @Override
    public void expertsSuggestSucc(List result) {
        MineCallbacks.showMineRanks(this, result);
    }

    /**
     * The only callback the fragment handles itself. Both branches pass data straight to
     * updateStudyRecord, and any exception from filling the texts or drawing the chart is printed
     * instead of reaching the presenter.
     */
    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean data) {
        try {
            if (data != null) {
                updateStudyRecord(data);
            } else {
                updateStudyRecord(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Course lists are forwarded to showRecordList.
     */
    @Override
    public void showCourseList(List courseList) {
        MineCallbacks.showRecordList(this, courseList);
    }

}
