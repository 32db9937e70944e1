package com.sytarix.chibble.Chibble.config;

/**
 * Round state of the move resolver: active is cleared when the round is reset on release.
 */
public class RoundFlags {
    public static boolean active;
}
