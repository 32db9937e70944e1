package com.sytarix.chibble.Chibble.model;

/**
 * Running totals of the game: the chibbles popped.
 */
public class ChibbleStats {
    public int popped;
}
