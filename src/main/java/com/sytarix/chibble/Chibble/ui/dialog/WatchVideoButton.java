/*
 * On each click, sets the button label and asks c.gameState.screens to show the video. The
 * AdsSettings passed to the constructor is stored in a field.
 */
package com.sytarix.chibble.Chibble.ui.dialog;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;

public class WatchVideoButton extends Button {
    private AdsSettings platform;

    public WatchVideoButton(int buttonX, int buttonY, int buttonW, int buttonH, AdsSettings platform) {
        this.platform = platform;
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnWatchVideo");
        c.gameState.screens.showVideo();
    }
}
