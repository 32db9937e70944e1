/*
 * Loading panel that prints a loading message and then, once per instance, asks the video ads to
 * show a new-life reward.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelHost;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.VideoReward;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.graphics.Canvas;

public class LoadingShade extends Screen {
    /**
     * Set by render; together with drawn, it gates the reward request in drawOverlay.
     */
    private boolean loaded = false;
    private boolean drawn = false;
    /**
     * Latches after the first reward request so later frames do not request another one.
     */
    private boolean rewarded = false;
    private LevelHost game;
    private boolean paused = false;

    public LoadingShade(LevelHost game) {
        this.game = game;
        // The position is fixed at (160, 320) instead of being passed in by the caller.
        setup(160, 320, "loading");
        shadeEvent = LevelEvent.LOADING;
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
        if (paused) {
            game.setEvent(LevelEvent.LOADING);
        }
        levelState = LevelScene.LevelLayer.fullShade;
        loaded = true;
    }

    @Override
    public void drawLoadingText(Canvas d, GameState gameState) {
        AssetLoader.font.drawTextScaled(d, AssetLoader.loadingText, 160, 240, 0.4f, 0.4f);
        drawn = true;
    }

    // grants the new-life reward once, after the shade and its text have been drawn
    @Override
    public void drawOverlay(Canvas d, GameState gameState) {
        if (loaded && drawn && !rewarded && !paused) {
            rewarded = true;
            gameState.videoAds.show(VideoReward.Type.NEW_LIFE);
        }
    }
}
