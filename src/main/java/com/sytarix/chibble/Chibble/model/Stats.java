package com.sytarix.chibble.Chibble.model;

/**
 * The main menu's status: the player's coins and level, and the lucky spin, free once the
 * countdown of the profile has run out (the free spin is then granted).
 */
public class Stats {
    private final GameState state;
    private String text = "";

    Stats(GameState state) {
        this.state = state;
    }

    public void update() {
        if (state.profile.isReady() && !state.coins.hasFreeSpin()) {
            state.coins.grantFreeSpin();
        }
        text = "Coins " + state.coins.getTotal() + "   Level " + state.level.getNumber();
    }

    public String getText() {
        return text;
    }

    public boolean isFree() {
        return state.coins.hasFreeSpin() || state.profile.isReady();
    }
}
