/*
 * Runs the settings menu: sliders for effects and music volume, a grid of six cells with two pages
 * of buttons, and previous, home and next buttons in row 0. The constructor builds both pages on
 * the same cells from columnX and rowY, and loadVolumes places the slider markers from the saved
 * volumes. Each frame, render and renderHud draw the panels, the page chosen by selectedRow and
 * its labels. handleTouches gives each touch first to the buttons and then to the sliders, and
 * ends with dispatchPressed for the Input pressed flags. Slider moves write straight into Settings
 * and, for music, start or stop AssetLoader.music.
 */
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

public class MainMenu {

    private SymbolShadeButton symbolButton;
    private CreditButton creditButton;
    private PolicyButton policyButton;

    private TrophiesButton trophiesButton;
    private LoginButton loginButton;
    private LeaderBoardButton leaderBoardButton;

    private ShopShadeButton shopShadeButton;
    private RateUsShadeButton rateUsButton;
    private NoAdsButton noAdsButton;

    private NoAnimateShadeButton animationButton;
    private GdprButton gdprButton;
    private WardrobeShadeButton wardrobeButton;

    private float effectsSliderX;
    private float musicSliderX;

    /**
     * Ends of the slider track in world units. positionToVolume maps x 88 to volume 0 and x 272 to
     * volume 1, a span of 184.
     */
    private int sliderMinX = 88;
    private int sliderMaxX = 272;
    /**
     * Row y of the effects slider (320) and the music slider (390). The panels, tracks, hit boxes
     * and slider titles are all placed from these.
     */
    private int topRowY = 320;
    private int bottomRowY = 390;

    /**
     * Which page is drawn and tapped. Page 0 holds credit, symbol, policy, trophies, login and
     * leaderboard; page 1 holds shop, rate-us, no-ads, animation, GDPR and wardrobe.
     * selectPrevious and selectNext keep it in 0..gridSize-1.
     */
    private int selectedRow = 0;

    private final int gridSize = 2;

    private AdsSettings game;

    /**
     * Touch areas of the two sliders.
     */
    private Rect topHitBox;
    private Rect bottomHitBox;
    /**
     * The menu's own unprojected copy of each touch, used only by the sliders. It is kept apart
     * from ctx.touchPoint, which the buttons use.
     */
    private Point touchPoint;

    private HomeButton homeButton;
    private PrevButton prevButton;
    private NextButton nextButton;

    MainMenu(AdsSettings game) {
        this.game = game;
        // For the top row this gives Rect(56, 288, 216, 64): 32 left of sliderMinX and 32 below
        // topRowY, 216 wide and 64 high. The bottom box is the same at y 358.
        topHitBox = new Rect(sliderMinX - 32, topRowY - 32, sliderMaxX - sliderMinX + 32, 64);
        bottomHitBox = new Rect(sliderMinX - 32, bottomRowY - 32, sliderMaxX - sliderMinX + 32, 64);
        touchPoint = new Point();

        int btnSize = 48;

        // Both pages are built at once on the same cells. Only selectedRow decides which one is
        // drawn and hit-tested.
        initTopButtons(game, btnSize);
        initBottomButtons(game, btnSize);

        //init controls
        prevButton = new PrevButton(columnX(0), rowY(0), btnSize, btnSize, this);
        // The navigation buttons sit in row 0 (y 50) at x 60, 160 and 260. Previous and next also
        // receive this menu.
        homeButton = new HomeButton(columnX(1), rowY(0), btnSize, btnSize);
        nextButton = new NextButton(columnX(2), rowY(0), btnSize, btnSize, this);

        // Runs last. It also repairs Settings volumes that lie outside 0..1 before setting the
        // markers from them.
        loadVolumes();
    }

    /**
     * columnX(0..2) gives x 60, 160, 260. rowY(2) is y 250 and rowY(1) is y 150.
     */
    private void initTopButtons(AdsSettings game, int size) {
        // First page: 6 buttons (2 rows of 3 columns)
        creditButton = new CreditButton(columnX(0), rowY(2), size, size);
        symbolButton = new SymbolShadeButton(columnX(1), rowY(2), size, size);
        policyButton = new PolicyButton(columnX(2), rowY(2), size, size, game);

        trophiesButton = new TrophiesButton(columnX(0), rowY(1), size, size, game);
        loginButton = new LoginButton(columnX(1), rowY(1), size, size, game);
        leaderBoardButton = new LeaderBoardButton(columnX(2), rowY(1), size, size, game);

        // Set settings for buttons that need it
        creditButton.setSettings(game);
        symbolButton.setSettings(game);
        policyButton.setSettings(game);

        trophiesButton.setSettings(game);
        loginButton.setSettings(game);
        leaderBoardButton.setSettings(game);
    }

