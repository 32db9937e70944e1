package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

/**
 * Back button in a shade's header: closes the shade through the game state.
 */
public class BackButton extends Button {
    public BackButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        context.gameState.closeShade();
    }
}
