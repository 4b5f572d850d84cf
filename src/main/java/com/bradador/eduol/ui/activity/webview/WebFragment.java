/*
 * Shows a page in a WebView that the fragment builds in code, with JavaScript and DOM storage
 * enabled. The URL is read from the arguments each time the view is created, and the WebView is
 * destroyed when the view goes.
 */
package com.bradador.eduol.ui.activity.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * 网页容器：加载参数 "url_key" 指向的页面（直播或回放）
 */
public class WebFragment extends Fragment {

    private WebView webView;

    /**
     * The bundle becomes the arguments as it is, so the caller may still put the URL in after this.
     */
    public static WebFragment newInstance(Bundle bundle) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("url_key");
        // With no arguments or no "url_key", the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView frees its resources, and nulling it lets a later onCreateView
        // build a fresh one.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
