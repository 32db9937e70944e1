package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.framework.AdsSettings;

/**
 * The level transition begins: the platform's analytics hear of the level reached.
 */
public class Background {
    private final GameState state;

    Background(GameState state) {
        this.state = state;
    }

    public void draw(AdsSettings platform) {
        platform.logLevelUp(state.gameMode.toString(), state.level.getNumber());
    }
}
