/*
 * Builds and drives the main menu, choosing a large or small button layout from
 * AudioSettings.large at construction. draw(Canvas, GameState) draws the header, title, prize logo
 * or loading dots, stats and button labels. draw(Canvas) sets button bounds and draws button
 * images, slot icons or the logo sprite. update handles touches first, then slot timing, then the
 * static Input pressed flags and any pending slot reset, and finally updates stats and profile.
 * drawStars places three slot sprites at heights that depend on each item's level.
 */
package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.ui.menu.ContinueGameButton;
import com.sytarix.chibble.Chibble.ui.menu.HelpButton;
import com.sytarix.chibble.Chibble.ui.menu.NewGameButton;
import com.sytarix.chibble.Chibble.ui.menu.SettingsButton;
import com.sytarix.chibble.Chibble.ui.menu.SpinScreenButton;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.AudioSettings;
import com.sytarix.chibble.Chibble.model.CostumeItem;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.model.Profile;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.BitmapFont;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class MainMenuScreen{

    private ContinueGameButton optionsButton;
    private SettingsButton leftButton;
    private HelpButton rightButton;
    private SpinScreenButton logo;
    private NewGameButton playButton;

    private int logoY = 280;
    private int playY = 180;
    private int menuY = 120;
    private int sideY = 60;
    /**
     * Read once when the screen is created, so later changes to Settings.iconScale do not affect
     * an existing menu.
     */
    private float sideScale = Settings.iconScale;
    private int centerX = 160;

    /**
     * The two loading dots start at 160 and 140 and bounce within centerX ± 40 in steps of 2. Both
     * values are used as x positions in draw.
     */
    private float dotX = centerX;
    private float dotY = centerX-20;
    private float dotDx = 2;
    private float dotDy = 2;

    private GameContext screen;
    private AdsSettings game;

    MainMenuScreen(GameContext gameContext, AdsSettings game) {
        this.screen = gameContext;
        this.game = game;
        // Only the large layout creates and attaches logo; both draws and handleTouch check
        // AudioSettings.large before using it.
        if (AudioSettings.large) {
            layoutLarge();
        } else layoutSmall();
    }

    private void layoutLarge() {
        // In the large layout each button is attached to the AdsSettings instance, and the logo
        // exists only here.
        playButton = new NewGameButton(centerX, playY, 180, 48);
        playButton.attach(game);

        optionsButton = new ContinueGameButton(centerX, menuY, 180,48);
        optionsButton.attach(game);


        leftButton = new SettingsButton(centerX - 120, sideY, 48, 48);
        leftButton.attach(game);

        rightButton = new HelpButton(centerX + 120, sideY, 48, 48);
        rightButton.attach(game);

        logo = new SpinScreenButton(centerX - 50, 250, 180, 180);
        logo.attach(game);
    }

    private void layoutSmall() {
        // The small layout uses wider, taller buttons placed higher, attaches none of them and
        // creates no logo.
        playButton = new NewGameButton(centerX, 240, 280,60);

        optionsButton = new ContinueGameButton(centerX, 180, 280,60);


        leftButton = new SettingsButton(centerX - 90, sideY, 55, 55);


        rightButton = new HelpButton(centerX + 90, sideY, 55, 55);
    }

    public void draw(Canvas canvas, GameState game) {
        drawHeader(canvas, game);
        if (AudioSettings.large){
            AssetLoader.fontMap.draw(canvas,AssetLoader.titleText,centerX,logoY+100,0.4f,0.4f);
            // When the third costume list is loaded, the logo shows the prizes text. Until then
            // two moving dots are drawn beside the loading-prizes text.
            if (AssetLoader.costumeLists[2] != null) {
                logo.draw(canvas, AssetLoader.prizesText + "     ", 0.8f,true);
            } else {
                dotX += dotDx;
                dotY += dotDy;
                // The sign flips once a dot passes a bound. For example, dotX goes 160, 162, …
                // 202, and at 202 > 200 dotDx becomes -2.
                if (dotX > centerX+40 || dotX < centerX-40)  dotDx = -dotDx;
                if (dotY > centerX+40 || dotY < centerX-40)  dotDy = -dotDy;

                AssetLoader.fontMap.draw(canvas,AssetLoader.loadPrizesText,centerX,logoY,0.3f,0.3f);
                AssetLoader.fontMap.draw(canvas,".",dotX,logoY-5,0.3f,0.3f);
                AssetLoader.fontMap.draw(canvas,".",dotY,logoY+15,0.3f,0.3f);

            }
        } else AssetLoader.fontMap.draw(canvas,AssetLoader.titleText,centerX,logoY-30,0.4f,0.4f);
        AssetLoader.fontMap.draw(canvas, game.stats.getText(),38,470,0.3f,0.3f,false,true);
        optionsButton.draw(canvas, AssetLoader.continueText, .5f);
        playButton.draw(canvas, AssetLoader.newGameText, .5f);
    }

    private void drawHeader(Canvas canvas, GameState game) {
        if(AudioSettings.showTime){
            AssetLoader.fontMap.draw(canvas,AssetLoader.luckySpinText,centerX,207,0.35f,0.35f);
            // If the stats report that a spin is free, the free text is shown; otherwise the
            // profile's countdown is drawn in hours, minutes and seconds.
            if (game.stats.isFree()){
                AssetLoader.fontMap.draw(canvas,AssetLoader.freeText,centerX,183,0.35f,0.35f);
            } else drawTime(canvas, game,0.2f,195);
        }
    }

    private void drawTime(Canvas canvas, GameState game, float textScale, int y) {
        Profile profile = game.profile;
        String hours = profile.getHours();
        String minutes = profile.getMinutes();
        String seconds = profile.getSeconds();
        BitmapFont fontMap = AssetLoader.fontMap;
        // With centerX 160 and y 195, the digits are drawn at x 114, 150 and 190 on y 183. The
        // smaller unit letters sit just after each group at y 181 or 180.
        fontMap.draw(canvas,hours,centerX-46,y-12,0.35f,0.35f);
        fontMap.draw(canvas,"h",centerX-30, y-14,textScale,textScale);
        fontMap.draw(canvas,minutes,centerX-10,y-12,0.35f,0.35f);
        fontMap.draw(canvas,"m", centerX+10, y-15,textScale,textScale);
        fontMap.draw(canvas,seconds,centerX+30,y-12,0.35f,0.35f);
        fontMap.draw(canvas,"s", centerX+48, y-15,textScale,textScale);
    }

    /**
     * Draws the slot frame and then three layered sprites per slot (body, eye whites, pupils),
     * each chosen by that slot's item index. It reads items 0 to 2, so the slot list needs at
     * least three entries.
     */
    private void drawLevelIcons(Canvas canvas, int y) {
        canvas.drawSprite(centerX, y-18, 120, 36,AssetLoader.slot);
        int left = centerX -40;
        int center = centerX -0;
        int right = centerX +40;
        CostumeItem[] list = screen.slots.getItems();
        int size = 32;
        canvas.drawSprite(left,y-18,size,size,AssetLoader.chibbleWaitFrames[list[0].getIndex()]);
        canvas.drawSprite(center,y-18,size,size,AssetLoader.chibbleWaitFrames[list[1].getIndex()]);
        canvas.drawSprite(right,y-18,size,size,AssetLoader.chibbleWaitFrames[list[2].getIndex()]);

        canvas.drawSprite(left,y-18,size,size,AssetLoader.eyesWhiteFrames[list[0].getIndex()]);
        canvas.drawSprite(center,y-18,size,size,AssetLoader.eyesWhiteFrames[list[1].getIndex()]);
        canvas.drawSprite(right,y-18,size,size,AssetLoader.eyesWhiteFrames[list[2].getIndex()]);

        canvas.drawSprite(left,y-18,size,size,AssetLoader.eyesPupilsFrames[list[0].getIndex()]);
        canvas.drawSprite(center,y-18,size,size,AssetLoader.eyesPupilsFrames[list[1].getIndex()]);
        canvas.drawSprite(right,y-18,size,size,AssetLoader.eyesPupilsFrames[list[2].getIndex()]);
    }

    /**
     * Touches are handled before the pressed flags. slotsResetPending is cleared before the slots
     * reset, so the reset runs once per change.
     */
    public void update(float deltaTime, AdsSettings game, GameState state, GameContext context) {
        handleTouches(game, context);
        context.slots.update(deltaTime);
        handleMenuInput(state,context);
        if (Settings.slotsResetPending) {
            Settings.slotsResetPending = false;
            context.slots.reset();
        }
        // Runs on every update, after input has been processed.
        state.stats.update();
        state.profile.update();
    }

    private void handleMenuInput(GameState state, GameContext context) {
        // At most one pressed flag is handled per update, in the order left, play, options, right.
        // Any other flags stay set for later updates, and Input.clear() is called every time.
        if (Input.leftPressed) {
            leftButton.onClick(context,state);
            Input.leftPressed = false;
        } else if (Input.playPressed) {
            playButton.onClick(context,state);
            Input.playPressed = false;
        } else if (Input.optionsPressed) {
            optionsButton.onClick(context,state);
            Input.optionsPressed = false;
        } else if (Input.rightPressed) {
            rightButton.onClick(context,state);
            Input.rightPressed = false;
        }
        Input.clear();
    }

    private void handleTouches(AdsSettings game, GameContext context) {
        for (TouchEvent touch : game.getInput().getTouches()) {
            context.touchPoint.set(touch.x, touch.y);
            // The point is converted to camera coordinates before the buttons test it.
            context.camera.unproject(context.touchPoint); // important
            if (handleTouch(context, touch)) return;
        }
    }

    private boolean handleTouch(GameContext context, TouchEvent touch) {
        // Resetting nextScreen before each test lets a button's onTouch choose a different screen
        // for this touch.
        GameContext.nextScreen = ScreenState.GAME_MAIN_MENU;
        if (playButton.onTouch(context,touch)) return true;
        if (optionsButton.onTouch(context,touch)) return true;
        if (leftButton.onTouch(context,touch)) return true;
        if (rightButton.onTouch(context,touch)) return true;
        // The logo is tested only in the large layout, where it exists. Its result is ignored and
        // the method returns false, so later touches are still processed.
        if (AudioSettings.large && Settings.starsEnabled) logo.onTouch(context,touch);
        return false;
    }

    public void draw(Canvas canvas) {
        // Bounds are set on every call and replace the positions given in layoutLarge or
        // layoutSmall, whichever layout is in use.
        playButton.setBounds(centerX,menuY,180,48);
        optionsButton.setBounds(centerX,sideY,180,48);
        leftButton.setBounds(centerX - 120, menuY, 48, 48);
        rightButton.setBounds(centerX + 120, menuY, 48, 48);
        // logo is touched only when the large layout created it and the third costume list is
        // loaded.
        if (AudioSettings.large && AssetLoader.costumeLists[2] != null){
            logo.setBounds(centerX,logoY,180,76);
            logo.draw(canvas,AssetLoader.textBtn);
        }
        playButton.draw(canvas, AssetLoader.textBtn);
        optionsButton.draw(canvas, AssetLoader.textBtn);
        leftButton.draw(canvas, AssetLoader.settingsBtn, "", sideScale);
        rightButton.draw(canvas, AssetLoader.hintBtn, "", sideScale);
        if (AudioSettings.large) {
            if (AssetLoader.costumeLists[2] != null) drawLevelIcons(canvas,logoY);
        } else {
            // The small layout draws the static logo sprite in place of the slot icons.
            canvas.drawSprite(centerX,logoY,200,200,AssetLoader.logoSprite);
        }
    }

    void drawStars(Canvas canvas, GameContext itemSlots){
        int size = 28;
        // With size 28, each star is drawn 42 wide and 28 high.
        int sizeX = (int) (size*1.5f);
        int center = centerX;
        CostumeItem[] list = itemSlots.slots.getItems();
        if (Settings.starsEnabled) {
            canvas.drawSprite(center-40, starY(0, list) +1, sizeX, size, list[0].getSprite());
            canvas.drawSprite(center, starY(1, list) +1, sizeX, size, list[1].getSprite());
            canvas.drawSprite(center+40, starY(2, list) +1, sizeX, size, list[2].getSprite());
        }
    }

    private float starY(int position, CostumeItem[] list){
        // The base height is 262, and each level adds 16. An item at level 2 gives 294, and
        // drawStars adds 1 to draw it at 295.
        return 224+38 +list[position].getLevel()*16f;
    }
}
