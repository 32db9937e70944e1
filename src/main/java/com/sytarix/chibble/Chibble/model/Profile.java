package com.sytarix.chibble.Chibble.model;

/**
 * Countdown to the next free lucky spin: PERIOD after the date of the last free spin.
 */
public class Profile {
    /** Seconds between free spins. */
    public static final long PERIOD = 4 * 3600;
    private final GameState state;
    private long left;

    Profile(GameState state) {
        this.state = state;
    }

    public void update() {
        left = remaining();
    }

    public boolean isReady() {
        return remaining() == 0;
    }

    private long remaining() {
        return Math.max(0, state.dateTracker.getDate() + PERIOD - System.currentTimeMillis() / 1000);
    }

    public String getHours() {
        return Clock.two(left / 3600);
    }

    public String getMinutes() {
        return Clock.two(left / 60 % 60);
    }

    public String getSeconds() {
        return Clock.two(left % 60);
    }
}
