package com.sytarix.chibble.Chibble.spin;

/**
 * Speed of the slot machine reels; the debug spin button switches it between 1 and 5.
 */
public final class SpinWheel {
    public static float speed = 1.0F;
}
