/*
 * Shows a full-screen share panel, sends the chosen content to a social platform through the Umeng
 * share SDK, and reports a successful share to the server. Each show method stores some of the
 * link, title, image URL, text and type in fields, then shows an inner PopupWindow built in the
 * Activity constructor. A tap on a WeChat or QQ button checks that the matching app is installed,
 * records the platform and calls SharActioin, which picks a share form from the stored fields. The
 * share listener closes the panel when sharing starts. On success it calls XkbRtu to log the
 * action and add to the local user's balance.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bradador.eduol.R;
import com.bradador.eduol.api.MineApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 分享窗口：继承PopupWindow的自定义窗口
 */
public class SharePop extends PopupWindow implements View.OnClickListener {


    TextView wx_py;
    TextView wx_hy;
    TextView qq;
    TextView wbsina;
    TextView qq_zone;
    TextView share_close;
    Activity context;
    PopupWindow popupWindow;
    String TargetUrl;
    String Mediaurl;
    String Title;
    String Content;
    Bitmap shareBitmap;
    /**
     * Request parameters for XkbRtu, replaced with a new map each time that method reaches its
     * online branch.
     */
    Map<String, Object> pMap = null;

    /**
     * Leaves context and popupWindow null, so the show methods and the close button need an
     * instance built with the Activity constructor.
     */
    public SharePop() {
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    @SuppressWarnings("deprecation")
    public SharePop(Activity context) {

        super(context);
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(context, R.layout.share_ppw, null);
        LinearLayout ll_share_qq = (LinearLayout) view.findViewById(R.id.ll_share_qq);       //qq sina 布局
        ll_share_qq.setVisibility(View.GONE);
        share_close = (TextView) view.findViewById(R.id.share_close); // 取消分享
        wx_py = (TextView) view.findViewById(R.id.wx_py);            //微信朋友
        wx_hy = (TextView) view.findViewById(R.id.wx_hy);             //微信好友
        qq = (TextView) view.findViewById(R.id.qq);                    //qq 好友
        wbsina = (TextView) view.findViewById(R.id.wbsina);             //新浪
        qq_zone = (TextView) view.findViewById(R.id.qq_zone);           //qq 空间
        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        qq.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        wbsina.setOnClickListener(this);
        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the inner window, because that is the one the show methods display.
                popupWindow.dismiss();
            }
        });
        // The visible panel is this inner window, sized to the full display width and height,
        // rather than the SharePop instance itself.
        popupWindow = new PopupWindow(view, wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // Gives the window a background, which on older platform versions is what lets outside
        // touches and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Every onClick case that calls SharActioin assigns this first, so the initial value is not
     * what a button tap shares.
     */
    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;

    @Override
    public void onClick(View v) {
        // Both WeChat targets check for the WEIXIN app and both QQ targets check for the QQ app.
        // If the app is missing, only a toast is shown and nothing is shared.
        switch (v.getId()) {
            case R.id.wx_py:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    share_media = SHARE_MEDIA.WEIXIN;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.qq:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                    share_media = SHARE_MEDIA.QQ;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                    share_media = SHARE_MEDIA.QZONE;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
        }
    }


    private String share_context;
    private String typefrom;

    /**
     * Link form is used only when typefrom equals the hd_share_type string and TargetUrl, Title
     * and share_context are all non-empty; it shares share_context with the launcher icon.
     * Otherwise the null checks below decide: url "a" with title "b" shares "a" titled "b",
     * described as "b" plus share_download_content2, with the Mediaurl image if set.
     */
    private void SharActioin() {
        String str0 = context.getString(R.string.hd_share_type);
        if (str0.equals(typefrom) && !TextUtils.isEmpty(TargetUrl) && !TextUtils.isEmpty(Title) && !TextUtils.isEmpty(share_context)) {
            EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(BaseApplication.getInstance(), R.drawable.ic_launcher), TargetUrl, Title, share_context, umShareListener);
        } else {
            // These checks test only for null, so an empty title still takes this branch.
            if (TargetUrl != null && Title != null) {//有链接和标题
                EduolGetUtil.ShareActionforvideo(share_media, context, Mediaurl != null ? new UMImage(context, Mediaurl) : new UMImage(context, R.drawable.ic_launcher), TargetUrl, Title, Title + BaseApplication.getInstance().getString(R.string.share_download_content2), umShareListener);
            } else if (TargetUrl != null) {//只有链接
                // With no title, fixed string resources supply both title and description.
                EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), TargetUrl, BaseApplication.getInstance().getString(R.string.share_download_title1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
            } else {//啥都没有，随便分享
                // With no link at all, the share_download_url string resource is shared as the
                // link.
                EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), BaseApplication.getInstance().getString(R.string.share_download_url), BaseApplication.getInstance().getString(R.string.share_download_content1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
            }
        }

    }

    /**
     * @param view
     * @param title
     * @param url
     * @param mediaurl
     * @param context_Url
     */
    public void showAsDropDown(View view, String title, String url, String mediaurl, String context_Url) {
        // Fields a show method does not set keep their values from earlier calls on the same
        // instance; here share_context and typefrom stay as they were.
        TargetUrl = url;
        Mediaurl = mediaurl;
        Title = title;
        Content = context_Url;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The flags change after showAtLocation, so update() is needed to apply them to the window
        // that is already showing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * 分享成功后记录返回数据
     * 雪块
     * 加操作
     */
    public void XkbRtu() {
        // Returns without logging when no account is stored locally or when the device is offline,
        // and nothing retries later.
        User user = LocalDataUtils.getInstance().getAccount();
        if (user == null) {
            return;
        }
        if (EduolGetUtil.isNetWorkConnected(context)) {
            pMap = new HashMap<>();
            // For example, showAsLiveDown sets only the link and title, so unless an earlier show
            // left Mediaurl set, the action is logged as peopleInvite.
            if (TargetUrl != null && Mediaurl != null && Title != null) {
                pMap.put("actionName", "articleShare");
            } else {
                pMap.put("actionName", "peopleInvite");
            }
            MineApi mineApi = RetrofitFactory.getRetrofit().create(MineApi.class);
            // The map is passed through CommonEncryptionUtils before sending. On success the
            // cached user gets 5 added to xkwMoney and is saved back, so the local balance changes
            // only after the server accepts the log. On failure the balance is left unchanged.
            mineApi.submitAppMoneyLogs(CommonEncryptionUtils.getEncryptionMap(pMap)).compose(RxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    // 1 添加雪块
                    user.setXkwMoney(user.getXkwMoney() + 5);
                    // 2 更新数据
                    LocalDataUtils.getInstance().setAccount(user);

                }

                @Override
                protected void onFail(String error, int errorCode, boolean netWork) {

                }

            });

        }
    }

    /**
     * Handed to every EduolGetUtil share call in SharActioin, so all share paths report back here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Closes the panel as soon as the SDK starts the share, before any result arrives.
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only a successful result triggers the server log and balance update; error and
            // cancel show a toast and nothing more.
            XkbRtu();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Leaves Content, share_context and typefrom as earlier calls set them.
     */
    public void showAsDropDown(View view, String title, String url, String mediaurl) {
        TargetUrl = url;
        Mediaurl = mediaurl;
        Title = title;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * The only show method that sets share_context and typefrom, both of which SharActioin needs
     * before it uses its link form.
     */
    public void showAsDropDown(View view, String title, String url, String mediaurl, String context, String type) {
        TargetUrl = url;
        Mediaurl = mediaurl;
        Title = title;
        share_context = context;
        typefrom = type;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }


    /**
     * Sets only the link and title; Mediaurl keeps its earlier value or stays null, which affects
     * both the share image and the action name XkbRtu logs.
     */
    public void showAsLiveDown(View view, String url, String title) {
        TargetUrl = url;
        Title = title;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