    private void initBottomButtons(AdsSettings game, int size) {
        shopShadeButton = new ShopShadeButton(columnX(0), rowY(2), size, size);

        rateUsButton = new RateUsShadeButton(columnX(1), rowY(2), size, size, game);

        noAdsButton = new NoAdsButton(columnX(2), rowY(2), size, size);

        animationButton = new NoAnimateShadeButton(columnX(0), rowY(1), size, size);
        gdprButton = new GdprButton(columnX(1), rowY(1), size, size, game);
        wardrobeButton = new WardrobeShadeButton(columnX(2), rowY(1), size, size);

        // Set settings for buttons that need it
        shopShadeButton.setSettings(game);

        rateUsButton.setSettings(game);
        noAdsButton.setSettings(game);

        animationButton.setSettings(game);
        wardrobeButton.setSettings(game);
    }

    /**
     * Both sliders are drawn on every page. Only the grid cells change with selectedRow.
     */
    public void render(Canvas canvas, AdsSettings game) {
        drawPanel(topRowY, canvas);
        drawSliderTrack(topRowY, effectsSliderX, canvas);

        drawPanel(bottomRowY, canvas);
        drawSliderTrack(bottomRowY, musicSliderX, canvas);

        // Show active row button states
        switch (selectedRow) {
            case 0: renderToggleButtons(canvas, game); break;
            case 1: renderBottomButtons(canvas); break;
        }

        homeButton.draw(canvas, AssetLoader.menuHome);
        prevButton.draw(canvas, AssetLoader.menuLeft);
        nextButton.draw(canvas, AssetLoader.menuRight);
    }

    private void renderToggleButtons(Canvas canvas, AdsSettings game) {
        creditButton.draw(canvas, AssetLoader.creditBtn);

        // The symbol, animation and wardrobe sprites are picked from the current Settings flag on
        // every frame, so a toggle shows on the next draw.
        symbolButton.draw(canvas, Settings.symbolsEnabled ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff);

        policyButton.draw(canvas, AssetLoader.policyBtn);

        // The three account buttons are drawn either way. They get their active sprites only while
        // the game reports a connection.
        if (game.isConnected()) {
            trophiesButton.draw(canvas, AssetLoader.achievementsBtnActive);
            loginButton.draw(canvas, AssetLoader.loginBtnActive);
            leaderBoardButton.draw(canvas, AssetLoader.leaderBoardBtnActive);
        } else {
            trophiesButton.draw(canvas, AssetLoader.achievementsBtnInactive);
            loginButton.draw(canvas, AssetLoader.loginBtnInactive);
            leaderBoardButton.draw(canvas, AssetLoader.leaderBoardBtnInactive);
        }

    }

    private void renderBottomButtons(Canvas canvas) {
        shopShadeButton.draw(canvas, AssetLoader.shoppingBtn);

        rateUsButton.draw(canvas, AssetLoader.rateUsBtn);

        // No-ads is drawn only while the feature is enabled, with the sprite the button itself
        // supplies from its state.
        if (AudioSettings.noAdsEnabled) {
            noAdsButton.draw(canvas, noAdsButton.getState());
        }

        animationButton.draw(canvas, Settings.animationsEnabled ? AssetLoader.animationBtnOn : AssetLoader.animationBtnOff);

        // The consent button appears only in a GDPR region, the same condition its touch and slot
        // 2 use.
        if(game.isGdprRegion()){
            gdprButton.draw(canvas, gdprButton.getSprite());
        }

        wardrobeButton.draw(canvas, Settings.wardrobeEnabled ? AssetLoader.wardrobeBtn : AssetLoader.wardrobeBtnInactive);
    }

