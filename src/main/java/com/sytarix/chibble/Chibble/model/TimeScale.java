package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.screen.GameContext;

/**
 * The game's time: the scale every in-level update runs at (the debug auto-play speed), and the
 * level's countdown, started afresh at each level end.
 */
public class TimeScale {
    private final GameState state;
    private float scale = 1;

    TimeScale(GameState state) {
        this.state = state;
    }

    public void update(GameContext context, float deltaTime) {
        scale = state.autoPlay.getSpeed();
    }

    public float getScale() {
        return scale;
    }

    public void reset(GameState state) {
        state.timer.restart();
    }
}
