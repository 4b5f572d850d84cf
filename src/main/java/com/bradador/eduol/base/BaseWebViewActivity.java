/*
 * Detail page that loads the "Url" extra into a WebView, with a LoadSir network-error page and
 * reload. initData sets the status bar, reads the wechat, Title and Url extras, configures the
 * WebView, registers LoadSir on ll_view and then calls loadUrl. An EVENTBUS_TYPE_REFRESH event
 * schedules backHandler for 3 s later: with no wechat extra it steps the WebView back, otherwise
 * it closes the activity. Share results are passed to UMShareAPI in onActivityResult.
 */
package com.bradador.eduol.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页
 */

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebViewActivity extends BaseActivity {
    @BindView(R.id.hd_details_wv1)
    WebView webView;

    @BindView(R.id.hd_details_title)
    TextView titleView;

    @BindView(R.id.hd_details_loading)
    RelativeLayout web_loading;
    private String title;
    private String url;
    private String wechat;
    private LoadService loadService;
    /**
     * Created with the no-argument Handler on the thread that builds the activity, so its messages
     * run on that thread even when sent from the worker thread in Event.
     */
    Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A missing or empty wechat extra means going back one page in history; any other
            // value closes the activity.
            if (TextUtils.isEmpty(wechat)) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                }
            } else {
                finish();
            }
        }

    };

    private void initView() {
        // Wraps ll_view; a retry from the error page reloads whatever the url field holds at that
        // moment.
        loadService = LoadSir.getDefault().register(findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadUrl(url);
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //清除缓存
        webView.clearCache(true);
        //允许javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        // 当需要从一个网页跳转到另一个网页时，我们希望目标网页仍然在当前WebView中显示，
        // 而不是打开系统浏览器。这时需要使用WebViewClient类
        webView.setWebChromeClient(new WebChromeClient());
        // The client is given the loading overlay that loadUrl makes visible.
        webView.setWebViewClient(new LoadingWebViewClient(this, web_loading));

        webSettings.setLoadWithOverviewMode(true);//webview调入网页
        webSettings.setMediaPlaybackRequiresUserGesture(false);//设置H5视频播放权限

    }

    /**
     * 按钮绑定
     *
     * @param view
     */
    @OnClick({R.id.ag_back})
    void Clicked(final View view) {
        switch (view.getId()) {
            case R.id.ag_back:
                this.finish();
                break;
        }
    }

    /**
     * Runs on the main thread; only the EVENTBUS_TYPE_REFRESH type is acted on, and every other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        String type = messageEvent.getEventType();
        if (type != null) {
            if ("EVENTBUS_TYPE_REFRESH".equals(type)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The new thread only queues the message; handleMessage runs on the
                        // handler's own thread after 3000 ms.
                        backHandler.sendMessageDelayed(new Message(), 3000);
                    }
                }).start();
            }
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.base_webview_activity;
    }

    public void loadUrl(String url) {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // A successful check clears any earlier error page before loading.
            loadService.showSuccess();
            if (webView == null && !TextUtils.isEmpty(url)) {
                return;
            }
            // The overlay is made visible before each load.
            web_loading.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            // When offline, the error page replaces the content, and its reload goes back through
            // onReload to this method.
            loadService.showCallback(NetworkErrorCallback.class);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The keys are case-sensitive: "Title" and "Url" are capitalised here, unlike the keys
        // BaseWebView uses.
        wechat = getIntent().getStringExtra("wechat");
        title = getIntent().getStringExtra("Title");
        url = getIntent().getStringExtra("Url");
        initWebView();
        // loadService is created here, so it must exist before initData calls loadUrl, which uses
        // it.
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //友盟分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending back message, so it cannot run after the activity is destroyed.
        backHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听手机返回键
            // The back key walks back through the WebView history first and closes the activity
            // only when there is none.
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        if (TextUtils.isEmpty(title)) {
            title = "详情页";
        } else {
            // The title view is set only when a title extra was given; otherwise it keeps the text
            // from the layout.
            titleView.setText(title);
        }
        loadUrl(url);
    }
}
