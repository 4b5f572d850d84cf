/*
 * Gives a web page's script a set of parameterless calls, each forwarding to one action of the
 * HomeStudyFragment passed in at construction. The page calls these by name on the interface, so
 * renaming a method breaks the page's script without any compile error. The methods return nothing
 * to the page.
 */
package com.bradador.eduol.ui.activity.work.ui.web;

import android.webkit.JavascriptInterface;

import com.bradador.eduol.ui.activity.work.HomeStudyFragment;

/**
 * JS注入类
 *
 */

public class JSHomeStudy {
    private HomeStudyFragment homeStudyFragment;

    public JSHomeStudy(HomeStudyFragment homeStudyFragment) {
        this.homeStudyFragment = homeStudyFragment;
    }

    @JavascriptInterface
    public void resourceLink() {
        // The page's resource link makes the fragment load its data again.
        homeStudyFragment.getData();
    }

    @JavascriptInterface
    public void aboutCkUrl() {
        homeStudyFragment.toAboutCK();
    }

    @JavascriptInterface
    public void linkKefuUrl() {
        homeStudyFragment.toService();
    }

    @JavascriptInterface
    public void linkVipurl() {
        homeStudyFragment.toVip();
    }

    @JavascriptInterface
    public void footerBtn() {
        homeStudyFragment.applyNow();
    }

    @JavascriptInterface
    public void kkrcb() {
        homeStudyFragment.examCalendar();
    }

    @JavascriptInterface
    public void zikaogongzhonghao() {
        homeStudyFragment.toWeChatTalk();
    }

    @JavascriptInterface
    public void signupid() {
        // Performs the same action as zikaogongzhonghao, so both page buttons open the WeChat
        // talk.
        homeStudyFragment.toWeChatTalk();
    }

    @JavascriptInterface
    public void guanzhu() {
        homeStudyFragment.onAttention();
    }

    @JavascriptInterface
    public void zkyxcx() {
        homeStudyFragment.onQuerySchool();
    }

}
