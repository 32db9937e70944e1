/*
 * Checks the settled board for a three-cell chain and marks those cells with the hinted flag; when
 * there is none, it takes a life outside zen mode and refills the board. resolve is the entry
 * point. findMove clears every mark, then tries each free cell as a start. findFrom looks through
 * that cell's free neighbours and then their neighbours.
 */
package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.loading.Settings;

/**
 * Looks for a move on the settled board and marks it for the hints. With no move left a life is
 * lost (not in zen) and a new board drops in.
 */
public class Matches {
    private final GameState state;

    Matches(GameState state) {
        this.state = state;
    }

    public void resolve() {
        GameSettings board = state.board;
        // Does nothing while cells fall, a chain is being dragged or no lives are left, so a board
        // in motion or a finished game is never judged stuck.
        if (board.phase == GameSettings.Phase.falling || state.chain.dragging || state.lives.hasNone()) {
            return;
        }
        if (findMove(board)) {
            return;
        }
        if (state.gameMode != GameState.GameMode.zen) {
            state.lives.setCount(state.lives.getCount() - 1);
        }
        board.refill();
    }

    /** Any three chainable cells in a row, the middle one touching both, make a move. */
    private boolean findMove(GameSettings board) {
        // Old marks are cleared first so only the move found now is hinted; with no move, no cell
        // stays hinted.
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                board.getCell(i, j).hinted = false;
            }
        }
        // Scans column by column; the first move found wins and is the only one marked.
        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                BoardCell a = board.getCell(i, j);
                if (free(a) && findFrom(board, a, i, j)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean findFrom(GameSettings board, BoardCell a, int x, int y) {
        // Neighbour ranges are clamped to the board: for x = 0 the columns run from 0 to 1, not -1
        // to 1.
        for (int i = Math.max(0, x - 1); i <= Math.min(Settings.maxColumn, x + 1); i++) {
            for (int j = Math.max(0, y - 1); j <= Math.min(Settings.maxRow, y + 1); j++) {
                BoardCell b = board.getCell(i, j);
                // b must be a free neighbour other than a, and a must match b's colour, or null
                // when b is multi-coloured.
                if (b == a || !free(b) || !a.matches(b.isMultiColoured() ? null : b.color)) {
                    continue;
                }
                // The colour the third cell must match: a's own unless a is multi-coloured, then
                // b's, or null if both are.
                CellColor c = !a.isMultiColoured() ? a.color : b.isMultiColoured() ? null : b.color;
                // d is searched around b, so b is the middle cell touching both a and d.
                for (int k = Math.max(0, i - 1); k <= Math.min(Settings.maxColumn, i + 1); k++) {
                    for (int l = Math.max(0, j - 1); l <= Math.min(Settings.maxRow, j + 1); l++) {
                        BoardCell d = board.getCell(k, l);
                        if (d != a && d != b && free(d) && d.matches(c)) {
                            a.hinted = true;
                            b.hinted = true;
                            d.hinted = true;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A cell counts as free unless it has the LOCKED lock state.
     */
    private static boolean free(BoardCell cell) {
        return !cell.hasLockState(CellLock.LOCKED);
    }
}
