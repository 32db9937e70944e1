/*
 * Debug tool that turns a 2x2 group of grid cells into one giant piece. A press flips the armed
 * flag. While armed, each applyTile call at (x, y) marks the cells giant, gives each its corner
 * position, copies the base cell's color to the others and adds one to the state's giant count.
 * When the static Shade.once flag is set, the tool disarms after one tile. applyTile uses the
 * GameState first passed to getLabel, so getLabel must run before an armed tap.
 */
package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.CornerPos;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade.tools.Shade;
import com.sytarix.chibble.Chibble.ui.Button;

public class GcAction extends Button {
    private GameState state;
    private boolean toggled = false;
    public GcAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        toggled = !toggled;
    }

    @Override
    public String getLabel(GameState state) {
        // Only the first state seen is cached; later calls keep the stored one.
        if (this.state == null) {
            this.state = state;
        }
        if (toggled) {
            return "*GC*";
        }
        return "GC";
    }

    @Override
    public void applyTile(int x, int y, GameSettings grid) {
        if (toggled) {
            fillBlock(x, y, grid, state);
            if (Shade.once) {
                toggled = false;
            }
        }
    }

    // Joins the 2x2 block starting at (x, y) into one piece with the color of its corner cell
    private void fillBlock(int x, int y, GameSettings grid, GameState state) {
        // The count goes up once per call, however many cells the grid edges leave out.
        state.giantChibbles.setCount(state.giantChibbles.getCount() + 1);
        int maxY = Settings.maxRow;
        int maxX = Settings.maxColumn;
        grid.getCell(x, y).giant = true;
        grid.getCell(x, y).setCorner(CornerPos.posBL);
        CellColor color = grid.getCell(x, y).color;
        // Edges clip the block: at x == maxX only the cell at y+1 joins, and at both maxima only
        // the base cell becomes giant.
        if (x != maxX) {
            grid.getCell(x+1, y).giant = true;
            grid.getCell(x+1, y).setCorner(CornerPos.posBR);
            grid.getCell(x+1, y).color = color;
        }
        if (y != maxY) {
            grid.getCell(x, y + 1).giant = true;
            grid.getCell(x, y + 1).setCorner(CornerPos.posTL);
            grid.getCell(x, y + 1).color = color;
        }
        if (y != maxY && x != maxX) {
            grid.getCell(x + 1, y + 1).giant = true;
            grid.getCell(x + 1, y + 1).setCorner(CornerPos.posTR);
            grid.getCell(x + 1, y + 1).color = color;
        }
    }
}
