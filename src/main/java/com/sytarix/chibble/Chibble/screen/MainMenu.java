package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.ui.HomeButton;
import com.sytarix.chibble.Chibble.ui.shop.NoAdsButton;
import com.sytarix.chibble.Chibble.button.CreditButton;
import com.sytarix.chibble.Chibble.button.SymbolShadeButton;
import com.sytarix.chibble.Chibble.button.PolicyButton;
import com.sytarix.chibble.Chibble.button.TrophiesButton;
import com.sytarix.chibble.Chibble.button.LoginButton;
import com.sytarix.chibble.Chibble.button.LeaderBoardButton;
import com.sytarix.chibble.Chibble.button.ShopShadeButton;
import com.sytarix.chibble.Chibble.button.RateUsShadeButton;
import com.sytarix.chibble.Chibble.button.NoAnimateShadeButton;
import com.sytarix.chibble.Chibble.button.GdprButton;
import com.sytarix.chibble.Chibble.button.WardrobeShadeButton;
import com.sytarix.chibble.Chibble.button.PrevButton;
import com.sytarix.chibble.Chibble.button.NextButton;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.AudioSettings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.geometry.Hit;
import com.sytarix.chibble.framework.geometry.Point;
import com.sytarix.chibble.framework.geometry.Rect;
import com.sytarix.chibble.framework.input.TouchEvent;

import java.util.List;

/**
 * Settings menu with two pages of six buttons each, chosen by selectedRow (0 or 1), plus two
 * slider panels and three navigation buttons that are always shown and hit-tested. Only the active
 * page is drawn, hit-tested and receives slot presses.
 */
public class MainMenu {

    private SymbolShadeButton jumpButton;
    private CreditButton speedButton;
    private PolicyButton shootButton;

    private TrophiesButton dashButton;
    private LoginButton shieldButton;
    private LeaderBoardButton bombButton;

    private ShopShadeButton mineButton;
    private RateUsShadeButton vaultButton;
    private NoAdsButton shopButton;

    private NoAnimateShadeButton boostButton;
    private GdprButton magnetButton;
    private WardrobeShadeButton helpButton;

    private float musicSliderX;
    private float sfxSliderX;

    /**
     * Slider range is 88..272, a width of 184. positionToVolume maps x into it, e.g. x 180 gives
     * (180 - 88) / 184 = 0.5.
     */
    private int sliderMinX = 88;
    private int sliderMaxX = 272;
    private int topRowY = 320;
    private int bottomRowY = 390;

    private int selectedRow = 0;

    /**
     * Number of pages. selectPrevious and selectNext keep selectedRow within 0..gridSize-1 by
     * wrapping.
     */
    private final int gridSize = 2;

    private AdsSettings game;

    private Rect topHitBox;
    private Rect bottomHitBox;
    private Point touchPoint;

    private HomeButton backButton;
    private PrevButton playButton;
    private NextButton exitButton;

    MainMenu(AdsSettings game) {
        this.game = game;
        // For the top row the arguments work out to (56, 288, 216, 64) and for the bottom row to
        // (56, 358, 216, 64). They follow sliderMinX, sliderMaxX and the row Y, so changing those
        // also moves the slider touch areas.
        topHitBox = new Rect(sliderMinX - 32, topRowY - 32, sliderMaxX - sliderMinX + 32, 64);
        bottomHitBox = new Rect(sliderMinX - 32, bottomRowY - 32, sliderMaxX - sliderMinX + 32, 64);
        touchPoint = new Point();

        int btnSize = 48;

        // Both pages use the same six grid slots. Their bounds overlap, but only the selected page
        // is ever hit-tested, so they do not compete.
        initTopButtons(game, btnSize);
        initBottomButtons(game, btnSize);

        //init controls
        playButton = new PrevButton(rowTop(0), rowBottom(0), btnSize, btnSize, MainMenu.this);
        // The navigation buttons share grid row 0 (y 50) at x 60, 160 and 260, below both pages.
        backButton = new HomeButton(rowTop(1), rowBottom(0), btnSize, btnSize);
        exitButton = new NextButton(rowTop(2), rowBottom(0), btnSize, btnSize, MainMenu.this);

        // Runs last so the slider positions are taken from the stored volumes.
        loadVolumes();
    }

