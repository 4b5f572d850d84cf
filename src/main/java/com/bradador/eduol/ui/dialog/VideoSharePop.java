/*
 * Centre popup with share buttons for several social platforms, sending either a video page or the
 * app's download link through the share SDK. Each platform button first checks that the required
 * client is installed. It then stores the matching SHARE_MEDIA in sharemedia and calls share().
 * share() sends the caller's title, URL and content as a video share only when all three are set.
 * Otherwise it falls back to a link share built from string resources. The shared listener reports
 * cancel and error with a toast, and closes the popup once sharing starts.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.ui.TouchDark;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class VideoSharePop extends CenterPopupView implements View.OnClickListener {
    private String targetUrl;
    private String title;
    private String content;
    /**
     * This starting value is never shared, because every platform button overwrites it before
     * share() runs.
     */
    private SHARE_MEDIA sharemedia = SHARE_MEDIA.ALIPAY;
    private TextView closeText;
    private TextView wechatMomentsText;
    private TextView wechatText;
    private TextView qqText;
    private TextView weiboText;
    private TextView qzoneText;

    /**
     * One listener instance serves every platform. It closes the popup on start and shows a toast
     * for cancel or failure.
     */
    private UMShareListener sharelistener = new UMShareListener() {

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // The throwable's localized message is appended to the failure text shown to the user.
            Toast.makeText(getContext(), " 分享失败啦" + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Sharing hands off to another app or page, so the popup is dismissed as soon as the
            // share begins.
            dismiss();
        }

    };

    private void share() {
        // All three fields must be non-null for the video share. If any is missing, as with the
        // one-argument constructor, the fixed download link is shared instead.
        if (targetUrl != null && title != null && content != null) {
            EduolGetUtil.ShareActionforvideo(sharemedia, (Activity) getContext(), new UMImage(getContext(),
                    R.drawable.ic_launcher), targetUrl, title, content, sharelistener);
        } else {
            EduolGetUtil.ShareActionforlink(sharemedia, (Activity) getContext(), new UMImage(getContext(),
                            R.drawable.ic_launcher),
                    BaseApplication.getInstance().getString(R.string.share_download_url),
                    BaseApplication.getInstance().getString(R.string.share_download_content1),
                    BaseApplication.getInstance().getString(R.string.share_content2), sharelistener);
        }
    }

    /**
     * Leaves title, URL and content null, so every share from this instance uses the download-link
     * branch.
     */
    public VideoSharePop(@NonNull Context context) {
        super(context);
    }

    public VideoSharePop(@NonNull Context context, String title, String targetUrl, String content) {
        super(context);
        this.targetUrl = targetUrl;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        closeText = findViewById(R.id.share_close);
        wechatMomentsText = findViewById(R.id.wx_py);
        wechatText = findViewById(R.id.wx_hy);
        qqText = findViewById(R.id.qq);
        weiboText = findViewById(R.id.wbsina);
        qzoneText = findViewById(R.id.qq_zone);

        wechatMomentsText.setOnClickListener(this);
        wechatText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        qzoneText.setOnClickListener(this);
        weiboText.setOnClickListener(this);

        // The close text gets a TouchDark touch listener built from a colour resource, while its
        // click only dismisses the popup.
        closeText.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closeText.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_share_pop;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq:
                // If the client is not installed, a toast is shown and nothing is shared.
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.QQ)) {
                    sharemedia = SHARE_MEDIA.QQ;
                    share();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.qq_zone:
                // The QZONE button checks for the QQ client, because that target is reached
                // through the same app, and shows the same toast when it is missing.
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.QQ)) {
                    sharemedia = SHARE_MEDIA.QZONE;
                    share();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN)) {
                    sharemedia = SHARE_MEDIA.WEIXIN;
                    share();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.wx_py:
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN)) {
                    // The moments button checks for the WEIXIN client and then shares to
                    // WEIXIN_CIRCLE.
                    sharemedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    share();
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            // Any other view id sent to this listener does nothing.
            default:
                break;
        }
    }
}
