// Stand-in for Firebase Performance's AppStartTrace: the start-up timing hooks do nothing here.
package com.google.firebase.perf.metrics;

/** App start timing hooks (no-ops). */
public final class AppStartTrace {
    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