    /**
     * Draws the home label, the active page's labels, the screen title at y 450 and a title 20
     * below each slider row: y 300 for effects and y 370 for music.
     */
    public void renderHud(Canvas canvas) {
        float scale = Settings.labelScale;
        float offsetY = 40;

        homeButton.drawLabel(canvas, AssetLoader.homeText, scale, offsetY, true);

        switch (selectedRow) {
            case 0: renderTopLabels(canvas, scale, offsetY); break;
            case 1: renderBottomLabels(canvas, scale, offsetY); break;
        }

        AssetLoader.fontMap.drawText(canvas, AssetLoader.settingsText, 160, 450, 0.7f, 0.7f);
        AssetLoader.fontMap.drawText(canvas, AssetLoader.musicText, 160, bottomRowY - 20, 0.48000002f, 0.40f);
        AssetLoader.fontMap.drawText(canvas, AssetLoader.soundEffectsText, 160, topRowY - 20, 0.48000002f, 0.40f);

    }

    private void renderTopLabels(Canvas canvas, float scale, float offsetY) {
        leaderBoardButton.drawLabel(canvas, AssetLoader.leaderboardText, scale, offsetY, true);

        // The login label switches to the logout text while the game is connected.
        String btnText = game.isConnected() ? AssetLoader.logoutText : AssetLoader.loginText;
        loginButton.drawLabel(canvas, btnText, scale, offsetY, true);

        creditButton.drawLabel(canvas, AssetLoader.creditText, scale, offsetY, true);

        trophiesButton.drawLabel(canvas, AssetLoader.trophiesText, scale, offsetY, true);

        symbolButton.drawLabel(canvas, AssetLoader.colourBlindText, scale, offsetY, true);

        policyButton.drawLabel(canvas, AssetLoader.policyText, scale, offsetY, true);
    }

    private void renderBottomLabels(Canvas canvas, float scale, float offsetY) {
        shopShadeButton.drawLabel(canvas, AssetLoader.shopText, scale, offsetY, true);

        rateUsButton.drawLabel(canvas, AssetLoader.rateUsText, scale, offsetY, true);

        // The no-ads and GDPR labels follow the same conditions as their sprites in
        // renderBottomButtons.
        if (AudioSettings.noAdsEnabled) {
            noAdsButton.drawLabel(canvas, noAdsButton.getText(), scale, offsetY, true);
        }

        animationButton.drawLabel(canvas, AssetLoader.stopAnimationText, scale, offsetY, true);

        wardrobeButton.drawLabel(canvas, AssetLoader.wardrobeText, scale, offsetY, true);

        if(game.isGdprRegion()){
            gdprButton.drawLabel(canvas, gdprButton.getText(), scale, offsetY, true);
        }
    }

    private void drawPanel(int y, Canvas canvas) {
        canvas.drawSprite(160, y, 270, 96, AssetLoader.settingsPanel);
    }

    /**
     * The track starts with a cap at x 59, and all pieces sit 11 above the row y.
     */
    private void drawSliderTrack(int y, float sliderX, Canvas canvas) {
        float greyLeftX = 59;

        float lineY = y + 11;

        //draw filled grey line
        canvas.drawSprite(greyLeftX, lineY, 15, 15, AssetLoader.trackStart);

        // Fill pieces are drawn every 15 units from x 69 while x stays more than 10 short of the
        // marker. sliderX 180 draws 7 pieces (69 to 159), sliderX 88 draws only the one at 69, and
        // sliderX 272 draws 13 (69 to 249).
        for (int i = 69; i < sliderX - 10; i += 15) {
            canvas.drawSprite(i, lineY, 64, 64, AssetLoader.trackFill);
        }

        // draw marker on top
        canvas.drawSprite(sliderX, lineY, 32, 32, AssetLoader.sliderMarker);
    }

    public void handleTouches(AdsSettings game, GameState state, GameContext ctx) {
        List<TouchEvent> touches = game.getInput().getTouches();
        // The touches are fetched once and the input's queue is cleared before they are processed.
        game.getInput().clearTouches();
        int len = touches.size();

        for (int i = 0; i < len; i++) {
            TouchEvent touch = touches.get(i);
            // A button hit ends the whole call, so later touches in the list and dispatchPressed
            // are skipped for this frame.
            if (handleTouch(ctx, touch)) {
                return;
            }

            // The slider updates read this point, so it must be set and unprojected before them.
            touchPoint.set(touch.x, touch.y);
            ctx.camera.unproject(touchPoint);

            // Drags move the sliders silently. A touch up on the top slider also plays
            // the click sound.
            if (touch.type == TouchEvent.TOUCH_DRAGGED) {
                if (Hit.contains(topHitBox, touchPoint)) {
                    updateEffectsVolume();
                }

                if (Hit.contains(bottomHitBox, touchPoint)) {
                    updateMusicVolume();
                }
            }

            if (touch.type == TouchEvent.TOUCH_UP) {
                if (Hit.contains(topHitBox, touchPoint)) {
                    updateEffectsVolume();
                    AssetLoader.playSoundIfEnabled(AssetLoader.clickSound);

                }

                if (Hit.contains(bottomHitBox, touchPoint)) {
                    updateMusicVolume();
                }
            }
        }

        // Reached only when no touch in the list hit a button.
        dispatchPressed(state, ctx);
    }

