/*
 * Debug button labelled "loadC" that sets Settings.loadRequested and stores a snapshot path in
 * Settings.loadFile.
 */
package com.sytarix.chibble.Chibble.toggles;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class LoadCAction extends Button {
    private boolean flag = false;
    public LoadCAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Both fields are static, so a later press of another load button replaces this path.
        Settings.loadRequested = true;
        Settings.loadFile = "loadFiles/snapshotC.json";
    }

    @Override
    public String getLabel(GameState state) {
        return "loadC";
    }
}
