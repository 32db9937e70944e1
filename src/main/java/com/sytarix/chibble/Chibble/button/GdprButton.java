/*
 * Button that opens the GDPR screen and notes, in the global Settings.gdprOpenedInGame flag,
 * whether it was clicked during a running game. Its sprite and label come from static AssetLoader
 * fields, so every instance shows the same image and text.
 */
package com.sytarix.chibble.Chibble.button;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Sprite;

public class GdprButton extends Button {

    private AdsSettings services;

    public GdprButton(int x, int y, int width, int height, AdsSettings services) {
        this.services = services;
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        // This check must read screenState before the next line overwrites it; after that
        // assignment it would always see GAME_SCREEN_GDPR.
        if (context.screenState == ScreenState.GAME_RUNNING) {
            Settings.gdprOpenedInGame = true;
        }
        context.screenState = ScreenState.GAME_SCREEN_GDPR;
    }

    public Sprite getSprite() {
        return AssetLoader.gdprBtnOn;
    }

    public String getText() {
        return AssetLoader.gdprLabel;
    }
}
