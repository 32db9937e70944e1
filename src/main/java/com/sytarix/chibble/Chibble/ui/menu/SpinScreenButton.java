/*
 * After setting its label, switches the screen state to GAME_SCREEN_SPIN on click, leaving the
 * game state and any slot machine untouched.
 */
package com.sytarix.chibble.Chibble.ui.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class SpinScreenButton extends Button {
    public SpinScreenButton(int btnX, int btnY, int btnW, int btnH) {
        this.setBounds(btnX, btnY, btnW, btnH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnSpinScreen");
        c.screenState = GameContext.ScreenState.GAME_SCREEN_SPIN;
    }
}
