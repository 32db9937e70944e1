/*
 * Tracks a hidden input pattern: each hit or miss advances a step counter, and a wrong input or an
 * expired timer sends it back to zero. Passing the last step plays a sound, turns audio on and
 * raises a pending flag, which checkPending later hands to the level scene once. Steps that need a
 * queued miss can only be passed through queueMiss.
 */
package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Timer;

public class ComboSequence {
    /**
     * Number of pattern steps passed so far, from 0 to 18 between calls.
     */
    private int step;
    private Timer timer;
    /**
     * Set by trigger or setPending and cleared by checkPending, so the scene hears of each
     * completion once.
     */
    private boolean pending = false;

    /**
     * Set only in queueMiss and cleared at the end of every advance, so it holds for that one
     * call.
     */
    private boolean queued = false;
    private GameState gameState;

    ComboSequence(GameState gameState) {
        this.gameState = gameState;
        step = 0;
        timer = new Timer(20);
    }

    // Steps through a fixed pattern of hits and misses; any wrong input or a timeout starts over
    private void advance(boolean on) {
        // The step is counted before the timeout check. An input arriving after the timer expires
        // is therefore dropped, the sequence restarts at 0 and the timer starts again.
        step += 1;
        if (timer.isExpired()) {
            step = 0;
            timer.reset();
            return;
        }
        // Pattern: steps 1 to 5 hit, 6 queued miss, 7 to 9 miss, 10 queued miss, 11 to 13 hit, 14
        // queued or plain miss, 15 to 18 miss; each match restarts the timer.
        if (step == 1 && on) {
            timer.reset();
        } else if (step == 2 && on) {
            timer.reset();
        } else if (step == 3 && on) {
            timer.reset();
        } else if (step == 4 && on) {
            timer.reset();
        } else if (step == 5 && on) {
            AssetLoader.playSoundIfEnabled(AssetLoader.squeakSounds[1]);
            timer.reset();
        } else if (step == 6 && queued) {
            queued = false;
            timer.reset();
        } else if (step == 7 && !on) {
            timer.reset();
        } else if (step == 8 && !on) {
            timer.reset();
        } else if (step == 9 && !on) {
            AssetLoader.playSoundIfEnabled(AssetLoader.squeakSounds[2]);
            timer.reset();
        } else if (step == 10 && queued) {
            queued = false;
            timer.reset();
        } else if (step == 11 && on) {
            timer.reset();
        } else if (step == 12 && on) {
            timer.reset();
        } else if (step == 13 && on) {
            timer.reset();
            AssetLoader.playSoundIfEnabled(AssetLoader.squeakSounds[3]);
        } else if (step == 14 && queued) {
            timer.reset();
        } else if (step == 14 && !on) {
            timer.reset();
        } else if (step == 15 && !on) {
            timer.reset();
        } else if (step == 16 && !on) {
            timer.reset();
        } else if (step == 17 && !on) {
            timer.reset();
        } else if (step == 18 && !on) {
            timer.reset();
            AssetLoader.playSoundIfEnabled(AssetLoader.explosionSound);
            trigger();
        } else {
            // A wrong input returns to 0 without counting as step 1; after step 18 the next input
            // also ends here.
            step = 0;
        }
        queued = false;
    }

    private void trigger() {
        pending = true;
        AudioSettings.setEnabled(true);
    }

    public void hit() {
        advance(true);
    }

    public void miss() {
        advance(false);
    }

    public void checkPending(LevelScene scene) {
        if (pending) {
            pending = false;
            scene.onComboComplete();
        }
    }

    /**
     * Raises queued before advancing so a miss at step 6, 10 or 14 passes; at the plain miss steps
     * it counts like miss().
     */
    public void queueMiss() {
        queued = true;
        advance(false);
    }

    public void setPending() {
        pending = true;
    }

}
