/*
 * Level-complete panel driven by a numbered state machine in update. It submits the reached level,
 * counts the pending coins up on screen after a short pause, holds, and then closes itself through
 * the scene. Each update call moves state forward at most one step, and 180 is the final state.
 * renderLabels draws the title and the counter text relative to the time-text anchor; the shade
 * draws no sprites and takes no touches.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelHost;
import com.sytarix.chibble.Chibble.level.LevelProgress;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Timer;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class NewLevelShade extends Screen {

    private LevelScene scene;
    private LevelHost host;
    private LevelProgress progress;
    private GameState gameState;
    private final AdsSettings adsSettings;

    /**
     * The state starts at 100 so the first update submits the level.
     */
    private int state = 100;
    private int lastState;
    private ScoreCounter counter;
    private Timer shortTimer;
    private Timer longTimer;

    public NewLevelShade(int x, int y, LevelScene scene, LevelHost host, LevelProgress progress, GameState gameState, AdsSettings adsSettings)
    {
        this.scene = scene;
        this.host = host;
        this.progress = progress;
        this.gameState = gameState;
        this.adsSettings = adsSettings;
        setup(x, y, "newLevel");

        shadeEvent = LevelEvent.NEW_LEVEL;
        counter = new ScoreCounter();
        // Durations given to Timer for the pause before counting (0.8) and the hold after it
        // (1.0).
        shortTimer = new Timer(0.8f);
        longTimer = new Timer(1.0f);
    }

    @Override
    protected void renderLabels(Canvas d, String screen, GameState gameState) {
        AssetLoader.font.drawText(d, AssetLoader.newLevelTitle, getTimeTextX(), getTimeTextY() - 40 + 50, 0.4f);
        // The counter text is drawn at scale 1, 120 units below the anchor, and the title line
        // above sits 10 units above the anchor.
        AssetLoader.font.drawText(d, counter.getText(), getTimeTextX(), getTimeTextY() - 120, 1f);
    }

    private void submitLevel(AdsSettings settings) {
        settings.submitScore(gameState.level.getValue(), gameState.gameMode);
    }

    @Override
    public void update(float time) {
        if (state != lastState) {
            lastState = state;
        }

        switch (state) {
            // The machine leaves state 100 within the same call, so the level is submitted once
            // per shade.
            case 100:
                // submit the level and start counting the pending coins, if any
                this.submitLevel(adsSettings);
                // With no pending coins, the counting and both pauses are skipped and the shade
                // closes at once.
                if (gameState.coins.getPending() == 0) {
                    state = 180;
                    scene.closeShade();
                } else {
                    // The counter is given the balance and the pending amount as they were read
                    // before collectPending runs.
                    counter.start(
                            gameState.coins.getBalance(),
                            gameState.coins.getPending());
                    gameState.coins.collectPending();
                    state = 110;
                }
                break;
            case 110:
                if (scene.isShowing(LevelScene.LevelLayer.fullShade)) {
                    state = 120;
                }
                // waiting for fullShade to show up
                break;
            case 120:
                // start the short pause
                shortTimer.start();
                state = 130;
                break;
            case 130:
                if (shortTimer.isDone())
                    state = 140;
                break;
            case 140:
                // show score increase
                counter.update(time);
                if (counter.isFinished()) {
                    state = 150;
                }
                break;
            case 150:
                // wait ~ one second at level end.
                longTimer.start();
                state = 160;
                break;
            case 160:
                if (longTimer.isDone())
                    state = 170;
                break;
            case 170:
                // close the shade
                scene.closeShade();
                state = 180;
                break;
            case 180:
                // do nothing
                break;
            default:
                break;
        }
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
    }

    @Override
    public boolean handleClick(GameContext gameContext, TouchEvent event) {
        // This always returns false, so this shade never consumes a touch.
        return false;
    }
}
