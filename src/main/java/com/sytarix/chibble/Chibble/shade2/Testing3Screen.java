/*
 * Shows a debug row of primary paint tiles (red, blue, green, orange, white, yellow) plus a paint
 * mode toggle in slots 1 to 7, with slot 0 unused. computePositions derives each slot's position
 * from the screen's x and y and runs on every render, so the row stays attached to the screen.
 * Touch handling, setLocation and useSlot all pass through to the tiles in the array.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.paint.primary.BluePaintTile;
import com.sytarix.chibble.Chibble.paint.primary.GreenPaintTile;
import com.sytarix.chibble.Chibble.paint.primary.OrangePaintTile;
import com.sytarix.chibble.Chibble.paint.primary.PaintModeToggle;
import com.sytarix.chibble.Chibble.paint.primary.RedPaintTile;
import com.sytarix.chibble.Chibble.paint.primary.WhitePaintTile;
import com.sytarix.chibble.Chibble.paint.primary.YellowPaintTile;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene.LevelLayer;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class Testing3Screen extends Screen {

    /**
     * Public static flag that starts true and is shared by all instances of this screen.
     */
    public static boolean enabled = true;

    /**
     * Slot 0 stays null, so all eight-entry loops skip nulls and the forwarding loop starts at 1.
     */
    private Button[] slots = new Button[8];
    private int[] xs = new int[8];
    private int[] ys = new int[8];

    public Testing3Screen(int x, int y) {
        init(x, y, "testing3");
        createSlots();
        event = LevelEvent.TESTING3;
    }

    private void computePositions() {
        for (int i = 0; i < 8; i++) {
            // The row starts at x - 156 with a 36 step and sits at y + 1. For x = 156, slot 1 is
            // at 36 and slot 7 at 252.
            xs[i] = (int) ((x - 116 + (i * 36) - 40));
            ys[i] = (int) ((y - 4 + 5));
        }
    }

    private void createSlots() {
        // The tile constructors read xs and ys, which must be computed beforehand.
        computePositions();
        slots[1] = new RedPaintTile(xs[1], ys[1], 28, 28);
        slots[2] = new BluePaintTile(xs[2], ys[2], 28, 28);
        slots[3] = new GreenPaintTile(xs[3], ys[3], 28, 28);
        slots[4] = new OrangePaintTile(xs[4], ys[4], 28, 28);
        slots[5] = new WhitePaintTile(xs[5], ys[5], 28, 28);
        slots[6] = new YellowPaintTile(xs[6], ys[6], 28, 28);
        slots[7] = new PaintModeToggle(xs[7], ys[7], 28, 28);
    }

    @Override
    public void render(Canvas canvas, LevelLayer layer) {

        // Positions are refreshed every frame, so moving the screen moves the tiles with it.
        computePositions();

        for (int i = 0; i < 8; i++) {
            if (slots[i] != null) {
                slots[i].setPosition(xs[i], ys[i]);
                slots[i].draw(canvas, AssetLoader.symbolBtnOff);
            }
        }
    }

    @Override
    protected void renderLabels(Canvas canvas, String label, GameState context) {
        // The heading and the 1 to 7 numbering are drawn whether or not a state is available.
        AssetLoader.fontMap.drawText(canvas, "testing3", getCenterX(), 36, 0.12f);
        AssetLoader.fontMap.drawText(canvas, "1                 2                 3                  4                  5                 6                 7", getCenterX() - 55, 6, 0.15f);

        // Tile labels need the game state, so they are skipped when it is null.
        if (context == null) return;

        for (int i = 0; i < 8; i++) {
            if (slots[i] != null) {
                slots[i].drawLabel(canvas, slots[i].getLabel(context), 0.12f);
            }
        }
    }

    @Override
    public boolean handleClick(GameContext context, TouchEvent event) {
        // Touches go to tiles 1 to 7 in order, and the first tile that handles one ends the loop.
        for (int i = 0; i < 8; i++) {
            if (slots[i] == null) continue;
            if (slots[i].handleTouch(context, event)) return true;
        }
        return false;
    }

    @Override
    public void setLocation(int index, int value, GameSettings gameSettings) {
        // Every tile from index 1 on receives the same index, value and settings.
        for (int i = 1; i < 8; i++) {
            slots[i].setLocation(index, value, gameSettings);
        }
    }

    @Override
    public void useSlot(int slot, GameContext context, GameState state) {
        // The index is used unchecked, so only 1 to 7 reach a tile.
        slots[slot].execute(context, state);
    }
}
