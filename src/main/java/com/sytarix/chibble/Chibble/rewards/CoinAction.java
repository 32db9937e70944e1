/*
 * Debug button labelled "coin" that adds 12000 to the state's coin count on each press. setAds
 * stores the given AdsSettings in a field.
 */
package com.sytarix.chibble.Chibble.rewards;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class CoinAction extends Button {
    private AdsSettings ads;
    private boolean flag = false;
    public CoinAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void setAds(AdsSettings ads) {
        this.ads = ads;
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // The new count is the current one plus 12000: 500 coins become 12500 after one press and
        // 24500 after two.
        state.coins.setCoins(state.coins.getCoins() + 12000);
    }

    @Override
    public String getLabel(GameState state) {
        return "coin";
    }
}
