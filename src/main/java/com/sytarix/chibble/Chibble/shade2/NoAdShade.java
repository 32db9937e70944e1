/*
 * Shade offering ad removal, with a no-ads button on the left and a close button on the right,
 * each 116 units from the shade's x position. The title shows whether the purchase at index 0 is
 * owned. Touches go to the no-ads button first and then to the close button.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.button.ActionButton;
import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.ui.shop.NoAdsButton;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class NoAdShade extends Screen {

    private Button noAdButton;
    private Button closeIcon;
    private boolean shown = false;
    /**
     * Read for the purchase state and item name at index 0, and handed to the no-ads button when
     * it is created.
     */
    private AdsSettings adsSettings;

    public NoAdShade(int x, int level, LevelScene scene, AdsSettings adsSettings) {
        this.adsSettings = adsSettings;
        setup(x, level, "noAd");
        createButtons(scene);
        shadeEvent = LevelEvent.NO_AD;
    }

    public void createButtons(LevelScene levelScene) {
        closeIcon = new ActionButton((int) positionX + 116, (int) positionY + 4, 28, 28, levelScene, this);
        noAdButton = new NoAdsButton((int) positionX - 116, (int) positionY + 4, 28, 28);
        noAdButton.setAdsSettings(adsSettings);
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
        if (noAdButton != null) {
            // Positions are reapplied every frame so the buttons follow positionX and positionY.
            noAdButton.setPosition(positionX - 116, positionY + 4);
            noAdButton.draw(d, AssetLoader.noAdsSprite);
        }
        if (closeIcon != null) {
            closeIcon.setPosition(positionX + 116, positionY + 4);
            closeIcon.draw(d, AssetLoader.closeSprite);
        }
    }

    @Override
    protected void renderLabels(Canvas d, String screen, GameState gameState) {
        // Index 0 of getPurchased and getItemNames is used as the no-ads item. When it is owned,
        // the title is adsRemovedText; otherwise it is removeAdsText, a space and the item name.
        boolean iconsAreActive = adsSettings.getPurchased()[0];
        String noAdsTotal = adsSettings.getItemNames()[0];
        super.renderLabels(d, iconsAreActive ? AssetLoader.adsRemovedText : (AssetLoader.removeAdsText + " " + noAdsTotal), gameState);
    }

    @Override
    public boolean handleClick(GameContext gameContext, TouchEvent event) {
        if (noAdButton != null && noAdButton.handleTouch(gameContext, event)) {
            return true;
        }
        if (closeIcon != null && closeIcon.handleTouch(gameContext, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void setAlpha(int a) {
        if (noAdButton != null)
            noAdButton.setAlpha(a);
        if (closeIcon != null)
            closeIcon.setAlpha(a);
    }

    @Override
    public void update(float time) { }

}
