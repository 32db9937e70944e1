/*
 * Draws a consent page and turns touches on its buttons into changes to the settings held in
 * AdsSettings. The page has a title, some explanatory text and four tick toggles for cloud saves,
 * crash reports, ads and analytics, plus an OK button and a policy button. drawButtons draws the
 * button images, and draw draws the text and button labels. handleTouches maps each touch into
 * camera coordinates and tests it against the buttons. rowY and textY supply the shared layout, so
 * each toggle sits beside its own block of text.
 */
package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.ui.common.HoldButtonFour;
import com.sytarix.chibble.Chibble.ui.common.HoldButtonOne;
import com.sytarix.chibble.Chibble.ui.common.HoldButtonThree;
import com.sytarix.chibble.Chibble.ui.common.HoldButtonTwo;
import com.sytarix.chibble.Chibble.ui.common.MainMenuButton;
import com.sytarix.chibble.Chibble.ui.common.PolicyButton;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.graphics.Sprite;
import com.sytarix.chibble.framework.input.TouchEvent;

public class ConsentScreen {
    float titleScale = 0.4f;
    float textScale = 0.25f;

    private AdsSettings game;
    private MainMenuButton okButton;
    private PolicyButton policyToggle;
    private HoldButtonOne crashButton;
    private HoldButtonTwo analyticsButton;
    private HoldButtonThree cloudButton;
    private HoldButtonFour adsButton;
    ConsentScreen(AdsSettings game){
        this.game = game;
        // OK and Policy share the bottom row at y 50. The toggles sit at x 295, and rowY(1..4)
        // puts them at y 290, 230, 170 and 110. Rows 1 to 4 are cloud, crash, ads and analytics,
        // in the same order as the text blocks in drawConsentText.
        okButton = new MainMenuButton(210,50, 48,48);
        policyToggle = new PolicyButton(110,50, 48,48,game);
        cloudButton = new HoldButtonThree(295,rowY(1),48,48);
        crashButton = new HoldButtonOne(295,rowY(2),48,48);
        adsButton = new HoldButtonFour(295,rowY(3),48,48);
        analyticsButton = new HoldButtonTwo(295,rowY(4),48,48);
    }
    public void drawButtons(Canvas canvas){
        okButton.draw(canvas,AssetLoader.menuHome);
        policyToggle.draw(canvas,policyToggle.getResource());
        // Each tick sprite is chosen from the current AdsSettings value on every draw. A toggle
        // therefore shows its new state on the next frame, and this class keeps no copy of the
        // settings.
        cloudButton.draw(canvas, pickToggleImage(game.isCloudEnabled()));
        crashButton.draw(canvas, pickToggleImage(game.isCrashEnabled()));
        adsButton.draw(canvas, pickToggleImage(game.isAdsEnabled()));
        analyticsButton.draw(canvas, pickToggleImage(game.isAnalyticsEnabled()));
    }

    private Sprite pickToggleImage(boolean pickToggleOn) {
        return pickToggleOn? AssetLoader.btnTickYes : AssetLoader.btnTickNo;
    }

    public void draw(Canvas canvas) {
        drawConsentText(canvas);

        okButton.draw(canvas,"OK",titleScale,35,false);
        policyToggle.draw(canvas,"Policy",textScale,35,false);

    }

    public void handleTouches(AdsSettings game, GameContext context) {
        // Stops at the first touch that hits a button, so any later touches in the same batch are
        // ignored for this call.
        for (TouchEvent touch : game.getInput().getTouches()) {
            if (handleTouch(context, touch, game)) return;
        }
    }

    private void drawConsentText(Canvas canvas) {
        AssetLoader.fontMap.draw(canvas,"Before you continue",160, 450,titleScale);
        float center = 160;
        // textY(0) is -15, so the first line is drawn at 410 - (-15) = 425. The following lines
        // are drawn at 409, 393, 377 and 361, 16 units apart.
        AssetLoader.fontMap.draw(canvas,"To be consistent with data protection",center,410-textY(0),textScale);
        AssetLoader.fontMap.draw(canvas,"laws, please review the following",center,410-textY(1),textScale);
        AssetLoader.fontMap.draw(canvas,"You can change these ",center,410-textY(2),textScale);
        AssetLoader.fontMap.draw(canvas,"settings at anytime",center,410-textY(3),textScale);
        AssetLoader.fontMap.draw(canvas,"We can not identify you from any data",center,410-textY(4),textScale);

        float x = 15F;
        // Each block starts 15 above its row and steps down by 16. For row 1 (y 290) the lines
        // fall at 305, 289 and 273, around the toggle at 295.
        AssetLoader.fontMap.drawSmall(canvas,"Save your games in the cloud,",x,rowY(1)-textY(0),textScale);
        AssetLoader.fontMap.drawSmall(canvas,"access leaderBoards",x,rowY(1)-textY(1),textScale);
        AssetLoader.fontMap.drawSmall(canvas,"and trophies",x,rowY(1)-textY(2),textScale);

        AssetLoader.fontMap.drawSmall(canvas,"Let us get app information",x,rowY(2)-textY(0),textScale);
        AssetLoader.fontMap.drawSmall(canvas,"if the game crashes",x,rowY(2)-textY(1),textScale);

        AssetLoader.fontMap.drawSmall(canvas,"We fund this app through ads,",x,rowY(3)-textY(0),textScale);
        AssetLoader.fontMap.drawSmall(canvas,"Let us at least give you ads",x,rowY(3)-textY(1),textScale);
        AssetLoader.fontMap.drawSmall(canvas,"that you may be interested in",x,rowY(3)-textY(2),textScale);


        AssetLoader.fontMap.drawSmall(canvas,"Let us get analytics data,",x,rowY(4)-textY(0),textScale);
        AssetLoader.fontMap.drawSmall(canvas,"we can not identify you",x,rowY(4)-textY(1),textScale);
        AssetLoader.fontMap.drawSmall(canvas,"but it helps us improve the app",x,rowY(4)-textY(2),textScale);
    }

    private boolean handleTouch(GameContext context, TouchEvent touch, AdsSettings game) {
        // The raw touch is written into the shared context.touchPoint and unprojected in place
        // before any onTouch test. Every button check in this call therefore sees the same
        // converted point.
        context.touchPoint.set(touch.x, touch.y);
        context.camera.unproject(context.touchPoint); // important
        // Buttons are tested in a fixed order and the first hit wins. A hit on Policy returns true
        // without changing any setting here.
        if (okButton.onTouch( context, touch)) {
            game.onOkPressed();
            return true;
        }
        if (crashButton.onTouch(context, touch)) { game.toggleCrashReports();  return true;}
        if (adsButton.onTouch(context, touch)) { game.toggleAds(); return true; }
        if (cloudButton.onTouch(context, touch)) { game.toggleCloudSave(); return true; }
        if (analyticsButton.onTouch(context, touch)) { game.toggleAnalytics(); return true; }
        if (policyToggle.onTouch(context, touch)) return true;
        return false;
    }

    // vertical position of the n-th consent row
    private int rowY(int n){
        // Rows are 60 apart going down from 350, so n = 1 gives 290 and n = 4 gives 110.
        return 350-(60*n);
    }
    // line offset within a block of text
    private int textY(int n){
        // n = 0 gives -15, n = 1 gives 1 and n = 2 gives 17. Subtracting the result from a base y
        // moves successive lines down by 16.
        return -15+(16*n);
    }

}
