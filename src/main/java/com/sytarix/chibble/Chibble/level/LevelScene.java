package com.sytarix.chibble.Chibble.level;

import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.BoardCell;
import com.sytarix.chibble.Chibble.model.CornerPos;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.EndOfGameShade;
import com.sytarix.chibble.Chibble.shade2.HelpShade;
import com.sytarix.chibble.Chibble.shade2.LoadingShade;
import com.sytarix.chibble.Chibble.shade2.NewLevelShade;
import com.sytarix.chibble.Chibble.shade2.NoAdShade;
import com.sytarix.chibble.Chibble.shade2.NoAnimationShade;
import com.sytarix.chibble.Chibble.shade2.RateUsShade;
import com.sytarix.chibble.Chibble.shade2.Screen;
import com.sytarix.chibble.Chibble.shade2.ShopScreen;
import com.sytarix.chibble.Chibble.shade2.StatsScreen;
import com.sytarix.chibble.Chibble.shade2.SymbolShade;
import com.sytarix.chibble.Chibble.shade2.Testing1Screen;
import com.sytarix.chibble.Chibble.shade2.Testing2Screen;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.shade2.Testing4Screen;
import com.sytarix.chibble.Chibble.shade2.Testing5Screen;
import com.sytarix.chibble.Chibble.shade2.Testing6Screen;
import com.sytarix.chibble.Chibble.shade2.Testing7Screen;
import com.sytarix.chibble.Chibble.shade2.Testing8Screen;
import com.sytarix.chibble.Chibble.tween.Tween;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Camera;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * The level's scene, owned by GameScreen: it draws the board and hosts the shades. One shade (a
 * shade2 screen picked by its LevelEvent) is open at a time and later events wait in a queue.
 * An opened shade slides down from above the screen over a panel that covers the board (layer
 * visible) and settles (layer fullShade); a testing toolbar appears at once in the bottom strip,
 * takes the number keys through getSpawner() and the taps on board cells through setLocation.
 */
public class LevelScene implements LevelHost {

    /** How far the open shade is pulled down. */
    public enum LevelLayer { hidden, visible, fullShade }

    private static final float SLIDE_TIME = 0.4f;

    public final Shaker shaker = new Shaker();
    private final AdsSettings game;
    private final GameState state;
    private final EnumMap<LevelEvent, Screen> shades = new EnumMap<LevelEvent, Screen>(LevelEvent.class);
    private final List<LevelEvent> queue = new ArrayList<LevelEvent>();
    private LevelEvent event = LevelEvent.BLANK;
    private Screen shade;
    private LevelLayer layer = LevelLayer.hidden;
    private Tween tween;
    private boolean paused;

    public LevelScene(AdsSettings game, GameState state) {
        this.game = game;
        this.state = state;
        state.scene = this;
    }

    // events

    /**
     * Opens the event's shade at once in place of the open one; BLANK only closes, and the shade
     * already open stays as it is.
     */
    public void showEvent(LevelEvent e) {
        if (e == event && shade != null) return;
        closeShade();
        event = e;
        if (e == LevelEvent.BLANK) return;
        shade = shadeFor(e);
        slideIn();
    }

    @Override
    public void setEvent(LevelEvent e) {
        showEvent(e);
    }

    /** Opens the event once no shade is open, after those queued before it. */
    public void queueEvent(LevelEvent e) {
        if (e != event && !queue.contains(e)) queue.add(e);
    }

    public void dispatch(LevelEvent e) {
        queueEvent(e);
    }

    /** Closes the open shade; the next queued one opens on the next update. */
    public void closeShade() {
        shade = null;
        tween = null;
        layer = LevelLayer.hidden;
        event = LevelEvent.BLANK;
    }

    /** Drops the event whether open or queued; true when it was there. */
    public boolean withdraw(LevelEvent e) {
        if (event == e && e != LevelEvent.BLANK) {
            closeShade();
            return true;
        }
        return queue.remove(e);
    }

    public boolean isShowing(LevelEvent e) {
        return event == e;
    }

    /** True when the layers are shown at least as far as the given one. */
    public boolean isShowing(LevelLayer l) {
        return layer.compareTo(l) >= 0;
    }

    public boolean isVisible(LevelLayer l) {
        return isShowing(l);
    }

    public void hideLayers() {
        layer = LevelLayer.hidden;
        tween = null;
    }

    /** Shows the layers again, sliding the open shade in anew. */
    public void showLayers() {
        layer = LevelLayer.visible;
        if (shade != null) slideIn();
    }

