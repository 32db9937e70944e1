/*
 * Button that toggles the AdsSettings connection: each click records "BtnLogin", then disconnects
 * if isConnected is true and connects otherwise, so the action depends only on what isConnected
 * reports at the moment of the click.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;

public class LoginButton extends Button {

    AdsSettings services;

    public LoginButton(int x, int y, int width, int height, AdsSettings services) {
        this.services = services;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnLogin");

        // Exactly one of disconnect or connect runs per click.
        if (services.isConnected()) {
            services.disconnect();
        } else {
            services.connect();
        }
    }
}
