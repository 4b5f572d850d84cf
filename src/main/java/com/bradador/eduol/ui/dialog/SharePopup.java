/*
 * Shows a full-screen share panel, sends the chosen content to a platform through the Umeng share
 * API, and reports a successful share to the server. One of the show methods stores the link,
 * title, image and text in fields and displays the inner popupWindow. A platform tap in onClick
 * checks that the matching app is installed, sets shareMedia and calls doShare, which builds the
 * payload from whichever fields are set. shareListener closes the panel when sharing starts and
 * calls addShareReward on success. Fields persist between shows, so a later show only overwrites
 * the values it passes.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * Although it extends PopupWindow, the panel that is shown and dismissed is the separate
 * popupWindow field built in the Activity constructor. The no-argument constructor leaves
 * popupWindow and activity null, so the show methods and onClick need the Activity constructor.
 */
public class SharePopup extends PopupWindow implements OnClickListener {

    Activity activity;
    TextView closeView;
    /**
     * Inner window holding the inflated share_ppw layout; every show and dismiss in this class
     * goes through it.
     */
    PopupWindow popupWindow;
    TextView wxMomentsView;//微信朋友圈
    TextView wxFriendView;//微信好友
    TextView qqView;//QQ
    TextView qqZoneView;
    TextView sinaView;
    String targetUrl;
    String mediaUrl;
    String title;
    String shareContent;
    private String shareContext;
    /**
     * Set only by showShareWithType; doShare compares it with the hd_share_type string resource to
     * choose the link-style share.
     */
    private String typeFrom;
    /**
     * Rebuilt on each addShareReward call and holds the single actionName entry sent to the
     * server.
     */
    Map<String, Object> requestParams = null;
    Bitmap shareBitmap;

