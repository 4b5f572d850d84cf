// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): XPopupCallback.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();
}
