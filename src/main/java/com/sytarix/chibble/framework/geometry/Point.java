package com.sytarix.chibble.framework.geometry;

/**
 * A mutable 2D point; cameras convert it in place.
 */
public class Point {
    public float x, y;

    public Point set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
