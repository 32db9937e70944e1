/*
 * On click, enters screen mode: it sets the screen state, clears the menu's active flag on the
 * passed GameState, and shows the END_OF_GAME event screen through c.gameState.screens.
 */
package com.sytarix.chibble.Chibble.ui.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class NewGameButton extends Button {

    public NewGameButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnNewGame");
        c.screenState = GameContext.ScreenState.GAME_SCREEN_MODE;
        // The menu flag is changed on the u parameter, while the screen call goes through
        // c.gameState.
        u.menu.active = false;
        c.gameState.screens.show(LevelEvent.END_OF_GAME);
    }
}
