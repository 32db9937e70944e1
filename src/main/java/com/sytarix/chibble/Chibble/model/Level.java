package com.sytarix.chibble.Chibble.model;

/**
 * The level being played, numbered from 1. It is completed once its points reach the target
 * (zen has none); advance moves on to the next number and reset starts the level afresh.
 */
public class Level {
    public int number = 1;
    public boolean completed;
    private final GameState state;

    Level(GameState state) {
        this.state = state;
    }

    public int get() {
        return number;
    }

    /** Sets the level, as a load or a new game does: it starts afresh at the current score. */
    public void set(int value) {
        number = value;
        reset();
        state.score.reset();
    }

    public int getNumber() {
        return number;
    }

    public int getValue() {
        return number;
    }

    /** Points the level needs: 300 for the first, 200 more for each after; none in zen. */
    public int getTarget() {
        if (state.gameMode == GameState.GameMode.zen) {
            return 0;
        }
        return 300 + 200 * (Math.max(1, number) - 1);
    }

    public void update() {
        int target = getTarget();
        if (!completed && target > 0 && state.score.getLevelPoints() >= target) {
            completed = true;
        }
    }

    /** On to the next level, which is saved. */
    public void advance() {
        number++;
        state.raise(GameState.EVENT_SAVE);
    }

    public void reset() {
        completed = false;
    }
}