    public SharePopup() {
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    /**
     * @param title   标题
     * @param target  目标链接
     * @param imageUrl 分享图片地址
     */
    public void showShare(View parent, String title, String target, String imageUrl) {
        this.targetUrl = target;
        this.mediaUrl = imageUrl;
        this.title = title;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // These flags change after showAtLocation has already put the window on screen, so the
        // update() call below is what applies them.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
    /**
     * @param title   标题
     * @param target  目标链接
     * @param shareContext 分享内容
     * @param imageUrl 分享图片地址
     */
    public void showShareWithContent(View parent, String title, String target
            , String shareContext,String imageUrl) {
        this.targetUrl = target;
        this.mediaUrl = imageUrl;
        this.title = title;
        this.shareContext = shareContext;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
    /**
     * @param title   标题
     * @param target  目标链接
     * @param imageUrl 分享图片地址
     * @param shareContext 分享内容
     * @param typeFrom 分享的类型
     */
    public void showShareWithType(View parent, String title, String target
            , String imageUrl, String shareContext, String typeFrom) {
        this.targetUrl = target;
        this.mediaUrl = imageUrl;
        this.title = title;
        this.shareContext = shareContext;
        this.typeFrom = typeFrom;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * 简单分享
     *
     * @param target 目标链接
     * @param title  标题
     */

    public void showSimpleShare(View parent, String target, String title) {
        // Leaves mediaUrl, shareContext and typeFrom as any earlier show left them. On a fresh
        // popup mediaUrl stays null, so doShare uses the launcher icon and addShareReward reports
        // peopleInvite.
        this.targetUrl = target;
        this.title = title;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Starts as ALIPAY, but onClick sets it to the tapped platform just before each doShare call,
     * and doShare is the only place it is read.
     */
    SHARE_MEDIA shareMedia = SHARE_MEDIA.ALIPAY;

    /**
     * 执行指定的分享
     */
    private void doShare() {

        // The link-style share is chosen only when typeFrom equals the hd_share_type string and
        // the link, title and content text are all non-empty. For example, showShareWithType with
        // that type and three filled strings takes this branch with the launcher icon as the
        // image, whatever imageUrl was.
        if (activity.getString(R.string.hd_share_type).equals(typeFrom) && !TextUtils.isEmpty(targetUrl) &&
                !TextUtils.isEmpty(title) && !TextUtils.isEmpty(shareContext)) {
            EduolGetUtil.ShareActionforlink(shareMedia, activity, new UMImage(BaseApplication.getInstance(), R.drawable.ic_launcher), targetUrl, title, shareContext, shareListener);
        } else {
            // Here the choice goes by nulls only, not emptiness. With both link and title set, it
            // uses the image URL if one was given and builds the description as the title followed
            // by the share_download_content2 string. With only a link, it uses fixed title and
            // content strings. With no link, the share_download_url string becomes the target.
            if (targetUrl != null && title != null) {
                UMImage image = null;
                if (mediaUrl != null) {
                    image = new UMImage(activity, mediaUrl);
                } else {
                    image = new UMImage(activity, R.drawable.ic_launcher);//资源文件
                }
                EduolGetUtil.ShareActionforvideo(shareMedia, activity, image, targetUrl, title, title + BaseApplication.getInstance().getString(R.string.share_download_content2), shareListener);
            } else if (targetUrl != null) {
                EduolGetUtil.ShareActionforvideo(shareMedia, activity, new UMImage(activity, R.drawable.ic_launcher), targetUrl, BaseApplication.getInstance().getString(R.string.share_download_title1), BaseApplication.getInstance().getString(R.string.share_content2), shareListener);
            } else {
                EduolGetUtil.ShareActionforvideo(shareMedia, activity, new UMImage(activity, R.drawable.ic_launcher), BaseApplication.getInstance().getString(R.string.share_download_url), BaseApplication.getInstance().getString(R.string.share_download_content1), BaseApplication.getInstance().getString(R.string.share_content2), shareListener);
            }

        }
    }

    /**
     * One listener serves every share call; the platform argument is not read, so each callback
     * acts the same for all platforms.
     */
    private UMShareListener shareListener = new UMShareListener() {

        // Closes the panel as soon as the share begins, before any result arrives.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a successful share reports to the server; errors and cancels just show a toast.
            Toast.makeText(activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
            addShareReward();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Does nothing without a stored account or a network connection. actionName is articleShare
     * only when link, image URL and title are all non-null, as after showShare with an image;
     * otherwise it is peopleInvite.
     */
    public void addShareReward() {
        final User account = LocalDataUtils.getInstance().getAccount();
        if (account != null && EduolGetUtil.isNetWorkConnected(activity)) {
            requestParams = new HashMap<>();
            if (targetUrl != null && mediaUrl != null && title != null) {
                requestParams.put("actionName", "articleShare");
            } else {
                requestParams.put("actionName", "peopleInvite");
            }
            RetrofitManager.getRetrofit().create(UserApi.class)
                    .addUserAction(RequestBodyBuilder.build(requestParams))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<Object>() {
                        // On success the stored account's XkwMoney grows by 5 and the account is
                        // saved back, e.g. 20 becomes 25; the response body itself is not read.
                        @Override
                        protected void onSuccess(Object response) {
                            account.setXkwMoney(account.getXkwMoney() + 5);
                            LocalDataUtils.getInstance().setAccount(account);
                        }

                        @Override
                        protected void onFail(String message, int code, boolean isNetError) {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Each case checks through UMShareAPI that the app is installed before sharing. The QQ
        // zone option checks the QQ app and the moments option checks WEIXIN, then they target
        // QZONE and WEIXIN_CIRCLE. Ids without a case, such as wbsina, reach default and do
        // nothing.
        switch (v.getId()) {
            case R.id.qq:
                if (UMShareAPI.get(activity).isInstall(this.activity, SHARE_MEDIA.QQ)) {
                    shareMedia = SHARE_MEDIA.QQ;
                    doShare();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(activity).isInstall(this.activity, SHARE_MEDIA.QQ)) {
                    shareMedia = SHARE_MEDIA.QZONE;
                    doShare();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }

                break;
            case R.id.wx_py:
                if (UMShareAPI.get(activity).isInstall(this.activity, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    doShare();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }

                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(activity).isInstall(this.activity, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    doShare();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            default:
                break;
        }
    }

    public SharePopup(Activity context) {
        super(context);
        this.activity = context;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(context, R.layout.share_ppw, null);
        ((LinearLayout) view.findViewById(R.id.ll_share_qq)).setVisibility(View.GONE);
        this.closeView = (TextView) view.findViewById(R.id.share_close);
        this.wxMomentsView = (TextView) view.findViewById(R.id.wx_py);
        this.wxFriendView = (TextView) view.findViewById(R.id.wx_hy);
        this.qqView = (TextView) view.findViewById(R.id.qq);
        this.sinaView = (TextView) view.findViewById(R.id.wbsina);
        this.qqZoneView = (TextView) view.findViewById(R.id.qq_zone);
        this.wxMomentsView.setOnClickListener(this);
        this.wxFriendView.setOnClickListener(this);
        this.qqView.setOnClickListener(this);
        this.qqZoneView.setOnClickListener(this);
        this.sinaView.setOnClickListener(this);

        closeView.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        // Close only dismisses the inner popupWindow, so no shareListener callback runs.
        this.closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Sized to the full display, so the show methods' Gravity.CENTER with zero offsets makes
        // the layout cover the whole screen.
        this.popupWindow = new PopupWindow(view, manager.getDefaultDisplay().getWidth(), manager.getDefaultDisplay().getHeight());
        this.popupWindow.setAnimationStyle(R.style.PopXkb);
        // A background drawable lets the popup react to outside touches and the back key, which
        // the setOutsideTouchable and setFocusable calls in the show methods depend on.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

}
