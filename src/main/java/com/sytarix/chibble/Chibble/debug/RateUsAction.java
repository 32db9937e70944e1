package com.sytarix.chibble.Chibble.debug;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class RateUsAction extends Button {
    private boolean flag = false;
    public RateUsAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Uses context.gameState rather than the state argument, so it acts on whatever state the
        // context holds.
        context.gameState.rating.openRating();
    }

    @Override
    public String getLabel(GameState state) {
        return "rateus";
    }
}
