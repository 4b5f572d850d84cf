/*
 * Binds each VideoTeach row of the home live list: a price label, title, teacher, start time and a
 * state badge, then attaches a click listener chosen by the live state and whether the viewer may
 * enter. Entry is allowed when the id is in the reservation map given to setMap, the course is
 * bought (isBuy 1) or the price is 0; otherwise a tap leads to a coin-spending reservation dialog.
 * A live row goes through LookLive, then getLiveVideo fetches a token and parseJson opens
 * LiveNativeActivity while spdialog spins. A replay row checks local purchase records, may deduct
 * coins through deleteXkb, then opens VideoPlayBlackAct.
 */
package com.bradador.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.api.HomeLiveApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.video.VideoTeach;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.ui.activity.zalrerex.activity.LiveNativeActivity;
import com.bradador.eduol.ui.activity.zalrerex.consts.MainConsts;
import com.bradador.eduol.ui.activity.zalrerex.net.HttpRequest;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播列表
 */

public class HomeLiveAdapter extends BaseRecycleAdapter<VideoTeach> {
    private Activity mActivity;
    /**
     * Shared across rows: convert overwrites it for each bound item, and the listeners read it
     * when tapped, so at tap time it holds the value for the most recently bound row.
     */
    private boolean isCourseBuy = false;
    private SpotsDialog spdialog;
    /**
     * Id passed to the latest deleteXkb call, read by that call's success callback to record the
     * purchase locally.
     */
    private String mdeleteXkbVideoTeachId = null;
    /**
     * Request parameters for deleteXkb, rebuilt on each call before they are encrypted.
     */
    private Map<String, Object> pMap = null;
    /**
     * Assigned only in YuOnClick; the reservation callback and deleteXkb's success callback read
     * it.
     */
    private User user;
    /**
     * Ids of reserved lives, keyed by the id as a string. It must be set through setMap before
     * rows in state 1 or 2 are bound, because setStateView reads it. YuOnClick adds entries after
     * a successful booking.
     */
    private Map<String, Boolean> map;

    public HomeLiveAdapter(int layoutResId, List<VideoTeach> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        // One spinner per adapter: YYOnClick shows it, and getLiveVideo or parseJson dismisses it.
        spdialog = new SpotsDialog(mActivity, "加载直播中");
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoTeach item) {
        TextView item_tv_time = helper.getView(R.id.item_tv_time);
        TextView item_tv_title = helper.getView(R.id.item_tv_title);
        TextView item_tv_teacher = helper.getView(R.id.item_tv_teacher);
        TextView item_tv_live_state = helper.getView(R.id.item_tv_live_state);
        TextView item_tv_xkb = helper.getView(R.id.item_tv_xkb);
        ImageView item_img_head = helper.getView(R.id.item_img_head);
        RelativeLayout rl_view = helper.getView(R.id.rl_view);

        if (item.getIsBuy() == 1) {
            isCourseBuy = true;
        } else {
            isCourseBuy = false;
        }

        GlideUtils.loadHead(mActivity, "http://images.example/" + item.getTeacherPic(), item_img_head);

        // Example: isBuy 0 with price 5 shows "5 学考币", isBuy 0 with price 0 shows 免费, and isBuy 1
        // hides the label whatever the price.
        if (!isCourseBuy && item.getXkwMoney() != 0) {
            item_tv_xkb.setVisibility(View.VISIBLE);
            item_tv_xkb.setText(item.getXkwMoney() + " 学考币");
        } else {
            if (isCourseBuy) {
                item_tv_xkb.setVisibility(View.GONE);
            } else {
                item_tv_xkb.setVisibility(View.VISIBLE);
                item_tv_xkb.setText("免费");
            }
        }
        item_tv_title.setText(item.getTitle());
        item_tv_teacher.setText("主讲人：" + item.getTeacherName());
        String liveTimeStr = HaoOuBaUtils.getLiveTimeStr(item.getbTime());
        item_tv_time.setText(liveTimeStr);
        // bTime is parsed again before the today check; today's lives get the darker time colour
        // and other days the lighter one.
        boolean today = HaoOuBaUtils.isToday(HaoOuBaUtils.formatString(item.getbTime()));
        if (today) {
            item_tv_time.setTextColor(mContext.getResources().getColor(R.color.text_color_353537));
        } else {
            item_tv_time.setTextColor(mContext.getResources().getColor(R.color.text_color_868688));
        }
        // Runs last so that a reserved state can hide the coin label set above.
        setStateView(rl_view, item.getState(), item, item_tv_live_state, item_tv_time, item_tv_xkb);
    }