    /**
     * rowTop(0..2) gives x 60, 160, 260. rowBottom(2) is y 250 and rowBottom(1) is y 150.
     */
    private void initTopButtons(AdsSettings game, int size) {
        // First page: 6 buttons (2 rows of 3 columns)
        speedButton = new CreditButton(rowTop(0), rowBottom(2), size, size);
        jumpButton = new SymbolShadeButton(rowTop(1), rowBottom(2), size, size);
        shootButton = new PolicyButton(rowTop(2), rowBottom(2), size, size, game);

        dashButton = new TrophiesButton(rowTop(0), rowBottom(1), size, size, game);
        shieldButton = new LoginButton(rowTop(1), rowBottom(1), size, size, game);
        bombButton = new LeaderBoardButton(rowTop(2), rowBottom(1), size, size, game);

        // Set settings for buttons that need it
        speedButton.setSettings(game);
        jumpButton.setSettings(game);
        shootButton.setSettings(game);

        dashButton.setSettings(game);
        shieldButton.setSettings(game);
        bombButton.setSettings(game);
    }

    private void initBottomButtons(AdsSettings game, int size) {
        mineButton = new ShopShadeButton(rowTop(0), rowBottom(2), size, size);

        vaultButton = new RateUsShadeButton(rowTop(1), rowBottom(2), size, size, game);

        shopButton = new NoAdsButton(rowTop(2), rowBottom(2), size, size);

        boostButton = new NoAnimateShadeButton(rowTop(0), rowBottom(1), size, size);
        magnetButton = new GdprButton(rowTop(1), rowBottom(1), size, size, game);
        helpButton = new WardrobeShadeButton(rowTop(2), rowBottom(1), size, size);

        // Set settings for buttons that need it
        mineButton.setSettings(game);

        vaultButton.setSettings(game);
        shopButton.setSettings(game);

        boostButton.setSettings(game);
        helpButton.setSettings(game);
    }

    /**
     * Panels and slider tracks are drawn before the page and navigation buttons.
     */
    public void render(Canvas canvas, AdsSettings game) {
        drawPanel(topRowY, canvas);
        drawSliderTrack(topRowY, musicSliderX, canvas);

        drawPanel(bottomRowY, canvas);
        drawSliderTrack(bottomRowY, sfxSliderX, canvas);

        // Show active row button states
        switch (selectedRow) {
            case 0: renderToggleButtons(canvas, game); break;
            case 1: renderBottomButtons(canvas); break;
        }

        backButton.draw(canvas, AssetLoader.menuHome);
        playButton.draw(canvas, AssetLoader.menuLeft);
        exitButton.draw(canvas, AssetLoader.menuRight);
    }

    private void renderToggleButtons(Canvas canvas, AdsSettings game) {
        speedButton.draw(canvas, AssetLoader.creditBtn);

        jumpButton.draw(canvas, Settings.symbolsEnabled ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff);

        shootButton.draw(canvas, AssetLoader.policyBtn);

        // Sign-in state picks active or inactive sprites. renderTopLabels switches between login
        // and logout text on the same state.
        if (game.isConnected()) {
            dashButton.draw(canvas, AssetLoader.achievementsBtnActive);
            shieldButton.draw(canvas, AssetLoader.loginBtnActive);
            bombButton.draw(canvas, AssetLoader.leaderBoardBtnActive);
        } else {
            dashButton.draw(canvas, AssetLoader.achievementsBtnInactive);
            shieldButton.draw(canvas, AssetLoader.loginBtnInactive);
            bombButton.draw(canvas, AssetLoader.leaderBoardBtnInactive);
        }

    }

    private void renderBottomButtons(Canvas canvas) {
        mineButton.draw(canvas, AssetLoader.shoppingBtn);

        vaultButton.draw(canvas, AssetLoader.rateUsBtn);

        // The same flags gate hit-testing in handleBottomTouch. For the no-ads button, hit-testing
        // also requires that the first purchase flag is false.
        if (AudioSettings.noAdsEnabled) {
            shopButton.draw(canvas, shopButton.getState());
        }

        boostButton.draw(canvas, Settings.animationsEnabled ? AssetLoader.animationBtnOn : AssetLoader.animationBtnOff);

        if(game.isGdprRegion()){
            magnetButton.draw(canvas, magnetButton.getConsentInfo());
        }

        helpButton.draw(canvas, Settings.wardrobeEnabled ? AssetLoader.wardrobeBtn : AssetLoader.wardrobeBtnInactive);
    }

