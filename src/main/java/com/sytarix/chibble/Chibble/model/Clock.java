package com.sytarix.chibble.Chibble.model;

import android.os.SystemClock;

/**
 * Time played since the game started, shown on the end-of-game shade.
 */
public class Clock {
    private long startMillis = SystemClock.uptimeMillis();

    public void start() {
        startMillis = SystemClock.uptimeMillis();
    }

    /** m:ss, or h:mm:ss past an hour. */
    public String getText() {
        long s = (SystemClock.uptimeMillis() - startMillis) / 1000;
        String mmss = two(s / 60 % 60) + ":" + two(s % 60);
        return s >= 3600 ? (s / 3600) + ":" + mmss : (s / 60) + ":" + two(s % 60);
    }

    static String two(long n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