    /**
     * Navigation buttons are checked first, then only the visible page. The first hit wins.
     * ctx.touchPoint is set before any checkHit because each button receives ctx.
     */
    private boolean handleTouch(GameContext ctx, TouchEvent touch) {

        ctx.touchPoint.set(touch.x, touch.y);
        ctx.camera.unproject(ctx.touchPoint);

        // Short-circuit order: home, then previous, then next. A later button is not tested once
        // an earlier one reports a hit.
        boolean hit = homeButton.checkHit(ctx, touch)
                || prevButton.checkHit(ctx, touch)
                || nextButton.checkHit(ctx, touch);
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
        if(creditButton.checkHit(ctx, touch)) {
            return true;
        }
        if(symbolButton.checkHit(ctx, touch)) {
            return true;
        }
        if(policyButton.checkHit(ctx, touch)) {
            return true;
        }
        if(trophiesButton.checkHit(ctx, touch)) {
            return true;
        }
        if(loginButton.checkHit(ctx, touch)) {
            return true;
        }
        return leaderBoardButton.checkHit(ctx, touch);
    }

    private boolean handleBottomTouch(GameContext ctx, TouchEvent touch) {
        // No-ads takes touches only while the feature is on and the first purchased flag is false.
        // A null game skips both the no-ads and the GDPR test.
        if (AudioSettings.noAdsEnabled && game != null && !game.getPurchased()[0]) {
            if(noAdsButton.checkHit(ctx, touch)) {
                return true;
            }
        }

        if(game != null && game.isGdprRegion()){
            if (gdprButton.checkHit(ctx, touch)) {
                return true;
            }
        }

        if(shopShadeButton.checkHit(ctx, touch)) {
            return true;
        }
        if(rateUsButton.checkHit(ctx, touch)) {
            return true;
        }
        if(animationButton.checkHit(ctx, touch)) {
            return true;
        }

        return wardrobeButton.checkHit(ctx, touch);
    }

    /**
     * Reads the current touchPoint, so it must be called after handleTouches has set and converted
     * it. The result is clamped to 0..1, and effectsEnabled is true only above 0.1.
     */
    private void updateEffectsVolume() {
        // The marker keeps the raw x without clamping, and only the volume is clamped. Touch x 180
        // gives (180 - 88) / 184 = 0.5. Touch x 100 gives about 0.065, so effects are switched
        // off.
        effectsSliderX = touchPoint.x;

        // Validate range and adjust
        float volume = positionToVolume(effectsSliderX);

        if (volume > 1f) {
            volume = 1;
        }
        if (volume < 0f) {
            volume = 0;
        }

        Settings.effectsVolume = volume;

        Settings.effectsEnabled = volume > 0.1;
    }

    private void updateMusicVolume() {
        // Without a loaded music track the marker stays put and the music settings are left
        // unchanged.
        if(AssetLoader.music == null){
            return;
        }

        musicSliderX = touchPoint.x;

        // Validate range and adjust
        float volume = positionToVolume(musicSliderX);

        if (volume > 1f) {
            volume = 1;
        }
        if (volume < 0f) {
            volume = 0;
        }

        // The 0.1 threshold means x ≤ 88 + 18.4 = 106.4. At or below it the music stops and the
        // volume is saved as 0, so loadVolumes later puts the marker at 88.
        if(volume <= 0.1){
            Settings.musicVolume = 0f;
            Settings.musicEnabled = false;
            AssetLoader.music.stop();
        } else {
            AssetLoader.music.play();
            Settings.musicVolume = volume;
            AssetLoader.music.setVolume(Settings.musicVolume);

            AssetLoader.music.play();

            Settings.musicEnabled = true;
        }
    }

    private float positionToVolume(float positionX) {
        // The span is an int but the numerator is a float, so the division is done in float. x 272
        // gives 1.0, and the hit box edge at x 56 gives about -0.17 before the callers clamp it.
        return (positionX - sliderMinX) / (sliderMaxX - sliderMinX);
    }

