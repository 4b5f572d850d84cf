/*
 * Binds live-lecture rows: price or free label, title, teacher, start time shown darker when it is
 * today, and a state badge whose click action depends on the lecture state, purchase status and
 * reservation map. bindLiveState picks one of three listener classes: reserving spends coins after
 * a confirm dialog, watching a live session fetches a token and then launches the native live
 * screen or a web view, and replay deducts coins when needed, records the purchase and plays a
 * stored video. The fields isBought and currentUser are overwritten by convert and by click
 * handlers, so they hold the latest bound row or click rather than a fixed item.
 * setReservedVideoIds must run before rows in states 1 or 2 bind, because bindLiveState calls get
 * on that map; reserving and paying both lower the coin balance of the locally stored account.
 */
package com.bradador.eduol.adapter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.video.CCVideoInfo;
import com.bradador.eduol.entity.video.VideoTeach;
import com.bradador.eduol.network.VideoApi;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.ui.activity.zalrerex.activity.LiveNativeActivity;
import com.bradador.eduol.ui.activity.webview.AgentWebviewAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.CcliveVideoUtil;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.net.ApiResponse;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 线上直播中的直播章节列表适配
 */
public class VideoTeachAdapter extends BaseListAdapter<VideoTeach> {
    /**
     * 当前条目是否已购买
     */
    private boolean isBought = false;

    /**
     * 当前选择直播的id
     */
    private String currentVideoId = null;

    /**
     * Rebuilt on every markVideoBought call and holds only the lecture id for that request.
     */
    private Map<String, Object> requestParams = null;

    /**
     * Set when a reservation click starts and read again inside the dialog and network callbacks
     * of that same click.
     */
    private User currentUser;
    /**
     * Keys are lecture ids as strings; any entry, whatever its value, counts as reserved, since
     * only a null result from get is tested.
     */
    private Map<String, Boolean> reservedVideoIds;

    /**
     * Used for dialogs, resources and startActivityForResult, so request codes 1 and 9 return
     * results to this activity.
     */
    private Activity activity;

    /**
     * Shown just before a live token is fetched; dismissed either by the token request failing or
     * by the finally block of startLiveActivity.
     */
    private SpotsDialog loadingDialog;

    /**
     * The loading dialog is created once here and reused for every row of this adapter.
     */
    public VideoTeachAdapter(int layoutResId, @Nullable List<VideoTeach> data, Activity thisActivity) {
        super(layoutResId, data);
        this.activity = thisActivity;
        loadingDialog = new SpotsDialog(activity, "加载直播中");
    }

