/*
 * Shop button that records the event "BtnCoins4" and then calls purchase(4) on the AdsSettings it
 * was given.
 */
package com.sytarix.chibble.Chibble.ui.shop;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;

public class Coins4Button extends Button
{
    private AdsSettings settings;

    public Coins4Button(int x, int y, int w, int h)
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
        // The event is tracked before settings is used, and execute has no null check, so
        // setSettings must be called before the first click.
        trackEvent("BtnCoins4");

        this.settings.purchase(4);
    }

    @Override
    public String getLabel(GameState state) {
        return "coins4";
    }
}
