/*
 * Help panel with a back button on the left and a close button on the right, each 116 units from
 * the shade's x position. When the scene is in the full-shade layer, it also prints three lines of
 * wrapped help text under the title.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.button.ActionButton;
import com.sytarix.chibble.Chibble.button.BackButton;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.tween.Tween;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.graphics.Sprite;
import com.sytarix.chibble.framework.input.TouchEvent;

public class HelpShade extends Screen {

    /**
     * Each render call sets this from the current layer, and renderLabels reads it, so the help
     * text follows the layer seen by the latest render.
     */
    private boolean fullShade = false;
    private Button closeButton;
    private Button backButton;

    public HelpShade(int x, int level, LevelScene scene) {
        setup(x, level, "helpText");
        createButtons(scene);
        shadeEvent = LevelEvent.HELP;
    }

    public void createButtons(LevelScene levelScene) {
        backButton = new BackButton((int) positionX - 116, (int) positionY + 4, 28, 28);
        // The close button is an ActionButton bound to both the scene and this shade.
        closeButton = new ActionButton((int) positionX + 116, (int) positionY + 4, 28, 28, levelScene, this);
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
        fullShade = levelState == LevelScene.LevelLayer.fullShade;
        Sprite sprite = fullShade ? AssetLoader.backSpriteFull : AssetLoader.backSprite;

        if (backButton != null) {
            // Positions are reapplied every frame so the buttons follow the shade as positionX and
            // positionY change.
            backButton.setPosition(positionX - 116, positionY + 4);
            backButton.draw(d, sprite);
        }
        if (closeButton != null) {
            closeButton.setPosition(positionX + 116, positionY + 4);
            closeButton.draw(d, AssetLoader.closeSprite);
        }
    }

    @Override
    protected void renderLabels(Canvas d, String screen, GameState gameState) {
        super.renderLabels(d, AssetLoader.helpTitle, gameState);

        if (fullShade) {
            // Only the first three wrapped lines are drawn, 20 units apart starting at y 40, so
            // wrapText must return at least three lines here.
            String[] text = AssetLoader.wrapText(AssetLoader.helpText, 10);
            for (int text_line = 0; text_line < 3; text_line++) {
                AssetLoader.font.drawTextScaled(d, text[text_line], 160, 40 - (20 * text_line), 0.4f, 0.4f);
            }
        }
    }

    @Override
    public void update(float time) {
    }

    @Override
    public void applyTween(float time, Tween tween) {
        // Unlike the empty update, this advances the given tween by the elapsed time.
        tween.advance(time);
    }

    @Override
    public boolean handleClick(GameContext gameContext, TouchEvent event) {
        // Because the check short-circuits, the close button is tried only when the back button
        // did not take the touch.
        return ((backButton != null && backButton.handleTouch(gameContext, event)) ||
                (closeButton != null && closeButton.handleTouch(gameContext, event)));
    }

    @Override
    public void setAlpha(int a) {
        backButton.setAlpha(a);
        closeButton.setAlpha(a);
    }

}
