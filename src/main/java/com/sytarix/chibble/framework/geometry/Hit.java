package com.sytarix.chibble.framework.geometry;

/**
 * Hit tests.
 */
public final class Hit {
    /** True when p lies inside r, edges included. */
    public static boolean contains(Rect r, Point p) {
        return p.x >= r.x && p.x <= r.x + r.width && p.y >= r.y && p.y <= r.y + r.height;
    }
}
