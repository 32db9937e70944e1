package com.sytarix.chibble.Chibble.ui;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

/**
 * In-game item button: starts the current item, or cancels it while it is active.
 */
public class SpriteButton extends Button {
    public SpriteButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        if (state.items.isActive()) {
            state.items.cancel();
        } else {
            state.items.getCurrent().start();
        }
    }
}
