package com.sytarix.chibble.Chibble.model;

/**
 * Starts a game in the chosen mode: a fresh game with no shade left open from the last one.
 */
public class Session {
    private final GameState state;

    Session(GameState state) {
        this.state = state;
    }

    public void start() {
        state.reset();
        state.start();
    }
}
