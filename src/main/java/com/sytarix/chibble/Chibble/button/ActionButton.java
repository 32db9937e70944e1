package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Screen;
import com.sytarix.chibble.Chibble.ui.Button;

/**
 * Close button in a shade's header: closes the open shade, so the next queued one can open.
 */
public class ActionButton extends Button {
    private final LevelScene scene;

    public ActionButton(int x, int y, int width, int height, LevelScene scene, Screen owner) {
        this.scene = scene;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        scene.closeShade();
    }
}
