package com.sytarix.chibble.Chibble.loading;

import android.os.SystemClock;

/**
 * Countdown on the uptime clock, in seconds. It starts when built. tick() fires once the time has
 * passed and starts over; isExpired() and isDone() stay true until reset() or start().
 */
public class Timer {
    private final long durationMillis;
    private long startMillis;

    public Timer(float seconds) {
        durationMillis = (long) (seconds * 1000f);
        reset();
    }

    public void reset() {
        startMillis = SystemClock.uptimeMillis();
    }

    public void start() {
        reset();
    }

    public boolean tick() {
        if (!isExpired()) {
            return false;
        }
        reset();
        return true;
    }

    public boolean isExpired() {
        return SystemClock.uptimeMillis() - startMillis >= durationMillis;
    }

    public boolean isDone() {
        return isExpired();
    }
}
