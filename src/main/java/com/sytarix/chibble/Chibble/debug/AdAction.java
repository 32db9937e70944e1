/*
 * Debug button labelled "ad". Each press sets state.ads to AdStatus.Status.NONE through the state
 * passed to apply. setAds keeps the given AdsSettings in a field.
 */
package com.sytarix.chibble.Chibble.debug;

import com.sytarix.chibble.Chibble.loading.AdStatus;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class AdAction extends Button {
    private AdsSettings ads;
    private boolean flag = false;
    public AdAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void setAds(AdsSettings ads) {
        this.ads = ads;
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // This writes to the state argument, not to context.gameState.
        state.ads.setStatus(AdStatus.Status.NONE);
    }

    @Override
    public String getLabel(GameState state) {
        return "ad";
    }
}
