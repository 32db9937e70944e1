/*
 * Button that steps the main menu back: it calls selectPrevious on the MainMenu and slidePrevious
 * on the state's menuSlider, mirroring NextButton so that the selected page and the slider move
 * together.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.MainMenu;

/**
 * Main menu navigation
 */
public class PrevButton extends Button {

    private final MainMenu pager;

    public PrevButton(int x, int y, int width, int height, MainMenu pager) {
        this.pager = pager;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnPrev");
        pager.selectPrevious();
        state.menuSlider.slidePrevious();
    }
}
