/*
 * Button that steps the main menu forward by advancing both the MainMenu selection and the state's
 * menuSlider; PrevButton makes the mirror steps, so the selected page and the slider stay matched.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.MainMenu;

/**
 * Main navigation...
 */
public class NextButton extends Button {

    private MainMenu pager;

    public NextButton(int x, int y, int width, int height, MainMenu pager) {
        this.pager = pager;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnNext");
        pager.selectNext();
        state.menuSlider.slideNext();
    }
}
