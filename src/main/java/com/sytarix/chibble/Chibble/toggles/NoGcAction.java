package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.board.GameSettings;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade.tools.Shade;
import com.sytarix.chibble.Chibble.ui.Button;

public class NoGcAction extends Button {
    private GameState state;
    private boolean toggled = false;
    public NoGcAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        toggled = !toggled;
    }

    @Override
    public String getLabel(GameState state) {
        // applyTile gets no state argument, so the first label request captures it; getLabel must
        // run before any tile tap or clearBlock receives null.
        if (this.state == null) {
            this.state = state;
        }
        if (toggled) {
            return "*noGC*";
        }
        return "noGC";
    }

    @Override
    public void applyTile(int x, int y, GameSettings grid) {
        if (toggled) {
            clearBlock(x, y, grid, state);
            if (Shade.once) {
                toggled = false;
            }
        }
    }

    // Splits the 2x2 block starting at (x, y) back into single cells with fixed colors
    private void clearBlock(int x, int y, GameSettings grid, GameState state) {
        // Decrements on every call, whether or not the cells were joined, mirroring the
        // unconditional increment in GcAction.
        state.blockCounter.setCount(state.blockCounter.getCount() - 1);
        int maxY = Settings.maxY;
        int maxX = Settings.maxX;
        grid.cell(x, y).lit = false;
        grid.cell(x, y).clear();
        // Same edge clipping as the fill: at the last column or row only the cells that exist
        // inside the grid are split.
        if (x != maxX) {
            grid.cell(x + 1, y).lit = false;
            grid.cell(x + 1, y).clear();
            // Neighbours get fixed RED, BLUE and GREEN, so colors from before the join are not
            // restored; the base cell gets no color here.
            grid.cell(x + 1, y).color = CellColor.RED;
        }
        if (y != maxY) {
            grid.cell(x, y + 1).lit = false;
            grid.cell(x, y + 1).clear();
            grid.cell(x, y + 1).color = CellColor.BLUE;
        }
        if (y != maxY && x != maxX) {
            grid.cell(x + 1, y + 1).lit = false;
            grid.cell(x + 1, y + 1).clear();
            grid.cell(x + 1, y + 1).color = CellColor.GREEN;
        }
    }
}
