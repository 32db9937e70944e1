package com.sytarix.chibble.Chibble.model;

/**
 * The game as a whole. isFinished reports a game over (no life left) once; needsLoading reports
 * once, at a game over, that the player asked for a new life by video.
 */
public class Campaign {
    private final GameState state;
    private boolean reported;
    private boolean videoRequested;

    Campaign(GameState state) {
        this.state = state;
    }

    public boolean isFinished() {
        if (!state.lives.hasNone() || reported) {
            return false;
        }
        reported = true;
        return true;
    }

    public boolean needsLoading() {
        if (!videoRequested || !state.lives.hasNone()) {
            return false;
        }
        videoRequested = false;
        return true;
    }

    void requestVideo() {
        videoRequested = true;
    }

    void reset() {
        reported = false;
        videoRequested = false;
    }
}
