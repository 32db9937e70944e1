/*
 * Shade button that, only while Settings.wardrobeEnabled is true, records the click, notifies
 * screens, opens the wardrobe through the game state and returns the screen to GAME_RUNNING.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;

public class WardrobeShadeButton extends Button {

    public WardrobeShadeButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        // When the flag is false the click does nothing at all: nothing is tracked and the screen
        // state is not changed.
        if (Settings.wardrobeEnabled) {
            trackClick("BtnWardrobeShade");
            // screens is notified before the wardrobe opens and the screen returns to
            // GAME_RUNNING.
            context.gameState.screens.onWardrobeShade();
            context.gameState.openWardrobe();
            context.screenState = ScreenState.GAME_RUNNING;
        }
    }
}
