/*
 * Holds a rounded grid position and a tile position; setTile ignores -1 coordinates, and each
 * accepted call advances a counter shared by all instances, wrapping from 9 to 0.
 */
package com.sytarix.chibble.Chibble.model;

public class GridPoint {
    private static int cycle;
    public int gridX;
    public int gridY;
    public int tileX;
    public int tileY;

    public static int getCycle() {
        return cycle;
    }


    public void setRounded(float x, float y) {
        // 2.6 gives 3; the absolute value makes -0.7 give 0.
        gridX = (int) Math.abs(x + 0.5f);
        gridY = (int) Math.abs(y + 0.5f);
    }

    public void setTile(int cellCoordX, int cellCoordY) {
        if (cellCoordX == -1 || cellCoordY == -1) return;
        tileX = cellCoordX;
        tileY = cellCoordY;
        cycle++;
        if (cycle == 10)
            cycle = 0;
    }
}
