package com.sytarix.chibble.framework;

import com.sytarix.chibble.Chibble.loading.SaveGame;
import com.sytarix.chibble.Chibble.loading.SaveHolder;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.input.TouchInput;

/**
 * What the game asks of the platform: input and files, Play Games (sign-in, leaderboards,
 * achievements, cloud saves), purchases, ads, consent and analytics. Implemented by GLGame.
 */
public interface AdsSettings {
    TouchInput getInput();

    FileIO getFileIO();

    boolean isConnected();

    void connect();

    void disconnect();

    void showLeaderboards();

    void showAchievements();

    void unlockAchievement(String id);

    void submitScore(int score, GameState.GameMode mode);

    void openPrivacyPolicy();

    void rateApp();

    void share(GameState state);

    /** Index 0 removes ads, 1..4 are the coin packs. */
    void purchase(int productIndex);

    boolean[] getPurchased();

    /** Five labels (prices), by product index. */
    String[] getItemNames();

    /**
     * Shows an interstitial: sets TurnController.penalized once one was shown and closed, or
     * TurnController.skipped when none could be shown.
     */
    void showAd();

    void reset();

    boolean isVideoAvailable();

    void showVideo(Runnable onRewarded);

    boolean isGdprRegion();

    boolean isCloudEnabled();

    boolean isCrashEnabled();

    boolean isAdsEnabled();

    boolean isAnalyticsEnabled();

    void toggleCloudSave();

    void toggleCrashReports();

    void toggleAds();

    void toggleAnalytics();

    void onOkPressed();

    void save(SaveGame saveGame);

    boolean openSnapshot(SaveGame saveGame, PrefsSource prefs);

    void showSavedGames();

    SaveHolder getSaveHolder();

    void refreshPrefs();

    void logEvent(String eventName);

    void setScreen(String screenTitle);

    void logLevelUp(String name, int level);
}
