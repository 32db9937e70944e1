package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.framework.AdsSettings;

/**
 * The level transition's clear-out: every cell collected in state.cells gets a new chibble that
 * drops in when play resumes, and the transition may end after a short pause.
 */
public class Effects {
    private static final float SECONDS = 0.5f;
    private final GameState state;
    private float left;

    Effects(GameState state) {
        this.state = state;
    }

    public void reset() {
        for (BoardCell cell : state.cells) {
            cell.dropIn(state, Settings.rows);
        }
        state.giantChibbles.setCount(0);
        state.board.startFall();
        left = SECONDS;
    }

    public void update(float deltaTime) {
        left -= deltaTime;
    }

    /** Done once the pause is over; the collected cells are let go. */
    public boolean isFinished(AdsSettings platform) {
        if (left > 0) {
            return false;
        }
        state.cells.clear();
        return true;
    }
}
