package com.sytarix.chibble.framework.geometry;

/**
 * Axis-aligned box given by its lower-left corner and size.
 */
public class Rect {
    final float x, y, width, height;

    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
