package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;

public class NoAnimateShadeButton extends Button {

    public NoAnimateShadeButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnNoAnimateShade");
        // The screens callback runs first, then the screen returns to GAME_RUNNING. The other shade
        // buttons use the same order.
        context.gameState.screens.onNoAnimateShade();
        context.screenState = ScreenState.GAME_RUNNING;
    }
}
