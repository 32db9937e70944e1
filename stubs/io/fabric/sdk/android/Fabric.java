// Stand-in for the Fabric SDK that hosts Crashlytics: it is never initialised here.
package io.fabric.sdk.android;

/** Fabric state; nothing starts it, so crash reporting stays off. */
public final class Fabric {
    public static boolean isInitialized() {
        return false;
    }
}
