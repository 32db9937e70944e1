package com.sytarix.chibble.Chibble.level;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;

/**
 * The rate-us prompt. Its state, saved with the game as "rateUsShade", counts how often the
 * prompt was dismissed, or is RATED once the player went to rate the app.
 */
public class ConsentDialog {
    public enum ConsentTrigger { dismissed, manualShow }

    private static final int RATED = -1;
    private final AdsSettings platform;
    private final GameState state;
    private int count;

    public ConsentDialog(AdsSettings platform, GameState state) {
        this.platform = platform;
        this.state = state;
    }

    /** The player chose to rate: opens the store page. */
    public void show(ConsentTrigger trigger) {
        platform.rateApp();
        count = RATED;
        save();
    }

    /** The prompt was dismissed; dismissals are counted until the player has rated. */
    public void onTrigger(ConsentTrigger trigger) {
        if (count != RATED) {
            count++;
            save();
        }
    }

    /** Shows the rate-us shade in the running level. */
    public void openRating() {
        state.scene.showEvent(LevelEvent.RATE_US);
    }

    public void clearAll() {
        count = 0;
    }

    public void save() {
        state.saveData.saveToPrefs(platform.getFileIO());
    }

    public int getState() {
        return count;
    }

    public void setState(int state) {
        count = state;
    }
}
