package com.sytarix.chibble.Chibble.model;

import android.os.SystemClock;

/**
 * The game's score. The shown value counts up to the score over a short time after each pop
 * while counting is on; the level's points are those since the level started.
 */
public class Score {
    private static final float COUNT_MILLIS = 600f;

    private final GameState state;
    private int points;
    private int levelStart;
    private int countFrom;
    private long countStart;
    private boolean counting = true;

    Score(GameState state) {
        this.state = state;
    }

    public int get() {
        return points;
    }

    /** Sets the score outright, as a load or a debug button does; the display jumps to it. */
    public void set(int value) {
        points = value;
        countFrom = value;
    }

    void add(int value) {
        countFrom = getValue();
        countStart = SystemClock.uptimeMillis();
        points += value;
    }

    /** The score as shown: counting up towards the score for a moment after a pop. */
    public int getValue() {
        if (!counting) {
            return points;
        }
        float t = (SystemClock.uptimeMillis() - countStart) / COUNT_MILLIS;
        if (t >= 1) {
            return points;
        }
        return countFrom + (int) ((points - countFrom) * t);
    }

    public int getLevelPoints() {
        return points - levelStart;
    }

    /** Zen is played without a score. */
    public boolean isDisabled() {
        return state.gameMode == GameState.GameMode.zen;
    }

    /** Ends the count-up: the display shows the whole score. */
    public void commit() {
        countFrom = points;
    }

    public void setCounting(boolean on) {
        counting = on;
    }

    /** A touch-down starts a combo, whose points count up again. */
    public void startCombo() {
        counting = true;
    }

    /** A new level: its points count from here. */
    public void reset() {
        levelStart = points;
        counting = true;
    }
}
