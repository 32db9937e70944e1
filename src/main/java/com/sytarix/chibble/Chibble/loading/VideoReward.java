/*
 * Wraps the platform's rewarded video. isAvailable asks the platform, and show passes it a
 * callback that adds one life to the shared game state.
 */
package com.sytarix.chibble.Chibble.loading;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;

/**
 * Rewarded video: the reward is granted only when the platform reports the video watched.
 */
public class VideoReward {
    public enum Type { NEW_LIFE }

    private final GameState state;
    private final AdsSettings ads;

    public VideoReward(GameState state, AdsSettings ads) {
        this.state = state;
        this.ads = ads;
    }

    public boolean isAvailable() {
        return ads.isVideoAvailable();
    }

    public void show(Type type) {
        // The life is added only inside the callback, so nothing changes unless the platform runs
        // it.
        ads.showVideo(new Runnable() {
            @Override
            public void run() {
                // Reads the count and writes it back plus one.
                state.lives.setCount(state.lives.getCount() + 1);
            }
        });
    }
}
