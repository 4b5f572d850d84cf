/*
 * Shows a centered share popup with two share targets and a close button, and sends the link given
 * at construction through EduolGetUtil.ShareActionforlink. Each share button first asks UMShareAPI
 * whether the app for SHARE_MEDIA.WEIXIN is installed. If it is, the button records its target in
 * shareMedia and calls shareAction; otherwise it shows a toast. One shared UMShareListener closes
 * the popup as soon as sharing starts and reports success, failure or cancel with a toast. The
 * context must be an Activity, because both the install check and the share call cast it to one.
 */
package com.bradador.eduol.ui.activity.work.pop;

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
import com.taltevan.base.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 描述：自定义分享pop
 */
public class CustomSharePop extends CenterPopupView {
    private Context mContext;
    private String url;
    private String title;
    private String content;
    /**
     * Target platform for the next share. Each button writes it just before shareAction reads it,
     * so it stays null until a share button is tapped.
     */
    private SHARE_MEDIA shareMedia;
    private int taskPostId=0;

    public CustomSharePop(@NonNull Context context,
                          String url,
                          String title,
                          String content) {
        super(context);
        this.mContext = context;
        this.url = url;
        this.title = title;
        this.content = content;
    }
    public CustomSharePop(@NonNull Context context,
                          String url,
                          String title,
                          String content,
                          int taskPostId) {
        super(context);
        this.mContext = context;
        this.url = url;
        this.title = title;
        this.content = content;
        this.taskPostId = taskPostId;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custom_share_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_wechat = (TextView) findViewById(R.id.tv_custom_share_wechat);
        TextView tv_friendship = (TextView) findViewById(R.id.tv_custom_share_friendship);
        ImageView iv_dismiss = (ImageView) findViewById(R.id.iv_custom_share_dismiss);

        tv_wechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    shareAction();
                } else {
                    ToastUtil.t(BaseApplication.getAppContext().getString(R.string.toast_insert_wechat));
                }
            }
        });

        tv_friendship.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The moments target also depends on the SHARE_MEDIA.WEIXIN app, so the install
                // check is for WEIXIN while the target set below is WEIXIN_CIRCLE.
                if (UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    shareAction();
                } else {
                    ToastUtil.t(BaseApplication.getAppContext().getString(R.string.toast_insert_wechat));
                }
            }
        });

        iv_dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 微信分享
     */
    private void shareAction() {
        // Passes url, title and content as they were given at construction; the thumbnail is
        // always R.drawable.ic_launcher, whatever is shared.
        EduolGetUtil.ShareActionforlink(shareMedia, (Activity) mContext, new UMImage(mContext, R.drawable.ic_launcher),
                url,title, content, umShareListener);
    }


    /**
     * Built by a field initializer, so it exists before onCreate wires the buttons, and every
     * share call reuses this one instance.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Dismisses as soon as sharing starts, so the result toasts below appear after the
            // popup is gone; they rely on mContext, not on the popup's views.
            dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Appends the throwable's localized message to the failure text.
            Toast.makeText(mContext, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