    // 购买直播
    @SuppressLint("CheckResult")
    private void markVideoBought(String videoTeachId) {
        // The id is kept in a field because onSuccess reads currentVideoId, so the callback
        // records whichever id the latest call set; a failed request changes nothing locally.
        currentVideoId = videoTeachId;
        requestParams = new HashMap<>();
        requestParams.put("videoTeachId", currentVideoId);
        VideoApi apiService = RetrofitManager.getInstance().create(VideoApi.class);
        apiService.buyVideoTeach(RequestBodyBuilder.build(requestParams))
                .compose(RxHelper.defaultTransformer())
                .subscribeWith(new ResponseCallback<Object>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        // On success the id is added to the stored account's bought list and a
                        // "REFRESH_XB" event is posted; with no account or no id the response is
                        // ignored.
                        if (LocalDataUtils.getInstance().getAccount() == null) return;
                        if (currentVideoId == null) return;
                        LocalDataUtils.getInstance().addIsBuyVideoTeachId(LocalDataUtils.getInstance().getAccount().getAccount(),currentVideoId);
                        EventBus.getDefault().post(new MessageEvent("REFRESH_XB"));
                    }
                });
    }

    // 获取课程token
    private void fetchLiveToken(String roomId, String nickname, final VideoTeach videoTeach) {
        // The account is read without a null check, so callers must ensure a stored account
        // exists; the LookLive success path checks it before calling in.
        Map<String, String> map = new HashMap<>();
        map.put("roomid", roomId);
        map.put("expire", "3600");
        map.put("role", "user");
        map.put("nickname", nickname);
        map.put("account", LocalDataUtils.getInstance().getAccount().getAccount());
        VideoApi apiService = RetrofitManager.getInstance().create(VideoApi.class);
        apiService.getLiveToken(map)
                .compose(RxHelper.errorTransformer())
                .subscribeWith(new ResponseCallback<ApiResponse<String>>() {

                    // Failure dismisses the loading dialog and shows the server message; success
                    // passes the raw response string on, and startLiveActivity dismisses the
                    // dialog.
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        loadingDialog.dismiss();
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<String> data) {
                        if (data != null) {
                            startLiveActivity(data.getV(), videoTeach);
                        }
                    }
                });
    }

    /**
     * The title appends the lecture's coin price to the insufficient-balance text; the membership
     * branch opens the course center with request code 9.
     */
    private void showInsufficientCoinDialog(VideoTeach videoTeach) {
        PopViewBean popViewBean = new PopViewBean();
        popViewBean.setBtnYesName(activity.getString(R.string.main_get_xkb_wechat_btn));
        popViewBean.setBtnNoName(activity.getString(R.string.video_live_video_get_membership));
        popViewBean.setImgHeader(activity.getResources().getDrawable(R.drawable.bg_pop_default_header));
        popViewBean.setTitle(activity.getString(R.string.video_live_video_xkb_insufficient) + videoTeach.getXkwMoney());
        popViewBean.setMessage(activity.getString(R.string.video_live_video_get_xkb));

        new XPopup.Builder(activity)
                .asCustom(new DefaultDialog(activity, popViewBean, new DefaultDialog.OnDialogClickListener() {
                    @Override
                    public void onCancle() {  //  跳转到会员界面
                        activity.startActivityForResult(new Intent(activity, SelectCourseCenterAct.class), 9);
                    }

                    @Override
                    public void onClick() {  //  跳转到微信公众号
                        // When the check passes, a fixed text is copied to the clipboard and the
                        // external app's launcher activity is started by explicit component in a
                        // new task, followed by a hint toast; otherwise only a toast is shown.
                        if (StaticUtils.isWeixinAvilible()) {
                            // 将需要复制的内容放入剪贴板
                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText("exampleofficial");
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            activity.startActivity(intent);
                            ToastUtil.show(activity.getString(R.string.video_live_video_get_xkb_copy));
                        } else {
                            ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                        }
                    }
                })).show();
    }

    /**
     * Expects JSON whose "code" is 0 and whose "data" object carries a non-empty "access_token";
     * any other shape starts nothing. A missing "data" object or malformed JSON throws inside the
     * try, is logged, and the finally block still dismisses the loading dialog.
     */
    private void startLiveActivity(String strResult, VideoTeach videoTeach) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(strResult);
            if (json.getInt("code") == 0) {
                org.json.JSONObject data = json.optJSONObject("data");
                String token = data.optString("access_token");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LiveNativeActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("videoTeach", videoTeach);
                    // The token and the full lecture bean go to the live screen, started with
                    // request code 1.
                    activity.startActivityForResult(intent, 1);
                }
            }
        } catch (Exception e) {
            Log.i("startForLiveNative", e.toString());
        } finally {
            loadingDialog.dismiss();
        }
    }

    /**
     * state is an Integer unboxed by the switch, so it must not be null; values other than 1 to 4
     * leave the badge text and click listener that the recycled row already had.
     */
    private void bindLiveState(RelativeLayout rl_view, Integer state, VideoTeach item, TextView item_tv_live_state, TextView item_tv_time, TextView item_tv_xkb) {
        switch (state) {
            case 2: {  // 直播中
                item_tv_live_state.setText("直播中");
                item_tv_live_state.setTextColor(activity.getResources().getColor(R.color.white));
                item_tv_live_state.setBackgroundResource(R.drawable.blue_button_background);

                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_living);
                // setCompoundDrawables draws using the drawable's own bounds, so without setBounds
                // the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                item_tv_live_state.setCompoundDrawables(drawable, null, null, null);

                // 没有预约 && 没有购买 && 需要学考币
                if (reservedVideoIds.get("" + item.getId()) == null && !isBought && item.getXkwMoney() != 0) {
                    rl_view.setOnClickListener(new AppointmentClickListener(item));
                } else {
                    rl_view.setOnClickListener(new LookLiveClickListener(item));
                }
            }
            break;
            // An ended lecture offers no playback here, only the contact dialog.
            case 3: {  // 已结束
                item_tv_live_state.setText("已结束");
                item_tv_live_state.setTextColor(activity.getResources().getColor(R.color.white));
                item_tv_live_state.setBackgroundResource(R.drawable.gray_button_background);
                item_tv_live_state.setCompoundDrawables(null, null, null, null);

                rl_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWechatDialog("直播结束-联系老师可以回看~");
                    }
                });
            }
            break;
            // Replay delegates the purchase check to BuyLiveClickListener, which recomputes it
            // from the bean when clicked.
            case 4: { // 可回看
                item_tv_live_state.setText("看回放");
                item_tv_live_state.setTextColor(activity.getResources().getColor(R.color.white));
                item_tv_live_state.setBackgroundResource(R.drawable.blue_button_background);
                item_tv_live_state.setCompoundDrawables(null, null, null, null);
                rl_view.setOnClickListener(new BuyLiveClickListener(item));
            }
            break;
            case 1: { //预约中
                // 没有预约 && 没有购买 && 需要学考币
                if (reservedVideoIds.get("" + item.getId()) == null && !isBought && item.getXkwMoney() != 0) {
                    item_tv_live_state.setText("请预约");
                    item_tv_live_state.setTextColor(activity.getResources().getColor(R.color.text_color_5f8cff));
                    item_tv_live_state.setBackgroundResource(R.drawable.shape_bg_light_blue);
                    item_tv_live_state.setCompoundDrawables(null, null, null, null);
                    rl_view.setOnClickListener(new AppointmentClickListener(item));
                } else {
                    item_tv_live_state.setText("已预约");
                    // A reserved or bought lecture hides the price label; rows bound later through
                    // the other branches set its visibility again in convert.
                    item_tv_xkb.setVisibility(View.GONE);
                    item_tv_live_state.setTextColor(activity.getResources().getColor(R.color.white));
                    item_tv_live_state.setBackgroundResource(R.drawable.blue_button_background);
                    item_tv_live_state.setCompoundDrawables(null, null, null, null);

                    rl_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The group dialog shows in every case except a stored user whose
                            // order detail has a non-empty end time, who gets the not-started
                            // toast instead.
                            User currentUser = LocalDataUtils.getInstance().getAccount();
                            if (currentUser != null) {
                                if (currentUser.getOrderDetial() != null) {
                                    if (currentUser.getOrderDetial().getEtime() == null || currentUser.getOrderDetial().getEtime().equals("")) {
                                        showWechatDialog("已预约-加学习群~");
                                    } else {
                                        ToastUtil.show("直播还未开始呢~");
                                    }
                                } else {
                                    showWechatDialog("已预约-加学习群~");
                                }
                            } else {
                                showWechatDialog("已预约-加学习群~");
                            }
                        }
                    });
                }

            }
            break;
        }
    }

    /**
     * Shows the contact dialog with the given title, always passing 1 as its second argument.
     */
    private void showWechatDialog(String title) {
        new XPopup.Builder(activity)
                .asCustom(new WechatDialog(activity, 1, title)).show();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTeach item) {
        TextView item_tv_time = helper.getView(R.id.item_tv_time);
        TextView item_tv_title = helper.getView(R.id.item_tv_title);
        TextView item_tv_teacher = helper.getView(R.id.item_tv_teacher);
        TextView item_tv_live_state = helper.getView(R.id.item_tv_live_state);
        TextView item_tv_xkb = helper.getView(R.id.item_tv_xkb);
        ImageView item_img_head = helper.getView(R.id.item_img_head);
        RelativeLayout rl_view = helper.getView(R.id.rl_view);

        // Overwrites the shared isBought for this row; bindLiveState below reads it. Price label:
        // unbought and 10 coins shows "10 学考币", bought hides it, unbought with price 0 shows "免费".
        isBought = item.getIsBuy() == 1;
        GlideUtils.loadHead(activity, "http://media.example/" + item.getTeacherPic(), item_img_head);
        // 是否购买过 || 是否是付费课程
        if (!isBought && item.getXkwMoney() != 0) {
            item_tv_xkb.setVisibility(View.VISIBLE);
            item_tv_xkb.setText(item.getXkwMoney() + " 学考币");
        } else if (isBought) {
            item_tv_xkb.setVisibility(View.GONE);
        } else {
            item_tv_xkb.setVisibility(View.VISIBLE);
            item_tv_xkb.setText("免费");
        }

        item_tv_title.setText(item.getTitle());
        item_tv_teacher.setText("主讲人：" + item.getTeacherName());
        item_tv_time.setText(HaoOuBaUtils.getLiveTimeStr(item.getbTime()));
        // The start time string is parsed and compared with today only to pick the text color.
        item_tv_time.setTextColor(HaoOuBaUtils.isToday(HaoOuBaUtils.formatString(item.getbTime())) ?
                mContext.getResources().getColor(R.color.text_color_353537) : mContext.getResources().getColor(R.color.text_color_868688));

        bindLiveState(rl_view, item.getState(), item, item_tv_live_state, item_tv_time, item_tv_xkb);
    }

    /**
     * Keeps the caller's map itself, so reservations added by AppointmentClickListener also appear
     * in the caller's map.
     */
    public void setReservedVideoIds(Map<String, Boolean> map) {
        this.reservedVideoIds = map;
    }

    // 预约按钮
    private class AppointmentClickListener implements View.OnClickListener {
        VideoTeach videoTeach;
        TextView stateView;

        public AppointmentClickListener(VideoTeach videoTeach) {
            super();
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(final View v) {
            // The account is re-read from local storage on each click; with no account an
            // empty-message popup is shown and nothing else happens.
            currentUser = LocalDataUtils.getInstance().getAccount();
            if (currentUser == null) {
                EduolGetUtil.Toastpop(activity, "");
                return;
            }

            // The balance must be at least the price: balance 10 and price 10 proceeds, balance 9
            // opens the insufficient dialog.
            if (currentUser.getXkwMoney() < videoTeach.getXkwMoney()) {
                showInsufficientCoinDialog(videoTeach);
                return;
            } else {
                String gold = videoTeach.getXkwMoney() + "";
                // The price is embedded in HTML font markup within the dialog title.
                String title = "预约直播消耗<font color=\"#ec5468\"> " + gold + " 学考币</font>";
                String yesTitle = activity.getString(R.string.live_vip_no_appointment);
                String noTitle = activity.getString(R.string.live_appointment);
                new XPopup.Builder(mContext)
                        .asCustom(new DefaultDialog(mContext, new PopViewBean().setTitle(title)
                                .setBtnYesName(yesTitle)
                                .setBtnNoName(noTitle), new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onCancle() {
                                // After the reservation call succeeds, the price is subtracted
                                // locally (30 coins minus a 10-coin lecture leaves 20), the
                                // account is saved, the id goes into the reservation map, and
                                // notifyDataSetChanged rebinds rows so this one shows as reserved.
                                EduolGetUtil.PostLive(activity, videoTeach.getId(), videoTeach.getXkwMoney(), currentUser.getId(), new ResponseCallback<Object>() {
                                    @Override
                                    protected void onSuccess(Object data) {
                                        currentUser.setXkwMoney(currentUser.getXkwMoney() - videoTeach.getXkwMoney());
                                        LocalDataUtils.getInstance().setAccount(currentUser);
                                        reservedVideoIds.put(String.valueOf(videoTeach.getId()), true);
                                        notifyDataSetChanged();
                                        showWechatDialog(activity.getString(R.string.main_reservation_successful));
                                    }

                                    @Override
                                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                                        ToastUtil.show(activity.getString(R.string.main_reservation_failed));
                                    }
                                });
                            }

                            @Override
                            public void onClick() {  // 跳转到会员界面
                                // The other dialog button opens the course center with request
                                // code 9 instead of reserving.
                                activity.startActivityForResult(new Intent(activity, SelectCourseCenterAct.class), 9);
                            }
                        })).show();
            }
        }
    }

    // 立即观看
    private class LookLiveClickListener implements View.OnClickListener {
        VideoTeach videoTeach;

        public LookLiveClickListener(VideoTeach videoTeach) {
            super();
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(final View v) {
            // Without a stored account only a toast is shown and no request is made.
            final User user = LocalDataUtils.getInstance().getAccount();
            if (user == null) {
                ToastUtil.show(activity.getString(R.string.person_course));
                return;
            }
            // Asks the server for access with mode 1; an empty or null reply, or a failure, leaves
            // the UI unchanged.
            EduolGetUtil.LookLive(activity, videoTeach.getId() + "", user.getAccount(), "user", 1, new ResponseCallback<String>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                }

                @Override
                protected void onSuccess(String data) {
                    if (data == null || data.equals("")) return;
                    // fetchLiveToken reads the stored account without a check, so this guard has
                    // to come before it.
                    if (LocalDataUtils.getInstance().getAccount() == null) return;
                    // getLiveType() must not be null; "2" opens the web view with the bean, any
                    // other value fetches a token for the native live screen.
                    if (videoTeach.getLiveType().equals("2")) {  //内嵌链接
                        activity.startActivity(
                                new Intent(activity, AgentWebviewAct.class).putExtra("videoTeach", videoTeach)
                        );
                    } else {  //原生视频
                        loadingDialog.show();
                        String nickName = LocalDataUtils.getInstance().getAccount().getNickName();
                        fetchLiveToken(videoTeach.getRoomId(), nickName, videoTeach); // 获取课程token
                    }
                }
            });
        }
    }

    // 买课并观看
    private class BuyLiveClickListener implements View.OnClickListener {
        VideoTeach videoTeach;

        public BuyLiveClickListener(VideoTeach videoTeach) {
            super();
            this.videoTeach = videoTeach;
        }

        /**
         * Same access request as the live listener but with mode 2; a non-empty reply leads to the
         * web view for live type "2", otherwise to replay lookup.
         */
        private void enterLive(User user) {
            EduolGetUtil.LookLive(activity, videoTeach.getId() + "", user.getAccount(), "user", 2, new ResponseCallback<String>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    Log.d("", errorMsg);
                }

                @Override
                protected void onSuccess(String data) {
                    if (data == null || "".equals(data)) return;
                    if (videoTeach.getLiveType().equals("2")) {
                        activity.startActivity(
                                new Intent(activity, AgentWebviewAct.class).putExtra("videoTeach", videoTeach)
                        );
                    } else {
                        // 获取直播回放
                        new CcliveVideoUtil(videoTeach.getId() + "", "4", new CcliveVideoUtil.OnCcliveVideoStatusListener() {
                            @Override
                            public void getCCVideo(CCVideoInfo ccVideoInfo) {
                                // A URL from the lookup wins; the bean's own URL is the fallback,
                                // and with neither only a toast appears.
                                if (ccVideoInfo != null && !TextUtils.isEmpty(ccVideoInfo.getVideoUrl())) { // 如果有CC视频
                                    activity.startActivity(new Intent(activity, VideoPlayBlackAct.class)
                                            .putExtra("sectionid", String.valueOf(videoTeach.getId()))
                                            .putExtra("Videotitle", videoTeach.getTitle())
                                            .putExtra("VideoUrl", ccVideoInfo.getVideoUrl())
                                    );
                                } else if (!StringUtils.isEmpty(videoTeach.getVideoUrl())) { // 其它视频
                                    activity.startActivity(new Intent(activity, VideoPlayBlackAct.class)
                                            .putExtra("sectionid", String.valueOf(videoTeach.getId()))
                                            .putExtra("Videotitle", videoTeach.getTitle())
                                            .putExtra("VideoUrl", videoTeach.getVideoUrl())
                                    );
                                } else {
                                    ToastUtil.show("暂无直播回放视频");
                                }
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onClick(final View v) {
            final User user = LocalDataUtils.getInstance().getAccount();
            if (user == null) {
                EduolGetUtil.Toastpop(activity, activity.getString(R.string.person_course));
                return;
            }
            // Bought or free counts as owned and goes straight to playback; this also overwrites
            // the shared isBought field.
            isBought = videoTeach.getIsBuy() == 1 || videoTeach.getXkwMoney() == 0;
            if (isBought) {
                enterLive(user);
            } else {
                // 判断学考币是否足够
                final VideoTeach selectedTeach = videoTeach;
                // 0 means the balance covers the price, 1 means it does not or the bean is null.
                // Example: price 8 with balance 5 gives 1 and the insufficient dialog.
                int xkw = selectedTeach != null && selectedTeach.getXkwMoney() <= user.getXkwMoney() ? 0 : 1;
                switch (xkw) {
                    case 0: {
                        if (videoTeach.getXkwMoney() != 0) {  // 选课币消费方式观看视频
                            PopViewBean pvb = new PopViewBean().setBtnYesName("确定").setBtnNoName("取消")
                                    .setImgHeader(activity.getResources().getDrawable(R.drawable.bg_pop_default_header))
                                    .setTitle(activity.getString(R.string.video_live_video_xkb_deduction) + videoTeach.getXkwMoney() + activity.getString(R.string.question_title_xkb))
                                    .setMessage("");
                            new XPopup.Builder(activity).asCustom(new DefaultDialog(activity, pvb,
                                    new DefaultDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick() {
                                            // Confirming deducts and saves the balance locally,
                                            // sends the purchase request, and starts playback at
                                            // once without waiting for that request's answer.
                                            int xkw = user.getXkwMoney() - videoTeach.getXkwMoney();
                                            user.setXkwMoney(xkw);
                                            LocalDataUtils.getInstance().setAccount(user);
                                            markVideoBought(String.valueOf(videoTeach.getId()));
                                            // 进入直播
                                            enterLive(user);
                                        }

                                        @Override
                                        public void onCancle() {
                                        }
                                    })).show();
                        } else {  // 免费
                            enterLive(user);
                        }
                    }
                    break;
                    // Insufficient balance only shows the dialog; no coins are deducted.
                    case 1:
                        showInsufficientCoinDialog(videoTeach);
                }
            }
        }
    }
}
