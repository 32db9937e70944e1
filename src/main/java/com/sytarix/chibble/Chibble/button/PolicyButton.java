/*
 * Button that records a "BtnPolicy" click and asks AdsSettings to open the privacy policy, leaving
 * game and screen state unchanged.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;

public class PolicyButton extends Button {

    private AdsSettings services;

    public PolicyButton(int x, int y, int width, int height, AdsSettings services) {
        this.services = services;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnPolicy");
        // How the policy is presented is left to AdsSettings; this call is the whole click action.
        services.openPrivacyPolicy();
    }
}
