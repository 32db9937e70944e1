/*
 * Debug button that asks for a load by setting static fields on Settings. It does no loading
 * itself.
 */
package com.sytarix.chibble.Chibble.rewards;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class LoadAction extends Button {
    private boolean flag = false;
    public LoadAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Both fields are static, so when several load buttons are pressed, the last press decides
        // which path stays in loadFile.
        Settings.loadRequested = true;
        Settings.loadFile = "loadFiles/snapshot2.json";
    }

    @Override
    public String getLabel(GameState state) {
        return "load";
    }
}
