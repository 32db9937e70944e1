/*
 * Shows the stats panel: back and action buttons on either side of the screen's x, a title from
 * AssetLoader.statsTitle, and one coin count. It builds the same four coin slot buttons as the
 * shop and gives each the settings object. render, handleClick and setAlpha here work only with
 * the action and back buttons.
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

public class StatsScreen extends Screen {

    private boolean fullShade = true;

    private AdsSettings game;

    private Button[] slots = new Button[4];

    private Button actionButton;

    private Button backButton;

    /**
     * Unlike the shop, the GameState argument is not kept. init runs before layoutWidgets, which
     * offsets the buttons from the x and y fields.
     */
    public StatsScreen(int x, int y, LevelScene paneledScene, AdsSettings game, GameState context) {
        this.game = game;
        init(x, y, "stats");
        layoutWidgets(paneledScene);
        event = LevelEvent.STATS;
    }

    public void layoutWidgets(LevelScene paneledScene) {

        this.game = game;
        actionButton = new ActionButton((int) x + 116, (int) y + 4, 28, 28, paneledScene, this);
        backButton = new BackButton((int) x - 116, (int) y + 4, 28, 28);

        slots[0] = new Coins1Button(0, 0, 120, 120);
        slots[1] = new Coins2Button(0, 0, 120, 120);
        slots[2] = new Coins3Button(0, 0, 120, 120);
        slots[3] = new Coins4Button(15, 0, 150, 120);

        for (int i = 0; i < slots.length; i++) {
            slots[i].setSettings(game);
        }
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void render(Canvas canvas, LevelLayer layer) {

        // The layer chooses between the full-shade and the plain back sprite, while the action
        // button always uses actionSprite.
        fullShade = layer == LevelLayer.fullShade;
        Sprite shade = fullShade ? AssetLoader.backSpriteFullShade : AssetLoader.backSprite;

        // Both buttons are placed again each frame, 116 left and right of x and 4 past y, so
        // changes to x or y carry over.
        if (backButton != null) {
            backButton.setPosition(x - 116, y + 4);
            backButton.draw(canvas, shade);
        }

        if (actionButton != null) {
            actionButton.setPosition(x + 116, y + 4);
            actionButton.draw(canvas, AssetLoader.actionSprite);
        }


    }

    @Override
    protected void renderLabels(Canvas canvas, String label, GameState context) {
        // The label argument is ignored, and the title always comes from AssetLoader.statsTitle.
        super.renderLabels(canvas, AssetLoader.statsTitle, context);

        getCenterY();
        // Only the fourth coin count is drawn, at x 230 and 280 before the centre's y, the same
        // spot as the shop's second-row right heading.
        float yCount = getCenterY() - 280;
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[3], 230, yCount, .4f, .4f, false, true);
    }

    @Override
    public boolean handleClick(GameContext context, TouchEvent event) {
        // The back button is checked only when the action button declines the touch.
        return clickButton(actionButton, context, event)
                || clickButton(backButton, context, event);
    }

    @Override
    public void setAlpha(int alpha) {
        if (actionButton != null) {
            actionButton.setAlpha(alpha);
        }
    }
}