    /**
     * Draws labels for the selected page only. Every label gets the same centre and heading
     * position. Slider captions sit 20 units below a row's y (370 and 300).
     */
    public void renderHud(Canvas canvas) {
        float centerX = Settings.labelScale;
        float headingY = 40;

        backButton.drawLabel(canvas, AssetLoader.homeText, centerX, headingY, true);

        switch (selectedRow) {
            case 0: renderTopLabels(canvas, centerX, headingY); break;
            case 1: renderBottomLabels(canvas, centerX, headingY); break;
        }

        AssetLoader.fontMap.drawText(canvas, AssetLoader.settingsText, 160, 450, 0.7f, 0.7f);
        AssetLoader.fontMap.drawText(canvas, AssetLoader.musicText, 160, bottomRowY - 20, 0.48000002f, 0.40f);
        AssetLoader.fontMap.drawText(canvas, AssetLoader.soundEffectsText, 160, topRowY - 20, 0.48000002f, 0.40f);

    }

    private void renderTopLabels(Canvas canvas, float headingX, float headingY) {
        bombButton.drawLabel(canvas, AssetLoader.leaderboardText, headingX, headingY, true);

        String btnText = game.isConnected() ? AssetLoader.logoutText : AssetLoader.loginText;
        shieldButton.drawLabel(canvas, btnText, headingX, headingY, true);

        speedButton.drawLabel(canvas, AssetLoader.creditText, headingX, headingY, true);

        dashButton.drawLabel(canvas, AssetLoader.trophiesText, headingX, headingY, true);

        jumpButton.drawLabel(canvas, AssetLoader.colourBlindText, headingX, headingY, true);

        shootButton.drawLabel(canvas, AssetLoader.policyText, headingX, headingY, true);
    }

    private void renderBottomLabels(Canvas canvas, float headingX, float headingY) {
        mineButton.drawLabel(canvas, AssetLoader.shopText, headingX, headingY, true);

        vaultButton.drawLabel(canvas, AssetLoader.rateUsText, headingX, headingY, true);

        if (AudioSettings.noAdsEnabled) {
            shopButton.drawLabel(canvas, shopButton.getText(), headingX, headingY, true);
        }

        boostButton.drawLabel(canvas, AssetLoader.stopAnimationText, headingX, headingY, true);

        helpButton.drawLabel(canvas, AssetLoader.wardrobeText, headingX, headingY, true);

        if(game.isGdprRegion()){
            magnetButton.drawLabel(canvas, magnetButton.getPolicyUrl(), headingX, headingY, true);
        }
    }

    private void drawPanel(int y, Canvas canvas) {
        canvas.drawSprite(160, y, 270, 96, AssetLoader.settingsPanel);
    }

    /**
     * With the marker at x 180, fill tiles go at 69, 84, ..., 159 (seven tiles), stopping 10 short
     * of the marker. The marker is drawn last so it sits over the fill.
     */
    private void drawSliderTrack(int y, float sliderX, Canvas canvas) {
        float greyLeftX = 59;

        float lineY = y + 11;

        //draw filled grey line
        canvas.drawSprite(greyLeftX, lineY, 15, 15, AssetLoader.trackStart);

        for (int i = 69; i < sliderX - 10; i += 15) {
            canvas.drawSprite(i, lineY, 64, 64, AssetLoader.trackFill);
        }

        // draw marker on top
        canvas.drawSprite(sliderX, lineY, 32, 32, AssetLoader.sliderMarker);
    }

    /**
     * If a touch hits any button, the method returns before dispatchPressed, so pressed flags are
     * not dispatched on that call.
     */
    public void handleTouches(AdsSettings game, GameState state, GameContext ctx) {
        List<TouchEvent> touches = game.getInput().getTouches();
        game.getInput().clearTouches();
        int len = touches.size();

        for (int i = 0; i < len; i++) {
            TouchEvent touch = touches.get(i);
            if (handleTouch(ctx, touch)) {
                return;
            }

            // Slider hit boxes are in world units, so the screen touch is converted first.
            touchPoint.set(touch.x, touch.y);
            ctx.camera.unproject(touchPoint);

            // Type 2 events move the sliders silently. Type 1 events on the top slider also play
            // the click sound.
            if (touch.type == 2) {
                if (Hit.contains(topHitBox, touchPoint)) {
                    updateMusicVolume();
                }

                if (Hit.contains(bottomHitBox, touchPoint)) {
                    updateSfxVolume();
                }
            }

            if (touch.type == 1) {
                if (Hit.contains(topHitBox, touchPoint)) {
                    updateMusicVolume();
                    AssetLoader.playSoundIfEnabled(AssetLoader.clickSound);

                }

                if (Hit.contains(bottomHitBox, touchPoint)) {
                    updateSfxVolume();
                }
            }
        }

        dispatchPressed(state, ctx);
    }

