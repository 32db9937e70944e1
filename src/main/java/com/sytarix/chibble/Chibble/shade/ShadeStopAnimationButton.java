/*
 * Shade button that flips the global Settings.animationsEnabled flag on every click, so two clicks
 * restore the earlier value; screen and game state stay as they are.
 */
package com.sytarix.chibble.Chibble.shade;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class ShadeStopAnimationButton extends Button {

    public ShadeStopAnimationButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnShadeStopAnimation");
        Settings.animationsEnabled = !Settings.animationsEnabled;
    }
}
