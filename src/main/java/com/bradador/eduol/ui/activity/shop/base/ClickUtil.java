package com.bradador.eduol.ui.activity.shop.base;

/**
 * Guards a button against repeated taps.
 */
public class ClickUtil {

    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when at least a second has passed since the last accepted tap, so the tap may act.
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
