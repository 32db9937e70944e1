/*
 * Debug button labelled "diag" that flips the static Settings.debug flag on each press. Because
 * the flag is static, every reader of Settings sees the change, not only this button.
 */
package com.sytarix.chibble.Chibble.debug;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class DiagnosticAction extends Button {
    private AdsSettings ads;
    private boolean flag = false;
    public DiagnosticAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void setAds(AdsSettings ads) {
        this.ads = ads;
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Two presses bring the flag back to the value it had before the first press.
        Settings.debug = !Settings.debug;
    }

    @Override
    public String getLabel(GameState state) {
        return "diag";
    }
}
