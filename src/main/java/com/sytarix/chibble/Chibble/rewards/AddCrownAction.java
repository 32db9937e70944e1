package com.sytarix.chibble.Chibble.rewards;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

/**
 * Debug button that calls state.wardrobe.add with the same fixed arguments on every press, with no
 * limit here.
 */
public class AddCrownAction extends Button {
    public AddCrownAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        state.wardrobe.add(2, 0, 1);
    }

    @Override
    public String getLabel(GameState state) {
        return "addCrown";
    }
}
