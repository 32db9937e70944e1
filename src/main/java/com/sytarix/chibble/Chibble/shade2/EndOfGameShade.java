/*
 * Draws the end-of-game panel and routes touches to its six buttons. The panel shows a results
 * table of score, level, mode, time and coins, plus the player's avatar. Each render call first
 * moves every button relative to the time-text anchor from getTimeTextX/getTimeTextY and then
 * draws them, so the drawn buttons and their hit areas follow the panel as it moves. Each call to
 * drawSprites, renderLabels and handleClick checks game.isConnected() to pick the leaderboard
 * button or the login button, so the same one is drawn, labelled and clicked.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.ui.dialog.LifeForCoinsButton;
import com.sytarix.chibble.Chibble.ui.dialog.ShareButton;
import com.sytarix.chibble.Chibble.ui.dialog.WatchVideoButton;
import com.sytarix.chibble.Chibble.ui.menu.NewGameButton;
import com.sytarix.chibble.Chibble.button.LeaderBoardButton;
import com.sytarix.chibble.Chibble.button.LoginButton;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.input.TouchEvent;

public class EndOfGameShade extends Screen {

    /**
     * Ads and account settings, passed to the share, login, leaderboard and watch-video buttons;
     * isConnected() picks leaderboard or login.
     */
    private AdsSettings game;
    private GameState gameState;

    private ShareButton shareButton;
    private LoginButton loginButton;
    private LeaderBoardButton leaderBoardButton;
    private WatchVideoButton watchVideoButton;
    private LifeForCoinsButton lifeForCoinsButton;
    private NewGameButton newGameButton;

    public EndOfGameShade(int x, int y, AdsSettings settings, GameState gameState) {
        this.game = settings;
        this.gameState = gameState;
        setup(x, y, "endOfGame");
        createSprites();
        shadeEvent = LevelEvent.END_OF_GAME;
        // This runs on every construction, so building a second shade for the same game state
        // calls onGameOver again.
        gameState.coins.onGameOver();
    }

    public void createSprites() {
        // These positions are only starting points, because updateSprites overwrites them at the
        // start of every render.
        shareButton = new ShareButton(255, 300, 48, 48, game);
        loginButton = new LoginButton(255, 185, 48, 48, game);
        // Login and leaderboard share one spot. isConnected decides which one is drawn and which
        // one receives clicks.
        leaderBoardButton = new LeaderBoardButton(255, 185, 48, 48, game);
        lifeForCoinsButton = new LifeForCoinsButton(80, 75, 48, 48);
        watchVideoButton = new WatchVideoButton(160, 75, 48, 48, game);
        newGameButton = new NewGameButton(255, 75, 48, 48);
    }

    @Override
    public void render(Canvas d, LevelScene.LevelLayer levelState) {
        // Positions are updated before drawing so the buttons are drawn where the panel is in this
        // frame.
        updateSprites();
        drawSprites(d);
        drawShareIcon(d);
    }

    private void drawShareIcon(Canvas d) {
        // The icon is drawn only while the anchor x is within 140 to 180 inclusive; for example,
        // 160 draws it and 181 does not.
        if (getTimeTextX() < 140 || getTimeTextX() > 180) {
            return;
        }
        // Only the y position follows the panel through getScreenOffsetY; the x position and the
        // size come from fixed Settings divisors of 320 and 480.
        d.drawSprite(320f / Settings.overlayXDivisor, 480f / Settings.overlayYDivisor + (getScreenOffsetY()),
                320f / Settings.overlayWidthDivisor, 480f / Settings.overlayHeightDivisor, AssetLoader.shareIconSprite);
    }

    private void drawSprites(Canvas d) {
        shareButton.draw(d, AssetLoader.shareSprite);
        lifeForCoinsButton.draw(d, AssetLoader.lifeForCoinsSprite);
        newGameButton.draw(d, AssetLoader.newGameSprite);
        watchVideoButton.draw(d, AssetLoader.watchVideoSprite);

        // This uses the same isConnected test as renderLabels and handleClick. The watch-video
        // button above is drawn even when no video is available.
        if (game.isConnected())
            leaderBoardButton.draw(d, AssetLoader.leaderboardSprite);
        else
            loginButton.draw(d, AssetLoader.loginSprite);
    }

    private void updateSprites() {
        // The offsets put share at the top right, login/leaderboard 110 below it, and a bottom row
        // 220 below share, spaced 95 apart. With the anchor at (160, 320): share (255, 295), login
        // (255, 185), watch video (65, 75), coins (160, 75), new game (255, 75).
        shareButton.moveTo(getTimeTextX() + 95, getTimeTextY() - 25);
        loginButton.moveTo(getTimeTextX() + 95, getTimeTextY() - 135);
        leaderBoardButton.moveTo(getTimeTextX() + 95, getTimeTextY() - 135);
        watchVideoButton.moveTo(getTimeTextX() - 95, getTimeTextY() - 245);
        lifeForCoinsButton.moveTo(getTimeTextX(), getTimeTextY() - 245);
        newGameButton.moveTo(getTimeTextX() + 95, getTimeTextY() - 245);
    }

    private int getScreenOffsetY() {
        // This is the vertical shift of the anchor from 320; for example, an anchor y of 350 gives
        // 30, which the labels, the share icon and the avatar add to their base heights.
        return (int) (getTimeTextY() - 320);
    }

    private int getScreenOffsetX() {
        // This is the horizontal shift of the anchor from 160, added to the label columns, the
        // title and the avatar.
        return (int) (getTimeTextX() - 160);
    }

    @Override
    protected void renderLabels(Canvas d, String screen, GameState gameState) {
        float textSize = Settings.buttonTextSize;
        // Rows step down by 18 units from the level row, at 210, 192, 174 and 156 before the
        // offset is added.
        int levelHeight = 210 + getScreenOffsetY();
        int modeHeight = 192 + getScreenOffsetY();
        int timeHeight = 174 + getScreenOffsetY();
        int coinsHeight = 156 + getScreenOffsetY();
        // Labels are drawn with drawTextStyled at x 60; values are drawn with drawTextCentered at
        // x 190.
        int textColumnX = 60 + getScreenOffsetX();
        int numberColumnX = 190 + getScreenOffsetX();

        AssetLoader.font.drawTextScaled(d, AssetLoader.endOfGameTitle, 122 + getScreenOffsetX(), 296 + getScreenOffsetY(), 0.24f, 0.25f);

        int score = gameState.score.getValue();
        // Large scores get a smaller size: up to 100000 uses 0.5, 100001 to 1000000 uses 0.4, and
        // above 1000000 uses 0.3.
        float scoreFontSize = score > 1000000 ? 0.3f : score > 100000 ? 0.4f : 0.5f;
        AssetLoader.font.drawTextCentered(d, String.valueOf(score), numberColumnX, 240 + getScreenOffsetY(), scoreFontSize, 0.5f, true);
        AssetLoader.font.drawTextCentered(d, AssetLoader.scoreLabel, numberColumnX, 270 + getScreenOffsetY(), 0.24f, 0.25f, true);

        AssetLoader.font.drawTextStyled(d, AssetLoader.levelLabel, textColumnX, levelHeight, 0.24f, 0.25f, false, true);
        AssetLoader.font.drawTextCentered(d, this.getLevelText(gameState), numberColumnX, levelHeight, 0.24f, 0.25f, true);

        AssetLoader.font.drawTextStyled(d, AssetLoader.modeLabel, textColumnX, modeHeight, 0.24f, 0.25f, false, true);
        AssetLoader.font.drawTextCentered(d, this.getModeText(gameState), numberColumnX, modeHeight, 0.24f, 0.25f, true);

        AssetLoader.font.drawTextStyled(d, AssetLoader.timeLabel, textColumnX, timeHeight, 0.24f, 0.25f, false, true);
        AssetLoader.font.drawTextCentered(d, this.getTimeText(gameState), numberColumnX, timeHeight, 0.24f, 0.25f, true);

        AssetLoader.font.drawTextStyled(d, AssetLoader.coinsLabel, textColumnX, coinsHeight, 0.24f, 0.25f, false, true);
        AssetLoader.font.drawTextCentered(d, this.getCoinsText(gameState), numberColumnX, coinsHeight, 0.24f, 0.25f, true);

        if (game.isConnected()) {
            leaderBoardButton.drawLabel(d, AssetLoader.leaderboardText, textSize, 40, true);
        } else {
            loginButton.drawLabel(d, AssetLoader.loginText, textSize, 40, true);
        }

        shareButton.drawLabel(d, AssetLoader.shareText, textSize, 40, true);
        this.newGameButton.drawLabel(d, AssetLoader.newGameText, textSize, 40, true);

        // When a video is available, the button gets a caption and a new-life label; otherwise it
        // gets only the unavailable text, with 0 instead of 40 as the label argument.
        if (gameState.videoAds.isAvailable()) {
            watchVideoButton.drawCaption(d, AssetLoader.watchVideoText, textSize, true);
            watchVideoButton.drawLabel(d, AssetLoader.newLifeText, textSize, 40, true);
        } else {
            watchVideoButton.drawLabel(d, AssetLoader.videoUnavailableText, textSize, 0, true);
        }

        // The current coin total is drawn on the life-for-coins button at scale 0.25.
        lifeForCoinsButton.drawAmount(d, gameState.coins.getTotal(), 0.25f);
        lifeForCoinsButton.drawLabel(d, AssetLoader.newLifeText, textSize, 40, true);
    }

    private String getCoinsText(GameState gameState) {
        return gameState.coins.getTotalText();
    }

    private String getTimeText(GameState gameState) {
        return gameState.clock.getText();
    }

    private String getLevelText(GameState gameState) {
        return String.valueOf(gameState.level.getValue());
    }

    private String getModeText(GameState gameState) {
        // Any mode other than classic or speed, including null, falls back to otherModeText.
        return gameState.gameMode == GameState.GameMode.classic ? AssetLoader.classicModeText : (gameState.gameMode == GameState.GameMode.speed ? AssetLoader.speedModeText : AssetLoader.otherModeText);
    }

    @Override
    public boolean handleClick(GameContext gameContext, TouchEvent event) {
        // Buttons are tried in a fixed order, and the first one that reports handling the touch
        // ends the search. The watch-video button takes touches only when a video is available,
        // even though it is always drawn.
        if (execute(shareButton, gameContext, event))
            return true;
        if (game.isConnected()) {
            if (execute(leaderBoardButton, gameContext, event))
                return true;
        } else {
            if (execute(loginButton, gameContext, event))
                return true;
        }
        if (execute(lifeForCoinsButton, gameContext, event))
            return true;
        if (gameState.videoAds.isAvailable()) {
            if (execute(watchVideoButton, gameContext, event))
                return true;
        }
        if (execute(newGameButton, gameContext, event))
            return true;
        return false;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void drawOverlay(Canvas d, GameState gameState) {
        // The frame is 60 square at (90, 280) plus the panel offsets. The base and overlay are 50
        // square, shifted by (+4, -4) inside it. The overlay is drawn after the base so it lies on
        // top, and avatarIndex must be a valid index into both arrays.
        int midWidth = (160 - 70) + getScreenOffsetX();
        int midHeight = (320 - 40) + getScreenOffsetY();
        float gridSizeTemp = 60;

        d.drawSprite(midWidth, midHeight, gridSizeTemp, gridSizeTemp, AssetLoader.avatarFrame);
        d.drawSprite(midWidth + 4, midHeight - 4, 50, 50, AssetLoader.avatarBases[AssetLoader.avatarIndex]);
        d.drawSprite(midWidth + 4, midHeight - 4, 50, 50, AssetLoader.avatarOverlays[AssetLoader.avatarIndex]);
    }
}
