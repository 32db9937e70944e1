package com.sytarix.chibble.Chibble.ui;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.graphics.Sprite;
import com.sytarix.chibble.framework.input.TouchEvent;

/**
 * Base of every button. Bounds are centre-based world units. Each hook name delegates down one
 * chain, so whichever name a subclass overrides runs however the button is reached:
 * click activate -> onClick -> execute -> apply -> toggle; touch checkHit -> handleTouch ->
 * onTouch(ctx, e) -> onTouch(ctx, e, inside) -> onPress -> activate; cell setLocation ->
 * paintCell -> applyTile; settings attach -> setGame -> setAdsSettings -> setSettings -> setAds.
 */
public class Button {
    /** Analytics sink, set by the latest settings call that reaches the base setAds. */
    private static AdsSettings tracker;

    protected float x, y, width, height;
    protected int alpha = 255;

    public void setBounds(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
        setPosition(x, y);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void moveTo(float x, float y) {
        setPosition(x, y);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public boolean isEnabled(GameContext context) {
        return true;
    }

    // touch

    public boolean checkHit(GameContext context, TouchEvent event) {
        return handleTouch(context, event);
    }

    public boolean handleTouch(GameContext context, TouchEvent event) {
        return onTouch(context, event);
    }

    /**
     * Tests the touch point, which the caller has already unprojected to world units. Touches
     * outside never reach onTouch(ctx, e, inside), so the hold buttons are armed only from inside.
     */
    public boolean onTouch(GameContext context, TouchEvent event) {
        if (Math.abs(context.touchPoint.x - x) > width / 2 || Math.abs(context.touchPoint.y - y) > height / 2) {
            return false;
        }
        return onTouch(context, event, true);
    }

    /**
     * Fires on touch-up inside and returns true only then, so a down is never consumed.
     */
    public boolean onTouch(GameContext context, TouchEvent event, boolean inside) {
        if (!inside || event.type != TouchEvent.TOUCH_UP || !isEnabled(context)) {
            return false;
        }
        onPress(context, inside);
        return true;
    }

    protected void onPress(GameContext context, boolean inside) {
        if (inside) {
            activate(context, context.gameState);
        }
    }

    // click

    public void activate(GameContext context, GameState state) {
        onClick(context, state);
    }

    public void onClick(GameContext context, GameState state) {
        execute(context, state);
    }

    public void execute(GameContext context, GameState state) {
        apply(context, state);
    }

    public void apply(GameContext context, GameState state) {
        toggle(context, state);
    }

    public void toggle(GameContext context, GameState state) {
    }

    // board cell tapped while a testing toolbar is open

    public void setLocation(int cellX, int cellY, GameSettings board) {
        paintCell(cellX, cellY, board);
    }

    public void paintCell(int cellX, int cellY, GameSettings board) {
        applyTile(cellX, cellY, board);
    }

    public void applyTile(int cellX, int cellY, GameSettings board) {
    }

    // settings

    public void attach(AdsSettings settings) {
        setGame(settings);
    }

    public void setGame(AdsSettings settings) {
        setAdsSettings(settings);
    }

    public void setAdsSettings(AdsSettings settings) {
        setSettings(settings);
    }

    public void setSettings(AdsSettings settings) {
        setAds(settings);
    }

    public void setAds(AdsSettings settings) {
        tracker = settings;
    }

    // analytics: logEvent honours the event consent

    protected void trackClick(String eventName) {
        if (tracker != null) {
            tracker.logEvent(eventName);
        }
    }

    protected void trackEvent(String eventName) {
        trackClick(eventName);
    }

    protected void setLabel(String eventName) {
        trackClick(eventName);
    }

    public String getLabel(GameState state) {
        return "";
    }

    public void update(GameState state) {
    }

    // drawing: sprites fill the bounds; text is centred on the button (centred == false starts it
    // at the left edge), moved down by offsetY; captions sit above the button

    public void draw(Canvas canvas, Sprite sprite) {
        canvas.drawSprite(x, y, width, height, sprite, alpha / 255f);
    }

    public void draw(Canvas canvas, Sprite sprite, String text, float scale) {
        draw(canvas, sprite);
        drawLabel(canvas, text, scale);
    }

    public void draw(Canvas canvas, String text, float scale) {
        drawLabel(canvas, text, scale);
    }

    public void draw(Canvas canvas, String text, float scale, boolean centred) {
        drawLabel(canvas, text, scale, centred);
    }

    public void draw(Canvas canvas, String text, float scale, int offsetY, boolean centred) {
        drawLabel(canvas, text, scale, offsetY, centred);
    }

    public void drawLabel(Canvas canvas, String text, float scale) {
        drawLabel(canvas, text, scale, 0, true);
    }

    public void drawLabel(Canvas canvas, String text, float scale, boolean centred) {
        drawLabel(canvas, text, scale, 0, centred);
    }

    public void drawLabel(Canvas canvas, String text, float scale, float offsetY, boolean centred) {
        drawText(canvas, text, scale, y - offsetY, centred);
    }

    public void drawCaption(Canvas canvas, String text, float scale, boolean centred) {
        drawText(canvas, text, scale, y + height / 2 + 12, centred);
    }

    public void drawAmount(Canvas canvas, int amount, float scale) {
        drawText(canvas, String.valueOf(amount), scale, y, true);
    }

    private void drawText(Canvas canvas, String text, float scale, float textY, boolean centred) {
        AssetLoader.fontMap.draw(canvas, text, centred ? x : x - width / 2, textY, scale, scale, false, !centred);
    }
}
