package com.sytarix.chibble.Chibble.model;

/**
 * Debug lock of the board: while locked a touch starts no chain. Each lock() switches it.
 */
public class Locker {
    public boolean locked;

    public void lock() {
        locked = !locked;
    }
}
