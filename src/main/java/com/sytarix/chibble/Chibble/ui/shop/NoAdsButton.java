/*
 * Shop button for the ad-free purchase. A click tracks an event and calls purchase(0) on the given
 * AdsSettings, and getState and getText read element 0 of getPurchased() to choose the sprite and
 * text shown.
 */
package com.sytarix.chibble.Chibble.ui.shop;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Sprite;

public class NoAdsButton extends Button
{
    private AdsSettings settings;

    public NoAdsButton(int x,int y,int w,int h)
    {
        setBounds(x,y,w,h);
    }

    @Override
    public void setSettings(AdsSettings settings)
    {
        this.settings = settings;
    }

    @Override
    public void execute(GameContext gameContext, GameState state)
    {
        trackEvent("BtnShopBuyNoAds");

        // Because tracking comes first, a click still counts as an event when no settings were
        // given, even though it then buys nothing.
        if(this.settings == null)
            return;

        this.settings.purchase(0);
    }

    public Sprite getState()
    {
        // Missing settings count as already purchased, so the inactive sprite is shown.
        boolean noAds = (this.settings == null || this.settings.getPurchased()[0]);

        if(noAds)
        {
            return AssetLoader.menuNoAdsInactive;
        }
        else
            return AssetLoader.menuNoAds;
    }

    public String getText()
    {
        String text = "";
        // Unlike getState, this reads settings without a null check, so setSettings must come
        // first.
        if(this.settings.getPurchased()[0])
            text = AssetLoader.adsRemovedText;
        else
            text = AssetLoader.removeAdsText;

        return text;
    }

    @Override
    public String getLabel(GameState state) {
        return "no ads";
    }
}
