package com.sytarix.chibble.Chibble.fx;

/**
 * Screen flash hooks that GameScreen calls every frame (reset while effects are on, then
 * update). Nothing in the game starts a flash, so there is nothing to count.
 */
public final class Overlay {
    public static void reset() {
    }

    public static void update() {
    }
}
