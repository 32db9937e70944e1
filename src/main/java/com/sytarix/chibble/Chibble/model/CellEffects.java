package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;

/**
 * The flash of newly dropped-in chibbles (BoardCell.flash), counted down a frame at a time.
 */
public class CellEffects {
    private final GameState state;

    CellEffects(GameState state) {
        this.state = state;
    }

    public void update(int x, int y, GameState state) {
        BoardCell cell = state.board.getCell(x, y);
        if (cell.flash > 0) {
            cell.flash--;
        }
    }

    public void clear() {
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                state.board.getCell(i, j).flash = 0;
            }
        }
    }
}