    /** The end-of-game and loading shades stand for the whole board. */
    public boolean blocksInput() {
        return event == LevelEvent.END_OF_GAME || event == LevelEvent.LOADING;
    }

    /** A shade is open and its layers are shown. */
    private boolean isOpen() {
        return shade != null && layer != LevelLayer.hidden;
    }

    private void slideIn() {
        float restY = restY(event);
        if (event.isToolbar()) {
            tween = null;
            layer = LevelLayer.fullShade;
        } else {
            tween = new Tween(restY + 480, restY, SLIDE_TIME);
            layer = LevelLayer.visible;
        }
        shade.setPosition(restX(event), tween == null ? restY : tween.getValue());
    }

    /**
     * Toolbars lie in the bottom strip and the three full-screen shades rest at the centre. The
     * others rest with their header buttons just under the HUD row (y 402 to 458), whose home
     * button takes touches first.
     */
    private static float restY(LevelEvent e) {
        if (e.isToolbar()) return 20;
        return e == LevelEvent.NEW_LEVEL || e == LevelEvent.LOADING || e == LevelEvent.END_OF_GAME ? 320 : 380;
    }

    private static float restX(LevelEvent e) {
        return e.isToolbar() ? 200 : 160;
    }

    /**
     * The new-level, loading and end-of-game shades run once per showing (building the last one
     * also settles the game's coins), so they are built afresh each time; the others are kept.
     */
    private Screen shadeFor(LevelEvent e) {
        Screen s = shades.get(e);
        if (s == null || e == LevelEvent.NEW_LEVEL || e == LevelEvent.LOADING || e == LevelEvent.END_OF_GAME) {
            s = create(e);
            shades.put(e, s);
        }
        return s;
    }

    private Screen create(LevelEvent e) {
        int x = (int) restX(e);
        int y = (int) restY(e);
        switch (e) {
            case NEW_LEVEL: return new NewLevelShade(x, y, this, this, state.progress, state, game);
            case LOADING: return new LoadingShade(this);
            case END_OF_GAME: return new EndOfGameShade(x, y, game, state);
            case HELP: return new HelpShade(x, y, this);
            case COLOR: return new SymbolShade(x, y, this);
            case NO_AD: return new NoAdShade(x, y, this, game);
            case NO_ANIMATION: return new NoAnimationShade(x, y, this);
            case RATE_US: return new RateUsShade(x, y, this);
            case SHOP: return new ShopScreen(x, y, this, game, state);
            case STATS: return new StatsScreen(x, y, this, game, state);
            case TESTING1: return new Testing1Screen(x, y);
            case TESTING2: return new Testing2Screen(x, y);
            case TESTING3: return new Testing3Screen(x, y);
            case TESTING4: return new Testing4Screen(x, y);
            case TESTING5: return new Testing5Screen(x, y);
            case TESTING6: return new Testing6Screen(x, y, game);
            case TESTING7: return new Testing7Screen(x, y, game);
            default: return new Testing8Screen(x, y, game); // TESTING8; BLANK has no shade
        }
    }

    // input

    /**
     * Gives the touch (already unprojected into ctx.touchPoint) to the open shade. A shade's panel
     * covers the board, so it takes every touch that reaches it; with a toolbar open, a touch-down
     * on a board cell goes to the toolbar's setLocation instead of starting a drag.
     */
    public boolean handleTouch(GameContext ctx, TouchEvent e) {
        if (!isOpen()) return false;
        if (shade.handleClick(ctx, e)) return true;
        if (!event.isToolbar()) return true;
        if (e.type != TouchEvent.TOUCH_DOWN) return false;
        int col = (int) Math.floor((ctx.touchPoint.x - Camera.BOARD_LEFT) / Camera.CELL_SIZE);
        int row = (int) Math.floor((ctx.touchPoint.y - Camera.BOARD_BOTTOM) / Camera.CELL_SIZE);
        if (col < 0 || row < 0 || col > Settings.maxColumn || row > Settings.maxRow) return false;
        shade.setLocation(col, row, state.board);
        return true;
    }

    /** Number keys go to the open toolbar's slots. */
    public LevelScene getSpawner() {
        return this;
    }

    public void spawn(int slot, GameContext ctx, GameState state) {
        if (shade != null && event.isToolbar()) shade.useSlot(slot, ctx, state);
    }

    /** The secret combo shakes the board and unlocks the board-view pan. */
    public void onComboComplete() {
        shaker.start();
        state.dragHandler.enable();
    }

    // lifecycle

