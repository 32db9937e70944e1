/*
 * Hosts the GL game as an Android activity and wires in platform services. Audio and consent
 * settings move between Settings, Consent and shared preferences through readPrefs and writePrefs,
 * remote config sets the spin cost, and a GoogleApiClient with Games and Drive app-folder access
 * backs leaderboards, achievements and saved games through SnapshotManager. The lifecycle
 * callbacks drive the client: onStart, onRestart and onResume connect, onPause and onStop
 * disconnect, and each onConnected loads snapshots. Assets load on the first GL surface and are
 * loaded again on later ones, and analytics calls go out only while event consent is on.
 */
package com.sytarix.chibble.Chibble.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.loading.SaveGame;
import com.sytarix.chibble.Chibble.loading.SaveHolder;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.SnapshotManager;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.R;
import com.sytarix.chibble.framework.PrefsSource;
import com.sytarix.chibble.framework.Services;
import com.sytarix.chibble.framework.impl.GLGame;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.games.Games;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.example.games.basegameutils.BaseGameUtils;

import io.fabric.sdk.android.Fabric;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ChibbleGame extends GLGame implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Taken once in onCreate and handed to AssetLoader.load on every surface, including reloads.
     */
    private long startTime;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Stays true if load throws, so the next surface retries loading.
     */
    boolean firstSurface = true;


    /**
     * Created in onCreate from the same apiClient, so save, open and load calls share that
     * connection.
     */
    private SnapshotManager snapshotManager;
    private Input input;
    public GoogleApiClient apiClient;
    /**
     * Set by onConnectionFailed while a sign-in resolution is running. Cleared when that result
     * comes back in onActivityResult or the helper declines.
     */
    private boolean signInInProgress = false;
    /**
     * Set only by connect(); the next onConnectionFailed consumes it to start one sign-in
     * resolution. The lifecycle methods call apiClient.connect() directly and do not set it, so
     * their failures start no resolution unless a connect() request is still pending.
     */
    private boolean signInRequested = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(getClass().getName());
        recordStartTime();
        // The theme is set before super.onCreate, so it is already active for anything the base
        // class sets up there.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        // Stored consent is read before the check below, so the app_open event follows the saved
        // event-consent choice.
        readPrefs(prefsSource());
        if(Consent.isEventConsent())
            FirebaseAnalytics.getInstance(this).logEvent("app_open", null);
        initRemoteConfig();
        // True when the installed app carries the debuggable flag.
        Settings.debugBuild = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // The client is only built here; connecting happens in onStart, onResume, onRestart and
        // connect().
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .build();

        snapshotManager = new SnapshotManager(apiClient, this);
        input = new Input();
    }

    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config);
        // A cache expiration of zero asks the server for fresh values on every launch instead of
        // reusing cached ones.
        Task<Void> fetch = remoteConfig.fetch(0L);
        // Passing the activity ties the listener to its lifecycle, so it is dropped once the
        // activity stops.
        fetch.addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // costPerSpin changes only when the fetch succeeded; otherwise it keeps its prior
                // value. The fetched value is narrowed to int by the cast.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    Settings.costPerSpin = (int) remoteConfig.getLong("cost_per_spin");
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Input sees each key on release, before the base class handles it.
        input.onKey(keyCode);
        return super.onKeyUp(keyCode, event);
    }




    private void recordStartTime() {
        startTime = System.currentTimeMillis();

    }

    @Override
    public Services createServices() {
        return new GameContext(this);
    }

    @Override
    public void connect() {
        apiClient.connect();
        signInRequested = true;
    }

    @Override
    public boolean isConnected() {
        // The null check covers calls made before onCreate has built the client.
        return (apiClient != null && apiClient.isConnected());
    }

    @Override
    public void disconnect() {
        if (isConnected())
            apiClient.disconnect();
    }

    @Override
    public void showLeaderboards() {
        // Opens the leaderboard list only while connected; otherwise the call does nothing.
        if (isConnected())
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient), 9003);
    }

    @Override
    public void submitScore(int score, GameState.GameMode gameMode) {
        // Scores are dropped when not connected. Any mode other than classic or speed goes to the
        // zen leaderboard, and an empty id from AssetLoader skips the submission.
        if (isConnected()) {
            String leaderboard;
            switch (gameMode) {
                case classic:
                    leaderboard = AssetLoader.leaderboardClassic;
                    break;
                case speed:
                    leaderboard = AssetLoader.leaderboardSpeed;
                    break;
                default:
                    leaderboard = AssetLoader.leaderboardZen;
            }
            if (!leaderboard.isEmpty()) {
                Games.Leaderboards.submitScore(apiClient, leaderboard, score);
            }
        }
    }

    @Override
    public void unlockAchievement(String achievementId) {
        if (isConnected())
            Games.Achievements.unlock(apiClient, achievementId);

    }

    @Override
    public void showAchievements() {
        if (isConnected()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 9002);
        }
    }


    @Override
    public void openPrivacyPolicy() {
            String url = "https://game-site.example/privacy-policy/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
        // If no activity can show the page, ActivityNotFoundException is caught and nothing opens.
        try{
        startActivity(i);}
        catch (ActivityNotFoundException e){

        }

    }

    @Override
    public void rateApp() {

        // The market scheme is tried first; on API 21 and later the flags open it as its own task
        // document and keep it out of history.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= 21) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        // A launched market intent ends the method. Otherwise the web store page for this package
        // is opened, and then the fixed store page below is tried as well, with a missing handler
        // ignored.
        try {
            startActivity(goToMarket);
            return;
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
        String url = "https://play.google.com/store/apps/details?id=com.sytarix.chibble";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));

        try {
            startActivity(i);
        } catch (ActivityNotFoundException e){

        }



    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Results for 10501 go to the inherited activityResultHandler. A sign-in result ends the
        // resolution: RESULT_OK retries the connection, and anything else shows the sign-in error
        // message. Other request codes are ignored.
        if (requestCode == 10501) {
            activityResultHandler.handleActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == Settings.signInRequestCode) {
            signInInProgress = false;
            if (resultCode == RESULT_OK) {
                apiClient.connect();
            } else {

                BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.unableToSignInText);
            }
        }

    }


    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {

        super.onSurfaceCreated(glUnused, config);


        if (firstSurface) {
            try {
                // Set before load, so it stays true even if loading throws. The exception is
                // reported only when that check passes.
                Settings.assetsStarted = true;
                AssetLoader.load(this, startTime);
                firstSurface = false;
            } catch (Exception e) {
                // Crashlytics is used only if Fabric has been initialized; otherwise the exception
                // is dropped.
                if (Fabric.isInitialized()) {
                    Crashlytics.logException(e);
                }
            }

        } else {
            // A new surface after a successful first load has lost the old textures with its
            // context, so AssetLoader is disposed and loaded again.
            AssetLoader.dispose();
            AssetLoader.load(this, startTime);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (apiClient != null && apiClient.isConnected()) apiClient.disconnect();
        try {
            // Settings are written on every pause, so they are in preferences before the activity
            // can be stopped or killed.
            writePrefs(prefsSource());
        } catch (NullPointerException ex) {
            Log.d("Info", "onPause issue ");
        }
        if (AssetLoader.music != null)
            AssetLoader.music.pause();
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(getClass().getName());
        super.onResume();
        // Reading prefs may already start music through resumeMusic; the client then reconnects,
        // and onConnected loads snapshots again.
        readPrefs(prefsSource());
        apiClient.connect();
        if (Settings.musicEnabled && AssetLoader.music != null)
            AssetLoader.music.play();


    }


    @Override
    protected void onRestart() {
        super.onRestart();
        readPrefs(prefsSource());
        apiClient.connect();
    }

    @Override
    public void refreshPrefs() {
        // Writes and then reads back, so Settings take the stored rounded values: an effects
        // volume of 0.333 is stored as 33 and read back as 0.33. apply() updates the in-memory
        // preferences at once, so the read sees the write.
        writePrefs(prefsSource());
        saveTimer.tick();
        readPrefs(prefsSource());
    }

    @Override
    public void save(SaveGame saveGame) {
        snapshotManager.save(saveGame);
    }


    @Override
    public boolean openSnapshot(SaveGame saveGame, PrefsSource prefs) {
        return snapshotManager.open(saveGame, prefs);
    }






    @Override
    public void showSavedGames() {
        snapshotManager.showSavedGames();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs after every successful connect, including lifecycle reconnects, so snapshots are
        // loaded each time.
        snapshotManager.load();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (apiClient != null && apiClient.isConnected()) apiClient.disconnect();
        pauseMusic();
    }

    private void pauseMusic(){
        if (AssetLoader.music != null)
            AssetLoader.music.pause();
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(getClass().getName());
        super.onStart();
        apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures during a running resolution are ignored, as are failures with no pending
        // connect() request.
        if (signInInProgress) return;
        if (signInRequested) {
            signInRequested = false;
            signInInProgress = true;
            // If the helper cannot start a resolution, the flag is cleared at once so a later
            // connect() can try again.
            if (!BaseGameUtils.resolveConnectionFailure(this, apiClient, result, Settings.signInRequestCode, "signin_other_error")) {
                signInInProgress = false;
            }
        }
    }


    private void writePrefs(PrefsSource prefs) {
        // A missing source or preferences object means nothing is written.
        if (prefs == null) return;
        SharedPreferences preferences = prefs.getPreferences();
        if (preferences == null) return;


        SharedPreferences.Editor editor = preferences.edit();
        // Volumes are stored as whole percents, rounded so that a volume read back stays as it was.
        editor.putInt("Effects_Vol", Math.round(Settings.effectsVolume * 100f));
        editor.putInt("Volume_music", Math.round(Settings.musicVolume * 100f));
        editor.putBoolean("Music_enabled", Settings.musicEnabled);
        editor.putBoolean("Effects_enabled", Settings.effectsEnabled);
        editor.putBoolean("Google_play_games_consent", Consent.isPlayGamesConsent());
        editor.putBoolean("crash_info_consent", Consent.isCrashConsent());
        editor.putBoolean("event_info_consent", Consent.isEventConsent());
        editor.putInt("Version", 14);
        editor.apply();

    }

    private void readPrefs(PrefsSource prefs) {
        if (prefs == null) return;
        SharedPreferences preferences = prefs.getPreferences();
        if (preferences == null) return;

        // Only Version 14 is applied. Otherwise all prefs are cleared and Settings and Consent
        // keep their current values. writePrefs writes Version 14 with the values.
        if (preferences.getInt("Version", 0) != 14) {
            preferences.edit().clear().apply();
        } else {
            // Stored percents become fractions; when a key is missing, effects default to 80,
            // giving 0.8, and music to 20, giving 0.2.
            Settings.effectsVolume = preferences.getInt("Effects_Vol", 80) / 100f;
            Settings.musicVolume = preferences.getInt("Volume_music", 20) / 100f;
            Settings.musicEnabled = preferences.getBoolean("Music_enabled", true);
            Settings.effectsEnabled = preferences.getBoolean("Effects_enabled", true);
            Consent.setPlayGamesConsent(preferences.getBoolean("Google_play_games_consent", true));
            Consent.setCrashConsent(preferences.getBoolean("crash_info_consent", true));
            Consent.setEventConsent(preferences.getBoolean("event_info_consent", true));
            // Applies a stored music-enabled flag straight away by starting loaded music that is
            // not yet playing.
            resumeMusic();
        }
    }

    /**
     * Only starts playback; a disabled flag does not pause music that is already playing.
     */
    private void resumeMusic(){
        if (AssetLoader.music != null) {
            if (Settings.musicEnabled) {
                if (!AssetLoader.music.isPlaying()) AssetLoader.music.play();
            }
        }
    }

    @Override
    public SaveHolder getSaveHolder() {
        // Returns saveHolder, which comes from the base class.
        return saveHolder;
    }


    @Override
    public void logEvent(String eventName) {
        // Events are sent only while event consent is on; otherwise the call is dropped.
        if(Consent.isEventConsent())
            FirebaseAnalytics.getInstance(this).logEvent(eventName, null);
    }

    @Override
    public void setScreen(String screenTitle) {
        if(Consent.isEventConsent())
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenTitle, null);
    }

    @Override
    public void logLevelUp(String name, int level) {
        if(Consent.isEventConsent()) {
            // The level-up event carries the name as the CHARACTER parameter and the level as
            // LEVEL.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CHARACTER, name);
            bundle.putInt(FirebaseAnalytics.Param.LEVEL, level);
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
        }
    }

    /**
     * A suspended connection is not handled here; reconnecting is left to the lifecycle calls that
     * connect.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

}
