package com.sytarix.chibble.Chibble.loading;

/**
 * Game-wide settings and flags, all static. Volumes and the two enable flags are persisted by
 * ChibbleGame; the rest start from the defaults here.
 */
public class Settings {

    // Board size. maxColumn and maxRow are the last indices; the others are counts.
    public static final int maxColumn = 9;
    public static final int maxRow = 9;
    public static final int boardWidth = maxColumn + 1;
    public static final int boardHeight = maxRow + 1;
    public static final int rows = maxRow + 1;

    // Sound. A volume at or below 0.1 counts as off (MainMenu sliders).
    public static float effectsVolume = 0.8f;
    public static float musicVolume = 0.2f;
    public static boolean effectsEnabled = true;
    public static boolean musicEnabled = true;
    /** Set when the prize reels must be reset once by the main menu. */
    public static boolean slotsResetPending = false;

    // Player toggles.
    public static boolean symbolsEnabled = true;
    public static boolean animationsEnabled = true;
    public static boolean wardrobeEnabled = true;
    public static boolean starsEnabled = true;
    public static boolean blinkEnabled = true;
    /** The board view pans only after a one-second hold, so shorter drags still build chains. */
    public static boolean holdToDrag = true;
    public static boolean autoUseItem = false;
    public static boolean colorShown = false;

    // Timing, in seconds. blinkDelay is the idle time before a cell blinks.
    public static float blinkDelay = 2f;
    public static float movementLeftRight = 0.1f;
    public static float movementUpDown = 2f;
    public static int maxMultiCells = 3;

    /** An interstitial ad is shown on every n-th turn of the mode. */
    public static int classicInterval = 3;
    public static int speedInterval = 5;

    /** Coins per lucky spin; replaced by the remote config value "cost_per_spin". */
    public static int costPerSpin = 100;
    /** Coins in each shop pack, in slot order. */
    public static final int[] coinCounts = {500, 1200, 2500, 6500};
    public static int signInRequestCode = 9001;

    // Text scales. labelScale and buttonTextSize are the label scales passed to Button.drawLabel.
    public static float labelScale = 0.22f;
    public static float buttonTextSize = 0.22f;
    public static float hudTextScale = 0.4f;
    public static float loadingScale = 0.4f;
    public static float iconScale = 0.4f;
    public static String pleaseWaitText = "Please wait";

    // The share icon sits on the end-of-game share button: (320/x, 480/y), 24 by 24.
    public static float overlayXDivisor = 320f / 255f;
    public static float overlayYDivisor = 480f / 295f;
    public static float overlayWidthDivisor = 320f / 24f;
    public static float overlayHeightDivisor = 480f / 24f;

    /** Must start true: the saved game is restored from prefs once before anything is saved. */
    public static boolean restorePending = true;
    public static boolean prefsMissing = false;

    // Debug load request, served by GameContext: the asset loadFile through SaveGame.loadFrom.
    public static boolean loadRequested = false;
    public static String loadFile;

    // Status flags written by the game.
    public static boolean debug = false;
    public static boolean debugBuild = false;
    public static boolean assetsStarted = false;
    public static boolean gameInterrupted = false;
    public static boolean gdprOpenedInGame = false;
    public static boolean levelFinished = false;
    public static boolean roundEnded = false;
    public static boolean restarted = false;
    public static boolean newPrize = false;

    public static int savedLevel = 0;

    /** Keeps the level number of the last save. */
    public static void saveLevel(int level) {
        savedLevel = level;
    }
}