    /**
     * Opens the next queued shade when none is open, slides the open one and updates it, and
     * lets the combo sequence report a completion and the board-view pan follow the touch.
     */
    public void update(float delta, GameContext ctx, AdsSettings game, GameState state) {
        if (paused) return;
        if (shade == null && !queue.isEmpty()) showEvent(queue.remove(0));
        if (isOpen() && tween != null) {
            shade.applyTween(delta, tween);
            shade.setPosition(restX(event), tween.getValue());
            if (tween.isFinished()) {
                tween = null;
                layer = LevelLayer.fullShade;
            }
        }
        if (shade != null) shade.update(delta);
        state.combo.checkPending(this);
        state.dragHandler.checkStart(state);
        state.dragHandler.handle(ctx, delta);
    }

    /** Restarts the scene after the ad: the next queued shade opens at once. */
    public void start() {
        paused = false;
        closeShade();
        if (!queue.isEmpty()) showEvent(queue.remove(0));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** No shade open and none queued. */
    public void reset() {
        closeShade();
        queue.clear();
    }

    public void dispose() {
        reset();
        shades.clear();
    }

    // drawing

    /**
     * The board, each cell at the place the board view gave it: body, eyes (shut while blinking,
     * pupils leaning with the cell's offset) and costume. A giant is one double-size chibble drawn
     * from its lower-left cell; cells in the chain, and hinted ones while hints show, are drawn
     * larger and a newly dropped-in one flashes. Marks in text: the colour's initial with symbols
     * on, # for locked, * for a power-up, and a debug label.
     */
    public void drawLevel(Canvas canvas) {
        if (!state.view.visible) return;
        boolean hints = state.hints.isVisible();
        boolean blink = BoardCell.isBlinking();
        for (int col = 0; col <= Settings.maxColumn; col++) {
            for (int row = 0; row <= Settings.maxRow; row++) {
                BoardCell cell = state.board.getCell(col, row);
                float size = Camera.CELL_SIZE;
                float x = cell.drawX + shaker.getX();
                float y = cell.drawY + shaker.getY();
                if (cell.giant) {
                    if (!cell.hasCorner(CornerPos.posBL)) continue;
                    x += size / 2;
                    y += size / 2;
                    size *= 2;
                }
                if (cell.selected || hints && cell.hinted) size *= 1.15f;
                float alpha = cell.flash % 4 >= 2 ? 0.5f : 1f;
                int color = cell.color.ordinal();
                canvas.drawSprite(x, y, size, size, AssetLoader.chibbleWaitFrames[color], alpha);
                if (!blink) {
                    canvas.drawSprite(x, y, size, size, AssetLoader.eyesWhiteFrames[color], alpha);
                    canvas.drawSprite(x + cell.offset.offsetX * size, y + cell.offset.offsetY * size,
                            size, size, AssetLoader.eyesPupilsFrames[color], alpha);
                }
                if (cell.costume != null) {
                    canvas.drawSprite(x, y + cell.costume.getOffset() * size / 2, size, size, cell.costume.getSprite());
                }
                if (Settings.symbolsEnabled) AssetLoader.fontMap.draw(canvas, cell.color.name().substring(0, 1), x, y - size / 3, 0.2f);
                if (cell.hasLockState(CellLock.LOCKED)) AssetLoader.fontMap.draw(canvas, "#", x, y, 0.3f);
                if (cell.hasPowerUp()) AssetLoader.fontMap.draw(canvas, "*", x + size / 3, y + size / 3, 0.3f);
                if (cell.text != null) AssetLoader.fontMap.draw(canvas, cell.text, x, y + size / 3, 0.15f);
            }
        }
    }

    /** Sprite pass of the open shade: its panel (up to the HUD row), then its buttons. */
    public void drawHud(Canvas canvas) {
        if (!isOpen()) return;
        if (!event.isToolbar()) {
            canvas.drawSprite(160, 200 + shade.getCenterY() - restY(event), 320, 400, AssetLoader.slotPanel, 0.9f);
        }
        shade.render(canvas, layer);
    }

    public void drawForeground(Canvas canvas, GameState state) {
        if (isOpen()) shade.drawOverlay(canvas, state);
    }

    /** Text pass of the open shade. */
    public void drawText(Canvas canvas, GameState state) {
        if (!isOpen()) return;
        shade.drawLabels(canvas, state);
        shade.drawLoadingText(canvas, state);
    }

    /** The open shade in full, for the level transition. */
    public void draw(Canvas canvas, GameState state) {
        drawHud(canvas);
        drawForeground(canvas, state);
        drawText(canvas, state);
    }
}
