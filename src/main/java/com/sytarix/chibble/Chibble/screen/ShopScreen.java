/*
 * Shows the shop: four coin packs, a no-ads purchase button and a back button, or a "Coming Soon"
 * notice when AudioSettings.shopEnabled() is false. render draws the buttons and renderTitle draws
 * the text. Both read item names and the purchased flag from the AdsSettings given to the
 * constructor. handleInput tests each touch against the back button, then no-ads, then the packs,
 * and stops at the first hit.
 */
package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.ui.HomeButton;
import com.sytarix.chibble.Chibble.ui.shop.Coins1Button;
import com.sytarix.chibble.Chibble.ui.shop.Coins2Button;
import com.sytarix.chibble.Chibble.ui.shop.Coins3Button;
import com.sytarix.chibble.Chibble.ui.shop.Coins4Button;
import com.sytarix.chibble.Chibble.ui.shop.NoAdsButton;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.AudioSettings;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

import java.util.List;

class ShopScreen {

    /**
     * Pack i is drawn with AssetLoader.shopButtons[i], named by getItemNames()[i + 1] and shown
     * with Settings.coinCounts[i].
     */
    private Button[] items;
    private AdsSettings game;

    private HomeButton backButton;
    private final NoAdsButton shopButton;

    ShopScreen(AdsSettings game) {
        this.game = game;
        items = new Button[4];

        // These starting bounds apply only until the first render with the shop enabled, which
        // moves both buttons.
        backButton = new HomeButton(160, 64, 48, 48);
        shopButton = new NoAdsButton(160, 100, 48, 48);

        int startX = 90;
        int startY = 210;
        int width = 120;
        int height = 120;

        // Packs 0 and 1 sit at y 350, at x 90 and 230. Packs 2 and 3 sit at y 210; pack 3 is at x
        // 245 and is 150 wide.
        items[0] = new Coins1Button(startX, startY + 140, width, height);
        items[1] = new Coins2Button(startX + 140, startY + 140, width, height);
        items[2] = new Coins3Button(startX, startY, width, height);
        items[3] = new Coins4Button(startX + 155, startY, width + 30, height);

        shopButton.setSettings(game);
        for (int i = 0; i < items.length; i++) {
            items[i].setSettings(game);
        }
    }

    public void render(Canvas canvas){
        backButton.draw(canvas, AssetLoader.menuHome);

        renderItems(canvas);
    }

    private void renderItems(Canvas canvas) {

        if (AudioSettings.shopEnabled()) {
            for (int i = 0; i < items.length; i++) {
                items[i].draw(canvas, AssetLoader.shopButtons[i]);
            }

            // Index 0 of the purchased flags is the no-ads item. Once it is bought, the button is
            // still drawn, with the inactive sprite.
            boolean noAdBought = game.getPurchased()[0];

            // Bounds are set again on every frame: no-ads moves to (100, 100) and back to (160,
            // 40). Hit tests after a render use these bounds, not the constructor's.
            shopButton.setBounds(100,100,48,48);

            backButton.setBounds(160,40,48,48);
            if(noAdBought){

                shopButton.draw(canvas, AssetLoader.menuNoAdsInactive);
            } else {
                shopButton.draw(canvas, AssetLoader.menuNoAds);
            }
        }
    }

    public void handleInput(AdsSettings game, GameContext ctx) {
        List<TouchEvent> touches = game.getInput().getTouches();
        // Touches are read but not cleared here. The loop stops at the first touch a button takes.
        int len = touches.size();

        for (int i = 0; i < len; i++) {
            TouchEvent touch = touches.get(i);
            if (handleTouch(ctx, touch)) {
                return;
            }
        }
    }

    private boolean handleTouch(GameContext ctx, TouchEvent touch) {

        ctx.touchPoint.set(touch.x, touch.y);
        ctx.camera.unproject(ctx.touchPoint);
        boolean hit = false;

        hit |= backButton.checkHit(ctx, touch);
        if (hit){
            return true;
        }

        // No-ads is tested whenever noAdsEnabled is set, even with the shop off. The packs are
        // tested only when shopEnabled() is true.
        if(AudioSettings.noAdsEnabled) {
            hit |= shopButton.checkHit(ctx, touch);
            if (hit) {
                return true;
            }
        }

        if (AudioSettings.shopEnabled()) {
            for (int i = 0; i < items.length; i++) {
                if(items[i].checkHit(ctx, touch)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void renderTitle(Canvas canvas) {
        AssetLoader.fontMap.drawText(canvas, "SHOP", 160, 450, 0.7f, 0.7f);

        if(AudioSettings.shopEnabled()) {
            renderStockPanel(canvas);
        }else {
            renderComingSoon(canvas);
        }
    }

    private void renderStockPanel(Canvas canvas) {
        // Item name 0 belongs to no-ads; names 1 to 4 go with packs 0 to 3.
        String noAdLabel = game.getItemNames()[0];

        AssetLoader.fontMap.drawText(canvas, AssetLoader.removeAdsText, 130, 110, 0.3f, 0.3f, false, true);
        AssetLoader.fontMap.drawText(canvas, noAdLabel, 130, 90, 0.3f, 0.3f, false, true);

        renderItemNames(canvas);
        renderCoinCounts(canvas);
    }

    private void renderCoinCounts(Canvas canvas) {
        // Each count sits at y + 40 of its pack and x - 28: pack 0 at (90, 350) has its count at
        // (62, 390).
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[0], 62, 390, 0.4f, 0.4f, false, true);
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[1], 202, 390, 0.4f, 0.4f, false, true);
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[2], 62, 250, 0.4f, 0.4f, false, true);
        AssetLoader.fontMap.drawText(canvas, "" + Settings.coinCounts[3], 202, 250, 0.4f, 0.4f, false, true);
    }

    private void renderItemNames(Canvas canvas) {
        // Names go at y - 40 of their pack and at the pack's x, except pack 3, whose name stays at
        // x 230 while the pack is at x 245.
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[1], 90, 310, 0.4f, 0.4f);
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[2], 230, 310, 0.4f, 0.4f);
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[3], 90, 170, 0.4f, 0.4f);
        AssetLoader.fontMap.drawText(canvas, game.getItemNames()[4], 230, 170, 0.4f, 0.4f);
    }

    /**
     * Shown in place of the stock panel while the shop is disabled.
     */
    private void renderComingSoon(Canvas canvas) {
        AssetLoader.fontMap.drawText(canvas, "Coming", 160, 280, 0.7f, 0.7f);
        AssetLoader.fontMap.drawText(canvas, "Soon", 160, 250, 0.7f, 0.7f);
    }
}
