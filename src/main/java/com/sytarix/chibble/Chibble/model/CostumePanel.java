package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;

/**
 * The costumes on the board: refresh dresses every chibble without one from the wardrobe.
 */
public class CostumePanel {
    private final GameState state;

    CostumePanel(GameState state) {
        this.state = state;
    }

    public void refresh() {
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                state.board.getCell(i, j).dress(state);
            }
        }
    }
}
