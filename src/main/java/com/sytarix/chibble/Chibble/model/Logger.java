/*
 * Writes one debug log line, tagged Info, from the shared game state: mode, level, score, lives,
 * coins with this level's coins in brackets, popped chibbles and giant chibbles.
 */
package com.sytarix.chibble.Chibble.model;

import android.util.Log;

/**
 * Debug: writes the game's figures to the log.
 */
public class Logger {
    private final GameState state;

    Logger(GameState state) {
        this.state = state;
    }

    public void log() {
        Log.d("Info", "mode " + state.gameMode + " level " + state.level.getNumber() + " score "
                + state.score.get() + " lives " + state.lives.getCount() + " coins "
                + state.coins.getCoins() + " (+" + state.coins.getLevelCoins() + ") popped "
                + state.chibbleStats.popped + " giants " + state.giantChibbles.getCount());
    }
}
