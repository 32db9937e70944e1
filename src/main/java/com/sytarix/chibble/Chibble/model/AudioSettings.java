package com.sytarix.chibble.Chibble.model;

/**
 * Feature switches of the menus, despite the name: the large main-menu layout with the prize logo,
 * the lucky-spin countdown, the no-ads button and the shop. enabled is unlocked by the secret
 * combo and lets the board view be panned and zoomed.
 */
public class AudioSettings {
    public static boolean large = true;
    public static boolean showTime = true;
    public static boolean noAdsEnabled = true;
    private static boolean shop = true;
    private static boolean enabled;

    public static boolean shopEnabled() {
        return shop;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
