/*
 * On click, ends the game when no lives remain, taking away one spin before showing the
 * END_OF_GAME screen. Otherwise it only hides the current screen.
 */
package com.sytarix.chibble.Chibble.ui.dialog;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class LifeForCoinsButton extends Button {
    public LifeForCoinsButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnLifeForCoins");
        // When lives remain, the spin count is left unchanged.
        if (u.lives.hasNone()) {
            u.spins.decrease();
            c.gameState.screens.show(LevelEvent.END_OF_GAME);
        } else {
            c.gameState.screens.hide();
        }
    }
}
