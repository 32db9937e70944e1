package com.sytarix.chibble.Chibble.config;

/**
 * Round state shared by the board and the move resolver: active from a touch-down on the board
 * until the round is reset on release.
 */
public class RoundFlags {
    public static boolean active;
}
