/*
 * Shade for the animation setting, with a button on the left whose sprite reflects
 * Settings.animationsEnabled and a close button on the right. noAnimationText is used as its
 * title.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.button.ActionButton;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.shade.ShadeStopAnimationButton;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class NoAnimationShade extends Screen {

    private Button closeButton;
    private Button animationButton;

    public NoAnimationShade(int x, int level, LevelScene scene) {
        setup(x, level, "No animation shade");
        setText(AssetLoader.shadeSubtitle);
        createButtons(scene);
        shadeEvent = LevelEvent.NO_ANIMATION;
    }

    public void createButtons(LevelScene levelScene) {
        // Buttons sit 116 units either side of the shade's x position and 4 units off its y
        // position, and render reapplies these offsets every frame.
        animationButton = new ShadeStopAnimationButton((int) positionX - 116, (int) positionY + 4, 28, 28);
        closeButton = new ActionButton((int) positionX + 116, (int) positionY + 4, 28, 28, levelScene, this);
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
        if (animationButton != null) {
            animationButton.setPosition(positionX - 116, positionY + 4);
            // The flag is read on every render, so a change to Settings.animationsEnabled shows on
            // the next frame.
            animationButton.draw(d, Settings.animationsEnabled
                    ? AssetLoader.animationEnabledSprite : AssetLoader.animationDisabledSprite);
        }
        if (closeButton != null) {
            closeButton.setPosition(positionX + 116, positionY + 4);
            closeButton.draw(d, AssetLoader.closeSprite);
        }
    }

    @Override
    protected void renderLabels(Canvas d, String screen, GameState gameState) {
        // The passed screen name is ignored, and the title is always noAnimationText.
        super.renderLabels(d, AssetLoader.noAnimationText, gameState);
    }

    @Override
    public boolean handleClick(GameContext gameContext, TouchEvent event) {
        // The close button is tried only when the animation button did not take the touch.
        return  ((animationButton != null && animationButton.handleTouch(gameContext, event)) ||
                (closeButton != null && closeButton.handleTouch(gameContext, event)));
    }

    @Override
    public void setAlpha(int a) {
        animationButton.setAlpha(a);
        closeButton.setAlpha(a);
    }

}
