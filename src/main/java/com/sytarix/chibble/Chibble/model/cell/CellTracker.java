/*
 * Detects repeated advance calls on one cell. A new cell or a zero count restarts the count at 1,
 * and if the timer's tick returns true first, the count drops to 0. Eight calls in a row on (2,3)
 * return true on the eighth and clear the count.
 */
package com.sytarix.chibble.Chibble.model.cell;

import com.sytarix.chibble.Chibble.loading.Timer;

public class CellTracker {
    private int cellX;
    private int cellY;
    private Timer timer = new Timer(0.8f);
    private int count = 0;

    CellTracker() {

    }

    public boolean advance(int x, int y) {
        boolean finished = false;

        if (count == 0 || x != cellX || y != cellY) select(x, y);
        else {
            if (timer.tick()) count = 0;
            else if (x == cellX && y == cellY) {
                finished = stepCount();
            }
        }
        return finished;
    }

    private void select(int x, int y) {
        cellX = x;
        cellY = y;
        count = 1;
        timer.reset();
    }

    private boolean stepCount() {
        if (count == 7) {
            count = 0;
            return true;
        } else {
            timer.reset();
            count++;
        }
        return false;
    }
}
