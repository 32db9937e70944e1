package com.sytarix.chibble.Chibble.fx;

/**
 * Screen flash timer counted in frames: GameScreen resets it while effects are on and ticks it
 * every frame.
 */
public final class Overlay {
    private static int frames;

    private Overlay() {
    }

    public static void reset() {
        frames = 0;
    }

    public static void update() {
        if (frames > 0) frames--;
    }
}
