/*
 * On click, sets its label, resets and then starts c.gameState, and switches the screen state to
 * running.
 */
package com.sytarix.chibble.Chibble.ui.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class HelpButton extends Button {
    public HelpButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnHelpScreen");
        // reset must come before start; in the other order, reset would run on the game just
        // started.
        c.gameState.reset();
        c.gameState.start();
        c.screenState = GameContext.ScreenState.GAME_RUNNING;
    }
}
