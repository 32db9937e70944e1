package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.tween.Tween;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

/**
 * Base of every shade and testing toolbar that LevelScene shows. The panel screens use init, x, y
 * and event, the shades setup, positionX, positionY and shadeEvent. x, y and positionX, positionY
 * are one anchor, moved only through setPosition; the events are only noted, as LevelScene keeps
 * the open event itself.
 */
public class Screen {
    protected float x, y, positionX, positionY;
    protected LevelEvent event, shadeEvent;
    protected String name;
    protected String text;

    protected void init(int x, int y, String name) {
        setup(x, y, name);
    }

    protected void setup(int x, int y, String name) {
        this.name = name;
        setPosition(x, y);
    }

    public void setPosition(float x, float y) {
        this.x = positionX = x;
        this.y = positionY = y;
    }

    /** Subtitle drawn under the title by the base renderLabels. */
    public void setText(String text) {
        this.text = text;
    }

    public float getCenterX() {
        return positionX;
    }

    public float getCenterY() {
        return positionY;
    }

    public float getTimeTextX() {
        return positionX;
    }

    public float getTimeTextY() {
        return positionY;
    }

    public void update(float deltaTime) {
    }

    /** Advances the slide; LevelScene places the shade from tween.getValue(). */
    public void applyTween(float deltaTime, Tween tween) {
        tween.advance(deltaTime);
    }

    public void render(Canvas canvas, LevelScene.LevelLayer layer) {
    }

    /** Draws the title at the anchor and the subtitle under it. */
    protected void renderLabels(Canvas canvas, String label, GameState state) {
        AssetLoader.fontMap.drawText(canvas, label, positionX, positionY, 0.4f);
        AssetLoader.fontMap.drawText(canvas, text, positionX, positionY - 30, 0.25f);
    }

    /** Entry through which LevelScene draws the labels. */
    public void drawLabels(Canvas canvas, GameState state) {
        renderLabels(canvas, name, state);
    }

    public void drawOverlay(Canvas canvas, GameState state) {
    }

    public void drawLoadingText(Canvas canvas, GameState state) {
    }

    public void setAlpha(int alpha) {
    }

    public boolean handleClick(GameContext context, TouchEvent event) {
        return false;
    }

    protected boolean clickButton(Button button, GameContext context, TouchEvent event) {
        return button != null && button.handleTouch(context, event);
    }

    protected boolean execute(Button button, GameContext context, TouchEvent event) {
        return clickButton(button, context, event);
    }

    /** Board cell tapped while this toolbar is open. */
    public void setLocation(int cellX, int cellY, GameSettings board) {
    }

    /** Number key 1..7 pressed while this toolbar is open. */
    public void useSlot(int slot, GameContext context, GameState state) {
    }
}
