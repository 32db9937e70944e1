/*
 * Debug tool that, once armed by a press, paints each tile passed to applyTile red. It disarms
 * after the first tile when Shade.once is set.
 */
package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade.tools.Shade;
import com.sytarix.chibble.Chibble.ui.Button;

public class RedToggleAction extends Button {
    private boolean toggled = false;
    public RedToggleAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Pressing again while armed disarms the tool without painting anything.
        toggled = !toggled;
    }

    @Override
    public String getLabel(GameState state) {
        if (toggled) {
            return "*RED*";
        }
        return "red";
    }

    @Override
    public void applyTile(int x, int y, GameSettings grid) {
        if (toggled) {
            // Only the color changes; the cell's giant flag and corner stay as they were.
            grid.getCell(x, y).color = CellColor.RED;
            if (Shade.once) {
                toggled = false;
            }
        }
    }
}
