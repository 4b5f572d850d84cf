// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): PopupStatus.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
