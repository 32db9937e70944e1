/*
 * Debug menu button that passes its click straight to gameContext.showAds(), changes no game
 * state, and always shows the label "ads".
 */
package com.sytarix.chibble.Chibble.ui.debug.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class AdsAction extends Button {

    public AdsAction(int x, int y, int w, int h) {
        setBounds(x,y,w,h);
    }


    @Override
    public void execute(GameContext gameContext, GameState state) {
        gameContext.showAds();
    }

    @Override
    public String getLabel(GameState state) {
        return "ads";
    }
}
