/*
 * Draws a loading page with a title, loading text, a wait message and a dot that slides back and
 * forth. checkStart switches the screen state to GAME_MAIN_MENU once AssetLoader reports that
 * loading is done. The caller is expected to call checkStart on each frame until that happens.
 */
package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;
import com.sytarix.chibble.framework.graphics.Canvas;

class LoadingScreen {

    private boolean dotMovingRight;
    private int dotX;

    LoadingScreen(){
        dotX = 120;
    }
    protected void checkStart(GameContext context) {
        if (AssetLoader.loaded) {
            context.screenState = ScreenState.GAME_MAIN_MENU;
        }
    }

    public void draw(Canvas canvas) {
        AssetLoader.fontMap.draw(canvas,AssetLoader.titleText,160,250,0.4f,0.4f);
        AssetLoader.fontMap.draw(canvas,AssetLoader.loadingText,160,220,Settings.loadingScale);
        AssetLoader.fontMap.draw(canvas,Settings.pleaseWaitText,160,160,0.2f,0.2f);
        animateDot(canvas);
    }

    private void animateDot(Canvas canvas){
        // The dot moves 3 units per draw and turns once it passes a bound. Starting at 120 and
        // moving left, it goes to 117, then climbs 120, 123, … up to 201, so its x stays within
        // 117 to 201.
        if (dotMovingRight){
            dotX += 3;
            if (dotX > 200) dotMovingRight = false;
        } else {
            dotX -= 3;
            if (dotX < 120) dotMovingRight = true;
        }
        AssetLoader.fontMap.draw(canvas,".",dotX,100,0.5f,0.5f);
    }
}
