package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.level.LevelScene.LevelLayer;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

/**
 * Layout and input of the testing toolbars 5 to 8, as in Testing1Screen to Testing4Screen: seven
 * 28-unit buttons in slots 1 to 7 along the bottom strip, labelled from getLabel, pressed by the
 * number keys through useSlot, and given every board tap through setLocation.
 */
abstract class ToolbarScreen extends Screen {

    /**
     * Index 0 is never filled; subclasses fill 1 to 7 in their constructors.
     */
    protected final Button[] slots = new Button[8];

    ToolbarScreen(int x, int y, String name) {
        init(x, y, name);
    }

    /** Slot i sits at x - 156 + 36i, so 28-wide buttons leave an 8 px gap. */
    protected int slotX(int i) {
        return (int) (x - 116 + (i * 36) - 40);
    }

    protected int slotY() {
        return (int) (y + 1);
    }

    protected void setAds(AdsSettings ads) {
        for (int i = 1; i < 8; i++) {
            slots[i].setAds(ads);
        }
    }

    @Override
    public void render(Canvas canvas, LevelLayer layer) {
        for (int i = 1; i < 8; i++) {
            slots[i].setPosition(slotX(i), slotY());
            slots[i].draw(canvas, AssetLoader.symbolBtnOff);
        }
    }

    @Override
    protected void renderLabels(Canvas canvas, String label, GameState context) {
        AssetLoader.fontMap.drawText(canvas, name, getCenterX(), 36, 0.12f);
        AssetLoader.fontMap.drawText(canvas, "1                 2                 3                  4                  5                 6                 7", getCenterX() - 55, 6, 0.15f);
        if (context == null) return;
        for (int i = 1; i < 8; i++) {
            slots[i].drawLabel(canvas, slots[i].getLabel(context), 0.12f);
        }
    }

    @Override
    public boolean handleClick(GameContext context, TouchEvent event) {
        for (int i = 1; i < 8; i++) {
            if (slots[i].handleTouch(context, event)) return true;
        }
        return false;
    }

    @Override
    public void setLocation(int index, int value, GameSettings gameSettings) {
        for (int i = 1; i < 8; i++) {
            slots[i].setLocation(index, value, gameSettings);
        }
    }

    @Override
    public void useSlot(int slot, GameContext context, GameState state) {
        slots[slot].execute(context, state);
    }
}
