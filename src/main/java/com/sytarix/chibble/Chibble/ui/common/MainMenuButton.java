/*
 * Switches the screen state to the main menu on click, first raising the shared
 * Settings.gameInterrupted flag if a game was running.
 */
package com.sytarix.chibble.Chibble.ui.common;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class MainMenuButton extends Button {
    public MainMenuButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        // The flag is only set from the running state; from any other screen it keeps its earlier
        // value.
        if (c.screenState == GameContext.ScreenState.GAME_RUNNING){
            Settings.gameInterrupted = true;
        }
        c.screenState = GameContext.ScreenState.GAME_MAIN_MENU;
    }
}
