/*
 * Debug button that flips the static Shade.once flag. The tile tools read that flag to decide
 * whether to disarm after one tile. The label reads "Once" when the flag is set and "Multi"
 * otherwise.
 */
package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade.tools.Shade;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class OnceToggleAction extends Button {
    public OnceToggleAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void apply(GameContext context, GameState state) {
        Shade.once = !Shade.once;
    }

    @Override
    public void setAds(AdsSettings ads) {

    }

    @Override
    public String getLabel(GameState state) {
        if (Shade.once) {
            return "Once";
        }
        return "Multi";
    }
}
