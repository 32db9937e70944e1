package com.sytarix.chibble.Chibble.model;

/**
 * Set by an AWESOME chain; at the level end the bonus rewards are shown and the items refilled.
 */
public class Bonus {
    public boolean pending;
}
