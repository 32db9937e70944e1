/*
 * Checks the game rules on boards painted straight into the model's cells, then driven by taps,
 * drags and keys through GameDriver. play() starts a game in one of three modes; paint() lays a
 * board where no two neighbours match apart from one pink line, then colours the given cells;
 * pop() drags a chain and counts what popped before letting the board land. The @Before method
 * resets the static settings and log, and the @After method puts back volumes and consents, since
 * the game keeps them in statics shared between tests. Later helpers cover the no-move case, cloud
 * saves and pause-resume cycles.
 */
package com.sytarix.chibble;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sytarix.chibble.Chibble.crypto.SaveCipher;
import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.TurnController;
import com.sytarix.chibble.Chibble.model.BoardCell;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.CornerPos;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.model.cell.CellState.HairStatus;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;
import com.sytarix.chibble.framework.impl.GLGame.Consent;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs rest on, played through GameDriver on boards painted through the model's own
 * cells: chains, scoring, gravity, giants, power-ups, level end, lives, coins, saving, undo, the
 * slot machine, settings, consent, billing and the ad interval.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The colour painted into every test chain.
     */
    private static final CellColor Y = CellColor.YELLOW;

    @Before
    public void statics() {
        Settings.restorePending = true;
        // Off, so a held touch builds a chain; the hair test turns it on to check panning.
        Settings.holdToDrag = false;
        Settings.newPrize = false;
        Settings.classicInterval = 3;
        GameSettings.touchBlocked = false;
        GameSettings.roundResetPending = false;
        GameSettings.restartPending = false;
        Consent.setEventConsent(true);
        Consent.setCrashConsent(true);
        Input.reset();
        // Clears logs from earlier tests, so counts and the first entry under a tag come from this
        // test.
        ShadowLog.clear();
    }

    @After
    public void restoreStatics() {
        // Puts back the volumes and switches the settings test changes.
        Settings.effectsVolume = 0.8f;
        Settings.musicVolume = 0.2f;
        Settings.effectsEnabled = true;
        Settings.musicEnabled = true;
        Consent.setCrashConsent(true);
        Consent.setEventConsent(true);
    }

    /** A game in the mode of number key 1-3 (classic, speed, zen), its board landed. */
    private static GameDriver play(int modeKey) {
        GameDriver d = new GameDriver();
        // Space opens the mode screen, the key picks the mode, and half a second lets the board
        // land.
        d.key(KeyEvent.KEYCODE_SPACE).key(modeKey).seconds(0.5f);
        assertEquals(ScreenState.GAME_RUNNING, d.screen());
        return d;
    }

    /**
     * Repaints the board so that no two neighbours share a colour ((x + 2y) % 5), but for a PINK
     * line at column 9, rows 0-2, that keeps one move; then gives the cells (x, y pairs) colour c.
     */
    private static void paint(GameState s, CellColor c, int... cells) {
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                BoardCell cell = s.board.getCell(x, y);
                // Horizontal neighbours differ by 1, vertical by 2 and diagonal by 3 or 4 modulo
                // 5, so no two of a cell's eight neighbours match; e.g. (0,0) gets 0, (1,1) 3,
                // (2,2) 1.
                cell.color = x == 9 && y < 3 ? CellColor.PINK : CellColor.BY_INDEX.get((x + 2 * y) % 5);
                cell.setMultiColoured(false);
                // Locks, power-ups, giant flags and corners from an earlier paint would otherwise
                // stay on the new board.
                cell.setLockState(CellLock.FREE);
                cell.setPowerUp(false);
                cell.giant = false;
                cell.clearCorner();
            }
        }
        for (int i = 0; i < cells.length; i += 2) {
            s.board.getCell(cells[i], cells[i + 1]).color = c;
        }
        // All giant flags were just cleared; the next frame counts the giants again.
        s.giantChibbles.setCount(0);
    }

    /** Drags the chain and returns how many chibbles popped; the board is left landed. */
    private static int pop(GameDriver d, int... cells) {
        // Read right after the drag, so the count is just this chain; the wait after it lets the
        // board land for the next paint.
        int before = d.ctx.gameState.chibbleStats.popped;
        d.dragCells(cells);
        int popped = d.ctx.gameState.chibbleStats.popped - before;
        d.seconds(0.5f);
        return popped;
    }

    private static int[] colours(GameState s) {
        int[] c = new int[100];
        // Index i is column i / 10 and row i % 10, so 23 is (2, 3); ordinals make boards
        // comparable as int arrays.
        for (int i = 0; i < 100; i++) c[i] = s.board.getCell(i / 10, i % 10).color.ordinal();
        return c;
    }

    private static int giantsOnBoard(GameState s) {
        int n = 0;
        for (int i = 0; i < 100; i++) {
            BoardCell cell = s.board.getCell(i / 10, i % 10);
            // A giant covers four cells, so only its bottom-left cell counts it.
            if (cell.giant && cell.hasCorner(CornerPos.posBL)) n++;
        }
        return n;
    }

    /** Runs frames until the screen state is reached, at most the given seconds. */
    private static void until(GameDriver d, ScreenState state, float seconds) {
        // Thirty frames of 33 ms per second, so 10 seconds is up to 300 frames; the loop stops
        // early once the state is reached.
        for (int i = 0; i < seconds * 30 && d.screen() != state; i++) d.frames(1);
        assertEquals(state, d.screen());
    }

    @Test
    public void chainsTakeNeighboursOfOneColourThenGravityRefills() {
        GameDriver d = play(KeyEvent.KEYCODE_1);
        GameState s = d.ctx.gameState;

        // A diagonal chain, since diagonal cells count as neighbours.
        paint(s, Y, 0, 0, 1, 1, 2, 2);
        d.frames(1);
        BoardCell above = s.board.getCell(0, 1);
        BoardCell bottom = s.board.getCell(0, 0);
        d.dragCells(0, 0, 1, 1, 2, 2);
        assertEquals(3, s.chibbleStats.popped);
        // gravity: the column moved down, the popped chibble drops in anew at the top
        assertEquals(GameSettings.Phase.falling, s.board.phase);
        // Only row 0 of column 0 popped, so the cell from row 1 has moved down to row 0.
        assertSame(above, s.board.getCell(0, 0));
        // The popped cell object comes back at the top of the column, with a drop still to fall.
        assertSame(bottom, s.board.getCell(0, 9));
        assertTrue(bottom.drop > 0);
        d.seconds(0.5f);
        assertEquals(GameSettings.Phase.allWaiting, s.board.phase);
        assertEquals(0, bottom.drop);
        // The pink line still offers a move, so no life is lost.
        assertEquals(3, s.lives.getCount());

        paint(s, Y, 0, 0, 1, 1);
        assertEquals("a chain of two", 0, pop(d, 0, 0, 1, 1));
        paint(s, Y, 0, 0, 2, 0, 4, 0);
        assertEquals("cells that do not touch", 0, pop(d, 0, 0, 2, 0, 4, 0));
        paint(s, Y, 0, 0, 1, 1);
        // (2, 2) keeps its painted colour, which differs from its diagonal neighbour.
        assertEquals("another colour", 0, pop(d, 0, 0, 1, 1, 2, 2));
        paint(s, Y, 0, 0, 1, 1, 2, 2);
        s.board.getCell(1, 1).setLockState(CellLock.LOCKED);
        // A locked cell in the middle breaks the chain.
        assertEquals("a locked cell", 0, pop(d, 0, 0, 1, 1, 2, 2));
        paint(s, Y, 0, 0, 2, 2);
        s.board.getCell(1, 1).color = CellColor.MULTI;
        assertEquals("multi joins", 3, pop(d, 0, 0, 1, 1, 2, 2));
        paint(s, Y, 1, 0);
        s.board.getCell(0, 0).color = CellColor.MULTI;
        // A chain starting with multi and going on in one colour pops nothing.
        assertEquals("multi first, then one colour", 0, pop(d, 0, 0, 1, 0, 2, 0));
        paint(s, Y, 0, 0, 1, 0, 2, 0);
        // Dragging back to (1, 0) takes (2, 0) off the chain, leaving two cells.
        assertEquals("back off the last cell", 0, pop(d, 0, 0, 1, 0, 2, 0, 1, 0));
        // Two chains of three scored, 30 each.
        assertEquals(60, s.score.get());
    }

    @Test
    public void scoreGrowsWithComboTierAndAwesomeDoublesTheRest() {
        // Zen mode, so no level end interrupts the series of pops.
        GameDriver d = play(KeyEvent.KEYCODE_3); // zen: no level end in between
        GameState s = d.ctx.gameState;
        int[] lengths = {3, 4, 5, 6, 7, 8};
        // Each total is the length times a per-chibble value: 3 × 10, 4 × 10, 5 × 20, 6 × 30, 7 ×
        // 40, 8 × 50.
        int[] points = {30, 40, 100, 180, 280, 400};
        for (int i = 0; i < lengths.length; i++) {
            int[] row = new int[2 * lengths[i]];
            // Cells (x, 0) for x from 0 up; the row values stay 0.
            for (int x = 0; x < lengths[i]; x++) row[2 * x] = x;
            paint(s, Y, row);
            int before = s.score.get();
            assertEquals(lengths[i], pop(d, row));
            assertEquals("chain of " + lengths[i], points[i], s.score.get() - before);
        }
        // a chain of seven or more leaves a power-up on the landed board
        int powerUps = 0;
        for (int i = 0; i < 100; i++) if (s.board.getCell(i / 10, i % 10).hasPowerUp()) powerUps++;
        assertEquals(1, powerUps);

        paint(s, Y, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0);
        int before = s.score.get();
        pop(d, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0);
        // A chain of nine: 9 × 60 = 540.
        assertEquals(540, s.score.get() - before);
        paint(s, Y, 0, 0, 1, 1, 2, 2);
        before = s.score.get();
        pop(d, 0, 0, 1, 1, 2, 2);
        // Thirty, doubled.
        assertEquals("doubled after AWESOME", 60, s.score.get() - before);
    }

    @Test
    public void giantsFormCountAndBreak() {
        GameDriver d = play(KeyEvent.KEYCODE_1);
        GameState s = d.ctx.gameState;
        // A 2 × 2 block of one colour, which the next frame joins into a giant.
        paint(s, Y, 4, 4, 5, 4, 4, 5, 5, 5);
        d.frames(1);
        assertEquals(1, s.giantChibbles.getCount());
        assertTrue(s.board.getCell(4, 4).hasCorner(CornerPos.posBL) && s.board.getCell(5, 5).hasCorner(CornerPos.posTR));
        // one part changes colour: the giant falls apart into single chibbles
        s.board.getCell(5, 5).color = CellColor.RED;
        d.frames(1);
        assertEquals(0, s.giantChibbles.getCount());
        assertFalse(s.board.getCell(4, 4).giant || s.board.getCell(5, 4).giant || s.board.getCell(4, 5).giant);

        // a chain through one of its cells pops the giant whole
        paint(s, Y, 2, 2, 3, 3, 4, 4, 5, 4, 4, 5, 5, 5);
        d.frames(1);
        assertEquals(1, s.giantChibbles.getCount());
        // The three chain cells plus the giant's three other cells make six.
        assertEquals(6, pop(d, 2, 2, 3, 3, 4, 4));
        assertEquals(60, s.score.get());
        assertEquals(giantsOnBoard(s), s.giantChibbles.getCount());

        // an undo puts back its giants' corners, with none left from the board it replaces
        paint(s, Y, 4, 4, 5, 4, 4, 5, 5, 5);
        d.frames(1); // (5, 5) is the top right of a giant
        // Pops the pink line, so the history records a step.
        pop(d, 9, 0, 9, 1, 9, 2);
        paint(s, Y, 5, 5, 6, 5, 5, 6, 6, 6);
        d.frames(1); // and now the bottom left of another
        // Undo brings back the board from before the pink pop, with its own corners.
        s.saveData.popHistory();
        assertTrue(s.board.getCell(5, 5).hasCorner(CornerPos.posTR));
        assertFalse(s.board.getCell(5, 5).hasCorner(CornerPos.posBL));
    }

    @Test
    public void powerUpPopsItsNeighboursAndOnlyUnlocksLockedOnes() {
        GameDriver d = play(KeyEvent.KEYCODE_1);
        GameState s = d.ctx.gameState;
        paint(s, Y, 0, 0, 1, 1, 2, 2);
        s.board.getCell(1, 1).setPowerUp(true);
        // In the blast around (1, 1), so it goes off in turn.
        s.board.getCell(2, 0).setPowerUp(true); // set off by the first
        BoardCell locked = s.board.getCell(0, 1);
        locked.setLockState(CellLock.LOCKED);
        d.frames(1);
        // 3x3 around (1, 1) but the locked cell, and (3, 0), (3, 1) from the second blast
        assertEquals(10, pop(d, 0, 0, 1, 1, 2, 2));
        assertEquals(100, s.score.get());
        // The locked cell wasn't popped; it fell into (0, 0) when that cell popped.
        assertSame(locked, s.board.getCell(0, 0));
        assertTrue(locked.hasLockState(CellLock.FREE));
    }

    @Test
    public void levelEndsOnlyOnceGoalReachedAndBoardSettledThenAdvances() {
        GameDriver d = play(KeyEvent.KEYCODE_1);
        GameState s = d.ctx.gameState;
        paint(s, Y, 0, 0, 1, 1, 2, 2);
        // Thirty points don't reach the target, so the level stays open.
        pop(d, 0, 0, 1, 1, 2, 2);
        assertEquals(ScreenState.GAME_RUNNING, d.screen());
        assertFalse(s.level.completed);

        paint(s, Y, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0);
        // A chain of nine, dragged without waiting, so the board is still falling when checked.
        d.dragCells(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0);
        assertTrue(s.score.get() >= s.level.getTarget());
        // the cells still fall: the level stays open
        assertEquals(ScreenState.GAME_RUNNING, d.screen());
        // One coin from the first chain of three and three from the nine.
        assertEquals("a coin per three popped", 1 + 3, s.coins.getPending());
        // The level ends within a second once the board lands, and play resumes within ten.
        until(d, ScreenState.GAME_LEVEL_END, 1);
        until(d, ScreenState.GAME_RUNNING, 10);
        assertFalse(s.level.completed);
        // The next level's target.
        assertEquals(500, s.level.getTarget());
        int levelUps = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("level_up")) levelUps++;
        }
        // The level-up event is logged once, not once per frame.
        assertEquals(1, levelUps);
    }

    /** Leaves the board without a move: a life goes and a new board drops in. */
    private static void noMove(GameDriver d) {
        GameState s = d.ctx.gameState;
        // No cells given, so the pink line at column 9 is the only move.
        paint(s, Y);
        // Breaks the pink line, so the next frame finds no move and a new board starts to fall.
        s.board.getCell(9, 1).color = CellColor.BLUE;
        d.frames(1);
        assertEquals(GameSettings.Phase.falling, s.board.phase);
        d.seconds(0.5f);
    }

    @Test
    public void aBoardWithoutMovesCostsALifeButNotInZenAndALifeCostsCoins() {
        GameDriver d = play(KeyEvent.KEYCODE_3);
        GameState s = d.ctx.gameState;
        // In zen a board without moves costs no life.
        noMove(d);
        assertEquals(3, s.lives.getCount());

        // Escape to the menu, space and 1 start a classic game.
        d.key(KeyEvent.KEYCODE_ESCAPE).key(KeyEvent.KEYCODE_SPACE).key(KeyEvent.KEYCODE_1).seconds(0.5f);
        assertEquals(GameState.GameMode.classic, s.gameMode);
        s.coins.setCoins(60);
        s.coins.setLevelCoins(20);
        noMove(d);
        assertEquals(2, s.lives.getCount());
        noMove(d);
        noMove(d);
        d.seconds(0.6f);
        assertTrue(d.ctx.gameScreen.renderer.isShowing(LevelEvent.END_OF_GAME));
        // At game over the 20 pending coins join the 60: 80.
        assertEquals("pending coins kept at game over", 80, s.coins.getCoins());
        // 80 is short of the price of a life, so nothing changes and the summary stays.
        d.tap(160, 75); // life for coins, short of them
        assertEquals(0, s.lives.getCount());
        assertEquals(80, s.coins.getCoins());
        assertTrue(d.ctx.gameScreen.renderer.isShowing(LevelEvent.END_OF_GAME));
        assertTrue(s.board.locked);
    }

    @Test
    public void saveRoundTripsAndBadSavesChangeNothing() {
        // A speed game; the save below includes its mode.
        GameDriver d = play(KeyEvent.KEYCODE_2);
        GameState s = d.ctx.gameState;
        paint(s, Y, 0, 0, 1, 1, 2, 2);
        pop(d, 0, 0, 1, 1, 2, 2);
        paint(s, Y, 4, 4, 5, 4, 4, 5, 5, 5);
        s.board.getCell(7, 7).setLockState(CellLock.LOCKED);
        s.board.getCell(6, 6).setPowerUp(true);
        s.board.getCell(0, 9).color = CellColor.MULTI;
        s.coins.setCoins(250);
        s.coins.grantFreeSpin();
        // Adds one costume; the color checked after restore is the middle argument, 3.
        s.wardrobe.add(2, 3, 1);
        d.frames(1);
        int[] board = colours(s);
        // Pausing writes the save and its version to prefs.
        d.controller.pause();
        SharedPreferences prefs = d.game.getPreferences();
        assertEquals(14, prefs.getInt("Version", 0));

        // The second driver restores the save on start.
        Settings.restorePending = true;
        GameDriver e = new GameDriver();
        GameState t = e.ctx.gameState;
        assertEquals(30, t.score.get());
        assertEquals(1, t.getLevel());
        assertEquals(3, t.lives.getCount());
        assertEquals(250, t.coins.getCoins());
        assertEquals(1, t.coins.getLevelCoins());
        assertTrue(t.coins.hasFreeSpin());
        assertEquals(1, t.wardrobe.items.size());
        assertEquals(3, t.wardrobe.items.get(0).getColor());
        assertArrayEquals(board, colours(t));
        assertTrue(t.board.getCell(7, 7).hasLockState(CellLock.LOCKED));
        assertTrue(t.board.getCell(6, 6).hasPowerUp());
        assertTrue(t.board.getCell(0, 9).isMultiColoured());
        assertTrue(t.board.getCell(4, 4).giant && t.board.getCell(5, 5).hasCorner(CornerPos.posTR));
        assertEquals(1, t.giantChibbles.getCount());

        // Each string is stored as the save under the current version; loading it must leave the
        // game unchanged.
        String[] bad = {"garbage!", "", "QUJDREVGR0hJSktMTU5PUFFSU1RVVldYWVphYmNkZWZnaGlqa2xtbm9w"};
        for (String stored : bad) {
            prefs.edit().putInt("Version", 14).putString("mSnapshot", stored).commit();
            Settings.restorePending = true;
            t.saveData.loadFromPrefs(e.game);
            assertEquals(30, t.score.get());
            assertEquals(250, t.coins.getCoins());
            assertArrayEquals(board, colours(t));
        }
        // a save of another version is thrown away
        prefs.edit().putInt("Version", 13).commit();
        Settings.restorePending = true;
        t.saveData.loadFromPrefs(e.game);
        assertFalse(prefs.contains("mSnapshot"));
        assertEquals(30, t.score.get());
    }

    /** Puts the local save, its coins and time changed, in the cloud, as another device would. */
    private static void cloudSave(GameDriver d, int coins, long later) throws Exception {
        // Takes the local save in its decrypted form and changes its coins and its time by later
        // milliseconds.
        JSONObject save = new JSONObject(new SaveCipher().decrypt(d.game.getPreferences().getString("mSnapshot", "")));
        save.getJSONObject("Player").put("coin", coins);
        save.getJSONObject("Meta").put("Time", save.getJSONObject("Meta").getLong("Time") + later);
        // Snapshot-0 is written through the Play Games snapshots API with the changed JSON.
        Snapshot snapshot = Games.Snapshots.open(d.game.apiClient, "Snapshot-0", true).await().getSnapshot();
        snapshot.getSnapshotContents().writeBytes(save.toString().getBytes());
        Games.Snapshots.commitAndClose(d.game.apiClient, snapshot, new SnapshotMetadataChange.Builder().build());
    }

    private static void pauseAndResume(GameDriver d) {
        d.controller.pause();
        d.controller.resume();
        // Two frames let work queued by resume run.
        d.frames(2);
    }

    @Test
    public void onConnectTheCloudSaveIsRestoredOnlyWhenNewerThanTheLocalGame() throws Exception {
        // Plays a classic game and pauses, so prefs hold a save for the next driver.
        play(KeyEvent.KEYCODE_1).controller.pause();
        Settings.restorePending = true; // a new process, with a saved game
        GameDriver d = new GameDriver();
        GameState s = d.ctx.gameState;
        // A cloud save 60 seconds older than the local one.
        cloudSave(d, 777, -60000);
        s.score.set(500);
        pauseAndResume(d);
        s.score.set(700);
        pauseAndResume(d);
        assertEquals("each resume keeps the latest local game", 700, s.score.get());
        assertNotEquals(777, s.coins.getCoins());
        // Now 60 seconds newer, so the next resume takes its 777 coins.
        cloudSave(d, 777, 60000);
        pauseAndResume(d);
        assertEquals(777, s.coins.getCoins());
    }

    @Test
    public void undoStepsBackOnePopAtATime() {
        GameDriver d = play(KeyEvent.KEYCODE_1);
        GameState s = d.ctx.gameState;
        paint(s, Y, 0, 0, 1, 1, 2, 2);
        int[] first = colours(s);
        pop(d, 0, 0, 1, 1, 2, 2);
        paint(s, Y, 5, 5, 6, 5, 7, 5);
        // The lock is part of the second board's state only.
        s.board.getCell(3, 3).setLockState(CellLock.LOCKED);
        int[] second = colours(s);
        pop(d, 5, 5, 6, 5, 7, 5);
        assertEquals(60, s.score.get());
        // One level coin per chain of three.
        assertEquals(2, s.coins.getLevelCoins());

        // The first undo returns to the board before the second pop, lock included.
        s.saveData.popHistory();
        assertEquals(30, s.score.get());
        assertEquals(1, s.coins.getLevelCoins());
        assertArrayEquals(second, colours(s));
        assertTrue(s.board.getCell(3, 3).hasLockState(CellLock.LOCKED));
        s.saveData.popHistory();
        assertEquals(0, s.score.get());
        assertArrayEquals(first, colours(s));
        assertFalse(s.board.getCell(3, 3).hasLockState(CellLock.LOCKED));
        // With the history empty, undo leaves the board as it is.
        s.saveData.popHistory();
        assertArrayEquals(first, colours(s));
    }

    @Test
    public void slotResetEndsTheSpinWithoutAPrize() {
        GameDriver d = new GameDriver();
        // Set directly, so the spin keys reach the slot machine without the menu.
        d.ctx.screenState = ScreenState.GAME_SCREEN_SPIN;
        d.key(KeyEvent.KEYCODE_4); // the day's free spin
        assertTrue(d.ctx.slots.isSpinning());
        // Key 3 resets the reels while they spin; no prize goes into the wardrobe.
        d.seconds(0.5f).key(KeyEvent.KEYCODE_3);
        assertFalse(d.ctx.slots.isSpinning());
        assertEquals(0, d.ctx.gameState.wardrobe.items.size());
    }

    @Test
    public void settingsSurvivePauseAndResumeAsWholePercents() {
        GameDriver d = new GameDriver();
        SharedPreferences prefs = d.game.getPreferences();
        Settings.effectsVolume = 0.53f;
        Settings.musicVolume = 0.59f;
        Settings.musicEnabled = false;
        Consent.setCrashConsent(false);
        d.controller.pause();
        // 0.53 is stored as 53.
        assertEquals(53, prefs.getInt("Effects_Vol", 0));
        assertEquals(59, prefs.getInt("Volume_music", 0));

        Settings.effectsVolume = 0.1f;
        Settings.musicVolume = 0.1f;
        Settings.musicEnabled = true;
        Consent.setCrashConsent(true);
        // Resume reads the stored settings back over the changed statics.
        d.controller.resume();
        assertEquals(0.53f, Settings.effectsVolume, 0);
        assertEquals(0.59f, Settings.musicVolume, 0);
        assertFalse(Settings.musicEnabled);
        assertFalse(Consent.isCrashConsent());
        d.controller.pause();
        // A second save of the read-back value is still 53.
        assertEquals("no drift", 53, prefs.getInt("Effects_Vol", 0));
        assertEquals(59, prefs.getInt("Volume_music", 0));

        // prefs of another version are dropped and the settings kept
        prefs.edit().putInt("Version", 13).commit();
        Settings.effectsVolume = 0.3f;
        // Resume drops prefs of another version and keeps the current settings.
        d.controller.resume();
        assertEquals(0.3f, Settings.effectsVolume, 0);
        assertFalse(prefs.contains("Effects_Vol"));
    }

    @Test
    public void analyticsEventsNeedEventConsent() {
        // Consent is off before the game starts, so not even app_open is logged while a whole
        // level is played.
        Consent.setEventConsent(false);
        GameDriver d = play(KeyEvent.KEYCODE_1);
        GameState s = d.ctx.gameState;
        paint(s, Y, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0);
        d.dragCells(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0);
        until(d, ScreenState.GAME_LEVEL_END, 1);
        d.seconds(1);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());

        Consent.setEventConsent(true);
        new GameDriver();
        // With consent, a new start logs app_open first.
        assertEquals("app_open", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void paidRemoveAdsSkipsTheDueAd() throws Exception {
        GameDriver d = new GameDriver();
        // A turn controller of its own, advanced by hand.
        TurnController turn = new TurnController();
        d.billingPays();
        d.game.purchase(0);
        // Runs the purchase callbacks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.game.getPurchased()[0]);
        // With the interval of 3 the third turn has the ad due, which the purchase skips.
        for (int i = 0; i < 3; i++) {
            turn.reset();
            turn.advance(d.ctx.gameState, d.game);
        }
        assertFalse(TurnController.penalized);
        assertTrue(TurnController.skipped);
    }

    @Test
    public void interstitialComesEveryNthTurnOnly() {
        GameDriver d = new GameDriver();
        TurnController turn = new TurnController();
        boolean[] shown = new boolean[6];
        for (int i = 0; i < 6; i++) {
            turn.advance(d.ctx.gameState, d.game);
            // A second advance before reset changes nothing.
            turn.advance(d.ctx.gameState, d.game); // ignored until reset
            shown[i] = TurnController.penalized;
            assertEquals(!shown[i], TurnController.skipped);
            turn.reset();
        }
        // With an interval of 3, turns 3 and 6 show the ad.
        assertTrue(Arrays.equals(new boolean[] {false, false, true, false, false, true}, shown));
    }

    @Test
    public void eightTapsTakeACellsHairTillItRegrowsWhichUnlocksTheHeldPan() {
        GameDriver d = play(KeyEvent.KEYCODE_3);
        GameState s = d.ctx.gameState;
        paint(s, Y);
        BoardCell cell = s.board.getCell(4, 4);
        // Seven taps on one cell leave its hair.
        for (int i = 0; i < 7; i++) d.tap(GameDriver.cellX(4), GameDriver.cellY(4));
        assertTrue("seven taps are not enough", cell.hasHairStatus(HairStatus.notNaked));
        d.tap(GameDriver.cellX(4), GameDriver.cellY(4)).seconds(2);
        assertTrue(cell.hasHairStatus(HairStatus.naked));
        // While the hair is gone the pan stays locked.
        assertFalse(s.dragHandler.active);
        d.seconds(5);
        assertTrue("the hair grows back", cell.hasHairStatus(HairStatus.notNaked));
        assertTrue("its end completes the combo", s.dragHandler.active);

        GameContext.dragging = false;
        Settings.holdToDrag = true;
        // With hold-to-drag on, a held touch starts panning after a delay.
        d.touch(MotionEvent.ACTION_DOWN, GameDriver.cellX(2), GameDriver.cellY(2));
        d.seconds(0.5f);
        assertFalse("a short hold still builds a chain", GameContext.dragging);
        d.seconds(1);
        assertTrue("a held touch pans the board", GameContext.dragging);
        // Releases the touch so no hold is left open.
        d.touch(MotionEvent.ACTION_UP, GameDriver.cellX(2), GameDriver.cellY(2));
        d.frames(2);
    }

    @Test
    public void theSecretComboCompletesThoughItsTimerRanOutBeforeTheFirstInput() {
        GameDriver d = play(KeyEvent.KEYCODE_3);
        GameState s = d.ctx.gameState;
        // Twenty-one seconds outlast the combo timer, so the first input restarts it.
        d.seconds(21); // the combo's 20 s are over: the first input only starts it again
        String inputs = "M" + "HHHHHQMMMQHHHQMMMM"; // hits (pops), misses (one chibble), queued (none)
        for (int i = 0; i < inputs.length(); i++) {
            // The chain row is painted again before each input.
            paint(s, Y, 0, 5, 1, 5, 2, 5);
            if (inputs.charAt(i) == 'H') {
                pop(d, 0, 5, 1, 5, 2, 5);
            } else if (inputs.charAt(i) == 'M') {
                // A miss is a tap on one cell, which pops nothing: i = 0 taps (5, 7), i = 1 taps
                // (6, 7).
                pop(d, 5 + i % 4, 7);
            } else {
                // A tap in column 6 at height 378, which pops nothing.
                d.tap(GameDriver.cellX(6), 378).seconds(0.5f);
            }
        }
        assertTrue("the combo unlocks the pan", s.dragHandler.active);
    }

    @Test
    public void theWardrobeDressesChibblesOfItsColourAndAPopReturnsTheCostume() {
        GameDriver d = play(KeyEvent.KEYCODE_3);
        GameState s = d.ctx.gameState;
        paint(s, Y, 0, 0, 1, 0, 2, 0);
        // Clears existing costumes and the wardrobe, so only the one yellow costume is in play.
        for (int i = 0; i < 100; i++) s.board.getCell(i / 10, i % 10).costume = null;
        s.wardrobe.clear();
        s.wardrobe.add(2, Y.ordinal(), 1);
        // Escape, settings, page 2, then the dress button returns to the running game.
        d.key(KeyEvent.KEYCODE_ESCAPE).tap(40, 120).tap(260, 50).tap(260, 150);
        assertEquals(ScreenState.GAME_RUNNING, d.screen());
        assertEquals("worn, so out of the wardrobe", 0, s.wardrobe.size());
        assertEquals(2, s.board.getCell(0, 0).costume.getType());
        assertEquals(3, pop(d, 0, 0, 1, 0, 2, 0));
        // Popping the costume wearer puts its costume back into the wardrobe.
        assertEquals("back in the wardrobe", 1, s.wardrobe.size());
    }
}