    private void loadVolumes() {
        try {
            // The range test is negated, so NaN fails it too and is reset, along with any value
            // outside 0..1.
            if (!(0 <= Settings.effectsVolume && Settings.effectsVolume <= 1)) {
                Settings.effectsVolume = 1;
            }

            applyEffectsVolume();

            if (!(0 <= Settings.musicVolume && Settings.musicVolume <= 1)) {
                // The default 0.2 puts the music marker at (int)(184 * 0.2) + 88 = 124.
                Settings.musicVolume = 0.2f;
            }

            applyMusicVolume();
        } catch (Exception e) {
            Settings.effectsVolume = 1f;
            Settings.musicVolume = 0.2f;
        }
    }

    private void applyEffectsVolume(){
        // An out-of-range volume leaves the marker where it is.
        if (0 > Settings.effectsVolume || Settings.effectsVolume > 1) {
            return;
        }

        effectsSliderX = volumeToPosition(Settings.effectsVolume);
    }

    /**
     * The inverse of positionToVolume; the int cast truncates before the offset is applied. 0.5
     * gives (int)(184 * 0.5) + 88 = 180, 1.0 gives 272 and 0 gives 88.
     */
    private int volumeToPosition(float volume) {
        return (int) ((sliderMaxX - sliderMinX) * volume) + sliderMinX;
    }

    private void applyMusicVolume(){
        if (0 > Settings.musicVolume || Settings.musicVolume > 1) {
            return;
        }

        musicSliderX = volumeToPosition(Settings.musicVolume);
    }

    /**
     * Wraps from page 0 to page gridSize - 1, which is 1; selectNext wraps from 1 back to 0.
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
     * Handles at most one pressed flag per call, in the order below, and clears only that flag;
     * Input.reset() runs at the end in every case. Slots 1-3 map to the cells at y 150 from left
     * to right, and slots 4-6 to the cells at y 250, on whichever page is active.
     */
    private void dispatchPressed(GameState state, GameContext ctx) {
        // The play flag drives the previous-page button.
        if (Input.playPressed) {
            prevButton.onClick(ctx, state);
            Input.playPressed = false;
        } else if (Input.homePressed) {
            homeButton.onClick(ctx, state);
            Input.homePressed = false;
        } else if (Input.rightPressed) {
            nextButton.onClick(ctx, state);
            Input.rightPressed = false;
        } else if (selectedRow == 0) {
            if (Input.slot1Pressed) {
                trophiesButton.onClick(ctx, state);
                Input.slot1Pressed = false;
            } else if (Input.slot2Pressed) {
                loginButton.onClick(ctx, state);
                Input.slot2Pressed = false;
            } else if (Input.slot3Pressed) {
                leaderBoardButton.onClick(ctx, state);
                Input.slot3Pressed = false;
            } else if (Input.slot4Pressed) {
                creditButton.onClick(ctx, state);
                Input.slot4Pressed = false;
            } else if (Input.slot5Pressed) {
                symbolButton.onClick(ctx, state);
                Input.slot5Pressed = false;
            } else if (Input.slot6Pressed) {
                policyButton.onClick(ctx, state);
                Input.slot6Pressed = false;
            }
        } else if (selectedRow == 1) {
            if (Input.slot1Pressed) {
                animationButton.onClick(ctx, state);
                Input.slot1Pressed = false;
            } else if (Input.slot2Pressed) {
                // The consent button, like its touch, only where it is shown.
                if (game.isGdprRegion()) {
                    gdprButton.onClick(ctx, state);
                }
                Input.slot2Pressed = false;
            } else if (Input.slot3Pressed) {
                wardrobeButton.onClick(ctx, state);
                Input.slot3Pressed = false;
            } else if (Input.slot4Pressed) {
                shopShadeButton.onClick(ctx, state);
                Input.slot4Pressed = false;
            } else if (Input.slot5Pressed) {
                rateUsButton.onClick(ctx, state);
                Input.slot5Pressed = false;
            } else if (Input.slot6Pressed) {
                noAdsButton.onClick(ctx, state);
                Input.slot6Pressed = false;
            }
        }
        Input.reset();
    }

    /**
     * The x of a grid column: 0 → 60, 1 → 160, 2 → 260.
     */
    private int columnX(int column) {
        return column * 100 + 60;
    }

    /**
     * Row 0 holds the navigation buttons. Rows 1 and 2 hold the grid that both pages share.
     */
    private int rowY(int row) {
        return 50 + (row * 100); // 50, 150, 250
    }

}
