/*
 * Shows a debug row of seven menu actions (ads, save, load, select, lock, log and add score) in
 * slots 1 to 7 of an eight-entry array whose slot 0 is left null. Slot positions come from the
 * screen's x and y through computePositions, which render calls again each frame so the row tracks
 * the screen. Touches, setLocation calls and useSlot requests are all passed on to these actions.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.ui.debug.menu.AddScoreAction;
import com.sytarix.chibble.Chibble.ui.debug.menu.AdsAction;
import com.sytarix.chibble.Chibble.ui.debug.menu.LoadAction;
import com.sytarix.chibble.Chibble.ui.debug.menu.LockAction;
import com.sytarix.chibble.Chibble.ui.debug.menu.LogAction;
import com.sytarix.chibble.Chibble.ui.debug.menu.SaveAction;
import com.sytarix.chibble.Chibble.ui.debug.menu.SelectAction;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene.LevelLayer;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class Testing2Screen extends Screen {

    /**
     * Only indices 1 to 7 are filled, so every loop over all eight checks for null or starts at 1.
     */
    private Button[] slots = new Button[8];
    private int[] xs = new int[8];
    private int[] ys = new int[8];

    public Testing2Screen(int x, int y) {
        init(x, y, "testing2");
        createSlots();
        event = LevelEvent.TESTING2;
    }

    private void computePositions() {
        for (int i = 0; i < 8; i++) {
            // Each slot is 36 further along, beginning at x - 156, and all share y + 1. With x =
            // 300, slot 1 lands at 180 and slot 7 at 396.
            xs[i] = (int) ((x - 116 + (i * 36) - 40));
            ys[i] = (int) ((y - 4 + 5));
        }
    }

    private void createSlots() {
        // Coordinates are computed before the actions are built because each constructor receives
        // its position from xs and ys.
        computePositions();
        slots[1] = new AdsAction(xs[1], ys[1], 28, 28);
        slots[2] = new SaveAction(xs[2], ys[2], 28, 28);
        slots[3] = new LoadAction(xs[3], ys[3], 28, 28);
        slots[4] = new SelectAction(xs[4], ys[4], 28, 28);
        slots[5] = new LockAction(xs[5], ys[5], 28, 28);
        slots[6] = new LogAction(xs[6], ys[6], 28, 28);
        slots[7] = new AddScoreAction(xs[7], ys[7], 28, 28);
    }

    @Override
    public void render(Canvas canvas, LevelLayer layer) {

        // Recomputing here means a change to x or y moves every button on the next frame.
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
        AssetLoader.fontMap.drawText(canvas, "testing2", getCenterX(), 36, 0.12f);
        AssetLoader.fontMap.drawText(canvas, "1                 2                 3                  4                  5                 6                 7", getCenterX() - 55, 6, 0.15f);

        // Without a game state the per-slot labels cannot be produced, so only the title and
        // numbering are shown.
        if (context == null) return;

        for (int i = 0; i < 8; i++) {
            if (slots[i] != null) {
                // Each action supplies its own label text from the state and draws it at scale
                // 0.12.
                slots[i].drawLabel(canvas, slots[i].getLabel(context), 0.12f);
            }
        }
    }

    @Override
    public boolean handleClick(GameContext context, TouchEvent event) {
        // Slots are tried in index order, and the first to accept the touch stops the search.
        for (int i = 0; i < 8; i++) {
            if (slots[i] == null) continue;
            if (slots[i].handleTouch(context, event)) return true;
        }
        return false;
    }

    @Override
    public void setLocation(int index, int value, GameSettings gameSettings) {
        // Slot 0 holds no action, so forwarding starts at index 1.
        for (int i = 1; i < 8; i++) {
            slots[i].setLocation(index, value, gameSettings);
        }
    }

    @Override
    public void useSlot(int slot, GameContext context, GameState state) {
        // No bounds or null check is done, so callers must pass a slot from 1 to 7.
        slots[slot].execute(context, state);
    }
}
