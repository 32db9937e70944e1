/*
 * Debug button labelled "freeSpin" that calls grantFreeSpin on the state's coins on each press.
 * The AdsSettings passed to the constructor is stored in a field.
 */
package com.sytarix.chibble.Chibble.rewards;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class FreeSpinAction extends Button {
    private AdsSettings ads;
    public FreeSpinAction(int x, int y, int width, int height, AdsSettings ads) {
        this.ads = ads;
        setBounds(x, y, width, height);
    }

    @Override
    public void apply(GameContext context, GameState state) {
        // This works on the state argument passed to apply.
        state.coins.grantFreeSpin();
    }

    @Override
    public String getLabel(GameState state) {
        return "freeSpin";
    }
}
