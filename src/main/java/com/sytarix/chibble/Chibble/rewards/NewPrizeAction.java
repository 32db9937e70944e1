/*
 * Debug button labelled "newPrize" that sets the static Settings.newPrize flag to true on each
 * press. Nothing in this class sets it back to false.
 */
package com.sytarix.chibble.Chibble.rewards;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class NewPrizeAction extends Button {
    public NewPrizeAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        Settings.newPrize = true;
    }

    @Override
    public String getLabel(GameState state) {
        return "newPrize";
    }

    /**
     * This override has an empty body, so any AdsSettings passed in is dropped.
     */
    @Override
    public void setAds(AdsSettings ads) {

    }
}
