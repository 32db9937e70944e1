/*
 * Keeps a count of MULTI cells: tryIncrement raises it only while it is below
 * Settings.maxMultiCells and reports whether it did, and countMultiCells replaces it with a fresh
 * scan of every board cell.
 */
package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;

public class MultiCellCounter {

    private int count = 0;

    MultiCellCounter() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    boolean tryIncrement() {
        if (count < Settings.maxMultiCells) {
            count++;
            return true;
        }
        return false;
    }

    void decrement() {
        // There is no lower bound: decrementing at 0 gives -1.
        count--;
    }

    public void countMultiCells(GameState board) {
        count = 0;

        for (int i = 0; i <= Settings.maxColumn; i++) {
            for (int j = 0; j <= Settings.maxRow; j++) {
                if (board.board.getCell(i, j).color == CellColor.MULTI) {
                    count++;
                }
            }
        }
    }
}
