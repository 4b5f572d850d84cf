/*
 * Activity that shows a web page inside the app, with a title bar and a progress bar. createIntent
 * packs the title and url; the initData hook calls init, which reads them back, configures the
 * WebView, installs PageClient and loads the page. When there is no url extra, it loads the about
 * page instead. PageClient keeps http and https pages in this WebView and hands app-store,
 * download and weixin: links to the system through ACTION_VIEW. Both the back button and the back
 * key destroy the WebView and finish the activity.
 */
package com.bradador.eduol.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

/**
 * h5页面
 */

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebView extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    WebView webView;

    @BindView(R.id.web_loading)
    ProgressBar web_loading;
    private String title;
    private String url;

    /**
     * The extra keys "title" and "url" must match the keys read in init.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, BaseWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * 初始化必要的数据
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            tv_title.setText(title);
        }
        // Looked up here because the binding class does not assign this field.
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        //清除缓存
        webView.clearCache(true);
        //允许javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 当需要从一个网页跳转到另一个网页时，我们希望目标网页仍然在当前WebView中显示，
        // 而不是打开系统浏览器。这时需要使用WebViewClient类
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PageClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadsImagesAutomatically (true);//支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setLoadWithOverviewMode(true);//webview调入网页
        webSettings.setMediaPlaybackRequiresUserGesture(false);//设置H5视频播放权限

        // Three cases: a non-empty url is kept; a null url falls back to about_web_url; an empty
        // string matches neither branch and is passed to loadUrl unchanged.
        if (url != null && !url.equals("")) {
            tv_title.setText(title);
        } else if (url == null) {
            // Resources are read through the Application, not this activity.
            url = BaseApplication.getInstance().getString(R.string.about_web_url);
        }
        webView.loadUrl(url);
    }

    /**
     * 按钮绑定
     *
     * @param view
     */
    @OnClick({R.id.rl_back})
    void Clicked(final View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                webView.destroy();
                finish();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取intent内部数据再显示
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page at once instead of stepping back through the WebView
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听手机返回键
            webView.destroy();
            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.base_web_view;
    }

    class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The progress bar is hidden after each page finishes, including pages loaded later
            // through shouldOverrideUrlLoading.
            web_loading.setVisibility(View.GONE);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            super.onPageFinished(view, url);
        }

        /***
         * 应用商店、下载页和weixin:链接交给系统打开，
         * 其他http、https链接在当前webview中加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Store links open through the system viewer, and this WebView does not navigate to
            // them.
            if (url.startsWith("http://a.app.qq.com/o/simple.jsp")
              || url.startsWith("https://a.app.qq.com/o/simple.jsp")) {
                Uri uri = Uri.parse(url );
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } else if (url.startsWith("http://m.school.example/yx_downLoad.html")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } else if (url.startsWith("weixin:")) {
                // If isWeixinAvilible returns false, the weixin: link is ignored.
                if (EduolGetUtil.isWeixinAvilible(BaseWebView.this)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    //已安装微信则跳转
                    startActivity(intent);
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            }
            // Returning true for every URL means the WebView never navigates on its own; a scheme
            // that matches no branch is not opened.
            return true;

        }
    }
}
