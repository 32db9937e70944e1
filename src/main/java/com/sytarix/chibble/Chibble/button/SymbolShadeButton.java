package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;

public class SymbolShadeButton extends Button {

    public SymbolShadeButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnSymbolShade");
        // Unlike the other shade buttons, this goes through the game rather than screens
        // before returning to GAME_RUNNING.
        context.gameState.openSymbols();
        context.screenState = ScreenState.GAME_RUNNING;
    }
}
