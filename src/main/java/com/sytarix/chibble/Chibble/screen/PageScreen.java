package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.ui.HomeButton;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

/**
 * A page with a heading and a home button back to the main menu, placed like the settings menu's.
 * The credits screen is one; the mode select screen adds its buttons.
 */
class PageScreen {
    private final String title;
    private final HomeButton homeButton = new HomeButton(160, 50, 48, 48);

    PageScreen(String title) {
        this.title = title;
    }

    /**
     * The first touch that hits a button ends the batch. Key flags are served, then all dropped.
     */
    void update(AdsSettings game, GameContext ctx) {
        for (TouchEvent touch : game.getInput().getTouches()) {
            ctx.touchPoint.set(touch.x, touch.y);
            ctx.camera.unproject(ctx.touchPoint);
            if (handleTouch(ctx, touch)) break;
        }
        handleKeys(ctx);
        Input.reset();
    }

    boolean handleTouch(GameContext ctx, TouchEvent touch) {
        return homeButton.onTouch(ctx, touch);
    }

    void handleKeys(GameContext ctx) {
        if (Input.homeKey) homeButton.activate(ctx, ctx.gameState);
    }

    void draw(Canvas canvas) {
        homeButton.draw(canvas, AssetLoader.menuHome);
        AssetLoader.fontMap.drawText(canvas, title, 160, 450, 0.7f, 0.7f);
        homeButton.drawLabel(canvas, AssetLoader.homeText, Settings.labelScale, 40, true);
    }
}
