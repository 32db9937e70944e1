package com.sytarix.chibble.Chibble.game;

import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.BoardCell;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.CornerPos;
import com.sytarix.chibble.Chibble.model.CostumeItem;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.model.GridPoint;
import com.sytarix.chibble.Chibble.model.cell.CellState.HairStatus;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.geometry.Point;
import com.sytarix.chibble.framework.graphics.Camera;
import com.sytarix.chibble.framework.input.TouchEvent;

/**
 * The board: a grid of BoardCells, x from 0 to Settings.maxColumn left to right and y from 0 to
 * Settings.maxRow bottom to top, with the drag that builds a chain on it, gravity, and the giant
 * chibbles that four cells of one colour form in a 2x2 square. Also holds the round flags.
 */
public class GameSettings {
    public enum Phase { allWaiting, falling }

    /** Asks the game screen to end the current drag. */
    public static boolean roundResetPending;
    /** Restart the level at the next level end. */
    public static boolean restartPending;
    /** Drags are ignored until the next touch-down. */
    public static boolean touchBlocked;
    /** The board view follows on its own until it is panned by hand. */
    public static boolean autoScroll = true;

    public Phase phase = Phase.allWaiting;
    /** Touch-downs are refused (set while a shade stands for the whole board). */
    public boolean locked;
    public boolean touched;
    /** The cell the chibbles look at when they are steered: the middle of the board. */
    public float centerX = Settings.maxColumn / 2f, centerY = Settings.maxRow / 2f;
    /** Pan of the board view in cells: cursor, offset, start and current centre (DragHandler). */
    public float pointerX, pointerY, offsetX, offsetY, startX, startY, x, y;

    private final BoardCell[][] cells = new BoardCell[Settings.boardWidth][Settings.boardHeight];
    private final GameState state;
    private final GridPoint point = new GridPoint();
    private final Point touch = new Point();
    private boolean running, selecting, dragging;

