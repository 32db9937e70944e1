/*
 * Debug button that puts the given state into a fixed setup: one life, zen mode, level number 151,
 * 100 coins and zero crowns.
 */
package com.sytarix.chibble.Chibble.debug;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class Level0Action extends Button {
    private boolean flag = false;
    public Level0Action(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Each value is assigned outright rather than added, so pressing again leaves the same
        // result.
        state.lives.setCount(1);
        state.gameMode = GameState.GameMode.zen;
        state.level.number = 151;
        state.coins.setCoins(100);
        state.coins.setCrowns(0);
    }

    @Override
    public String getLabel(GameState state) {
        return "level0";
    }
}
