/*
 * Shade button that flips the global Settings.symbolsEnabled flag on every click, so two clicks
 * restore the earlier value; screen and game state stay unchanged.
 */
package com.sytarix.chibble.Chibble.shade;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class ShadeSymbolButton extends Button {

    public ShadeSymbolButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnShadeSymbol");
        Settings.symbolsEnabled = !Settings.symbolsEnabled;
    }
}
