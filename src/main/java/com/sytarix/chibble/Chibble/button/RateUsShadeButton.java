/*
 * Shade button that records "BtnRateUsShade", lets the screens object react through onRateUsShade,
 * and then returns to GAME_RUNNING.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;
import com.sytarix.chibble.framework.AdsSettings;

public class RateUsShadeButton extends Button {

    private AdsSettings services;

    public RateUsShadeButton(int x, int y, int width, int height, AdsSettings services) {
        this.services = services;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnRateUsShade");
        // The callback runs before the screen state is reset, as in the other shade buttons, so it
        // still sees the screen shown at the click.
        context.gameState.screens.onRateUsShade();
        context.screenState = ScreenState.GAME_RUNNING;
    }
}
