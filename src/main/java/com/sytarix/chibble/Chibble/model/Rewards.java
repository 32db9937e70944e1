package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.screen.GameContext;

/**
 * The level bonus: a random costume for the wardrobe.
 */
public class Rewards {
    private final GameState state;

    Rewards(GameState state) {
        this.state = state;
    }

    public void show(GameContext context) {
        state.wardrobe.add(GameState.random(9) - 1, GameState.random(8) - 1, 0);
    }

    public void update() {
    }
}
