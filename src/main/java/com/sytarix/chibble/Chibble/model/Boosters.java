package com.sytarix.chibble.Chibble.model;

/**
 * Score booster of the level: an AWESOME chain doubles the points of the rest of the level.
 */
public class Boosters {
    private int multiplier = 1;

    public int getMultiplier() {
        return multiplier;
    }

    void raise() {
        multiplier = 2;
    }

    public void reset() {
        multiplier = 1;
    }
}
