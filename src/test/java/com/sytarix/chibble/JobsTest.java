/*
 * Each test plays one job of the game from a fresh start through GameDriver and checks what the
 * player would see: screen state, open shade, figures in GameState, stored prefs, started intents
 * and log entries. Before each test, freshStatics puts back the static settings and consents,
 * because the game keeps them in static fields that outlive a test; after each test, restore
 * undoes the locale, leaderboard name and ads switch that some tests change. start() builds a new
 * driver and caches its GameState, and classic(), popThree() and noMoves() build on it to reach a
 * running game, score a chain or use up the board. Taps use world coordinates.
 */
package com.sytarix.chibble;

import static com.sytarix.chibble.Chibble.screen.GameContext.ScreenState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.sytarix.chibble.Chibble.crypto.SaveCipher;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.TurnController;
import com.sytarix.chibble.Chibble.model.AudioSettings;
import com.sytarix.chibble.Chibble.model.BoardCell;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.CostumeItem;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.play.PlayState;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.spin.SpinWheel;
import com.sytarix.chibble.framework.impl.GLGame.Consent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Locale;

/**
 * One test per job of the design notes, each played from the app's start through GameDriver:
 * taps and keys in, screen state, open shade, figures, settings, prefs and intents out.
 * Shade header buttons rest at (44, 384) and (276, 384); toolbars in the strip under the board.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Captured when JUnit makes the test instance, before startInGdprRegion can change the
     * default, so restore can put it back.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Both fields are replaced by each start(), so a test that starts twice works with the second
     * activity from then on.
     */
    private GameDriver d;
    private GameState s;

    /** The statics a fresh process starts with. */
    @Before
    public void freshStatics() {
        Input.reset();
        // With this set, the next GameDriver restores the saved game from prefs, as a new process
        // would.
        Settings.restorePending = true;
        Settings.loadRequested = false;
        Settings.symbolsEnabled = false;
        Settings.animationsEnabled = true;
        Settings.colorShown = false;
        Settings.newPrize = false;
        // Makes an interstitial due every third turn; test 4 lowers it to 1 so that its first
        // level end already shows the ad.
        Settings.classicInterval = 3;
        Testing3Screen.enabled = true;
        SpinWheel.speed = 1;
        PlayState.active = false;
        // All three consents start on, so analytics and crash reporting run; tests that switch one
        // off don't leak into the next test.
        Consent.setPlayGamesConsent(true);
        Consent.setCrashConsent(true);
        Consent.setEventConsent(true);
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        // Test 4 names a leaderboard; clearing it here keeps later tests from submitting scores to
        // it.
        AssetLoader.leaderboardClassic = "";
        // The consent test flips the ads switch; toggling it back here leaves ads enabled for the
        // next test.
        if (d != null && !d.game.isAdsEnabled()) d.game.toggleAds();
    }

    private void start() {
        d = new GameDriver();
        s = d.ctx.gameState;
    }

    private void classic() {
        start();
        // Play opens the mode screen, classic starts the game, and one second lets the new board
        // land before any input.
        d.tap(160, 120).tap(160, 330).seconds(1);
    }

    /** A first start in a GDPR country, before consent was given. */
    private void startInGdprRegion() {
        // A German default locale counts as a GDPR region for the app.
        Locale.setDefault(Locale.GERMANY);
        // commit() writes at once, so the activity built by start() already reads consent as not
        // given.
        prefs().edit().putBoolean("consent_given", false).commit();
        start();
    }

    private static SharedPreferences prefs() {
        // The same file the app writes, so tests can read consent flags and the encrypted save
        // after a pause.
        return RuntimeEnvironment.getApplication().getSharedPreferences("chibble", Context.MODE_PRIVATE);
    }

    /** Drags over a red row of three (over a blue row) in the bottom-left corner. */
    private void popThree() {
        for (int x = 0; x < 3; x++) {
            // Row 1 is blue so that after the pop the cells falling into row 0 have a known colour
            // to check.
            s.board.getCell(x, 0).color = CellColor.RED;
            s.board.getCell(x, 1).color = CellColor.BLUE;
        }
        // One frame runs over the painted board before the first touch of the drag.
        d.frames(1).dragCells(0, 0, 1, 0, 2, 0);
    }

    /** A board where no two neighbours share a colour: the next frame finds no move. */
    private void noMoves() {
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                // Horizontal neighbours differ by 1 and vertical ones by 3 modulo 5, so with five
                // colours no two touching cells match; e.g. (0,0) gets index 0, (1,0) index 1,
                // (0,1) index 3.
                s.board.getCell(x, y).color = CellColor.BY_INDEX.get((x + 3 * y) % 5);
                // A multi-coloured cell would join neighbours of any colour and leave a move.
                s.board.getCell(x, y).setMultiColoured(false);
            }
        }
        // One second lets the frames find no move and take the life.
        d.seconds(1);
    }

    private Intent nextIntent() {
        // Each call takes the next started activity off the shadow's queue, so a second call only
        // sees a later start.
        return shadowOf(d.game).getNextStartedActivity();
    }

    private int analyticsEvents() {
        // ShadowLog collects what the game logs under this tag, one entry per analytics event
        // sent.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").size();
    }

    // 1
    @Test
    public void startLoadsIntoTheMenuOrFirstAsksForConsent() {
        start();
        assertTrue(AssetLoader.loaded);
        assertEquals(GAME_MAIN_MENU, d.screen());
        // Calling this again mimics a new GL surface after the old context was lost; the assets
        // must count as loaded afterwards.
        d.game.onSurfaceCreated(null, null); // a new surface, the old context lost
        assertTrue("the assets load again", AssetLoader.loaded);
        // A second driver in the same test, this time with consent not yet given.
        startInGdprRegion();
        assertEquals(GAME_SCREEN_GDPR, d.screen());
    }

    // 2
    @Test
    public void mainMenuButtonsOpenTheirScreens() {
        start();
        d.tap(160, 120);
        assertEquals(GAME_SCREEN_MODE, d.screen());
        d.tap(160, 260); // speed
        assertEquals(GAME_RUNNING, d.screen());
        assertEquals(GameState.GameMode.speed, s.gameMode);
        // The top-left button leaves the game for the main menu; settings sit at (40, 120).
        d.tap(40, 430).tap(40, 120);
        assertEquals(GAME_SETTINGS, d.screen());
        d.tap(160, 50).tap(160, 280); // home, prize logo
        assertEquals(GAME_SCREEN_SPIN, d.screen());
        d.tap(160, 50).tap(160, 120).tap(160, 50); // skip, new game, home on the mode screen
        assertEquals(GAME_MAIN_MENU, d.screen());
        // A non-zero score shows that help resets the game rather than resuming it.
        s.score.set(70);
        d.tap(280, 120); // help starts a fresh game
        assertEquals(GAME_RUNNING, d.screen());
        assertEquals(0, s.score.get());
        // Continue at (160, 60) returns to the running game, and one more frame lets the summary
        // shade open.
        d.tap(40, 430).tap(160, 60).frames(1); // continue opens the summary over the game
        assertEquals(GAME_RUNNING, d.screen());
        assertEquals(LevelEvent.END_OF_GAME, d.shade());
        // finally puts the large layout back even if an assertion fails, so later tests keep the
        // prize logo.
        AudioSettings.large = false; // the small layout, without the prize logo
        try {
            start();
            d.tap(160, 120);
            assertEquals(GAME_SCREEN_MODE, d.screen());
        } finally {
            AudioSettings.large = true;
        }
    }

    // 3
    @Test
    public void aChainOfThreePopsScoresAndDropsTheCellsAbove() {
        classic();
        popThree();
        // Thirty points for a chain of three, and one level coin for every three chibbles popped.
        assertEquals(30, s.score.get());
        assertEquals(1, s.coins.getLevelCoins());
        for (int x = 0; x < 3; x++) assertEquals(CellColor.BLUE, s.board.getCell(x, 0).color);
        // A red cell far from the chain, for the item to reach.
        s.board.getCell(9, 9).color = CellColor.RED;
        d.seconds(0.5f).tap(280, 430); // the item: the chain takes every red cell
        assertTrue(s.items.isActive());
        popThree();
        assertFalse(s.items.isActive());
        // The chain takes at least the three row cells and (9, 9), and a chain of four is worth
        // 40.
        assertTrue(s.score.get() >= 30 + 40);
    }

    // 4
    @Test
    public void reachingTheTargetEndsTheLevelWithAnAdAndCountsTheCoins() {
        Settings.classicInterval = 1;
        AssetLoader.leaderboardClassic = "classicBoard";
        classic();
        // Ten coins plus the one level coin from the pop give the 11 checked after the level end.
        s.coins.setCoins(10);
        // 290 plus the 30 of the chain passes the first level's target.
        s.score.set(290);
        popThree();
        // At most 30 frames, about one second, for the level-end screen to come up once the board
        // lands.
        for (int i = 0; i < 30 && d.screen() == GAME_RUNNING; i++) d.frames(1);
        assertEquals(GAME_LEVEL_END, d.screen());
        assertEquals(2, s.level.getNumber());
        d.seconds(1);
        // With an interval of 1 the first turn already has the ad due.
        assertTrue(TurnController.penalized);
        assertEquals(GAME_RUNNING, d.screen());
        assertEquals(LevelEvent.NEW_LEVEL, d.shade());
        assertEquals(11, s.coins.getCoins());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains("level_up"));
        // Five seconds for the new-level shade to close and the score to be submitted.
        d.seconds(5);
        assertEquals(LevelEvent.BLANK, d.shade());
        assertEquals("submitScore classicBoard 2", ShadowLog.getLogsForTag("Leaderboards").get(0).msg);
        assertEquals(0, s.score.getLevelPoints());
    }

    // 5
    @Test
    public void losingTheLastLifeEndsTheGame() {
        classic();
        // The last life, and enough coins to buy one back at 100.
        s.lives.setCount(1);
        s.coins.setCoins(150);
        noMoves();
        assertEquals(0, s.lives.getCount());
        assertEquals(LevelEvent.END_OF_GAME, d.shade());
        // 150 minus the price of 100 leaves 50.
        d.tap(160, 75); // life for coins
        assertEquals(1, s.lives.getCount());
        assertEquals(50, s.coins.getCoins());
        d.tap(160, 75); // with a life the summary closes
        assertEquals(LevelEvent.BLANK, d.shade());
        assertFalse(s.board.locked);
        noMoves();
        // The video button; the reward comes after the loading shade, within the second that
        // follows.
        d.tap(65, 75).seconds(1); // a video, watched under the loading shade
        assertEquals(1, s.lives.getCount());
        assertEquals(LevelEvent.BLANK, d.shade());
        noMoves();
        // New game at (255, 75) goes through the mode screen, and classic restores the full lives.
        d.tap(255, 75); // new game
        assertEquals(GAME_SCREEN_MODE, d.screen());
        d.tap(160, 330);
        assertEquals(GameState.LIVES, s.lives.getCount());
        assertEquals(LevelEvent.BLANK, d.shade());
    }

    // 6
    @Test
    public void settingsSlidersAndPages() {
        start();
        // Settings, then the effects slider at y 320 dragged to half.
        d.tap(40, 120).drag(100, 320, 180, 320); // sound effects, half way
        assertEquals(0.5f, Settings.effectsVolume, 0.01f);
        d.drag(200, 390, 272, 390);
        assertEquals(1f, Settings.musicVolume, 0.01f);
        assertTrue(AssetLoader.music.isPlaying());
        // Dropping music to zero also switches music off and stops it playing.
        d.drag(200, 390, 90, 390);
        assertEquals(0f, Settings.musicVolume, 0f);
        assertFalse(Settings.musicEnabled);
        assertFalse(AssetLoader.music.isPlaying());
        // Page 2 of settings has rate-us at (160, 250); it opens its shade over the game instead
        // of a screen.
        d.tap(260, 50).tap(160, 250).frames(1); // next page: rate us
        assertEquals(GAME_RUNNING, d.screen());
        assertEquals(LevelEvent.RATE_US, d.shade());
        // The right header button closes the shade, then menu and settings lead back.
        d.seconds(0.5f).tap(276, 384).tap(40, 430).tap(40, 120);
        // On page 1 the same spot is the symbols button, which opens the COLOR shade.
        d.tap(60, 50).tap(160, 250).frames(1); // previous page: symbols
        assertEquals(LevelEvent.COLOR, d.shade());
    }

    // 7
    @Test
    public void shopPacksGoThroughTheUnpaidBilling() throws Exception {
        start();
        s.coins.setCoins(40);
        // Settings, next page, shop: with no game played yet this opens the shop screen.
        d.tap(40, 120).tap(260, 50).tap(60, 250); // before any play the shop button opens the screen
        assertEquals(GAME_SCREEN_SHOP, d.screen());
        // Billing doesn't pay yet, so coins stay at 40 and none of the five products is bought.
        d.tap(90, 350).tap(245, 210).tap(100, 100); // packs 1 and 4, no ads
        assertEquals(40, s.coins.getCoins());
        assertArrayEquals(new boolean[5], d.game.getPurchased());
        // Back, then a classic game and the menu, so the next shop press comes after play.
        d.tap(160, 40).tap(160, 120).tap(160, 330).tap(40, 430); // play a moment
        d.tap(40, 120).tap(60, 250).seconds(0.5f); // now the shop button opens the shade
        assertEquals(LevelEvent.SHOP, d.shade());
        // Pack index 2 fails while billing is unpaid.
        d.tap(230, 280);
        assertArrayEquals(new boolean[5], d.game.getPurchased());
        // Sets the billing handler's paid flag by reflection, so the same tap now buys.
        d.billingPays();
        d.tap(230, 280);
        assertTrue(d.game.getPurchased()[2]);
        d.tap(276, 384);
        assertEquals(LevelEvent.BLANK, d.shade());
    }

    // 8
    @Test
    public void aSpinCostsCoinsOrTheFreeSpinAndPaysThePrizeIntoTheWardrobe() {
        // A value start() must replace; the game sets the spin price to 100.
        Settings.costPerSpin = 7;
        start();
        assertEquals(100, Settings.costPerSpin);
        s.coins.setCoins(250);
        int owned = s.wardrobe.size();
        // With a new prize flagged, the coins offer a free spin.
        Settings.newPrize = true;
        assertTrue(s.coins.hasFreeSpin());
        // Prize logo, then spin; the free spin is used and the coins stay at 250.
        d.tap(160, 280).tap(160, 140); // logo, spin
        assertEquals(GAME_SCREEN_SPIN, d.screen());
        assertTrue(d.ctx.slots.isSpinning());
        assertFalse(s.coins.hasFreeSpin());
        assertEquals(250, s.coins.getCoins());
        // One tap per reel stops all three.
        d.seconds(0.5f).tap(160, 140).tap(160, 140).tap(160, 140); // stop the three reels
        assertFalse(d.ctx.slots.isSpinning());
        // The middle reel's item is the prize, added at the end of the wardrobe.
        CostumeItem prize = d.ctx.slots.getItems()[1];
        assertEquals(owned + 1, s.wardrobe.size());
        CostumeItem won = s.wardrobe.items.get(owned);
        assertEquals(Arrays.asList(prize.getType(), prize.getColor(), prize.getVariant()),
                Arrays.asList(won.getType(), won.getColor(), won.getVariant()));
        // The next spin is paid: 250 − 100 = 150.
        d.tap(160, 140);
        assertTrue(d.ctx.slots.isSpinning());
        assertEquals(150, s.coins.getCoins());
        d.tap(160, 140).tap(160, 140).tap(160, 140);
        // 99 is below the price of 100, so the spin button does nothing.
        s.coins.setCoins(99);
        d.tap(160, 140);
        assertFalse(d.ctx.slots.isSpinning());
        assertEquals(99, s.coins.getCoins());
        // Escape leaves the spin screen; two frames let the menu come up.
        d.key(KeyEvent.KEYCODE_ESCAPE).frames(2);
        assertEquals(GAME_MAIN_MENU, d.screen());
        assertFalse(s.coins.hasFreeSpin());
    }

    // 9
    @Test
    public void shadesInPlayOpenAndCloseByEvent() {
        classic();
        // 290 + 30 from the pop completes the level.
        s.score.set(290);
        popThree();
        // after a level won, continue queues help, symbols (first time only) and the summary
        d.seconds(6).tap(40, 430).tap(160, 60).frames(1);
        assertEquals(LevelEvent.HELP, d.shade());
        d.seconds(0.5f).tap(276, 384).frames(1);
        assertEquals(LevelEvent.COLOR, d.shade());
        // The left header button accepts the symbols.
        d.seconds(0.5f).tap(44, 384);
        assertTrue(Settings.symbolsEnabled);
        d.tap(276, 384).frames(1);
        assertEquals(LevelEvent.END_OF_GAME, d.shade());
        d.seconds(0.5f).tap(160, 75);
        assertEquals(LevelEvent.BLANK, d.shade());
        // Settings, page 2, then the stop-animation button opens its shade over the game.
        d.tap(40, 430).tap(40, 120).tap(260, 50).tap(60, 150).seconds(0.5f); // settings, stop animation
        assertEquals(LevelEvent.NO_ANIMATION, d.shade());
        d.tap(44, 384);
        assertFalse(Settings.animationsEnabled);
        d.tap(276, 384);
        assertEquals(LevelEvent.BLANK, d.shade());
    }

    // 10
    @Test
    public void consentTogglesAreKeptAndOkReturnsToTheMenu() {
        startInGdprRegion();
        boolean cloud = d.game.isCloudEnabled();
        boolean ads = d.game.isAdsEnabled();
        // The four consent switches, top to bottom, each tapped once.
        d.tap(295, 290).tap(295, 230).tap(295, 170).tap(295, 110); // cloud, crash, ads, analytics
        assertEquals(!cloud, d.game.isCloudEnabled());
        // Crash and analytics consent start on, so one tap turns them off.
        assertFalse(d.game.isCrashEnabled());
        assertEquals(!ads, d.game.isAdsEnabled());
        assertFalse(d.game.isAnalyticsEnabled());
        // The policy button opens a view intent.
        d.tap(110, 50); // policy
        assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
        d.tap(210, 50);
        assertEquals(GAME_MAIN_MENU, d.screen());
        // Pausing writes the consent choices to prefs.
        d.controller.pause();
        assertTrue(prefs().getBoolean("consent_given", false));
        assertFalse(prefs().getBoolean("crash_info_consent", true));
        // A second driver reads the stored consent and skips the GDPR screen.
        start(); // consent is remembered; the settings' GDPR button opens the screen again
        assertEquals(GAME_MAIN_MENU, d.screen());
        // Settings, page 2, then the GDPR button.
        d.tap(40, 120).tap(260, 50).tap(160, 150);
        assertEquals(GAME_SCREEN_GDPR, d.screen());
    }

    // 11
    @Test
    public void theEncryptedGameSurvivesAPauseAndARestart() throws Exception {
        start();
        // A speed game, with a second to land.
        d.tap(160, 120).tap(160, 260).seconds(1);
        popThree();
        d.controller.pause();
        String saved = prefs().getString("mSnapshot", "");
        // The stored snapshot is non-empty and has no readable field name, so it is stored
        // encrypted.
        assertFalse(saved.isEmpty() || saved.contains("Score"));
        CellColor[] colours = new CellColor[10];
        for (int x = 0; x < 10; x++) colours[x] = s.board.getCell(x, 0).color;
        // The next driver loads the save, as a new process would.
        Settings.restorePending = true; // a new process
        start();
        assertEquals(30, s.score.get());
        assertEquals(GameState.GameMode.speed, s.gameMode);
        for (int x = 0; x < 10; x++) assertEquals(colours[x], s.board.getCell(x, 0).color);
        // Escape to the menu, then a classic game, so the next save holds both modes.
        d.key(KeyEvent.KEYCODE_ESCAPE).tap(160, 120).tap(160, 330).seconds(1); // then a classic game
        d.controller.pause();
        // SaveCipher decrypts the stored string into the save's JSON.
        JSONObject games = new JSONObject(new SaveCipher().decrypt(prefs().getString("mSnapshot", "")))
                .getJSONObject("Game");
        assertTrue("each mode keeps its game", games.has("Speed") && games.has("Classic"));
    }

    // 11 (undo and debug loads, through toolbar 8)
    @Test
    public void toolbarEightRewindsAMoveAndLoadsADebugSave() {
        classic();
        popThree();
        // C opens the toolbar chooser and 1 selects toolbar 8.
        d.seconds(0.5f).key(KeyEvent.KEYCODE_C).key(KeyEvent.KEYCODE_1);
        assertEquals(LevelEvent.TESTING8, d.shade());
        // Rewind restores the board and score from before the pop.
        d.key(KeyEvent.KEYCODE_6); // rewind
        assertEquals(0, s.score.get());
        assertEquals(CellColor.RED, s.board.getCell(1, 0).color);
        // One extra frame lets the loaded save take effect before the checks.
        d.key(KeyEvent.KEYCODE_4).frames(1); // load snapshotA.json
        assertEquals(500, s.coins.getCoins());
        assertEquals(GameState.GameMode.zen, s.gameMode);
        assertEquals(CellColor.ORANGE, s.board.getCell(0, 0).color);
    }

    // 12
    @Test
    public void playGamesButtonsIntentsAndConsentedAnalytics() {
        start();
        // The driver starts signed in to Play Games.
        assertTrue(d.game.isConnected());
        d.tap(40, 120);
        int events = analyticsEvents();
        // Logout sends one analytics event.
        d.tap(160, 150); // logout
        assertFalse(d.game.isConnected());
        assertEquals(events + 1, analyticsEvents());
        // Without event consent, signing in again adds no event.
        Consent.setEventConsent(false);
        d.tap(160, 150).frames(1);
        assertTrue(d.game.isConnected());
        assertEquals(events + 1, analyticsEvents());
        d.tap(260, 150); // leaderboards
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextIntent().getAction());
        d.tap(60, 150); // trophies
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextIntent().getAction());
        d.tap(260, 250); // privacy policy
        assertTrue(nextIntent().getDataString().contains("privacy"));
        // Page 2, rate-us shade, half a second to open, then its left button opens the store.
        d.tap(260, 50).tap(160, 250).seconds(0.5f).tap(44, 384); // rate-us shade: rate
        assertEquals("market://details?id=com.sytarix.chibble", nextIntent().getDataString());
        assertNull("the store opens once", nextIntent());
        assertEquals(LevelEvent.BLANK, d.shade());
    }

    // 13
    @Test
    public void keysDriveTheMenusAndTheTestingToolbars() {
        start();
        // Space on the main menu opens the mode screen.
        d.key(KeyEvent.KEYCODE_SPACE);
        assertEquals(GAME_SCREEN_MODE, d.screen());
        // 3 picks zen; a second lets the board land.
        d.key(KeyEvent.KEYCODE_3).seconds(1);
        assertEquals(GameState.GameMode.zen, s.gameMode);
        BoardCell cell = s.board.getCell(4, 4);
        cell.color = CellColor.RED;
        // Toolbar 3 with its third slot armed paints a tapped cell green.
        d.key(KeyEvent.KEYCODE_C).key(KeyEvent.KEYCODE_3); // toolbar 3, and its slot 3 (green) armed
        assertEquals(LevelEvent.TESTING3, d.shade());
        d.tap(GameDriver.cellX(4), GameDriver.cellY(4));
        assertEquals(CellColor.GREEN, cell.color);
        // C again closes the open toolbar.
        d.key(KeyEvent.KEYCODE_C);
        assertEquals(LevelEvent.BLANK, d.shade());
        for (int k = 1; k <= 7; k++) {
            d.key(KeyEvent.KEYCODE_C).key(KeyEvent.KEYCODE_0 + k);
            // Key k opens toolbar k, except that key 1 opens toolbar 8: k = 1 expects TESTING8, k
            // = 2 TESTING2.
            assertEquals(LevelEvent.valueOf("TESTING" + (k == 1 ? 8 : k)), d.shade());
        }
        boolean music = AssetLoader.music.isPlaying();
        // M toggles the music.
        d.key(KeyEvent.KEYCODE_M);
        assertEquals(!music, AssetLoader.music.isPlaying());
        // Escape to the main menu, then left opens settings.
        d.key(KeyEvent.KEYCODE_ESCAPE).key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(GAME_SETTINGS, d.screen());
    }
}
