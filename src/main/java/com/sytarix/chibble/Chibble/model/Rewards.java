package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.screen.GameContext;

/**
 * The level bonus: a random costume for the wardrobe, shown as last for a moment.
 */
public class Rewards {
    private static final int SHOW_FRAMES = 180;
    public CostumeItem last;
    private final GameState state;
    private int frames;

    Rewards(GameState state) {
        this.state = state;
    }

    public void show(GameContext context) {
        last = new CostumeItem(GameState.random(9) - 1, GameState.random(8) - 1, 0);
        state.wardrobe.add(last);
        frames = SHOW_FRAMES;
    }

    public boolean isShowing() {
        return frames > 0;
    }

    public void update() {
        if (frames > 0) {
            frames--;
        }
    }
}