    /**
     * Sets the badge text, colours and row listener for states 1 to 4. Any other value leaves the
     * reused holder's previous badge and listener in place.
     */
    private void setStateView(RelativeLayout rl_view, Integer state, VideoTeach item, TextView item_tv_live_state, final TextView item_tv_time, TextView item_tv_xkb) {
        switch (state) {
            case 1:
                // A row counts as reserved when its id is in map, the course is bought or the
                // price is 0. The same test decides entry in state 2.
                if (map.get(item.getId() + "") != null || isCourseBuy || item.getXkwMoney() == 0) {
                    item_tv_live_state.setText("已预约");
                    // The price is hidden even for free or merely reserved rows.
                    item_tv_xkb.setVisibility(View.GONE);
                    item_tv_live_state.setTextColor(mActivity.getResources().getColor(R.color.white));
                    item_tv_live_state.setBackgroundResource(R.drawable.blue_button_background);
                    item_tv_live_state.setCompoundDrawables(null, null, null, null);
                    rl_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            User account = LocalDataUtils.getInstance().getAccount();
                            // A non-empty Etime on the order detail only produces the not-started
                            // toast. With no account, no order detail or an empty Etime, the tap
                            // shows the group popup instead.
                            if (account != null && account.getOrderDetial() != null) {
                                if (account.getOrderDetial().getEtime() != null && !account.getOrderDetial().getEtime().equals("")) {
                                    ToastUtils.showShort("直播还未开始呢~");
                                } else {
                                    showPopGp("已预约-加学习群~");
                                }
                            } else {
                                showPopGp("已预约-加学习群~");
                            }
                        }
                    });
                } else {
                    item_tv_live_state.setText("请预约");
                    item_tv_live_state.setTextColor(mActivity.getResources().getColor(R.color.text_color_5f8cff));
                    item_tv_live_state.setBackgroundResource(R.drawable.shape_bg_light_blue);
                    item_tv_live_state.setCompoundDrawables(null, null, null, null);
                    // Unreserved paid rows open the coin reservation flow.
                    rl_view.setOnClickListener(new YuOnClick(item));
                }
                break;

            case 2:
                item_tv_live_state.setText("直播中");
                item_tv_live_state.setTextColor(mActivity.getResources().getColor(R.color.white));
                item_tv_live_state.setBackgroundResource(R.drawable.blue_button_background);
                // Only the live badge carries a leading icon; the other states clear compound
                // drawables so a reused view drops it.
                item_tv_live_state.setCompoundDrawables(mActivity.getResources().getDrawable(R.drawable.ic_living), null, null, null);
                if (map.get(item.getId() + "") != null || isCourseBuy || item.getXkwMoney() == 0) {
                    rl_view.setOnClickListener(new YYOnClick(item));
                } else {
                    rl_view.setOnClickListener(new YuOnClick(item));
                }
                break;
            case 3:
                item_tv_live_state.setText("已结束");
                item_tv_live_state.setTextColor(mActivity.getResources().getColor(R.color.white));
                item_tv_live_state.setBackgroundResource(R.drawable.gray_button_background);
                item_tv_live_state.setCompoundDrawables(null, null, null, null);
                // Ended lives only show the contact popup; playback is reached through state 4.
                rl_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopGp("直播结束-联系老师可以回看~");
                    }
                });
                break;
            case 4:
                item_tv_live_state.setText("看回放");
                rl_view.setOnClickListener(new HuifClick(item));
                break;
        }
    }

    /**
     * Tap handler for entering a live in progress once the viewer is entitled.
     */
    private class YYOnClick implements View.OnClickListener {
        VideoTeach videoTeach;

        public YYOnClick(VideoTeach videoTeach) {
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(View v) {
            User account = LocalDataUtils.getInstance().getAccount();
            if (account == null) {
                ToastUtils.showShort(mActivity.getString(R.string.person_course));
                return;
            }

            // LookLive is called in mode 1. Only a non-empty reply with an account still stored
            // goes on to the spinner and the token fetch. onFail is empty, so a failed call has no
            // visible effect.
            EduolGetUtil.LookLive(mActivity, this.videoTeach.getId() + "", account.getAccount(), "user", 1, new CommonSubscriber<String>() {
                @Override
                protected void onSuccess(String s) {
                    if (s != null && !s.equals("") && LocalDataUtils.getInstance().getAccount() != null) {
                        spdialog.show();
                        String nickName = LocalDataUtils.getInstance().getAccount().getNickName();
                        // From here getLiveVideo and parseJson own the spinner and dismiss it on
                        // every outcome.
                        getLiveVideo(videoTeach.getRoomId(), nickName, videoTeach);
                    }
                }

                @Override
                protected void onFail(String msg, int code, boolean isNetworkError) {

                }
            });
        }
    }

    /**
     * Replay handler: it plays at once if the viewer is entitled, otherwise it charges coins or
     * offers ways to get more.
     */
    private class HuifClick implements View.OnClickListener {
        VideoTeach videoTeach;

        public HuifClick(VideoTeach videoTeach) {
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(View v) {
            final User user = LocalDataUtils.getInstance().getAccount();
            if (user == null) {
                EduolGetUtil.Toastpop(mActivity, mActivity.getString(R.string.person_course));
                return;
            }
            boolean isBuyVideo = false;
            if (user != null) {
                // List of video ids bought, stored per account and compared as strings against
                // this video's id.
                List<String> isBuyVideoTeachIds = LocalDataUtils.getInstance().getIsBuyVideoTeachIds(user.getAccount());
                if (isBuyVideoTeachIds != null && isBuyVideoTeachIds.size() != 0) {
                    for (String buyVideoTeachId : isBuyVideoTeachIds) {
                        if (!TextUtils.isEmpty(buyVideoTeachId) && buyVideoTeachId.equals(String.valueOf(videoTeach.getId()))) {
                            isBuyVideo = true;
                            break;
                        }
                    }
                }
            }

            // isCourseBuy is the shared field, not a flag captured for this row.
            if (isCourseBuy || isBuyVideo) {
                getVideoMsg(user);
            } else {
                // The comparison is strict. Price 10 with balance 30 goes on to the charge step,
                // while price 30 with balance 30 goes to getMoreXkb.
                if (videoTeach != null && (videoTeach.getXkwMoney() < user.getXkwMoney())) {
                    // A price of 0 with a larger balance skips the dialog and plays directly.
                    if (videoTeach.getXkwMoney() != 0) {
                        PopViewBean popViewBean = new PopViewBean()
                                .setBtnYesName("确定")
                                .setBtnNoName("取消")
                                .setImgHeader(mActivity.getResources().getDrawable(R.drawable.bg_pop_default_header))
                                .setTitle(mActivity.getString(R.string.video_live_video_xkb_deduction) + videoTeach.getXkwMoney() + mActivity.getString(R.string.question_title_xkb))
                                .setMessage("");
                        new XPopup.Builder(mActivity)
                                .asCustom(new DefaultDialog(mActivity, popViewBean, new DefaultDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick() {
                                        // The balance is lowered on this User object before the
                                        // server deduction, so 30 minus 10 leaves 20. Unlike
                                        // YuOnClick, it is not written back with setAccount, and
                                        // playback starts without waiting for deleteXkb's reply.
                                        int i = user.getXkwMoney();
                                        i -= videoTeach.getXkwMoney();
                                        user.setXkwMoney(i);
                                        deleteXkb(String.valueOf(videoTeach.getId()));
                                        getVideoMsg(user);
                                    }
                                    //取消
                                    @Override
                                    public void onCancle() {
                                    }
                                }))
                                .show();
                    } else {
                        getVideoMsg(user);
                    }
                } else {
                    getMoreXkb(videoTeach);
                }
            }
        }

        /**
         * Calls LookLive in mode 2. A non-empty reply opens the player with the section id, title
         * and video URL; a failure is only logged.
         */
        private void getVideoMsg(User user) {
            EduolGetUtil.LookLive(mActivity, videoTeach.getId() + "", user.getAccount(), "user", 2, new CommonSubscriber<String>() {
                @Override
                protected void onSuccess(String s) {
                    if (s != null && !"".equals(s)) {
                        mActivity.startActivity(new Intent(mActivity, VideoPlayBlackAct.class)
                                .putExtra("sectionid", String.valueOf(videoTeach.getId()))
                                .putExtra("Videotitle", videoTeach.getTitle())
                                .putExtra("VideoUrl", videoTeach.getVideoUrl()));
                    }
                }

                @Override
                protected void onFail(String msg, int code, boolean isNetworkError) {
                    Log.d("", msg);
                }
            });
        }
    }

    /**
     * Reservation handler for unreserved paid lives.
     */
    private class YuOnClick implements View.OnClickListener {
        VideoTeach videoTeach;
        TextView live_item_appointment;

        public YuOnClick(VideoTeach videoTeach) {
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(View v) {
            // Stores the account in the shared user field, which the nested callbacks and
            // deleteXkb read later.
            user = LocalDataUtils.getInstance().getAccount();
            if (user == null) {
                EduolGetUtil.Toastpop(mActivity, "");
                return;
            }
            // An equal balance is enough here: price 10 with balance 10 opens the dialog, while
            // balance 9 goes to getMoreXkb.
            if (user.getXkwMoney() < videoTeach.getXkwMoney()) {
                getMoreXkb(videoTeach);
            } else {
                String title = "预约直播消耗<font color=\"#ec5468\"> " + videoTeach.getXkwMoney() + " 学考币</font>";
                String btnYesName = mActivity.getString(R.string.live_vip_no_appointment);
                String btnNoName = mActivity.getString(R.string.live_appointment);

                new XPopup.Builder(mContext).asCustom(new DefaultDialog(mContext, new PopViewBean().
                        setTitle(title).setBtnYesName(btnYesName).setBtnNoName(btnNoName), new DefaultDialog.OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        // The first button opens course selection with request code 9, delivered
                        // to the host activity's onActivityResult.
                        mActivity.startActivityForResult(new Intent(mActivity, SelectCourseCenterAct.class), 9);
                    }

                    @Override
                    public void onCancle() {
                        // This dialog's cancel callback, on the button labelled with
                        // live_appointment, is the path that books the live and spends coins.
                        EduolGetUtil.PostLive(mActivity, videoTeach.getId(), videoTeach.getXkwMoney(), user.getId(), new CommonSubscriber<Object>() {
                            @Override
                            protected void onSuccess(Object o) {
                                // On success the balance is reduced and saved, and the id is added
                                // to map so setStateView now treats the row as reserved. A full
                                // rebind then shows the new badge.
                                user.setXkwMoney(user.getXkwMoney() - videoTeach.getXkwMoney());
                                LocalDataUtils.getInstance().setAccount(user);
                                map.put(String.valueOf(videoTeach.getId()), true);
                                notifyDataSetChanged();
                                showPopGp(mActivity.getString(R.string.main_reservation_successful));
                            }

                            @Override
                            protected void onFail(String msg, int code, boolean isNetworkError) {
                                ToastUtils.showShort(mActivity.getString(R.string.main_reservation_failed));
                            }
                        });
                    }
                })).show();
            }
        }
    }

    /**
     * Asks the server to deduct coins for a replay. On success the id is recorded as bought for
     * the account, so later HuifClick taps play without charging.
     */
    private void deleteXkb(String videoTeachId) {
        mdeleteXkbVideoTeachId = videoTeachId;
        pMap = new HashMap<>();
        pMap.put("videoTeachId", videoTeachId);
        // The parameter map is passed through CommonEncryptionUtils before the request is sent.
        RetrofitFactory.getRetrofit().create(HomeLiveApi.class)
                .watchVideoTeachAndDeductXkwMoney(CommonEncryptionUtils.getEncryptionMap(pMap))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Depends on the user field set by YuOnClick; while that field is null,
                        // nothing is recorded locally.
                        if (user != null) {
                            // The id is read from the field, so overlapping calls record whichever
                            // id was set last.
                            if (mdeleteXkbVideoTeachId != null) {
                                LocalDataUtils.getInstance().addIsBuyVideoTeachId(user.getAccount(), mdeleteXkbVideoTeachId);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetworkError) {
                    }
                });
    }

    /**
     * 获取学考币
     *
     * @param videoTeach
     */
    private void getMoreXkb(VideoTeach videoTeach) {
        //pop弹窗信息
        PopViewBean popViewBean = new PopViewBean();
        // The first button leads to the chat-app contact path, and the second to course selection.
        popViewBean.setBtnYesName(mActivity.getString(R.string.main_get_xkb_wechat_btn));
        popViewBean.setBtnNoName(mActivity.getString(R.string.video_live_video_get_membership));
        popViewBean.setImgHeader(mActivity.getResources().getDrawable(R.drawable.bg_pop_default_header));
        popViewBean.setTitle(mActivity.getString(R.string.video_live_video_xkb_insufficient) + videoTeach.getXkwMoney());
        popViewBean.setMessage(mActivity.getString(R.string.video_live_video_get_xkb));

        new XPopup.Builder(mActivity).asCustom(new DefaultDialog(mActivity, popViewBean,
                new DefaultDialog.OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        // If the chat app is installed, a contact id is put on the clipboard and
                        // the app's launcher activity starts in a new task, followed by a copied
                        // toast. Otherwise a toast asks the user to install the app.
                        if (StaticUtils.isWeixinAvilible()) {
                            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText("demoWechatAccount");// 将微信号放入剪贴板
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            mActivity.startActivity(intent);
                            ToastUtils.showShort(mActivity.getString(R.string.video_live_video_get_xkb_copy));
                        } else {
                            ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                        }
                    }

                    @Override
                    public void onCancle() {
                        // Uses the same request code 9 as the reservation dialog's first button.
                        mActivity.startActivityForResult(new Intent(mActivity, SelectCourseCenterAct.class), 9);
                    }
                })).show();
    }

    /**
     * pop弹窗
     *
     * @param message
     */
    private void showPopGp(String message) {
        // Passes 1 and the message to WechatDialog; the popup is used for booking confirmations,
        // reserved taps and ended lives.
        new XPopup.Builder(mActivity).asCustom(new WechatDialog(mActivity, 1, message)).show();
    }

    /**
     * Must be called before rows in state 1 or 2 are bound. The adapter writes new reservations
     * into this same map instance.
     */
    public void setMap(Map<String, Boolean> map) {
        this.map = map;
    }

    /**
     * The login URL response is handled in parseJson. An IO error closes the spinner shown by
     * YYOnClick and shows the error.
     */
    private void getLiveVideo(String roomId, String name, final VideoTeach videoTeach) {
        // The room id comes from the row and the name from the account's nickname; the other
        // arguments are fixed.
        String api = MainConsts.getLiveLogInUrl(roomId, "123456", name, 1);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String json) {
                parseJson(json, videoTeach);
            }

            @Override
            public void onIOError(String error) {
                spdialog.dismiss();
                ToastUtils.showShort(error);
            }
        });
        httpRequest.sendRequestWithGET(api);
    }

    /**
     * Only code 0 with a non-empty token opens the live screen. A missing "data" object throws
     * inside the try and is only logged, as is any JSON parse error.
     */
    private void parseJson(String json, VideoTeach videoTeach) {
        // The token stays empty unless code is 0 and data carries one.
        String access_token = "";
        int code;
        try {
            JSONObject obj = new JSONObject(json);
            // getInt throws when code is absent or not numeric, and that also lands in the catch.
            code = obj.getInt("code");
            if (code == 0) {
                JSONObject dataObj = obj.optJSONObject("data");
                access_token = dataObj.optString("access_token");
                if (!TextUtils.isEmpty(access_token)) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, LiveNativeActivity.class);
                    intent.putExtra("token", access_token);
                    intent.putExtra("videoTeach", videoTeach);
                    // Request code 1; the spinner is dismissed below, on every path.
                    mActivity.startActivityForResult(intent, 1);
                }
            }
        } catch (Exception e) {
            Log.i("startForLiveNative", e.toString());
        }
        spdialog.dismiss();
    }
}
