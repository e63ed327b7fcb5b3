package com.prinovik.guangguang.utils;

/** Guards buttons against quick repeated taps. */
public class FastDoubleClickTools {

    private static long lastClickTime;

    /**
     * True when the tap may go ahead: at least 500 ms after the last one let through. The
     * callers act only on true.
     */
    public static boolean isNotFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
