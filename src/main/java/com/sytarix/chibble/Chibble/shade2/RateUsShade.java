/*
 * Rate-us shade with a rate button on the left and a close button on the right. When either button
 * takes a touch, that is reported to the rating state held in gameState.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.button.ActionButton;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.shade.ShadeRateUsButton;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.level.ConsentDialog;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class RateUsShade extends Screen {

    private Button closeButton;
    private Button rateButton;

    public RateUsShade(int x, int level, LevelScene scene) {
        setup(x, level, "Rate Us shade");
        setText(AssetLoader.shadeSubtitle);
        createButtons(scene);
        shadeEvent = LevelEvent.RATE_US;
    }

    public void createButtons(LevelScene levelScene) {
        // Buttons are placed 116 units either side of the shade's x position and are placed again
        // from positionX and positionY on every render.
        rateButton = new ShadeRateUsButton((int) positionX - 116, (int) positionY + 4, 28, 28);
        closeButton = new ActionButton((int) positionX + 116, (int) positionY + 4, 28, 28, levelScene, this);
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
        if (rateButton != null) {
            rateButton.setPosition(positionX - 116, positionY + 4);
            rateButton.draw(d, AssetLoader.rateSprite);
        }
        if (closeButton != null) {
            closeButton.setPosition(positionX + 116, positionY + 4);
            closeButton.draw(d, AssetLoader.closeSprite);
        }
    }

    @Override
    protected void renderLabels(Canvas d, String screen, GameState gameState) {
        // The title is always rateUsText, whatever screen name is passed.
        super.renderLabels(d, AssetLoader.rateUsText, gameState);
    }

    @Override
    public boolean handleClick(GameContext gameContext, TouchEvent event) {
        // The close button is checked first. Whichever button takes the touch, rating.onTrigger is
        // called with ConsentTrigger.dismissed before this returns true.
        if (closeButton != null && closeButton.handleTouch(gameContext, event)) {
            gameContext.gameState.rating.onTrigger(ConsentDialog.ConsentTrigger.dismissed);
            return true;
        }

        if (rateButton != null && rateButton.handleTouch(gameContext, event)) {
            gameContext.gameState.rating.onTrigger(ConsentDialog.ConsentTrigger.dismissed);
            return true;
        }
        // Returns false when neither button takes the touch.
        return false;
    }

    @Override
    public void setAlpha(int a) {
        rateButton.setAlpha(a);
        closeButton.setAlpha(a);
    }

}
