/*
 * Shows one of two web pages in a Tencent X5 WebView inside a pull-to-refresh layout. The int type
 * picks the page, and when a user is logged in the account's phone is added as a query parameter.
 * newInstance stores type in the arguments, and finishCreateView reads it back, sets up refresh
 * and the WebView, and only then may loadUrl run. A JSHomeStudy bridge built with this fragment is
 * exposed to page scripts. The public methods such as applyNow or toVip pass the fragment's
 * context to MyUtils helpers.
 */
package com.bradador.eduol.ui.activity.work;

import android.os.Bundle;

import butterknife.BindView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.ui.web.JSHomeStudy;
import com.bradador.eduol.util.CommonUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.location.MyUtils;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HomeStudyFragment extends BaseFragment2 {

    /**
     * Value 0 selects the index page and any other value selects the registration page; it stays 0
     * when no arguments are present.
     */
    private int type = 0;
    private WebView webView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private void initRefresh() {
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is closed at once rather than when the page finishes, and the
            // page is then reloaded.
            srl.finishRefresh();
            loadUrl();
        });

    }

    private void initWebView() {
        webView = parentView.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Clearing the cache on every view setup makes each load fetch the page again.
        webView.clearCache(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
        });
        // Page scripts reach the bridge by the name "decoObject", so renaming it cuts them off.
        webView.addJavascriptInterface(new JSHomeStudy(this), "decoObject");
    }

    private void loadUrl() {
        StringBuilder sb = new StringBuilder();
        // Example: with type 0 and phone p, the URL is index.html?account=p; with type 1 it is
        // registrSystem.html?phone=p; when not logged in, there is no query string. The phone is
        // appended without encoding.
        if (type == 0) {
            sb.append("https://tk.study.example/m/zk/index.html");
            if (CommonUtils.isLogin()) {
                sb.append("?account=")
                        .append(LocalDataUtils.getInstance().getAccount().getPhone());
            }
        } else {
            sb.append("https://tk.study.example/m/zk/registrSystem.html");
            if (CommonUtils.isLogin()) {
                sb.append("?phone=")
                        .append(LocalDataUtils.getInstance().getAccount().getPhone());
            }
        }
        webView.loadUrl(sb.toString());

    }

    /**
     * type is kept in the arguments, so without this factory it stays 0.
     */
    public static HomeStudyFragment newInstance(int type) {
        HomeStudyFragment fragment = new HomeStudyFragment();
        // The value is kept in both the field and the arguments, so a fragment recreated from its
        // arguments still gets it in finishCreateView.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void applyNow() {
        MyUtils.toRegisterSystem(mContext);
    }

    public void examCalendar() {
        MyUtils.onAddWeChatTalk(mContext, "pages/search/searchSchedule/page");
    }

    @Override
    public void finishCreateView(Bundle state) {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", 0);
        }
        initRefresh();
        initWebView();
        // Type 0 waits for lazyLoad to make its first load, while other types load here; lazyLoad
        // also calls loadUrl whenever the base class invokes it.
        if (type != 0) {
            loadUrl();
        }
    }


    public void getData() {
        MyUtils.onAddWeChatTalk(mContext);
    }

    @Override
    protected void lazyLoad() {
        loadUrl();
    }

    public void onAttention() {
        MyUtils.onAddWeChatTalk(mContext);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base teardown; this relies on initWebView having
        // run.
        webView.destroy();
        super.onDestroyView();
    }

    public void onQuerySchool() {
        MyUtils.onAddWeChatTalk(mContext, "pages/search/searchPlan/page");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_study;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    public void toAboutCK() {
        MyUtils.toCKApplet(mContext, "pages/appDlg/index");
    }

    public void toService() {
        MyUtils.toServiceWeb(mContext);

    }

    public void toVip() {
        MyUtils.toVip(mContext);
    }

    public void toWeChatTalk() {
        MyUtils.onAddWeChatTalk(mContext);
    }
}
