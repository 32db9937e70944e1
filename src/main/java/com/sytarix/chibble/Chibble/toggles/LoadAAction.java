/*
 * Debug button that asks for a snapshot load through static Settings fields and also writes each
 * board cell's coordinates into that cell's text.
 */
package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;

public class LoadAAction extends Button {
    private AdsSettings ads;
    public LoadAAction(int x, int y, int width, int height, AdsSettings ads) {
        this.ads = ads;
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // This only sets the load flags. The loop below runs at once, on the board as it is now.
        Settings.loadRequested = true;
        Settings.loadFile = "loadFiles/snapshotA.json";
        // Labels every tile with its coordinates
        for (int x = 0; x <= Settings.maxColumn; x++) {
            // Both bounds are inclusive, so all (maxColumn+1) by (maxRow+1) cells get a label.
            for (int y = 0; y <= Settings.maxRow; y++) {
                // x and y are joined as plain decimal strings, so the cells (1, 12) and (11, 2)
                // would both get the text "112".
                state.board.getCell(x, y).setText(String.valueOf(x) + String.valueOf(y));
            }
        }
    }

    @Override
    public String getLabel(GameState state) {
        return "loadA";
    }
}
