// Stand-in for Crashlytics crash reporting: exceptions go to the log.
package com.crashlytics.android;

import android.util.Log;

/** Crash report sink. */
public final class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
