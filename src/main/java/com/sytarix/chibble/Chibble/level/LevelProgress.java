package com.sytarix.chibble.Chibble.level;

import com.sytarix.chibble.Chibble.model.GameState;

/**
 * How far the last level got, in percent of its target, taken at each level end.
 */
public class LevelProgress {
    private int value;

    public void update(GameState state) {
        int target = state.level.getTarget();
        if (state.level.completed || target <= 0) {
            value = state.level.completed ? 100 : 0;
        } else {
            value = Math.min(100, state.score.getLevelPoints() * 100 / target);
        }
    }

    public int getValue() {
        return value;
    }
}
