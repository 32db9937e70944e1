package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.screen.GameContext;

/**
 * The game's time: the scale every in-level update runs at (the debug auto-play speed), and the
 * level's countdown, started afresh at each level end.
 */
public class TimeScale {
    private final GameState state;

    TimeScale(GameState state) {
        this.state = state;
    }

    public void update(GameContext context, float deltaTime) {
    }

    public float getScale() {
        return state.autoPlay.getSpeed();
    }

    public void reset(GameState state) {
        state.timer.restart();
    }
}
