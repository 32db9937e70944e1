/*
 * Ties the activity lifecycle to a GLES 2.0 render loop and to the game's platform services.
 * onCreate builds the surface, input, purchase helper and both ads, then loads the stored consent
 * flags. On the GL thread, onSurfaceCreated makes the Services once, and each onDrawFrame measures
 * elapsed time, clears the screen, publishes the touch batch, then calls update and present. The
 * other lifecycle callbacks forward to the Services once they exist, and onPause and onOkPressed
 * persist the ads and consent-given flags to the single prefs file.
 */
package com.sytarix.chibble.framework.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;

import com.android.vending.billing.IabHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.RewardedVideoAd;
import com.google.firebase.FirebaseApp;
import com.sytarix.chibble.Chibble.loading.SaveHolder;
import com.sytarix.chibble.Chibble.loading.Timer;
import com.sytarix.chibble.Chibble.loading.TurnController;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.FileIO;
import com.sytarix.chibble.framework.PrefsSource;
import com.sytarix.chibble.framework.Services;
import com.sytarix.chibble.framework.input.TouchInput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Base activity of the game. It hosts the GL surface whose renderer runs the Services from
 * createServices() every frame, and is the platform behind AdsSettings: input, files, purchases
 * (billing stand-in), ads (ad stand-in), consent and sharing. Play Games, saves and analytics are
 * left to the subclass.
 */
public abstract class GLGame extends Activity implements GLSurfaceView.Renderer, AdsSettings, FileIO {
    /**
     * This request code is passed both to launchPurchaseFlow and to onActivityResult, so the
     * purchase answer arrives tagged like any other activity result.
     */
    private static final int PURCHASE_REQUEST = 10501;
    /**
     * These are keys in the prefs file from getPreferences; onCreate reads them and writeConsent
     * writes them.
     */
    private static final String ADS_CONSENT_KEY = "ads_consent";
    private static final String CONSENT_GIVEN_KEY = "consent_given";
    /** EU and EEA members plus the United Kingdom. */
    private static final List<String> GDPR_COUNTRIES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    protected IabHelper activityResultHandler;
    protected Timer saveTimer;
    protected SaveHolder saveHolder;

    private GLSurfaceView glView;
    private TouchInput input;
    private SensorManager sensorManager;
    private InterstitialAd interstitial;
    private RewardedVideoAd video;
    /**
     * The reward callback for the video now showing; showVideo sets it just before show(), and it
     * is cleared when the video closes.
     */
    private Runnable onRewarded;
    /**
     * Null until the first onSurfaceCreated runs on the GL thread, so the lifecycle callbacks
     * check it before use.
     */
    private Services services;
    private long lastFrameTime;
    private int viewWidth = 320;
    private int viewHeight = 480;

    /**
     * The player's consent choices, process-wide, all given by default. ChibbleGame stores the
     * play-games, crash and event flags; GLGame stores the ads flag and whether consent was given.
     */
    public static class Consent {
        /**
         * The fields are static, so every activity instance in the process shares them and they
         * outlive activity recreation.
         */
        private static boolean playGames = true;
        private static boolean crash = true;
        private static boolean event = true;
        private static boolean ads = true;
        private static boolean given;

        public static boolean isPlayGamesConsent() {
            return playGames;
        }

        public static void setPlayGamesConsent(boolean value) {
            playGames = value;
        }

        public static boolean isCrashConsent() {
            return crash;
        }

        public static void setCrashConsent(boolean value) {
            crash = value;
        }

        public static boolean isEventConsent() {
            return event;
        }

        public static void setEventConsent(boolean value) {
            event = value;
        }
    }

    /**
     * Called once from onSurfaceCreated on the GL thread with a current context, so the Services
     * may create textures and fonts there.
     */
    public abstract Services createServices();

