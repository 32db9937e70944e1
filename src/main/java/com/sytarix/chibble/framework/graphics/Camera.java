package com.sytarix.chibble.framework.graphics;

import com.sytarix.chibble.framework.geometry.Point;

/**
 * Maps the screen onto a world of fixed size (origin bottom-left, y up) stretched over the whole
 * viewport, and onto board units for the game grid.
 */
public class Camera {
    public static final float BOARD_LEFT = 10f;
    public static final float BOARD_BOTTOM = 70f;
    public static final float CELL_SIZE = 30f;

    final float worldWidth, worldHeight;
    private int viewWidth, viewHeight;

    public Camera(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        setViewport((int) worldWidth, (int) worldHeight);
    }

    public void setViewport(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /** Screen pixels (y down) to world units (y up), in place. */
    public Point unproject(Point p) {
        p.x = p.x * worldWidth / viewWidth;
        p.y = (viewHeight - p.y) * worldHeight / viewHeight;
        return p;
    }

    /** Screen pixels to board units, in place: column c spans c + 1.5 .. c + 2.5. */
    public Point toGrid(Point p) {
        unproject(p);
        p.x = (p.x - BOARD_LEFT) / CELL_SIZE + 1.5f;
        p.y = (p.y - BOARD_BOTTOM) / CELL_SIZE + 1.5f;
        return p;
    }
}
