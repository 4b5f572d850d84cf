/*
 * Shows a web page in a WebView and lets the user share it, or share a live room link, through
 * SharePopup. The page comes from an intent extra, or from a string resource when that extra is
 * missing. initData reads every extra, builds the share dialog, and configures and loads the
 * WebView, so the click handler depends on it having run first. PageWebViewClient handles every
 * navigation itself: two fixed link prefixes and weixin: links go to another app through
 * ACTION_VIEW intents, and other http links load in the same view. The on-screen back buttons and
 * the hardware back key both destroy the WebView and close the screen.
 */
package com.bradador.eduol.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.home.AppNews;
import com.bradador.eduol.entity.other.JPush;
import com.bradador.eduol.ui.dialog.SharePopup;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.net.ResponseCallback;
import com.umeng.socialize.UMShareAPI;

/**
 * 类描述：设置我的页面的关于页面
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class AgreementWebViewAct extends BaseActivity {

    /**
     * AgreementWebViewAct_ViewBinding assigns these views. The WebView field below is not bound
     * this way; initData looks it up by id instead.
     */
    @BindView(R.id.ag_back)
    View ag_back;
    @BindView(R.id.ag_topname)
    TextView ag_topname;
    @BindView(R.id.ag_view)
    View ag_view;
    @BindView(R.id.web_share)
    TextView web_share;
    @BindView(R.id.myProgressBar)
    View myProgressBar;
    @BindView(R.id.web_loading)
    View web_loading;
    @BindView(R.id.ag_live_view)
    View ag_live_view;
    @BindView(R.id.ag_live_back)
    View ag_live_back;
    @BindView(R.id.ag_live_share)
    TextView ag_live_share;

    WebView webView;
    /**
     * Address loaded by initData. A successful live share later overwrites it with the link handed
     * to the live lookup callback.
     */
    private String url;
    private int topNameType;
    private String room;
    private String liveTitle;
    private String problemTitle;
    private AppNews appNews;//新闻页面分享
    private JPush jpush;//从消息推送过来的非新闻页面分享
    private SharePopup shareDialog;
    /**
     * The three share fields keep their values between clicks, so a value set by one share press
     * stays in place when a later press sets nothing new.
     */
    private String shareUrl;
    private String shareImgUrl;
    private String shareTitle;

    @OnClick({R.id.ag_back, R.id.web_share, R.id.ag_live_back, R.id.ag_live_share})
    void Clicked(final View view) {
        switch (view.getId()) {
            case R.id.ag_live_back:
            case R.id.ag_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                webView.destroy();
                finish();
                break;
            case R.id.ag_live_share:
                // Looks up the live room address as a guest. Only a non-empty result is shared; a
                // failure leaves the screen as it is and shows no message.
                EduolGetUtil.LookLive(this, room, "", "guest", 0, new ResponseCallback<String>() {
                    @Override
                    protected void onSuccess(String liveurl) {
                        if (liveurl != null && !liveurl.equals("")) {
                            url = liveurl;
                            shareDialog.showSimpleShare(view, url, liveTitle);
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetworkError) {
                    }
                });
                break;
            case R.id.web_share:
                // News extras take priority over push extras. The news thumbnail path is appended
                // to a fixed site prefix to form the image address.
                if (appNews != null) {
                    shareTitle = appNews.getTitle();
                    shareUrl = url;
                    shareImgUrl = "http://m.courseapp.example/" + appNews.getThumb();
                } else if (jpush != null) {
                    shareTitle = jpush.getContent();
                    shareUrl = jpush.getUrl();
                    shareImgUrl = jpush.getImgUrl();
                }
                // Falls back to the page itself when neither extra gave a link. For example, a
                // push whose URL is empty shares the loaded page under problemTitle but keeps the
                // push's image address.
                if (StringUtils.isEmpty(shareUrl)) {
                    shareUrl = url;
                    shareTitle = problemTitle;
                }
                shareDialog.showShare(view, shareTitle, shareUrl, shareImgUrl);
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(
                R.color.white));
        url = getIntent().getStringExtra("Url");
        topNameType = getIntent().getIntExtra("TypeWebTopName", 0);
        room = getIntent().getStringExtra("Room");
        liveTitle = getIntent().getStringExtra("Livetitle");
        problemTitle = getIntent().getStringExtra("problemTitle");
        appNews = (AppNews) getIntent().getSerializableExtra("AppShare");
        jpush = (JPush) getIntent().getSerializableExtra("Jpush");
        shareDialog = new SharePopup(this);

        myProgressBar.setVisibility(View.GONE);

        webView = (WebView) findViewById(R.id.wv1);
        WebSettings settings = webView.getSettings();
        // Clearing the cache before the first load means the page is not served from an earlier
        // session's cache.
        webView.clearCache(true);
        settings.setJavaScriptEnabled(true);
        // Scripts may open windows without a user click, and further down, media may play without
        // a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);// 设置是否适应分辨率
        settings.setMediaPlaybackRequiresUserGesture(false);

        // A non-empty extra gets the detail-page title. A missing extra falls back to the
        // about-page address from resources. An empty string matches neither branch, so it keeps
        // the layout's title and is loaded as given.
        if (url != null && !url.equals("")) {
            ag_topname.setText("详情页");
        } else if (url == null) {
            url = BaseApplication.getInstance().getString(R.string.about_web_url);
        }
        webView.loadUrl(url);
        Log.e("url", url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so it receives the outcome of share
        // flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning true in every case means the WebView never navigates on its own. weixin: links
     * open only when EduolGetUtil.isWeixinAvilible returns true. Links starting with http are
     * reloaded into this view, and anything matching no branch is dropped.
     */
    class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loading overlay whenever a page finishes, including each later in-page
            // navigation.
            web_loading.setVisibility(View.GONE);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://a.app.qq.com/o/simple.jsp") || url.startsWith("https://a.app.qq.com/o/simple.jsp")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("http://m.courseapp.example/yx_downLoad.html")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("weixin:")) {
                if (EduolGetUtil.isWeixinAvilible(AgreementWebViewAct.this)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    // 按下回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips the WebView's own history and closes the screen at once; all other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)// 回退健
        {
            webView.destroy();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * This layout must contain every id bound by AgreementWebViewAct_ViewBinding, plus wv1 for the
     * WebView.
     */
    @Override
    protected int getResViewId() {
        return R.layout.private_agreement_activity;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

}
