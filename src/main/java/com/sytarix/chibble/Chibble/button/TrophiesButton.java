/*
 * Button that shows achievements through AdsSettings, requesting a connection first when
 * isConnected reports none, in the same connect-then-show order as LeaderBoardButton.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;

public class TrophiesButton extends Button {

    AdsSettings services;

    public TrophiesButton(int x, int y, int width, int height, AdsSettings services) {
        this.services = services;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnTrophies");
        if (!services.isConnected()) {
            services.connect();
        }

        // Called on every click, whether or not connect was just requested above.
        services.showAchievements();
    }
}
