package com.sytarix.chibble.Chibble.model;

/**
 * Frame-wide flags. busy is cleared before the cells update each frame and set by any cell that
 * is still animating; comboActive is set while the chain being dragged has reached a combo tier.
 */
public class GlobalFlags {
    public static boolean busy;
    public static boolean comboActive;
}
