package com.sytarix.chibble;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.main.ChibbleGame;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.graphics.Camera;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Plays the host's part for the game under Robolectric: builds ChibbleGame, calls the renderer
 * callbacks, moves the clock one frame at a time and feeds taps, drags and key releases through
 * the activity's own view and key handler. Coordinates are world units (320 x 480, y up).
 */
public class GameDriver {
    public static final int FRAME_MILLIS = 33;

    public final ActivityController<ChibbleGame> controller;
    public final ChibbleGame game;
    public final GameContext ctx;
    private final View view;

    public GameDriver() {
        controller = Robolectric.buildActivity(ChibbleGame.class).setup();
        game = controller.get();
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, 320, 480);
        ctx = (GameContext) field(game, "services");
        frames(3);
    }

    /** Advances the clock by one frame, runs what the main looper holds, then draws a frame. */
    public GameDriver frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
            game.onDrawFrame(null);
        }
        return this;
    }

    public GameDriver seconds(float s) {
        return frames((int) Math.ceil(s * 1000 / FRAME_MILLIS));
    }

    /** A touch-down and touch-up at a world point, each in its own frame. */
    public GameDriver tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        return frames(2);
    }

    /** Presses at the first point, moves through the others and releases at the last. */
    public GameDriver drag(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        frames(1);
        for (int i = 2; i < xy.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        return frames(2);
    }

    /** World centre of a board cell. */
    public static float cellX(int col) {
        return Camera.BOARD_LEFT + (col + 0.5f) * Camera.CELL_SIZE;
    }

    public static float cellY(int row) {
        return Camera.BOARD_BOTTOM + (row + 0.5f) * Camera.CELL_SIZE;
    }

    /** Drags through the given board cells (column, row pairs). */
    public GameDriver dragCells(int... cells) {
        float[] xy = new float[cells.length];
        for (int i = 0; i < cells.length; i += 2) {
            xy[i] = cellX(cells[i]);
            xy[i + 1] = cellY(cells[i + 1]);
        }
        return drag(xy);
    }

    /** A key release, as ChibbleGame.onKeyUp receives it, then one frame. */
    public GameDriver key(int keyCode) {
        game.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return frames(1);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    public GameContext.ScreenState screen() {
        return ctx.screenState;
    }

    /** The open shade of the level scene, BLANK for none. */
    public LevelEvent shade() {
        for (LevelEvent e : LevelEvent.values()) {
            if (e != LevelEvent.BLANK && ctx.gameScreen != null && ctx.gameScreen.renderer.isShowing(e)) return e;
        }
        return LevelEvent.BLANK;
    }

    /** From now on the billing stand-in answers paid (test code only may do this). */
    public void billingPays() throws Exception {
        Object billing = field(game, "activityResultHandler");
        Field paid = billing.getClass().getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(billing, true);
    }

    /** Reads a private field of an object or of one of its superclasses. */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
