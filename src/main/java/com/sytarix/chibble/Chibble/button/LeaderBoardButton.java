/*
 * Button that opens the leaderboards through AdsSettings, first requesting a connection when
 * isConnected reports none.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;

public class LeaderBoardButton extends Button {

    AdsSettings services;

    public LeaderBoardButton(int x, int y, int width, int height, AdsSettings services) {
        this.services = services;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnLeaderBoard");
        // connect is requested only when not connected, but showLeaderboards below is called on
        // every click either way.
        if (!services.isConnected()) {
            services.connect();
        }

        services.showLeaderboards();
    }
}
