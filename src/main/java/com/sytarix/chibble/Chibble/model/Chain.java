package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.loading.Settings;

/**
 * The chain being dragged: neighbouring cells (diagonals count) of one colour, multi-coloured
 * cells joining any, locked cells none. Released with at least MIN_LENGTH cells it pops and
 * scores with its combo tier.
 */
public class Chain {
    public static final int MIN_LENGTH = 3;
    /** Chains this long leave a power-up on the board. */
    static final int POWER_UP_LENGTH = 7;
    private static final int POINTS = 10;
    /** How far a chained chibble looks towards the next one, in cells. */
    private static final float LOOK = 0.03f;

    public boolean dragging;
    /** The chain's preview, which nothing shows; the level end clears it. */
    public boolean bonusActive;
    public int count;
    public int score;

    private final GameState state;
    private final int[] xs = new int[Settings.boardWidth * Settings.boardHeight];
    private final int[] ys = new int[xs.length];
    private final BoardCell[] cells = new BoardCell[xs.length];
    private int size;
    /** The colour of the chain's first single-coloured cell, null while there is none. */
    private CellColor colour;

    Chain(GameState state) {
        this.state = state;
    }

    /** The combo tier of a chain of n cells: none below 5, AWESOME from 9. */
    public static ComboType tierOf(int n) {
        if (n >= 9) return ComboType.AWESOME;
        if (n >= 8) return ComboType.QUADRUPLE;
        if (n >= 7) return ComboType.TRIPLE;
        if (n >= 6) return ComboType.DOUBLE;
        if (n >= 5) return ComboType.COMBO;
        return ComboType.none;
    }

    public int size() {
        return size;
    }

    public boolean contains(int x, int y) {
        for (int i = 0; i < size; i++) {
            if (xs[i] == x && ys[i] == y) return true;
        }
        return false;
    }

    /** Appends the cell if it is free, not in the chain and of the chain's colour. */
    public void add(int x, int y, BoardCell cell) {
        if (cell.hasLockState(CellLock.LOCKED) || contains(x, y) || !cell.matches(colour)) {
            return;
        }
        xs[size] = x;
        ys[size] = y;
        cells[size++] = cell;
        if (!cell.isMultiColoured()) {
            colour = cell.color;
        }
    }

    /**
     * The finger moved onto (x, y): back onto the cell before the last one takes the last one
     * off, onto a neighbour of the last one adds it.
     */
    public void extend(int x, int y, BoardCell cell) {
        if (size == 0) {
            add(x, y, cell);
        } else if (size >= 2 && xs[size - 2] == x && ys[size - 2] == y) {
            size--;
            colour = null;
            for (int i = 0; i < size; i++) {
                if (!cells[i].isMultiColoured()) colour = cells[i].color;
            }
        } else if (Math.abs(x - xs[size - 1]) <= 1 && Math.abs(y - ys[size - 1]) <= 1) {
            add(x, y, cell);
        }
    }

    /** The item's effect: every free cell of the chain's colour joins, wherever it is. */
    public void addColour(GameSettings board) {
        if (colour == null) {
            return;
        }
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                BoardCell cell = board.getCell(i, j);
                if (cell.color == colour) add(i, j, cell);
            }
        }
    }

    /**
     * Released: a long enough chain pops (a hit for the secret combo); a shorter one is a miss,
     * and a touch that chained nothing a queued miss.
     */
    public void finish(GameState state) {
        if (size >= MIN_LENGTH) {
            pop();
            state.combo.hit();
        } else if (size > 0) {
            state.combo.miss();
        } else {
            state.combo.queueMiss();
        }
        clear();
    }

    /**
     * The undo point is taken first. Giants and power-ups widen what pops; every popped chibble
     * scores by the chain's tier, and a coin is earned per three of them for the level.
     */
    private void pop() {
        state.saveData.pushHistory();
        GameSettings board = state.board;
        boolean[][] popped = new boolean[Settings.boardWidth][Settings.boardHeight];
        for (int i = 0; i < size; i++) {
            popped[xs[i]][ys[i]] = true;
        }
        boolean blast = board.spread(popped);
        int total = 0;
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                if (popped[i][j]) {
                    total++;
                }
            }
        }
        ComboType tier = tierOf(size);
        state.score.add(total * POINTS * (tier.ordinal() + 1) * state.boosters.getMultiplier());
        state.coins.setLevelCoins(state.coins.getLevelCoins() + Math.max(1, total / 3));
        board.collapse(popped);
        if (tier == ComboType.AWESOME) {
            state.bonus.pending = true;
            state.boosters.raise();
        }
        if (size >= POWER_UP_LENGTH) {
            state.spawns.add();
        }
        if (blast && state.scene != null) {
            state.scene.shaker.start();
        }
        state.raise(GameState.EVENT_SAVE);
    }

    /** Empties the chain. */
    public void clear() {
        size = 0;
        colour = null;
    }

    public void reset() {
        clear();
        dragging = false;
    }

    /** Marks the chained cells as selected and no others. */
    public void updateSelection() {
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                state.board.getCell(i, j).selected = false;
            }
        }
        for (int i = 0; i < size; i++) {
            cells[i].selected = true;
        }
    }

    /** Each chained chibble looks along the chain at the next one. */
    public void updateLinks() {
        for (int i = 0; i + 1 < size; i++) {
            cells[i].offset.offsetX = (xs[i + 1] - xs[i]) * LOOK;
            cells[i].offset.offsetY = (ys[i + 1] - ys[i]) * LOOK;
        }
    }

    /** The chain's preview (count, score, bonus) is shown nowhere, so there is nothing to update. */
    public void updateEffects() {
    }
}
