/*
 * Centered popup that shares a link, title and description to WeChat chat or WeChat Moments
 * through the Umeng share SDK. Each button checks that WeChat is installed, stores the target in
 * shareMedia and calls doShare. doShare builds the app-icon image and hands everything, with
 * shareListener, to EduolGetUtil.ShareActionforlink. The popup dismisses itself when the share
 * starts, and the listener reports success, failure or cancel with toasts. The context must be an
 * Activity, because it is cast to one for both the install check and the share.
 */
package com.bradador.eduol.ui.dialog.work;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.common.BaseApplication;
import com.taltevan.base.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 自定义分享的弹窗
 */
public class CustomSharePop extends CenterPopupView {

    private Context context;
    private String shareUrl,shareTitle,shareContent;
    /**
     * A button handler sets this just before calling doShare, which reads it. It stays null until
     * a share button is tapped.
     */
    private SHARE_MEDIA shareMedia;
    private int taskPostId=0;

    public CustomSharePop(@NonNull Context mContext, String url, String title, String content) {
        super(mContext);
        this.context = mContext;
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareContent = content;
    }

    private void doShare() {
        UMImage mUMImage = new UMImage(context, R.drawable.ic_launcher); //分享icon
        // Casting the context to Activity throws ClassCastException if the popup was built with a
        // non-Activity context.
        EduolGetUtil.ShareActionforlink(shareMedia, (Activity) context, mUMImage, shareUrl, shareTitle, shareContent, shareListener);
    }

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
           // Closes the popup as soon as the share begins, before any result callback arrives.
           dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's localized message is appended directly after the failure text.
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView weChat = (TextView) findViewById(R.id.tv_custom_share_wechat);
        TextView friendship = (TextView) findViewById(R.id.tv_custom_share_friendship);
        ImageView dismiss = (ImageView) findViewById(R.id.iv_custom_share_dismiss);

        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN;//设置类型
                    doShare();

                } else {
                    ToastUtils.showToast(BaseApplication.b().getString(R.string.toast_insert_wechat));
                }
            }
        });

        friendship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments also checks for the WEIXIN install, so both buttons share one gate and
                // show the same toast when it fails.
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;//设置类型
                    doShare();
                } else {
                    ToastUtils.showToast(BaseApplication.b().getString(R.string.toast_insert_wechat));
                }
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Same as the four-argument constructor, but also stores taskPostId, which otherwise stays 0.
     */
    public CustomSharePop(@NonNull Context mContext, String url, String title, String content, int taskPostId) {
        super(mContext);
        this.context = mContext;
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareContent = content;
        this.taskPostId = taskPostId;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custom_share_pop;
    }
}
