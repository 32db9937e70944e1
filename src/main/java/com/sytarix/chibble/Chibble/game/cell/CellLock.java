package com.sytarix.chibble.Chibble.game.cell;

/**
 * Whether a board cell may join a chain. A LOCKED cell stays out of every chain until a power-up
 * next to it goes off or a debug tile frees it.
 */
public enum CellLock {
    FREE,
    LOCKED
}
