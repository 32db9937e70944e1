/*
 * Resumes play by setting the screen state to running and showing the END_OF_GAME event screen.
 * When progress is above 50, it first shows HELP, and also COLOR if Settings.colorShown is false.
 */
package com.sytarix.chibble.Chibble.ui.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class ContinueGameButton extends Button {

    public ContinueGameButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnContinueGame");
        // Example: at progress 51, HELP (and COLOR if not yet shown) is queued before END_OF_GAME;
        // at progress 50, play resumes with only END_OF_GAME.
        if (u.progress.getValue() > 50) {
            c.gameState.screens.show(LevelEvent.HELP);
            if (!Settings.colorShown) {
                c.gameState.screens.show(LevelEvent.COLOR);
            }
        }
        c.screenState = GameContext.ScreenState.GAME_RUNNING;
        c.gameState.screens.show(LevelEvent.END_OF_GAME);
    }
}
