/*
 * Shade button that records "BtnShadeRateUs", shows the rating with the manualShow trigger, then
 * closes the shade through the state.
 */
package com.sytarix.chibble.Chibble.shade;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.level.ConsentDialog.ConsentTrigger;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class ShadeRateUsButton extends Button {

    public ShadeRateUsButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("BtnShadeRateUs");
        context.gameState.rating.show(ConsentTrigger.manualShow);
        // Closing comes after show returns, so the shade is still open while the rating is being
        // set up.
        state.closeShade();
    }
}
