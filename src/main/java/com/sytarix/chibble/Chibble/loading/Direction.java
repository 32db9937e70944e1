package com.sytarix.chibble.Chibble.loading;

/**
 * Where a cell looks or moves.
 */
public enum Direction {
    STRAIGHT, DOWN, DOWN_LEFT, DOWN_RIGHT, LEFT, RIGHT, UP, UP_LEFT, UP_RIGHT
}
