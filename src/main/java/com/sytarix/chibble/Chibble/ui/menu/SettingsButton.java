/*
 * After setting its label, switches the screen state to GAME_SETTINGS on click; nothing else in
 * the game state changes.
 */
package com.sytarix.chibble.Chibble.ui.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class SettingsButton extends Button {
    public SettingsButton(int btnX, int btnY, int btnW, int btnH) {
        this.setBounds(btnX, btnY, btnW, btnH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnSettings");
        c.screenState = GameContext.ScreenState.GAME_SETTINGS;
    }
}
