/*
 * Shows the new-game heading with three mode buttons above the home button inherited from
 * PageScreen. Touches and keys reach the buttons in array order, so indexes 0, 1 and 2 pair the
 * classic, speed and zen buttons with keys 1 to 3 and with their labels.
 */
package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.mode.ClassicModeButton;
import com.sytarix.chibble.Chibble.mode.SpeedModeButton;
import com.sytarix.chibble.Chibble.mode.ZenModeButton;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

/**
 * Mode select, reached by New game: the classic, speed and zen buttons (or keys 1 to 3) start a
 * game in that mode; home goes back to the main menu.
 */
class ModeScreen extends PageScreen {
    private final Button[] modes = {
            new ClassicModeButton(160, 330, 180, 48),
            new SpeedModeButton(160, 260, 180, 48),
            new ZenModeButton(160, 190, 180, 48)};

    ModeScreen() {
        super(AssetLoader.newGameText);
    }

    @Override
    boolean handleTouch(GameContext ctx, TouchEvent touch) {
        // Mode buttons see the touch first; the home button gets it only when none of them took
        // it.
        for (Button mode : modes) {
            if (mode.onTouch(ctx, touch)) return true;
        }
        return super.handleTouch(ctx, touch);
    }

    @Override
    void handleKeys(GameContext ctx) {
        boolean[] keys = {Input.key1, Input.key2, Input.key3};
        for (int i = 0; i < modes.length; i++) {
            // The first pressed key in order starts its mode and returns, so the home key is not
            // checked that frame.
            if (keys[i]) {
                modes[i].activate(ctx, ctx.gameState);
                return;
            }
        }
        super.handleKeys(ctx);
    }

    @Override
    void draw(Canvas canvas) {
        String[] labels = {AssetLoader.classicModeText, AssetLoader.speedModeText, AssetLoader.otherModeText};
        for (int i = 0; i < modes.length; i++) {
            modes[i].draw(canvas, AssetLoader.textBtn);
            // The button sprite is drawn first, then its label at half scale on top.
            modes[i].draw(canvas, labels[i], .5f);
        }
        super.draw(canvas);
    }
}