    /**
     * Sets up the surface, input, billing and ads. The stored ads/consent-given flags are read
     * before ChibbleGame reads (and may clear) the prefs; onPause writes them back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        input = new TouchInput();
        glView = new GLSurfaceView(this);
        // Canvas uses GLES 2.0 shaders, so a version 2 context is requested.
        glView.setEGLContextClientVersion(2);
        // Asks to keep the context, and with it the textures and the shader program, across pause;
        // the platform may still drop it.
        glView.setPreserveEGLContextOnPause(true);
        glView.setRenderer(this);
        glView.setOnTouchListener(input);
        setContentView(glView);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // A device without a sensor manager or an accelerometer gets no accelerometer updates, and
        // the accelerometer values then stay 0.
        Sensor accelerometer = sensorManager == null ? null
                : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null)
            sensorManager.registerListener(input, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        activityResultHandler = new IabHelper();
        interstitial = new InterstitialAd(this);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing an interstitial sets TurnController.penalized, then starts loading the
                // next ad so that showAd has one ready.
                TurnController.penalized = true;
                interstitial.loadAd();
            }
        });
        interstitial.loadAd();
        video = new RewardedVideoAd(this);
        video.setAdListener(new AdListener() {
            @Override
            public void onRewarded() {
                onRewarded.run();
            }

            @Override
            public void onAdClosed() {
                // Cleared after close, so a later reward cannot run this callback.
                onRewarded = null;
                video.loadAd();
            }
        });
        video.loadAd();

        saveTimer = new Timer(60f);
        saveHolder = new SaveHolder();
        SharedPreferences prefs = getPreferences();
        // The current in-memory value is the default, so with nothing stored, ads stays true and
        // given stays false.
        Consent.ads = prefs.getBoolean(ADS_CONSENT_KEY, Consent.ads);
        Consent.given = prefs.getBoolean(CONSENT_GIVEN_KEY, Consent.given);
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
        if (services != null) services.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        glView.onPause();
        if (services != null) services.pause();
        // Saves the ads and consent-given flags on every pause, so a choice survives the process
        // being killed.
        writeConsent();
    }

    @Override
    protected void onDestroy() {
        if (sensorManager != null) sensorManager.unregisterListener(input);
        if (services != null) services.dispose();
        super.onDestroy();
    }

    /** Creates the Services on the first surface only; onDrawFrame clears every frame to black. */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (services == null) services = createServices();
        GLES20.glClearColor(0, 0, 0, 1);
        // Resetting the clock here keeps the first frame's deltaTime from counting the time before
        // the surface existed.
        lastFrameTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        // Elapsed seconds since the previous frame: going from 1000 ms to 1016 ms gives 0.016.
        float deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The touch batch is swapped before update, so update sees every touch received since the
        // last frame and none that arrive during it.
        input.nextFrame();
        services.update(deltaTime);
        // present runs after update with the same deltaTime, so it draws the state that was just
        // updated.
        services.present(deltaTime);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public TouchInput getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return this;
    }

    /**
     * getFileIO, getSaveStore and prefsSource all return the activity itself.
     */
    public FileIO getSaveStore() {
        return this;
    }

    public PrefsSource prefsSource() {
        return this;
    }

    /** One prefs file for settings and saves. */
    @Override
    public SharedPreferences getPreferences() {
        return getSharedPreferences("chibble", MODE_PRIVATE);
    }

    @Override
    public String read(String path) {
        try (InputStream in = getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) out.write(buffer, 0, n);
            // Returns null when the asset cannot be opened or read.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void share(GameState state) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text holds the current score and level values plus a store link built from
        // the package name.
        send.putExtra(Intent.EXTRA_TEXT, "I scored " + state.score.getValue() + " points and reached level "
                + state.level.getValue() + " in Chibble! https://play.google.com/store/apps/details?id="
                + getPackageName());
        try {
            startActivity(send);
        } catch (ActivityNotFoundException e) {
            // nothing on the device can share text
        }
    }

    /** The store's answer comes back through onActivityResult with request code 10501. */
    @Override
    public void purchase(int productIndex) {
        // launchPurchaseFlow hands back the answer Intent at once. A RESPONSE_CODE of RESULT_PAID
        // becomes RESULT_OK, and any other code, or no code (read as RESULT_USER_CANCELED),
        // becomes RESULT_CANCELED.
        final Intent answer = activityResultHandler.launchPurchaseFlow(productIndex, PURCHASE_REQUEST);
        final int resultCode = answer.getIntExtra(IabHelper.RESPONSE_CODE, IabHelper.RESULT_USER_CANCELED)
                == IabHelper.RESULT_PAID ? RESULT_OK : RESULT_CANCELED;
        // runOnUiThread runs this at once when called on the UI thread and otherwise posts it
        // there, so onActivityResult always runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onActivityResult(PURCHASE_REQUEST, resultCode, answer);
            }
        });
    }

    @Override
    public boolean[] getPurchased() {
        return activityResultHandler.getPurchased();
    }

    @Override
    public String[] getItemNames() {
        return activityResultHandler.getPrices();
    }

    @Override
    public void showAd() {
        // Nothing is shown when the first product is purchased or no interstitial is loaded;
        // TurnController.skipped records that case instead.
        if (getPurchased()[0] || !interstitial.isLoaded()) {
            TurnController.skipped = true;
        } else {
            interstitial.show();
        }
    }

    @Override
    public void reset() {
        interstitial.loadAd();
        video.loadAd();
    }

    @Override
    public boolean isVideoAvailable() {
        return video.isLoaded();
    }

    @Override
    public void showVideo(Runnable onRewarded) {
        // With no video loaded nothing happens, and the callback is neither stored nor run.
        if (!video.isLoaded()) return;
        this.onRewarded = onRewarded;
        video.show();
    }

    @Override
    public boolean isGdprRegion() {
        return GDPR_COUNTRIES.contains(Locale.getDefault().getCountry());
    }

    @Override
    public boolean isCloudEnabled() {
        return Consent.isPlayGamesConsent();
    }

    @Override
    public boolean isCrashEnabled() {
        return Consent.isCrashConsent();
    }

    @Override
    public boolean isAdsEnabled() {
        // Consent has no accessor for ads, so the nested class's private field is read directly.
        return Consent.ads;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return Consent.isEventConsent();
    }

    @Override
    public void toggleCloudSave() {
        Consent.setPlayGamesConsent(!Consent.isPlayGamesConsent());
    }

    @Override
    public void toggleCrashReports() {
        Consent.setCrashConsent(!Consent.isCrashConsent());
    }

    @Override
    public void toggleAds() {
        Consent.ads = !Consent.ads;
    }

    @Override
    public void toggleAnalytics() {
        Consent.setEventConsent(!Consent.isEventConsent());
    }

    @Override
    public void onOkPressed() {
        // Marks consent as given and stores it with the ads flag at once rather than waiting for
        // onPause, then calls refreshPrefs.
        Consent.given = true;
        writeConsent();
        refreshPrefs();
    }

    public boolean isConsentGiven() {
        return Consent.given;
    }

    private void writeConsent() {
        // apply() updates the in-memory prefs now and writes them to disk in the background.
        getPreferences().edit()
                .putBoolean(ADS_CONSENT_KEY, Consent.ads)
                .putBoolean(CONSENT_GIVEN_KEY, Consent.given)
                .apply();
    }
}
