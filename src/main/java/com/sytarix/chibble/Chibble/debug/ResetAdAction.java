/*
 * Debug button labelled "resetAd" that calls reset on the AdsSettings given to its constructor.
 */
package com.sytarix.chibble.Chibble.debug;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class ResetAdAction extends Button {
    private AdsSettings ads;
    public ResetAdAction(int x, int y, int width, int height, AdsSettings ads) {
        this.ads = ads;
        setBounds(x, y, width, height);
    }

    @Override
    public void apply(GameContext context, GameState state) {
        // ads is set only in the constructor, so if null was passed there, every press throws a
        // NullPointerException.
        ads.reset();
    }

    @Override
    public String getLabel(GameState state) {
        return "resetAd";
    }
}
