package com.sytarix.chibble.Chibble.model;

/**
 * The marker of the board-view pan, shown once a pan has started.
 */
public class Marker {
    public boolean visible;
}
