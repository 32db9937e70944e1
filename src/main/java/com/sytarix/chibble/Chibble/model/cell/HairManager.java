/*
 * Runs one hair cycle on one cell at a time: start() claims a cell only while inactive, marks it
 * goingToLoseHair and resets growTimer and flipTimer. Each tick then checks growTimer for a naked
 * cell, then hairTimer for a losing-hair cell, then flipTimer to swap the cell between LEFT and
 * RIGHT, and runs only the first branch whose condition holds. A naked cell whose growTimer ticks
 * returns to notNaked and frees the manager for the next start().
 */
package com.sytarix.chibble.Chibble.model.cell;

import com.sytarix.chibble.Chibble.loading.Direction;
import com.sytarix.chibble.Chibble.loading.Timer;
import com.sytarix.chibble.Chibble.model.BoardCell;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.model.cell.CellState.HairStatus;

public class HairManager {

    private BoardCell cell;
    private Timer growTimer = new Timer(5.0f);
    private Timer hairTimer = new Timer(1.2f);
    private Timer flipTimer = new Timer(0.6f);
    private int active = 0;

    HairManager() {

    }

    public void start(BoardCell cell) {
        if (active == 0) {
            growTimer.reset();
            flipTimer.reset();
            this.cell = cell;
            cell.setHairStatus(HairStatus.goingToLoseHair);
            active++;
        }

    }

    public void tick() {
        // Nothing happens before start() or after the cycle ends; the old cell reference is kept
        // but ignored.
        if(cell == null || active == 0)return;
        if (growTimer.tick() && isNaked(cell)) {
            cell.setHairStatus(HairStatus.notNaked);
            active--;
        } else if (hairTimer.tick() && isLosingHair(cell)) {
            cell.setHairStatus(HairStatus.naked);
        } else if (flipTimer.tick()) {
            flipTimer.reset();
            flipDirection(cell);
        }

    }


    private void flipDirection(BoardCell cell) {

        if (cell.movement.isHeld(Direction.LEFT)) {
            cell.movement.press(Direction.RIGHT);
        } else if (cell.movement.isHeld(Direction.RIGHT)) {
            cell.movement.press(Direction.LEFT);
        } else {
            cell.movement.press(Direction.LEFT);
        }
    }

    private boolean isNaked(BoardCell cell) {
        return cell.hasHairStatus(HairStatus.naked);
    }

    private boolean isLosingHair(BoardCell cell) {
        return cell.hasHairStatus(HairStatus.losingHair);
    }

    public void finish(GameState board) {
        // Only notifies the board's listener; active and the stored cell are left unchanged.
        board.listener.onHairFinished();
    }

}
