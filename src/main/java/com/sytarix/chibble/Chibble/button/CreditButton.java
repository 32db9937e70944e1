/*
 * Button that records a "BtnCredit" click and switches the shared screen state to the credits
 * screen; it touches neither the game state nor any services.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;

public class CreditButton extends Button {

    public CreditButton(int x, int y, int width, int height) {

        setBounds(x, y, width, height);
    }


    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnCredit");
        context.screenState = ScreenState.GAME_SCREEN_CREDIT;
    }
}
