/*
 * Debug button labelled "ward" that clears all rating data on context.gameState and then saves it.
 */
package com.sytarix.chibble.Chibble.rewards;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class WardAction extends Button {
    private boolean flag = false;
    public WardAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Clearing comes before save, so save runs on the emptied rating. It uses
        // context.gameState, not the state argument.
        context.gameState.rating.clearAll();
        context.gameState.rating.save();
    }

    @Override
    public String getLabel(GameState state) {
        return "ward";
    }
}
