/*
 * Shows the colour-blind shade: a title and subtitle, with a symbols toggle 116 units left of the
 * anchor and a close button 116 units right, both 4 units above it. On each frame, render moves
 * both buttons to the current anchor before drawing them. Taps go to the symbols toggle first,
 * then to the close button.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.button.ActionButton;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade.ShadeSymbolButton;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

/**
 * Colour-blind shade (LevelEvent.COLOR) with the symbols toggle on the left and the close button
 * on the right, like the rate-us shade.
 */
public class SymbolShade extends Screen {

    private Button closeButton;
    private Button symbolButton;

    public SymbolShade(int x, int level, LevelScene scene) {
        setup(x, level, "Symbol shade");
        setText(AssetLoader.shadeSubtitle);
        symbolButton = new ShadeSymbolButton((int) positionX - 116, (int) positionY + 4, 28, 28);
        closeButton = new ActionButton((int) positionX + 116, (int) positionY + 4, 28, 28, scene, this);
        // Continue shows this shade once, until the flag is set here.
        Settings.colorShown = true;
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
        // Set again on every frame because the anchor moves through setPosition while the shade
        // slides, so the constructor positions only hold at the start.
        symbolButton.setPosition(positionX - 116, positionY + 4);
        // The sprite follows Settings.symbolsEnabled, so a toggle shows on the very next frame.
        symbolButton.draw(d, Settings.symbolsEnabled ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff);
        closeButton.setPosition(positionX + 116, positionY + 4);
        closeButton.draw(d, AssetLoader.closeSprite);
    }

    @Override
    protected void renderLabels(Canvas d, String screen, GameState gameState) {
        // Replaces the label passed in (the name "Symbol shade") with the colour-blind title.
        super.renderLabels(d, AssetLoader.colourBlindText, gameState);
    }

    @Override
    public boolean handleClick(GameContext gameContext, TouchEvent event) {
        // || stops at the first button that takes the touch, so the close button is tested only
        // when the symbols toggle did not fire.
        return symbolButton.handleTouch(gameContext, event) || closeButton.handleTouch(gameContext, event);
    }
}
