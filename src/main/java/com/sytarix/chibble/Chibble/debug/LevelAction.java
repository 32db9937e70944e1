/*
 * Debug button with the same fixed setup as the "level0" button, except that crowns are set to 10:
 * one life, zen mode, level 151 and 100 coins.
 */
package com.sytarix.chibble.Chibble.debug;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class LevelAction extends Button {
    private boolean flag = false;
    public LevelAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // These lines overwrite the current values, so a second press changes nothing further.
        state.lives.setCount(1);
        state.gameMode = GameState.GameMode.zen;
        state.level.number = 151;
        state.coins.setCoins(100);
        state.coins.setCrowns(10);
    }

    @Override
    public String getLabel(GameState state) {
        return "level";
    }
}
