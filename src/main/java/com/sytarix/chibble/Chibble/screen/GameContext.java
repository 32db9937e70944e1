package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.TurnController;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.play.PlayState;
import com.sytarix.chibble.Chibble.slots.SlotMachine;
import com.sytarix.chibble.framework.Services;
import com.sytarix.chibble.framework.geometry.Point;
import com.sytarix.chibble.framework.graphics.Camera;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.impl.GLGame;

/**
 * What ChibbleGame hands to the frame loop. It owns the game state, the camera, the touch point,
 * the turn controller and every screen, and each frame updates and draws the screen of its
 * screenState. It is built before the assets load, so the screens are built on the first frame
 * after AssetLoader.loaded, which also restores the saved game.
 */
public class GameContext implements Services {

    public enum ScreenState {
        GAME_LOADING, GAME_MAIN_MENU, GAME_SETTINGS, GAME_RUNNING, GAME_LEVEL_END, GAME_SCREEN_SPIN,
        GAME_SCREEN_GDPR, GAME_SCREEN_MODE, GAME_SCREEN_CREDIT, GAME_SCREEN_SHOP
    }

    /** Set to the main menu on every main menu touch; nothing reads it. */
    public static ScreenState nextScreen;
    /** A board drag is under way. */
    public static boolean touchActive;
    /** The board view was panned. */
    public static boolean dragging;

    public ScreenState screenState = ScreenState.GAME_LOADING;
    public final GameState gameState;
    public final Camera camera = new Camera(320, 480);
    public final Point touchPoint = new Point();
    public int level;
    public GameScreen gameScreen;
    public SlotMachine slots;

    private final GLGame game;
    private final TurnController turn = new TurnController();
    private final Canvas canvas = new Canvas();
    private final LoadingScreen loadingScreen = new LoadingScreen();
    private final LevelFlow levelFlow = new LevelFlow();
    private MainMenuScreen mainMenuScreen;
    private MainMenu mainMenu;
    private BoardScreen boardScreen;
    private ConsentScreen consentScreen;
    private ShopScreen shopScreen;
    private ModeScreen modeScreen;
    private PageScreen creditScreen;
    private ScreenState drawnState;

    public GameContext(GLGame game) {
        this.game = game;
        gameState = new GameState(game);
    }

    @Override
    public void update(float deltaTime) {
        camera.setViewport(game.getViewWidth(), game.getViewHeight());
        if (Settings.loadRequested) {
            Settings.loadRequested = false;
            gameState.saveData.loadFrom(game, Settings.loadFile);
        }
        switch (screenState) {
            case GAME_LOADING:
                loadingScreen.checkStart(this);
                if (screenState != ScreenState.GAME_LOADING) start();
                break;
            case GAME_MAIN_MENU:
                mainMenuScreen.update(deltaTime, game, gameState, this);
                break;
            case GAME_SETTINGS:
                mainMenu.handleTouches(game, gameState, this);
                routeShop();
                break;
            case GAME_RUNNING:
                PlayState.active = true;
                gameScreen.update(deltaTime, gameState, this, game);
                break;
            case GAME_LEVEL_END:
                levelFlow.update(deltaTime, gameState, game, turn, this);
                break;
            case GAME_SCREEN_SPIN:
                boardScreen.update(deltaTime, game, this);
                slots.payOut(this);
                break;
            case GAME_SCREEN_GDPR:
                consentScreen.handleTouches(game, this);
                break;
            case GAME_SCREEN_MODE:
                modeScreen.update(game, this);
                break;
            case GAME_SCREEN_CREDIT:
                creditScreen.update(game, this);
                break;
            case GAME_SCREEN_SHOP:
                shopScreen.handleInput(game, this);
                break;
        }
    }

    /**
     * First frame after loading: builds the screens, restores the saved game from prefs and the
     * cloud, and shows the consent screen first where the platform asks for it.
     */
    private void start() {
        gameScreen = new GameScreen(game, gameState);
        slots = new SlotMachine(gameState);
        mainMenuScreen = new MainMenuScreen(this, game);
        mainMenu = new MainMenu(game);
        boardScreen = new BoardScreen(game, slots);
        consentScreen = new ConsentScreen(game);
        shopScreen = new ShopScreen(game);
        modeScreen = new ModeScreen();
        creditScreen = new PageScreen(AssetLoader.creditText);
        gameState.saveData.loadFromPrefs(game);
        game.openSnapshot(gameState.saveData, game);
        if (game.isGdprRegion() && !game.isConsentGiven()) {
            screenState = ScreenState.GAME_SCREEN_GDPR;
        }
    }

    /**
     * The settings shop button opens the in-game shop shade, as its code says. Before any level
     * has been played in this run there is no game for it to cover, so the shop screen opens.
     */
    private void routeShop() {
        if (screenState == ScreenState.GAME_RUNNING && !PlayState.active
                && gameScreen.renderer.withdraw(LevelEvent.SHOP)) {
            screenState = ScreenState.GAME_SCREEN_SHOP;
        }
    }

    /** Each screen draws its sprites, then its text. */
    @Override
    public void present(float deltaTime) {
        canvas.begin(camera);
        switch (screenState) {
            case GAME_LOADING:
                if (AssetLoader.fontMap != null) loadingScreen.draw(canvas);
                break;
            case GAME_MAIN_MENU:
                mainMenuScreen.draw(canvas);
                mainMenuScreen.draw(canvas, gameState);
                break;
            case GAME_SETTINGS:
                mainMenu.render(canvas, game);
                mainMenu.renderHud(canvas);
                break;
            case GAME_RUNNING:
                gameScreen.drawLevel(canvas);
                gameScreen.draw(canvas, gameState);
                gameScreen.drawForeground(canvas, gameState);
                gameScreen.drawInfo(canvas, gameState);
                break;
            case GAME_LEVEL_END:
                if (drawnState != ScreenState.GAME_LEVEL_END) levelFlow.refresh(canvas, gameState);
                levelFlow.drawLevelLabel(canvas, gameState, this);
                break;
            case GAME_SCREEN_SPIN:
                boardScreen.draw(canvas);
                boardScreen.drawStatus(canvas, gameState);
                break;
            case GAME_SCREEN_GDPR:
                consentScreen.drawButtons(canvas);
                consentScreen.draw(canvas);
                break;
            case GAME_SCREEN_MODE:
                modeScreen.draw(canvas);
                break;
            case GAME_SCREEN_CREDIT:
                creditScreen.draw(canvas);
                break;
            case GAME_SCREEN_SHOP:
                shopScreen.render(canvas);
                shopScreen.renderTitle(canvas);
                break;
        }
        canvas.end();
        drawnState = screenState;
    }

    /** Saves the game to prefs and pauses the level. */
    @Override
    public void pause() {
        gameState.saveData.saveToPrefs(game);
        if (gameScreen != null) gameScreen.pause();
    }

    @Override
    public void resume() {
        if (gameScreen != null) gameScreen.resume();
    }

    @Override
    public void dispose() {
        if (gameScreen != null) gameScreen.dispose();
    }

    /** Starts the next level's scene afresh. */
    public void resetScene() {
        gameScreen.reset();
    }

    /** Debug: restores the cloud snapshot; connecting asks the snapshot manager to load again. */
    public void loadGame() {
        game.openSnapshot(gameState.saveData, game);
        game.connect();
    }

    /** Saves the game to prefs and to the cloud. */
    public void saveGame() {
        gameState.saveData.saveToPrefs(game);
        game.save(gameState.saveData);
    }

    public void select() {
        game.showSavedGames();
    }

    public void showAds() {
        game.showAd();
    }
}
