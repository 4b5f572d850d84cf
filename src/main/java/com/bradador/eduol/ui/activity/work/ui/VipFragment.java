/*
 * Shows a web page in a WebView and lets that page's script trigger native actions through a
 * VipJsInterface registered under the name "vipObject". finishCreateView runs initView, which
 * registers the fragment on EventBus, sets up the WebView and loads the page, adding the stored
 * account when one exists. Script calls arrive through the interface at the public methods here: a
 * login check, mini-program jumps, a VIP receipt that refreshes the user, and a WeChat share.
 * Links on the same https host stay in the WebView and all others go to the system. onDestroyView
 * undoes the EventBus registration and destroys the WebView.
 */
package com.bradador.eduol.ui.activity.work.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.ui.activity.work.ui.web.VipJsInterface;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseFragment2 {
    /**
     * Besides being the start page, its host is the only one isVipSiteUrl accepts for in-WebView
     * navigation.
     */
    private static final String VIP_PAGE_URL = "https://exam.example//app/exercise/assist.html";
    @BindView(R.id.wv_vip)
    WebView wvVip;
    private WebSettings wSet;
    private WebViewClient webViewClient;
    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter is used, so the base class gets null.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // All view and WebView setup happens in initView once the layout exists.
        initView();
    }

    private void initView() {
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        wSet = wvVip.getSettings();
        // Passing true also clears disk-cached files, so each new view loads the page from the
        // network.
        wvVip.clearCache(true);
        // The page's script must run, or it can't call the methods exposed as "vipObject".
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setLoadsImagesAutomatically(true);
        // Wide viewport with overview mode scales a page built for a wider layout down to the
        // screen width.
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setMediaPlaybackRequiresUserGesture(false);
        // Fixed at 100 so the system font size setting does not rescale the page text.
        wSet.setTextZoom(100);
        // Page script reaches the public methods of VipJsInterface through the global name
        // "vipObject".
        wvVip.addJavascriptInterface(new VipJsInterface(this), "vipObject");
        wvVip.setWebChromeClient(new WebChromeClient());
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                //同站点的url在当前的webview中跳转，其他url交给系统打开
                if (isVipSiteUrl(url)) {
                    // For example an https link on the same host as VIP_PAGE_URL loads here; an
                    // http link or another host goes to the system instead.
                    view.loadUrl(url);
                    return true;
                }
                try {
                    // A URL no installed app can open throws ActivityNotFoundException, which is
                    // swallowed; true is returned either way, so the WebView never loads outside
                    // links itself.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }

        };
        wvVip.setWebViewClient(webViewClient);
        String vipUrl = VIP_PAGE_URL;
        if (LocalDataUtils.getInstance().getAccount() != null) {
            // With account "abc" the result is VIP_PAGE_URL + "?account=abc"; the value is added
            // as it is.
            vipUrl = vipUrl + "?account=" + LocalDataUtils.getInstance().getAccount().getAccount();
        }
        wvVip.loadUrl(vipUrl);
    }

    /**
     * Returns true only for an https scheme, in any case, whose host equals VIP_PAGE_URL's host
     * ignoring case; null, hostless URLs and other schemes give false, and port and path are not
     * checked.
     */
    private static boolean isVipSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && host.equalsIgnoreCase(Uri.parse(VIP_PAGE_URL).getHost());
    }

    /**
     * 刷新广播事件接收器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Events with no type are dropped; only "ISlOGIN" is handled, and it calls lazyLoad.
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "ISlOGIN":
                    lazyLoad();
                    break;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView so the destroyed view gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Frees the WebView's resources; the field itself is not cleared here.
        if (wvVip != null) wvVip.destroy();
    }

    public void exerciseLoginMessage() {
        // Called from page script to run the app's login check with the host activity.
        CommonUtils.isLogin(getActivity());
    }

    public void miniprogramInterflow() {
        MyUtils.onAddWeChatTalk(mContext);
    }

    public void miniprogramZKbm() {
        MyUtils.toRegisterSystem(mContext);
    }

    public void miniprogramCKbm() {
        MyUtils.toCKApplet(mContext, "pages/appDlg/index");
    }

    public void miniprogramCKsingup() {
        // Unlike the other mini-program jumps, this one goes through StaticUtils and passes the
        // activity instead of mContext.
        StaticUtils.toCKApplet(getActivity(), "pages/exercise/singup/index/index");
    }

    public void receiveVipSuccessMessage() {
        // Shows the toast, then fetches the user again; only once that refresh reports back is
        // "REFRESH_VIP_DAYS" posted, so subscribers see the updated VIP days.
        ToastUtil.showToast("领取VIP成功");
        // 更新用户信息
        EduolGetUtil.userLogin(getActivity(), new ViewRefreshCallback() {
            @Override
            public void RefreshView() {
                EventBus.getDefault().post(new MessageEvent("REFRESH_VIP_DAYS"));
            }
        });
    }

    /*
     * 分享小程序辅助页面
     * @param id
     */
    public void shareMiniprogramAssist(String id) {
        // The page passes the id that ends up in the shared mini-program path.
        shareApplet(id);
    }

    /**
     * build transaction
     */
    private String buildTransaction() {
        // Tags the request with the current time in milliseconds, e.g. "miniProgram12345"; two
        // calls in the same millisecond get the same tag.
        return "miniProgram" + System.currentTimeMillis();
    }

    /**
     * 图标
     */
    private byte[] getThumb() {
        Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_applet_share_vip);
        // PNG is lossless, so the quality value of 100 does not change the output.
        return ConvertUtils.bitmap2Bytes(bmp, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * 建立信息，向微信分享小程序
     */
    private void shareApplet(String id) {
        // Without the WeChat app nothing is sent; the user gets a toast and the method returns.
        if (!BaseApplication.wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
            return;
        }
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // 兼容低版本的网页链接，可选
        miniProgramObject.webpageUrl = "http://www.qq.com";
        // 正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // 小程序原始id
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        //跳转页面路径
        miniProgramObject.path = "pages/exercise/assist/index?id=" + id;
        //小程序消息title
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = "自考课程全免费，不限时VIP免费领，快来助我一臂之力！";
        //小程序消息desc
        msg.description = "邀请好友助力";
        // Icon bytes from getThumb become the card's thumbnail.
        msg.thumbData = getThumb();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction();
        req.message = msg;
        //分享到好友会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Sent through the app-wide WeChat API object held by BaseApplication.
        BaseApplication.wxApi.sendReq(req);
    }
}
