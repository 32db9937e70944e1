/*
 * Debug button labelled "rewind" that calls popHistory on the saveData of the state passed to
 * apply, once per press, so several presses step back several entries.
 */
package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class RewindAction extends Button {
    private boolean flag = false;
    public RewindAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Calls undo once per press on the state argument, not on context.gameState.
        state.saveData.popHistory();
    }

    @Override
    public String getLabel(GameState state) {
        return "rewind";
    }
}
