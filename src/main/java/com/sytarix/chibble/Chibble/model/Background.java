package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.framework.AdsSettings;

/**
 * The backdrop of the level, one of COUNT in turn, chosen as the level transition begins; the
 * platform's analytics hear of the level reached.
 */
public class Background {
    public static final int COUNT = 4;
    public int index;
    private final GameState state;

    Background(GameState state) {
        this.state = state;
    }

    public void draw(AdsSettings platform) {
        index = state.level.getNumber() % COUNT;
        platform.logLevelUp(state.gameMode.toString(), state.level.getNumber());
    }
}
