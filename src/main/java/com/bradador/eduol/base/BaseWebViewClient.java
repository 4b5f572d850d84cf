/*
 * Drives a WebView: when a page finishes it hides a loading overlay, and on each link click it
 * decides where the URL goes. Two app-store page prefixes, one download page and weixin: links are
 * handed to an outside ACTION_VIEW activity, while other http links load in the same view. The
 * activity passed in launches those intents and is what the WeChat check inspects.
 */
package com.bradador.eduol.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.base.EduolGetUtil;

import org.greenrobot.eventbus.EventBus;

public class BaseWebViewClient extends WebViewClient {
    /**
     * Hidden on each page finish; nothing in this class shows it again.
     */
    private RelativeLayout relativeLayout;
    private Activity activity;

    public BaseWebViewClient(Activity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.relativeLayout = relativeLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 加载过程结束
        relativeLayout.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The first three branches differ only by prefix and each opens the URL outside the
        // WebView.
        if (url.startsWith("http://a.app.qq.com/o/simple.jsp")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is started only when both the activity and its application are present;
            // otherwise the click is silently dropped.
            if (activity != null && activity.getApplication() != null) {
                activity.startActivity(intent);
            }
        } else if (url.startsWith("https://a.app.qq.com/o/simple.jsp")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (activity != null && activity.getApplication() != null) {
                activity.startActivity(intent);
            }
        } else if (url.startsWith("http://m.eduapp.example/yx_downLoad.html")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (activity != null && activity.getApplication() != null) {
                activity.startActivity(intent);
            }
        } else if (url.startsWith("weixin:")) {
            // A weixin: link opens only when EduolGetUtil reports WeChat available, and the
            // refresh event is posted only after the launch.
            if (EduolGetUtil.isWeixinAvilible(activity)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (activity != null && activity.getApplication() != null) {
                    activity.startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent(Constant.EVENT_TYPE_REFRESH));
                }
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
        }
        // Every click is reported as handled, so a URL matching no branch, such as a tel: link, is
        // ignored.
        return true;
    }
}
