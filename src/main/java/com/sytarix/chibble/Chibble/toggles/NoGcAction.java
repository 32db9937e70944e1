/*
 * Debug tool that undoes a giant 2x2 group of cells. A press flips the armed flag. While armed,
 * applyTile at (x, y) clears the giant flag and corner on the base cell and on whichever of (x+1,
 * y), (x, y+1) and (x+1, y+1) lie inside the grid, and lowers the state's giant count by one. When
 * Shade.once is set, the tool disarms after one tile. Like the GC button, it uses the GameState
 * first passed to getLabel.
 */
package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.game.GameSettings;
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
        // The count drops on every call, whether or not the cells were giant before.
        state.giantChibbles.setCount(state.giantChibbles.getCount() - 1);
        int maxY = Settings.maxRow;
        int maxX = Settings.maxColumn;
        // The base cell keeps its color. Only the other cells get fixed colors: RED at (x+1, y),
        // BLUE at (x, y+1) and GREEN at (x+1, y+1).
        grid.getCell(x, y).giant = false;
        grid.getCell(x, y).clearCorner();
        if (x != maxX) {
            grid.getCell(x + 1, y).giant = false;
            grid.getCell(x + 1, y).clearCorner();
            grid.getCell(x + 1, y).color = CellColor.RED;
        }
        if (y != maxY) {
            grid.getCell(x, y + 1).giant = false;
            grid.getCell(x, y + 1).clearCorner();
            grid.getCell(x, y + 1).color = CellColor.BLUE;
        }
        if (y != maxY && x != maxX) {
            grid.getCell(x + 1, y + 1).giant = false;
            grid.getCell(x + 1, y + 1).clearCorner();
            grid.getCell(x + 1, y + 1).color = CellColor.GREEN;
        }
    }
}
