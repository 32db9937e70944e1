/*
 * Shows the coin shop panel: a back button, an action button and four coin purchase slots in a
 * two-by-two grid, with item names and coin counts drawn near them. The constructor stores the
 * settings object and calls init and then layoutWidgets to create the buttons. Each render call
 * places the buttons again relative to the screen's current x, y and centre. handleClick offers a
 * touch to each button in turn and stops at the first one that accepts it.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.button.ActionButton;
import com.sytarix.chibble.Chibble.button.BackButton;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.ui.shop.Coins1Button;
import com.sytarix.chibble.Chibble.ui.shop.Coins2Button;
import com.sytarix.chibble.Chibble.ui.shop.Coins3Button;
import com.sytarix.chibble.Chibble.ui.shop.Coins4Button;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.level.LevelScene.LevelLayer;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.graphics.Sprite;
import com.sytarix.chibble.framework.input.TouchEvent;

public class ShopScreen extends Screen {

    /**
     * Set on every render from the layer being drawn, and used only to choose the back-button
     * sprite.
     */
    private boolean fullShade = true;

    private GameState context;
    
    private AdsSettings game;

    /**
     * Holds four buttons once layoutWidgets has run, so the loops over it do not check for null.
     */
    private Button[] slots = new Button[4];

    private Button actionButton;

    private Button backButton;

    /**
     * init receives x and y before layoutWidgets reads the x and y fields to offset the action and
     * back buttons.
     */
    public ShopScreen(int x, int y, LevelScene paneledScene, AdsSettings game, GameState context) {
        this.game = game;
        this.context = context;
        init(x, y, "shop");
        layoutWidgets(paneledScene);
        event = LevelEvent.SHOP;
    }

    public void layoutWidgets(LevelScene paneledScene) {

        this.game = game;
        actionButton = new ActionButton((int) x + 116, (int) y + 4, 28, 28, paneledScene, this);
        backButton = new BackButton((int) x - 116, (int) y + 4, 28, 28);

        slots[0] = new Coins1Button(0, 0, 120, 120);
        slots[1] = new Coins2Button(0, 0, 120, 120);
        slots[2] = new Coins3Button(0, 0, 120, 120);
        // The fourth slot is 30 wider than the others and starts 15 along, and render adds the
        // same 15 to its x.
        slots[3] = new Coins4Button(15, 0, 150, 120);

        // Every slot shares the settings object passed to the constructor.
        for (int i = 0; i < slots.length; i++) {
            slots[i].setSettings(game);
        }
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void render(Canvas canvas, LevelLayer layer) {

        // Recomputed each frame, so the same screen can be drawn on both the shaded and the plain
        // layer.
        fullShade = layer == LevelLayer.fullShade;
        Sprite shade = fullShade ? AssetLoader.backSpriteFullShade : AssetLoader.backSprite;

        if (backButton != null) {
            // Positions are set again here, so any change to x or y since construction is picked
            // up: back goes 116 left of x, action 116 right, both 4 past y.
            backButton.setPosition(x - 116, y + 4);
            backButton.draw(canvas, shade);
        }

        if (actionButton != null) {
            actionButton.setPosition(x + 116, y + 4);
            actionButton.draw(canvas, AssetLoader.actionSprite);
        }

        // Rows and columns are 140 apart. With centre (200, 400), slot 0 lands at (130, 300), slot
        // 1 at (270, 300), slot 2 at (130, 160) and slot 3 at (285, 160).
        slots[0].moveTo(getCenterX() - 70, getCenterY() - 100);
        slots[1].moveTo(getCenterX() + 70, getCenterY() - 100);
        slots[2].moveTo(getCenterX() - 70, getCenterY() - 240);
        slots[3].moveTo(getCenterX() + 70 + 15, getCenterY() - 240);

        // The sprite index matches the slot index, so shopButtons needs at least four entries.
        for (int i = 0; i < slots.length; i++) {
            slots[i].draw(canvas, AssetLoader.shopButtons[i]);
        }
    }

    @Override
    protected void renderLabels(Canvas canvas, String label, GameState context) {
        super.renderLabels(canvas, "shop", context);

        // Each heading sits 40 beyond its row's slot y (-100 becomes -140, -240 becomes -280). The
        // x values 90 and 230 are fixed rather than taken from getCenterX.
        float yLabelW = getCenterY() - 140;
        float yLabelC = getCenterY() - 280;
        // render the headings
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[1], 90, yLabelW, .4f, .4f);
        // Names are read from indices 1 to 4, so getItemNames must return at least five entries,
        // and index 0 is never drawn.
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[2], 90 + 140, yLabelW, .4f, .4f);
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[3], 90, yLabelC, .4f, .4f);
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[4], 90 + 140, yLabelC, .4f, .4f);

        // render the coins counts
        float yCount = getCenterY() - 65;
        // Count rows sit 35 past their slot rows, at x 62 and 202, left of the headings.
        float yCount2 = getCenterY() - 210;

        // Concatenating with an empty string turns each int count into text, and count i is drawn
        // under slot i.
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[0], 62, yCount, .4f, .4f, false, true);
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[1], 62 + 140, yCount, .4f, .4f, false, true);
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[2], 62, yCount2, .4f, .4f, false, true);
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[3], 62 + 140, yCount2, .4f, .4f, false, true);
    }

    @Override
    public boolean handleClick(GameContext context, TouchEvent event) {
        // Short-circuiting tries the action button first, then back, then slots 0 to 3, and no
        // further button sees the touch once one accepts it.
        return clickButton(actionButton, context, event)
                || clickButton(backButton, context, event)
                || clickButton(slots[0], context, event)
                || clickButton(slots[1], context, event)
                || clickButton(slots[2], context, event)
                || clickButton(slots[3], context, event);
    }

    @Override
    public void setAlpha(int alpha) {
        if (actionButton != null) {
            actionButton.setAlpha(alpha);
        }
        if (backButton != null) {
            backButton.setAlpha(alpha);
        }
        for (int i = 0; i < slots.length; i++) {
            slots[i].setAlpha(alpha);
        }
    }
}
