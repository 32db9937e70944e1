package com.sytarix.chibble.Chibble.model;

import android.os.SystemClock;

/**
 * The speed-mode countdown: LEVEL_SECONDS per level, running from the first touch of the level
 * while no finger is down. Running out costs a life and starts the countdown again.
 */
public class GameTimer {
    public static final float LEVEL_SECONDS = 60;
    private final GameState state;
    private float left = LEVEL_SECONDS;
    private long last = SystemClock.uptimeMillis();
    private boolean paused;

    GameTimer(GameState state) {
        this.state = state;
    }

    public void update() {
        long now = SystemClock.uptimeMillis();
        float seconds = (now - last) / 1000f;
        last = now;
        if (state.gameMode != GameState.GameMode.speed || paused || !state.board.isRunning()
                || state.lives.hasNone()) {
            return;
        }
        left -= seconds;
        if (left <= 0) {
            state.lives.setCount(state.lives.getCount() - 1);
            left = LEVEL_SECONDS;
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void restart() {
        left = LEVEL_SECONDS;
        paused = false;
    }

    /** m:ss left. */
    public String getText() {
        int s = (int) Math.ceil(left);
        return (s / 60) + ":" + Clock.two(s % 60);
    }
}
