package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;

/**
 * The in-level top row: coins on the left (also on the spin screen), lives and in speed mode the
 * time left on the right.
 */
public class Hud {
    private final GameState state;
    private String right = "";

    Hud(GameState state) {
        this.state = state;
    }

    public void update() {
        right = "Lives " + state.lives.getCount();
        if (state.gameMode == GameState.GameMode.speed) {
            right = right + "  " + state.timer.getText();
        }
    }

    public String getLeftText() {
        return "Coins " + state.coins.getTotal();
    }

    public String getRightText() {
        return right;
    }

    public int getSpinCost() {
        return Settings.costPerSpin;
    }
}
