// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): PopupInfo, the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public View atView;
    public XPopupCallback xPopupCallback;
}