    /**
     * Navigation buttons are checked first, then only the visible page. The first hit wins.
     * ctx.touchPoint is set before any checkHit because each button receives ctx.
     */
    private boolean handleTouch(GameContext ctx, TouchEvent touch) {

        ctx.touchPoint.set(touch.x, touch.y);
        ctx.camera.unproject(ctx.touchPoint);

        boolean hit = backButton.checkHit(ctx, touch)
                || playButton.checkHit(ctx, touch)
                || exitButton.checkHit(ctx, touch);
        if (hit){
            return true;
        }

        // Check active row buttons
        switch (selectedRow) {
            case 0: hit = handleTopTouch(ctx, touch); break;
            case 1: hit = handleBottomTouch(ctx, touch); break;
        }

        return hit;
    }

    private boolean handleTopTouch(GameContext ctx, TouchEvent touch) {
        if(speedButton.checkHit(ctx, touch)) {
            return true;
        }
        if(jumpButton.checkHit(ctx, touch)) {
            return true;
        }
        if(shootButton.checkHit(ctx, touch)) {
            return true;
        }
        if(dashButton.checkHit(ctx, touch)) {
            return true;
        }
        if(shieldButton.checkHit(ctx, touch)) {
            return true;
        }
        return bombButton.checkHit(ctx, touch);
    }

    private boolean handleBottomTouch(GameContext ctx, TouchEvent touch) {
        // game is null-checked here, unlike the other methods that use it.
        if (AudioSettings.noAdsEnabled && game != null && !game.getPurchased()[0]) {
            if(shopButton.checkHit(ctx, touch)) {
                return true;
            }
        }

        if(game != null && game.isGdprRegion()){
            if (magnetButton.checkHit(ctx, touch)) {
                return true;
            }
        }

        if(mineButton.checkHit(ctx, touch)) {
            return true;
        }
        if(vaultButton.checkHit(ctx, touch)) {
            return true;
        }
        if(boostButton.checkHit(ctx, touch)) {
            return true;
        }

        return helpButton.checkHit(ctx, touch);
    }

    /**
     * Reads the current touchPoint, so it must be called after handleTouches has set and converted
     * it. The result is clamped to 0..1, and effectsEnabled is true only above 0.1.
     */
    private void updateMusicVolume() {
        musicSliderX = touchPoint.x;

        // Validate range and adjust
        float musicVolume = positionToVolume(musicSliderX);

        if (musicVolume > 1f) {
            musicVolume = 1;
        }
        if (musicVolume < 0f) {
            musicVolume = 0;
        }

        Settings.effectsVolume = musicVolume;

        Settings.effectsEnabled = musicVolume > 0.1;
    }

    private void updateSfxVolume() {
        // Returns without moving the slider or changing any setting when there is nothing to play.
        if(AssetLoader.music == null){
            return;
        }

        sfxSliderX = touchPoint.x;

        // Validate range and adjust
        float sfxVolume = positionToVolume(sfxSliderX);

        if (sfxVolume > 1f) {
            sfxVolume = 1;
        }
        if (sfxVolume < 0f) {
            sfxVolume = 0;
        }

        // At or below 0.1 the volume is stored as exactly 0 and playback stops. Above it the
        // volume is applied and playback runs.
        if(sfxVolume <= 0.1){
            Settings.musicVolume = 0f;
            Settings.musicEnabled = false;
            AssetLoader.music.stop();
        } else {
            AssetLoader.music.play();
            Settings.musicVolume = sfxVolume;
            AssetLoader.music.setVolume(Settings.musicVolume);

            AssetLoader.music.play();

            Settings.musicEnabled = true;
        }
    }

    /**
     * Does no clamping, and results outside 0..1 are possible. Callers clamp.
     */
    private float positionToVolume(float positionX) {
        return (positionX - sliderMinX) / (sliderMaxX - sliderMinX);
    }

