/*
 * Shows live lessons as rows with a teacher avatar, title, time range and one status badge. Each
 * row's click handler is chosen by the lesson state (1 to 4), by a positive price, and by whether
 * the lesson is unlocked through vmap or the user's order. Clicking a live lesson calls
 * EduolGetUtil.LookLive, then requests an access token over HTTP and opens LiveNativeActivity. A
 * replay opens VideoPlayBlackAct. A locked lesson shows a dialog whose confirm button posts a
 * GO_HOME event. init caches the order detail in ord; it runs in the constructor and in each
 * setData call.
 */
package com.dalsarex.eduol.adapter.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.video.VideoTeach;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.ui.activity.zalrerex.activity.LiveNativeActivity;
import com.bradador.eduol.ui.activity.zalrerex.consts.MainConsts;
import com.bradador.eduol.ui.activity.zalrerex.net.HttpRequest;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.ToastUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZKVideoLiveListAdt extends BaseAdapter {

    /**
     * Shared holder field that each getView overwrites. Listeners therefore capture the local
     * itemHolder instead of this field.
     */
    ViewHolder holder = null;
    private Course onselcourse;
    private WechatContactPopup popGg;
    private SpotsDialog spdialog;
    private Activity mcontext;
    private LayoutInflater inflater;
    private List<VideoTeach> livelist;
    /**
     * Keyed by lesson id as a string. A non-null entry counts as unlocked, whatever its value.
     */
    private Map<String, Boolean> vmap;
    /**
     * Order detail of the logged-in account, passed to getBuyMateriaProper for each row.
     */
    private OrderDetial ord;

    /**
     * Swaps the data and refreshes ord, but does not notify the list itself; the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List<VideoTeach> livelist, Map<String, Boolean> vmap) {
        init();
        this.livelist = livelist;
        this.vmap = vmap;
    }

    public ZKVideoLiveListAdt(Activity mcontext, List<VideoTeach> livelist, Map<String, Boolean> vmap) {
        this.mcontext = mcontext;
        // Loading dialog shared by every row. It is shown before a token request and dismissed
        // when that request ends.
        spdialog = new SpotsDialog(mcontext, mcontext.getString(R.string.live_watch_loading));
        inflater = LayoutInflater.from(mcontext);
        this.livelist = livelist;
        this.vmap = vmap;
        onselcourse = LocalDataUtils.getInstance().getDeftCourse();
        if (onselcourse != null) {
            popGg = new WechatContactPopup(this.mcontext, 1);
        } else {
            popGg = new WechatContactPopup(this.mcontext, 1);
        }
        init();
    }

    /**
     * With no account, ord keeps what it already held, which is null on the first run.
     */
    private void init() {
        if (LocalDataUtils.getInstance().getAccount() != null) {
            ord = LocalDataUtils.getInstance().getAccount().getOrderDetial();
        }
    }

    @Override
    public int getCount() {
        return livelist.size();
    }

    @Override
    public Object getItem(int position) {
        return livelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row sizes the avatar to one sixth of the window width minus 15. For example, a
        // width of 1080 gives 180 - 15 = 165 for both sides.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.zk_live_item, viewGroup, false);
            holder.live_item_name = view.findViewById(R.id.live_item_name);
            holder.live_item_context = view.findViewById(R.id.live_item_context);
            holder.live_item_xkbnum = view.findViewById(R.id.live_item_xkbnum);
            holder.live_item_noappointment = view.findViewById(R.id.live_item_noappointment);
            holder.live_item_appointment = view.findViewById(R.id.live_item_appointment);
            holder.live_item_appointment.setTag(position);
            holder.live_item_live = view.findViewById(R.id.live_item_live);
            holder.live_item_perimg = view.findViewById(R.id.live_item_perimg);
            holder.live_item_playback = view.findViewById(R.id.live_item_playback);
            int width = EduolGetUtil.getWindowsWidth(mcontext) / 6;
            holder.live_item_perimg.getLayoutParams().height = width - 15;
            holder.live_item_perimg.getLayoutParams().width = width - 15;
            holder.live_item_perimg.requestLayout();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final copy of this row's holder for the anonymous listeners, because the holder field
        // changes on the next bind.
        final ViewHolder itemHolder = holder;

        boolean  isvbuy = false;
        // The lesson counts as bought for this row when the order's purchase string for its
        // sub-course contains "4".
        String buyMateriaProper = LocalDataUtils.getInstance().getBuyMateriaProper(ord, livelist.get(position).getSubCourseIdStr());
        if(buyMateriaProper!=null&&buyMateriaProper.contains("4")) {
            isvbuy =true;
        }

        StaticUtils.setImageViewimgForAvatar(holder.live_item_perimg, livelist.get(position).getTeacherPic());
        holder.live_item_name.setText(livelist.get(position).getTitle() + "");
        holder.live_item_context.setText(livelist.get(position).getTeacherName()
                + "   " + EduolGetUtil.formatstring(livelist.get(position).getbTime(), true)
                + " ~ " + EduolGetUtil.formatstring(livelist.get(position).geteTime(), false));
        // All badges are hidden first, so a recycled row shows only the badge set below for its
        // state.
        holder.live_item_xkbnum.setVisibility(View.GONE);
        holder.live_item_noappointment.setVisibility(View.GONE);
        holder.live_item_appointment.setVisibility(View.GONE);
        holder.live_item_live.setVisibility(View.GONE);
        holder.live_item_playback.setVisibility(View.GONE);
        if (livelist.get(position).getState().equals(1)) {

            //预约
            if (livelist.get(position).getXkwMoney() > 0 && vmap.get(livelist.get(position).getId() + "") == null&& !isvbuy) {
                //未预约
                holder.live_item_noappointment.setVisibility(View.VISIBLE);
                holder.live_item_noappointment.setText(mcontext.getString(R.string.main_reservation_broadcast));
                holder.live_item_noappointment.setOnClickListener(new YuOnClick(livelist.get(position), holder.live_item_appointment ,isvbuy));
                view.setOnClickListener(new YuOnClick(livelist.get(position), holder.live_item_appointment,isvbuy));
            } else {
                //预约
                holder.live_item_noappointment.setVisibility(View.GONE);
                holder.live_item_appointment.setVisibility(View.VISIBLE);
                // For an unlocked upcoming lesson, a tap shows the already-booked popup. The
                // exception is a logged-in account whose order has a non-empty end time, which
                // gets a toast instead.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        User account = LocalDataUtils.getInstance().getAccount();
                        if (account != null) {
                            if (account.getOrderDetial() != null) {
                                if (account.getOrderDetial().getEtime() == null
                                        || account.getOrderDetial().getEtime().equals("")) {
                                    ShowPopGp();
                                } else {
                                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.live_start));
                                }
                            } else {
                                ShowPopGp();
                            }
                        } else {
                            ShowPopGp();
                        }
                    }

                    private void ShowPopGp() {
                        if (popGg != null)
                            popGg.showPopup(itemHolder.live_item_appointment, BaseApplication.getInstance().getString(R.string.live_already_booked));
                    }

                });
            }
        } else if (livelist.get(position).getState().equals(2)) {
            holder.live_item_live.setVisibility(View.VISIBLE);
            // A live lesson uses the same lock test. Locked rows go to the unlock dialog;
            // otherwise YYOnClick joins the live room.
            if (livelist.get(position).getXkwMoney() > 0 && vmap.get(livelist.get(position).getId() + "") == null&&!isvbuy) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToBuy();
                    }
                });
            } else {
                view.setOnClickListener(new YYOnClick(livelist.get(position),isvbuy));
            }
        } else if (livelist.get(position).getState().equals(3)) {
            // A finished lesson reuses the reservation badge with different text, and a tap shows
            // the ended popup anchored on it.
            holder.live_item_noappointment.setVisibility(View.VISIBLE);
            holder.live_item_noappointment.setText(mcontext.getString(R.string.main_over_broadcast));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popGg != null) {
                        popGg.showPopup(itemHolder.live_item_noappointment,
                                mcontext.getString(R.string.main_end_broadcast));
                    }
                }
            });
        } else if (livelist.get(position).getState().equals(4)) {
            // A replay row opens playback through HuifClick with no price check.
            holder.live_item_playback.setVisibility(View.VISIBLE);
            view.setOnClickListener(new HuifClick(livelist.get(position),isvbuy));
        }
        return view;
    }


    /**
     * Builds the login URL through MainConsts from the room id, a fixed literal, the nickname and
     * 1, then sends a GET. A reply goes to parseJson. An IO error closes the loading dialog and
     * toasts the message.
     */
    private void getLiveVideo(String roomid, String username, VideoTeach vt) {
        String logInUrl = MainConsts.getLiveLogInUrl(roomid, "123456", username, 1);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String data) {
                parseJson(data, vt);
            }

            @Override
            public void onIOError(String msg) {
                spdialog.dismiss();
                ToastUtils.showShort(msg);
            }
        });
        httpRequest.sendRequestWithGET(logInUrl);
    }

    /**
     * Opens LiveNativeActivity for result with request code 1, passing the token and the lesson,
     * only when code is 0 and access_token is non-empty. Any other code or an empty token does
     * nothing. A missing code or data object throws, and the exception is logged.
     */
    private void parseJson(String data, VideoTeach vt) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                String accessToken = dataObj.optString("access_token");
                if (!TextUtils.isEmpty(accessToken)) {
                    Intent intent = new Intent();
                    intent.setClass(mcontext, LiveNativeActivity.class);
                    intent.putExtra("token", accessToken);
                    intent.putExtra("videoTeach", vt);
                    mcontext.startActivityForResult(intent, 1);
                }
            }
        } catch (Exception e) {
            Log.i("startForLiveNative", e.toString());
        }
        // Dismissing after the try means every outcome, including a caught exception, closes the
        // dialog that YYOnClick opened.
        spdialog.dismiss();
    }

    //绑定列表中的控件
    private class ViewHolder {
        TextView live_item_name, live_item_context, live_item_xkbnum, live_item_noappointment, live_item_live, live_item_playback;
        RoundImageView live_item_perimg;
        TextView live_item_appointment;
    }

    /**
     * Joins a live lesson. It checks the price and the purchase flag again, and requires a
     * logged-in account, otherwise HaoOuBaUtils.isLogin is called. LookLive runs with type 1. A
     * non-empty reply shows the loading dialog and requests the token with the account's nickname.
     * A failure is only logged.
     */
    private class YYOnClick implements View.OnClickListener {
        public YYOnClick(VideoTeach videoTeach,boolean isvbuy) {
            this.videoTeach = videoTeach;
            this.isvbuy = isvbuy;
        }

        VideoTeach videoTeach;
        boolean isvbuy;
        @Override
        public void onClick(View view) {
            if (videoTeach.getXkwMoney() > 0&&!isvbuy) {
                ToBuy();
            } else {
                User account = LocalDataUtils.getInstance().getAccount();
                if (account != null) {
                    EduolGetUtil.LookLive(mcontext, videoTeach.getId() + "", videoTeach.getRoomId(), account.getAccount(), "user",
                            1, new CommonSubscriber<String>() {
                                @Override
                                protected void onFail(String msg, int code, boolean f) {
                                    Log.d("tag", msg);
                                }

                                @Override
                                protected void onSuccess(String t) {
                                    if (t != null && !t.equals("")) {
                                        User account = LocalDataUtils.getInstance().getAccount();
                                        if (account != null) {
                                            spdialog.show();
                                            String username = LocalDataUtils.getInstance().getAccount().getNickName();
                                            getLiveVideo(videoTeach.getRoomId(), username, videoTeach);
                                        }
                                    }
                                }
                            });
                } else {
                    HaoOuBaUtils.isLogin(mcontext);
                }
            }
        }
    }

    /**
     * Opens the unlock dialog when the lesson has a positive price or the purchase flag is set;
     * otherwise a tap does nothing.
     */
    private class YuOnClick implements View.OnClickListener {
        public YuOnClick(VideoTeach videoTeach, TextView live_item_appointment, boolean isvbuy) {
            this.live_item_appointment = live_item_appointment;
            this.videoTeach = videoTeach;
            this.isvbuy = isvbuy;
        }
        VideoTeach videoTeach;
        boolean isvbuy;
        TextView live_item_appointment;
        @Override
        public void onClick(View view) {
            if (videoTeach.getXkwMoney() > 0||isvbuy) {
                ToBuy();
            }
        }
    }

    /**
     * Both buttons close the dialog. Only the unlock button also posts a GO_HOME MessageEvent on
     * the default EventBus.
     */
    private void ToBuy() {
        EduolGetUtil.EduAlertDialog(mcontext, mcontext.getString(R.string.eg_unlock_course), mcontext.getString(R.string.cancel), mcontext.getString(R.string.Unlocked)
                , alertDialog -> {
                    alertDialog.dismiss();
                }, alertDialog -> {
                    EventBus.getDefault().post(new MessageEvent("GO_HOME"));
                    alertDialog.dismiss();
                }).show();
    }

    /**
     * Plays a recorded lesson. Without an account it shows a prompt. Otherwise it calls LookLive
     * with type 2 and, on success, starts VideoPlayBlackAct with an empty section id and the
     * lesson's title, id and video URL.
     */
    private class HuifClick implements View.OnClickListener {

        VideoTeach videoTeach;
        boolean isvbuy;
        public HuifClick(VideoTeach videoTeach,boolean isvbuy) {
            this.videoTeach = videoTeach;
            this.isvbuy = isvbuy;
        }
        @Override
        public void onClick(View v) {
            User account = LocalDataUtils.getInstance().getAccount();
            if (account == null) {
                EduolGetUtil.Toastpop(mcontext, mcontext.getString(R.string.person_course1));
            } else {
                EduolGetUtil.LookLive(mcontext, videoTeach.getId() + "", videoTeach.getRoomId(), account.getAccount(), "user", 2, new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String msg, int code, boolean f) {
                        Log.d("tag", msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                                .putExtra("sectionid", "")
                                .putExtra("Videotitle", videoTeach.getTitle())
                                .putExtra("Videoid", videoTeach.getId())
                                .putExtra("VideoUrl", videoTeach.getVideoUrl()));
                    }
                });
            }
        }
    }
}
