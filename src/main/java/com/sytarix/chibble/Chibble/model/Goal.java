package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.level.LevelEvent;

/**
 * When the level ends: its target is reached, or no life is left. While the player has a life
 * the board takes touches again once no shade stands for it, and the loading curtain of a video
 * life lifts.
 */
public class Goal {
    private final GameState state;
    private boolean reached;

    Goal(GameState state) {
        this.state = state;
    }

    public void update() {
        reached = state.level.completed || state.lives.hasNone();
        if (state.lives.hasNone()) {
            return;
        }
        // A life regained ends the game over: the next one is reported again.
        state.campaign.reset();
        if (state.scene != null) {
            if (state.scene.isShowing(LevelEvent.LOADING)) {
                state.scene.closeShade();
            }
            if (!state.scene.blocksInput()) {
                state.board.locked = false;
            }
        }
    }

    public boolean isReached() {
        return reached;
    }
}
