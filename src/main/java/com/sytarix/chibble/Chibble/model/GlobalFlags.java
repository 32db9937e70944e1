package com.sytarix.chibble.Chibble.model;

/**
 * Frame-wide flags. busy is cleared before the cells update each frame and set by any cell that
 * is still animating; comboActive is cleared when a level restarts.
 */
public class GlobalFlags {
    public static boolean busy;
    public static boolean comboActive;
}
