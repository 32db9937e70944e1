package com.sytarix.chibble.Chibble.model;

/**
 * The tutorial's step; the first pan of the board moves it on.
 */
public class Guide {
    public int step;

    public void next() {
        step++;
    }
}