    /**
     * Stored values outside 0..1 are reset to 1 and 0.2. NaN fails both comparisons, so it is
     * reset too. The catch restores the same defaults but leaves the slider positions unchanged.
     */
    private void loadVolumes() {
        try {
            if (!(0 <= Settings.effectsVolume && Settings.effectsVolume <= 1)) {
                Settings.effectsVolume = 1;
            }

            applyMusicVolume();

            if (!(0 <= Settings.musicVolume && Settings.musicVolume <= 1)) {
                Settings.musicVolume = 0.2f;
            }

            applySfxVolume();
        } catch (Exception e) {
            Settings.effectsVolume = (float) 1.0;
            Settings.musicVolume = (float) 0.2;
        }
    }

    /**
     * After loadVolumes this guard never trips. It only protects direct calls.
     */
    private void applyMusicVolume(){
        if (0 > Settings.effectsVolume || Settings.effectsVolume > 1) {
            return;
        }

        musicSliderX = volumeToPosition(Settings.effectsVolume);
    }

    /**
     * The inverse of positionToVolume; the int cast truncates before the offset is applied. 0.5
     * gives (int)(184 * 0.5) + 88 = 180, 1.0 gives 272 and 0 gives 88.
     */
    private int volumeToPosition(float volume) {
        return (int) ((sliderMaxX - sliderMinX) * volume) + sliderMinX;
    }

    private void applySfxVolume(){
        if (0 > Settings.musicVolume || Settings.musicVolume > 1) {
            return;
        }

        sfxSliderX = volumeToPosition(Settings.musicVolume);
    }

    /**
     * From page 0, going back wraps to page 1.
     */
    public void selectPrevious() {
        selectedRow--;
        if (selectedRow < 0) {
            selectedRow = gridSize - 1;
        }
    }

    public void selectNext() {
        selectedRow++;
        if (selectedRow >= gridSize) {
            selectedRow = 0;
        }
    }

    /**
     * Handles at most one press per call. Navigation presses take priority, then slots of the
     * visible page. Input.reset runs afterwards even when nothing matched.
     */
    private void dispatchPressed(GameState state, GameContext ctx) {
        if (Input.playPressed) {
            playButton.onClick(ctx, state);
            Input.playPressed = false;
        } else if (Input.homePressed) {
            backButton.onClick(ctx, state);
            Input.homePressed = false;
        } else if (Input.rightPressed) {
            exitButton.onClick(ctx, state);
            Input.rightPressed = false;
        } else if (selectedRow == 0) {
            // Slots 1-3 map to the y 150 row and slots 4-6 to the y 250 row.
            if (Input.slot1Pressed) {
                dashButton.onClick(ctx, state);
                Input.slot1Pressed = false;
            } else if (Input.slot2Pressed) {
                shieldButton.onClick(ctx, state);
                Input.slot2Pressed = false;
            } else if (Input.slot3Pressed) {
                bombButton.onClick(ctx, state);
                Input.slot3Pressed = false;
            } else if (Input.slot4Pressed) {
                speedButton.onClick(ctx, state);
                Input.slot4Pressed = false;
            } else if (Input.slot5Pressed) {
                jumpButton.onClick(ctx, state);
                Input.slot5Pressed = false;
            } else if (Input.slot6Pressed) {
                shootButton.onClick(ctx, state);
                Input.slot6Pressed = false;
            }
        } else if (selectedRow == 1) {
            if (Input.slot1Pressed) {
                boostButton.onClick(ctx, state);
                Input.slot1Pressed = false;
            } else if (Input.slot2Pressed) {
                // The consent button, like its touch, only where it is shown.
                if (game.isGdprRegion()) {
                    magnetButton.onClick(ctx, state);
                }
                Input.slot2Pressed = false;
            } else if (Input.slot3Pressed) {
                helpButton.onClick(ctx, state);
                Input.slot3Pressed = false;
            } else if (Input.slot4Pressed) {
                mineButton.onClick(ctx, state);
                Input.slot4Pressed = false;
            } else if (Input.slot5Pressed) {
                vaultButton.onClick(ctx, state);
                Input.slot5Pressed = false;
            } else if (Input.slot6Pressed) {
                shopButton.onClick(ctx, state);
                Input.slot6Pressed = false;
            }
        }
        Input.reset();
    }

    /**
     * Despite the name this gives a column x: 0 → 60, 1 → 160, 2 → 260.
     */
    private int rowTop(int col_num) {
        return col_num * 100 + 60;
    }

    private int rowBottom(int row_num) {
        return 50 + (row_num * 100); // 50, 150, 250
    }

}
