package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;

public class ShopShadeButton extends Button {

    public ShopShadeButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnShopShade");
        // The screens callback runs before the screen returns to GAME_RUNNING, matching the other
        // shade buttons.
        context.gameState.screens.onShopShade();
        context.screenState = ScreenState.GAME_RUNNING;
    }
}
