package com.sytarix.chibble.Chibble.play;

/**
 * True while a level is being played: set by every running-game frame, cleared when a level
 * transition ends.
 */
public final class PlayState {
    public static boolean active;
}
