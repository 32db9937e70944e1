package com.sytarix.chibble.Chibble.loading;

/**
 * Sound requests that wait for the next frame. Sounds are short one-shots, so stopping them means
 * dropping the requests that have not played yet.
 */
public class SoundPlayer {
    public static boolean clickPending;
    public static boolean dragPending;

    public static void stopAll() {
        clickPending = false;
        dragPending = false;
    }
}
