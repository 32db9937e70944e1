/*
 * Animates board cells by pressing directions on each cell's movement and turning the held
 * direction into small x and y offsets. Each updateAll visits every cell: while running, zigzag
 * cells step left and right and spinning cells rotate through the eight directions; after pause(),
 * every cell is steered by its position relative to the board center instead. The timers and
 * counters are fields of this controller, so all cells in a pass share them. reset() releases
 * every direction, recomputes the offsets and returns to the running mode.
 */
package com.sytarix.chibble.Chibble.model;

import static com.sytarix.chibble.Chibble.loading.Direction.*;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.Timer;

public class MoveController {

    private Timer moveTimer = new Timer(Settings.movementLeftRight);
    /**
     * Delays each rotation: spinCell starts a new cycle only after this timer's tick reports true.
     */
    private Timer startTimer = new Timer(Settings.movementUpDown);
    GameState state;
    private Timer sideTimer = new Timer(0.3f);
    private int leftSteps;
    /**
     * Position in the rotation, from 0 to 9; it is shared, so consecutive spinning cells continue
     * one sequence rather than each starting its own.
     */
    private int spinCount;
    private boolean started;
    private boolean paused;


    MoveController(GameState state) {
        this.state = state;
        startTimer.reset();
        started = false;
    }


    public void updateAll() {
        final int maxX = Settings.maxColumn;
        final int maxY = Settings.maxRow;
        // Both bounds are inclusive, so maxColumn + 1 columns by maxRow + 1 rows are visited.
        for (int x = 0; x <= maxX; x++) {
            for (int y = 0; y <= maxY; y++) {

                if (paused) {
                    steerCell(x, y);
                } else {
                    updateCell(x, y);
                }

            }
        }
    }

    private void updateCell(int x, int y) {
        final BoardCell cell = state.board.getCell(x, y);
        if (cell.isZigzag()) {
            zigzagCell(cell);
        } else if (cell.spinning) {
            spinCell(cell);
        }
    }


    private void spinCell(BoardCell cell) {

        // started latches true once startTimer ticks and stays true until step 9 clears it.
        if (startTimer.tick()) {
            started = true;
        }

        if (!started) return;
        if (!moveTimer.tick()) return;


        // Steps 0 and 1 both press LEFT, then steps 2 to 8 go round UP_LEFT, UP, UP_RIGHT, RIGHT,
        // DOWN_RIGHT, DOWN and DOWN_LEFT; step 9 presses nothing, restarts the count and waits for
        // startTimer again.
        switch (spinCount++) {
            case 0:
            case 1:
                cell.movement.press(LEFT);
                break;
            case 2:
                cell.movement.press(UP_LEFT);
                break;
            case 3:
                cell.movement.press(UP);
                break;
            case 4:
                cell.movement.press(UP_RIGHT);
                break;
            case 5:
                cell.movement.press(RIGHT);
                break;
            case 6:
                cell.movement.press(DOWN_RIGHT);
                break;
            case 7:
                cell.movement.press(DOWN);
                break;
            case 8:
                cell.movement.press(DOWN_LEFT);
                break;
            case 9:
                spinCount = 0;
                started = false;
                break;
        }
        cell.offset.offsetX = horizontalOffset(cell);
        cell.offset.offsetY = verticalOffset(cell);
    }

    private void steerCell(int x, int y) {
        BoardCell cell = state.board.getCell(x, y);
        steerToward(cell, x, y);
    }

    private void steerToward(BoardCell cell, int x, int y) {
        // A half-cell dead zone lies around the center: with centerX 3, x 2 presses LEFT, x 3
        // presses nothing and x 4 presses RIGHT. Vertical steering holds rather than presses.
        if (x < state.board.centerX - 0.5f) {
            cell.movement.press(LEFT);
        } else if (x > state.board.centerX + 0.5f) {
            cell.movement.press(RIGHT);
        }

        if (y > state.board.centerY + 0.5f) {
            cell.movement.hold(DOWN);
        } else if (y < state.board.centerY - 0.5f) {
            cell.movement.hold(UP);
        }

        cell.offset.offsetX = horizontalOffset(cell);
        cell.offset.offsetY = verticalOffset(cell);
    }

    private void zigzagCell(BoardCell cell) {
        // Each step waits for sideTimer, which is reset only when a step is taken.
        if (!sideTimer.tick()) return;

        // Even counts press LEFT and odd counts press RIGHT, six steps in all; at 6 no case
        // matches and only offsetX is recomputed.
        switch (leftSteps) {
            case 0:
            case 2:
            case 4:
                sideTimer.reset();
                cell.movement.press(LEFT);
                leftSteps++;
                break;
            case 1:
            case 3:
            case 5:
                sideTimer.reset();
                cell.movement.press(RIGHT);
                leftSteps++;
                break;
        }

        cell.offset.offsetX = horizontalOffset(cell);

    }

    private void resetCells() {
        for (int x = 0; x <= Settings.maxColumn; x++) {
            for (int y = 0; y <= Settings.maxRow; y++) {
                BoardCell cell = state.board.getCell(x, y);
                cell.movement.releaseAll();
                cell.offset.offsetX = horizontalOffset(cell);
                cell.offset.offsetY = verticalOffset(cell);
            }
        }
    }


    public void reset() {
        paused = false;
        resetCells();
        startTimer.reset();
    }

    public void pause() {
        paused = true;
    }

    /**
     * UP gives 0.07, the upward diagonals 0.05, DOWN -0.02 and the downward diagonals -0.01; the
     * checks run in that order, so the first held match wins.
     */
    private float verticalOffset(BoardCell cell) {
        if (cell.movement.isHeld(UP))
            return (1f / 4) * 0.28f;
        if (cell.movement.isHeld(UP_LEFT) || cell.movement.isHeld(UP_RIGHT))
            return 0.05f;
        if (cell.movement.isHeld(DOWN))
            return -(1f / 4) * 0.08f;
        if (cell.movement.isHeld(DOWN_LEFT) || cell.movement.isHeld(DOWN_RIGHT))
            return -0.01f;
        return 0;
    }

    /**
     * LEFT gives 0.03 and the left diagonals 0.02, while RIGHT and its diagonals give the
     * negatives, so a left hold makes the offset positive.
     */
    private float horizontalOffset(BoardCell cell) {
        if (cell.movement.isHeld(LEFT))
            return (1f / 4) * 0.12f;
        if (cell.movement.isHeld(UP_LEFT) || cell.movement.isHeld(DOWN_LEFT))
            return 0.02f;
        if (cell.movement.isHeld(RIGHT))
            return -(1f / 4) * 0.12f;
        if (cell.movement.isHeld(UP_RIGHT) || cell.movement.isHeld(DOWN_RIGHT))
            return -0.02f;
        return 0;
    }

}
