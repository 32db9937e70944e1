package com.sytarix.chibble.Chibble.model;

/**
 * Sparks of popped chibbles. The board drawing shows none, so there are none to update.
 */
public class Particles {
    public void update(float deltaTime, GameState state) {
    }
}
