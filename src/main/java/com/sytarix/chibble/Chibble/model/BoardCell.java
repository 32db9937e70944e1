package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.cell.CellState.HairStatus;

import java.util.EnumSet;

/**
 * One chibble on the board. Gravity moves the cell objects themselves between the board's slots,
 * so whatever a chibble carries (colour, costume, eyes, lock, power-up) travels with it.
 */
public class BoardCell {
    /** Shared blink clock: the eyes are closed while it is past Settings.blinkDelay. */
    public static float blinkTime;
    /** Shared fall progress: 1 when cells start to fall, 0 once they have landed. */
    public static float fallOffset;
    /** Fall progress per second. */
    static final float FALL_SPEED = 4f;
    private static final int CELLS = Settings.boardWidth * Settings.boardHeight;
    private static final int FLASH_FRAMES = 12;
    private static final int MULTI_CHANCE = 40;

    public CellColor color = CellColor.RED;
    public CostumeItem costume;
    public boolean giant;
    public boolean spinning;
    /** In the chain being dragged (Chain.updateSelection). */
    public boolean selected;
    /** In the move the hints point at (Matches.resolve). */
    public boolean hinted;
    /** Rows the cell is still falling: it is drawn drop * fallOffset rows above its slot. */
    public int drop;
    /** Frames left of the flash of a newly dropped-in chibble. */
    public int flash;
    /** World centre of the cell, set each frame by the board view. */
    public float drawX, drawY;
    /** Debug label, or null. */
    public String text;
    public final DirectionController movement = new DirectionController();
    public final Offset offset = new Offset();
    boolean zigzag;
    private CellLock lock = CellLock.FREE;
    private boolean powerUp;
    private boolean multiColoured;
    private final EnumSet<CornerPos> corners = EnumSet.noneOf(CornerPos.class);
    private HairStatus hair = HairStatus.notNaked;

    /** Where the eyes and body lean, in cells. */
    public static class Offset {
        public float offsetX, offsetY;
    }

    /**
     * Each of the board's cells is updated once a frame, so each adds its share of the frame to
     * the shared blink and fall clocks. A cell that is still falling keeps the board busy.
     */
    public void update(float deltaTime, GameState state) {
        movement.accumulate(deltaTime / CELLS, Settings.animationsEnabled);
        if (fallOffset > 0) {
            fallOffset = Math.max(0, fallOffset - deltaTime * FALL_SPEED / CELLS);
        }
        if (drop > 0) {
            if (fallOffset > 0) {
                GlobalFlags.busy = true;
            } else {
                drop = 0;
            }
        }
        // HairManager takes it on from losingHair to naked and back.
        if (hair == HairStatus.goingToLoseHair) {
            hair = HairStatus.losingHair;
        }
    }

    public static boolean isBlinking() {
        return blinkTime > Settings.blinkDelay;
    }

    /**
     * A new chibble in this cell: a colour of the level (now and then a multi-coloured one, up to
     * Settings.maxMultiCells on the board) and, from the wardrobe, a costume of that colour.
     */
    public void spawn(GameState state) {
        int colours = Math.min(8, 5 + Math.max(0, state.level.getNumber() - 1) / 4);
        CellColor c = CellColor.BY_INDEX.get(GameState.random(colours) - 1);
        if (GameState.random(MULTI_CHANCE) == 1 && state.multiColoured.tryIncrement()) {
            c = CellColor.MULTI;
        }
        color = c;
        multiColoured = c == CellColor.MULTI;
        costume = Settings.wardrobeEnabled ? state.wardrobe.take(c) : null;
        lock = CellLock.FREE;
        powerUp = false;
        giant = false;
        corners.clear();
        hair = HairStatus.notNaked;
        spinning = false;
        zigzag = false;
        selected = false;
        hinted = false;
        text = null;
        flash = FLASH_FRAMES;
    }

    /** The chibble is popped: its costume goes back to the wardrobe, a giant off the count. */
    public void pop(GameState state) {
        if (giant && hasCorner(CornerPos.posBL) && state.giantChibbles.getCount() > 0) {
            state.giantChibbles.setCount(state.giantChibbles.getCount() - 1);
        }
        free(state);
        state.chibbleStats.popped++;
    }

    /** Replaces the chibble with a new one that falls in from rows above. */
    public void dropIn(GameState state, int rows) {
        free(state);
        spawn(state);
        drop = rows;
    }

    /** Puts the costume on from the wardrobe if the cell has none. */
    void dress(GameState state) {
        if (costume == null && Settings.wardrobeEnabled) {
            costume = state.wardrobe.take(color);
        }
    }

    private void free(GameState state) {
        state.wardrobe.returnItem(this);
        if (color == CellColor.MULTI && state.multiColoured.getCount() > 0) {
            state.multiColoured.decrement();
        }
    }

    /** Multi-coloured cells join a chain of any colour. */
    public boolean matches(CellColor c) {
        return isMultiColoured() || c == null || c == CellColor.MULTI || c == color;
    }

    public boolean hasLockState(CellLock state) {
        return lock == state;
    }

    public void setLockState(CellLock state) {
        lock = state;
    }

    public boolean hasPowerUp() {
        return powerUp;
    }

    public void setPowerUp(boolean on) {
        powerUp = on;
    }

    public boolean isMultiColoured() {
        return multiColoured || color == CellColor.MULTI;
    }

    public void setMultiColoured(boolean on) {
        multiColoured = on;
    }

    public boolean hasCorner(CornerPos pos) {
        return corners.contains(pos);
    }

    public void addCorner(CornerPos pos) {
        corners.add(pos);
    }

    public void setCorner(CornerPos pos) {
        corners.clear();
        corners.add(pos);
    }

    public void clearCorner() {
        corners.clear();
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isZigzag() {
        return zigzag;
    }

    public void setHairStatus(HairStatus status) {
        hair = status;
    }

    public boolean hasHairStatus(HairStatus status) {
        return hair == status;
    }
}
