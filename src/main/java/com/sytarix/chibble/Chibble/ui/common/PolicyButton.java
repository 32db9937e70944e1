/*
 * On each click, opens the privacy policy through the AdsSettings platform given at construction.
 * getResource supplies AssetLoader.policyBtn as the button's sprite.
 */
package com.sytarix.chibble.Chibble.ui.common;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Sprite;

public class PolicyButton extends Button {
    /**
     * Set once in the constructor and called on every click, so it must be non-null whenever the
     * button can be clicked.
     */
    private AdsSettings platform;

    public PolicyButton(int buttonX, int buttonY, int buttonW, int buttonH, AdsSettings platform) {
        this.platform = platform;
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    public Sprite getResource() {
        return AssetLoader.policyBtn;
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        // The label is set before the platform call, so it is in place even if that call fails.
        setLabel("BtnPolicy");
        platform.openPrivacyPolicy();
    }
}
