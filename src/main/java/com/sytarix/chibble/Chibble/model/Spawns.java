package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.Settings;

/**
 * Power-ups earned by long chains, placed on a random free chibble once the board has settled;
 * the board gives a shake when one arrives.
 */
public class Spawns {
    private final GameState state;
    private int pending;

    Spawns(GameState state) {
        this.state = state;
    }

    void add() {
        pending++;
    }

    public void update(LevelScene scene) {
        if (pending == 0 || state.board.phase == GameSettings.Phase.falling) {
            return;
        }
        for (; pending > 0; pending--) {
            BoardCell cell = state.board.getCell(GameState.random(Settings.boardWidth) - 1,
                    GameState.random(Settings.boardHeight) - 1);
            if (!cell.hasLockState(CellLock.LOCKED)) {
                cell.setPowerUp(true);
            }
        }
        scene.shaker.start();
    }
}