    public GameSettings(GameState state) {
        this.state = state;
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                cells[i][j] = new BoardCell();
            }
        }
    }

    public BoardCell getCell(int x, int y) {
        return cells[x][y];
    }

    public CostumeItem costumeAt(int x, int y) {
        return cells[x][y].costume;
    }

    /** The level is in play from the first touch until its end; the speed countdown runs then. */
    public void setRunning(boolean on) {
        running = on;
    }

    public boolean isRunning() {
        return running;
    }

    public void setSelecting(boolean on) {
        selecting = on;
    }

    /** Set while the board view is panned by hand; drags then build no chain. */
    public void setDragging(boolean on) {
        dragging = on;
    }

    /**
     * Touch-down: starts a new chain at the cell under the finger. Eight taps on one cell make it
     * lose its hair. Nothing is started while cells fall or the debug lock is on.
     */
    public void startDrag(TouchEvent e, Camera camera, GameContext context) {
        state.chain.clear();
        BoardCell cell = cellUnder(e, camera);
        state.controls.touch().press();
        if (cell == null || phase == Phase.falling || state.locker.locked) {
            return;
        }
        running = true;
        if (state.cellState.cycle.advance(point.tileX, point.tileY)) {
            state.cellState.hair.start(cell);
            if (cell.hasHairStatus(HairStatus.goingToLoseHair)) {
                state.view.watchHair(cell);
            }
        }
        state.chain.add(point.tileX, point.tileY, cell);
    }

    /** Drag: the chain follows the finger onto neighbouring cells (or back off its last one). */
    public void drag(TouchEvent e, Camera camera) {
        if (!selecting || dragging) {
            return;
        }
        BoardCell cell = cellUnder(e, camera);
        if (cell != null && phase != Phase.falling) {
            state.chain.extend(point.tileX, point.tileY, cell);
        }
    }

    /**
     * Ends the drag. An active item makes the chain take in every other free cell of its colour,
     * and is used up by that.
     */
    public void release() {
        selecting = false;
        dragging = false;
        state.controls.touch().release();
        if (state.items.isActive() && state.chain.size() > 0) {
            state.chain.addColour(this);
            state.items.use();
        }
    }

    /** Level end: the drag and the chain are dropped. */
    public void endLevel() {
        selecting = false;
        dragging = false;
        state.chain.reset();
        state.controls.touch().release();
    }

    /** A shake of the device wobbles the board and sets every chibble's eyes spinning. */
    public void shake() {
        if (state.scene != null) {
            state.scene.shaker.start();
        }
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                cells[i][j].spinning = true;
            }
        }
    }

    /**
     * Per cell and frame: a giant cell whose 2x2 square no longer holds one giant (a colour
     * changed or a part fell away) becomes a single chibble again; the square's lower-left cell
     * takes it off the count. The fall ends once the shared fall progress is down.
     */
    public void update(int x, int y, GameState state) {
        BoardCell cell = cells[x][y];
        if (cell.giant && !inGiant(cell, x, y)) {
            if (cell.hasCorner(CornerPos.posBL) && state.giantChibbles.getCount() > 0) {
                state.giantChibbles.setCount(state.giantChibbles.getCount() - 1);
            }
            cell.giant = false;
        }
        if (!cell.giant) {
            // A single chibble keeps no corners.
            cell.clearCorner();
        }
        if (phase == Phase.falling && BoardCell.fallOffset <= 0) {
            phase = Phase.allWaiting;
        }
    }

    /**
     * The 2x2 square with its lower-left at (x, y): four landed cells of one colour, none of them
     * part of a giant yet, form a new giant chibble.
     */
    public void updateCorners(int x, int y, GameSettings board) {
        if (phase == Phase.falling) {
            return;
        }
        BoardCell bl = board.getCell(x, y);
        BoardCell br = board.getCell(x + 1, y);
        BoardCell tl = board.getCell(x, y + 1);
        BoardCell tr = board.getCell(x + 1, y + 1);
        CellColor c = bl.color;
        if (bl.giant || br.giant || tl.giant || tr.giant || c == CellColor.MULTI
                || br.color != c || tl.color != c || tr.color != c) {
            return;
        }
        form(bl, CornerPos.posBL);
        form(br, CornerPos.posBR);
        form(tl, CornerPos.posTL);
        form(tr, CornerPos.posTR);
        state.giantChibbles.setCount(state.giantChibbles.getCount() + 1);
    }

    private static void form(BoardCell cell, CornerPos pos) {
        cell.giant = true;
        cell.setCorner(pos);
    }

    /** True when one of the cell's corners places it in an intact giant. */
    private boolean inGiant(BoardCell cell, int x, int y) {
        return isGiant(cell, x, y, CornerPos.posBL, 0, 0) || isGiant(cell, x, y, CornerPos.posBR, 1, 0)
                || isGiant(cell, x, y, CornerPos.posTL, 0, 1) || isGiant(cell, x, y, CornerPos.posTR, 1, 1);
    }

    /** The cell's corner pos puts the giant's lower-left cell at (x - dx, y - dy). */
    private boolean isGiant(BoardCell cell, int x, int y, CornerPos pos, int dx, int dy) {
        int bx = x - dx;
        int by = y - dy;
        if (!cell.hasCorner(pos) || bx < 0 || by < 0 || bx >= Settings.maxColumn || by >= Settings.maxRow) {
            return false;
        }
        CellColor c = cell.color;
        return isPart(bx, by, CornerPos.posBL, c) && isPart(bx + 1, by, CornerPos.posBR, c)
                && isPart(bx, by + 1, CornerPos.posTL, c) && isPart(bx + 1, by + 1, CornerPos.posTR, c);
    }

    private boolean isPart(int x, int y, CornerPos pos, CellColor c) {
        BoardCell cell = cells[x][y];
        return cell.giant && cell.color == c && cell.hasCorner(pos);
    }

    /**
     * Widens a set of cells about to pop: a giant pops whole, and a power-up pops its eight
     * neighbours, except that a locked neighbour is only unlocked. Power-ups set each other off.
     * Returns true when a power-up went off.
     */
    public boolean spread(boolean[][] popped) {
        boolean[][] fired = new boolean[Settings.boardWidth][Settings.boardHeight];
        boolean blast = false;
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = 0; i <= Settings.maxColumn; i++) {
                for (int j = 0; j <= Settings.maxRow; j++) {
                    if (!popped[i][j]) {
                        continue;
                    }
                    BoardCell cell = cells[i][j];
                    if (cell.giant) {
                        changed |= markGiant(popped, cell, i, j, CornerPos.posBL, 0, 0);
                        changed |= markGiant(popped, cell, i, j, CornerPos.posBR, 1, 0);
                        changed |= markGiant(popped, cell, i, j, CornerPos.posTL, 0, 1);
                        changed |= markGiant(popped, cell, i, j, CornerPos.posTR, 1, 1);
                    }
                    if (cell.hasPowerUp() && !fired[i][j]) {
                        fired[i][j] = true;
                        blast = true;
                        changed |= blastAround(popped, i, j);
                    }
                }
            }
        }
        return blast;
    }

    private boolean markGiant(boolean[][] popped, BoardCell cell, int x, int y, CornerPos pos, int dx, int dy) {
        if (!isGiant(cell, x, y, pos, dx, dy)) {
            return false;
        }
        return mark(popped, x - dx, y - dy) | mark(popped, x - dx + 1, y - dy)
                | mark(popped, x - dx, y - dy + 1) | mark(popped, x - dx + 1, y - dy + 1);
    }

    private boolean blastAround(boolean[][] popped, int x, int y) {
        boolean changed = false;
        for (int i = Math.max(0, x - 1); i <= Math.min(Settings.maxColumn, x + 1); i++) {
            for (int j = Math.max(0, y - 1); j <= Math.min(Settings.maxRow, y + 1); j++) {
                if (cells[i][j].hasLockState(CellLock.LOCKED)) {
                    cells[i][j].setLockState(CellLock.FREE);
                } else {
                    changed |= mark(popped, i, j);
                }
            }
        }
        return changed;
    }

    private boolean mark(boolean[][] popped, int x, int y) {
        if (popped[x][y] || cells[x][y].hasLockState(CellLock.LOCKED)) {
            return false;
        }
        popped[x][y] = true;
        return true;
    }

    /**
     * Gravity: the popped cells leave, the cells above fall into the gaps and new chibbles drop in
     * from the top; they land while the phase is falling.
     */
    public void collapse(boolean[][] popped) {
        BoardCell[] gone = new BoardCell[Settings.boardHeight];
        for (int i = 0; i <= Settings.maxColumn; i++) {
            int count = 0;
            int to = 0;
            for (int j = 0; j <= Settings.maxRow; j++) {
                BoardCell cell = cells[i][j];
                if (popped[i][j]) {
                    cell.pop(state);
                    gone[count++] = cell;
                } else {
                    cell.drop = j - to;
                    cells[i][to++] = cell;
                }
            }
            for (int k = 0; k < count; k++) {
                gone[k].spawn(state);
                gone[k].drop = count;
                cells[i][to++] = gone[k];
            }
        }
        startFall();
    }

    /** A whole new board drops in. */
    public void refill() {
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                cells[i][j].dropIn(state, Settings.rows);
            }
        }
        state.giantChibbles.setCount(0);
        startFall();
    }

    public void startFall() {
        BoardCell.fallOffset = 1;
        phase = Phase.falling;
    }

    /** The cell under the touch, or null off the board; the pan controls follow the finger. */
    private BoardCell cellUnder(TouchEvent e, Camera camera) {
        touch.set(e.x, e.y);
        camera.toGrid(touch);
        state.controls.touch().moveTo(touch.x - 2, touch.y - 2);
        if (touch.x < 1.5f || touch.y < 1.5f || touch.x >= Settings.boardWidth + 1.5f
                || touch.y >= Settings.boardHeight + 1.5f) {
            return null;
        }
        point.setRounded(touch.x, touch.y);
        point.setTile(point.gridX - 2, point.gridY - 2);
        return cells[point.tileX][point.tileY];
    }
}
