package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.Timer;
import com.sytarix.chibble.Chibble.model.cell.CellState.HairStatus;
import com.sytarix.chibble.framework.graphics.Camera;

/**
 * The board as drawn. Once a frame it runs the board's animations: the idle moves (every few
 * seconds one chibble spins or zigzags; while a chain is dragged all of them look towards the
 * board's centre) and the hair of a cell tapped eight times. refresh places each cell in the
 * world, with its fall and the board's pan.
 */
public class BoardView {
    private static final float IDLE_SECONDS = 3f;

    public boolean visible = true;
    private final GameState state;
    private final Timer idleTimer = new Timer(IDLE_SECONDS);
    private BoardCell hairCell;
    private boolean steering;

    BoardView(GameState state) {
        this.state = state;
    }

    public void update(GameState state) {
        visible = true;
        if (state.chain.dragging) {
            state.moves.pause();
            steering = true;
        } else if (steering) {
            state.moves.reset();
            steering = false;
        }
        if (Settings.animationsEnabled) {
            if (idleTimer.tick()) {
                pickIdle();
            }
            state.moves.updateAll();
        }
        state.cellState.hair.tick();
        if (hairCell != null && hairCell.hasHairStatus(HairStatus.notNaked)) {
            hairCell = null;
            state.cellState.hair.finish(state);
        }
    }

    /** The previous idle chibbles rest and a random one starts spinning or zigzagging. */
    private void pickIdle() {
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                BoardCell cell = state.board.getCell(i, j);
                cell.spinning = false;
                cell.zigzag = false;
            }
        }
        BoardCell cell = state.board.getCell(GameState.random(Settings.boardWidth) - 1,
                GameState.random(Settings.boardHeight) - 1);
        if (GameState.random(2) == 1) {
            cell.spinning = true;
        } else {
            cell.zigzag = true;
        }
    }

    /** The cell is losing its hair; its regrowth is reported to the listener. */
    public void watchHair(BoardCell cell) {
        hairCell = cell;
    }

    /** Drops the chain and hint marks. */
    public void clear() {
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                BoardCell cell = state.board.getCell(i, j);
                cell.selected = false;
                cell.hinted = false;
            }
        }
    }

    public void setVisible(boolean on) {
        visible = on;
    }

    /** Sets the cell's world centre (drawX, drawY). */
    public void refresh(int x, int y) {
        BoardCell cell = state.board.getCell(x, y);
        cell.drawX = Camera.BOARD_LEFT + (x + 0.5f + state.board.offsetX) * Camera.CELL_SIZE;
        cell.drawY = Camera.BOARD_BOTTOM
                + (y + 0.5f + state.board.offsetY + cell.drop * BoardCell.fallOffset) * Camera.CELL_SIZE;
    }

    /** The board was panned: every cell is placed anew. */
    public void update() {
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                refresh(i, j);
            }
        }
    }

    /** A pan begins: the marks go and the cells are placed from the pan's start. */
    public void beginDrag() {
        clear();
        update();
    }
}
