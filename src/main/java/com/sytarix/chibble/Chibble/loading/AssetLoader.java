/*
 * Loads every sprite, font, sound and the music once into static fields that the screens read
 * directly. Textures and sounds made through the private helpers are also recorded in two lists,
 * so that dispose can release them without knowing the fields. Many fields share a single Sprite,
 * which means several controls draw the same image. load must finish before any screen draws, and
 * loaded tells other threads whether that has happened. After dispose, nothing is usable again
 * until load runs.
 */
package com.sytarix.chibble.Chibble.loading;

import android.util.Log;

import com.sytarix.chibble.framework.audio.Music;
import com.sytarix.chibble.framework.audio.Sound;
import com.sytarix.chibble.framework.graphics.Animation;
import com.sytarix.chibble.framework.graphics.BitmapFont;
import com.sytarix.chibble.framework.graphics.Sprite;
import com.sytarix.chibble.framework.graphics.Texture;
import com.sytarix.chibble.framework.impl.GLGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every sprite, font, sound and text of the game, loaded once from assets by load. The art is
 * placeholder shapes in assets/art: one PNG per look, sheets of 32-pixel tiles for the arrays.
 * Controls use green when on or active and grey when off or inactive.
 */
public class AssetLoader {
    /**
     * Edge length in pixels of each tile on a sheet cut by tiles. Tile i sits at column i %
     * columns and row i / columns, so with 4 columns tile 5 starts at (32, 32).
     */
    private static final int TILE = 32;
    /** One entry per CellColor ordinal, MULTI last. */
    private static final int COLOURS = 9;
    /**
     * Holds every texture created by texture(), so dispose can release them. It is cleared at the
     * start of load, so it lists only the latest load's textures.
     */
    private static final List<Texture> textures = new ArrayList<Texture>();
    /**
     * Holds every Sound created by sound(), for dispose. The music is kept apart in the music
     * field.
     */
    private static final List<Sound> sounds = new ArrayList<Sound>();

    /**
     * Set last in load and first in dispose. It is volatile so that a thread other than the one
     * running load sees the change.
     */
    public static volatile boolean loaded;

    // Settings menu, shop and navigation.
    public static Sprite creditBtn, symbolBtnOn, symbolBtnOff, policyBtn, gdprBtnOn;
    public static Sprite achievementsBtnActive, achievementsBtnInactive, loginBtnActive, loginBtnInactive;
    public static Sprite leaderBoardBtnActive, leaderBoardBtnInactive, shoppingBtn, rateUsBtn;
    public static Sprite animationBtnOn, animationBtnOff, wardrobeBtn, wardrobeBtnInactive;
    public static Sprite menuHome, menuLeft, menuRight, settingsPanel, trackStart, trackFill, sliderMarker;
    public static Sprite menuNoAds, menuNoAdsInactive, noAdsSprite, btnTickYes, btnTickNo;
    // Main menu, game screen and spin screen.
    public static Sprite textBtn, settingsBtn, hintBtn, logoSprite, slot;
    public static Sprite itemIcon, itemActiveIcon, closeIcon;
    public static Sprite slotPanel, leftDecoration, rightDecoration, slotIconOn, slotIconOff, spinIcon;
    // Shades.
    public static Sprite backSprite, backSpriteFull, backSpriteFullShade, closeSprite, actionSprite;
    public static Sprite animationEnabledSprite, animationDisabledSprite, rateSprite;
    public static Sprite shareSprite, shareIconSprite, lifeForCoinsSprite, newGameSprite, watchVideoSprite;
    public static Sprite leaderboardSprite, loginSprite, avatarFrame, blankCostume;

    public static Sprite[] shopButtons, avatarBases, avatarOverlays;
    public static Sprite[] chibbleWaitFrames, eyesWhiteFrames, eyesPupilsFrames;
    /** Costume sprites by type (0-8), each list indexed by variant. */
    @SuppressWarnings("unchecked")
    public static List<Sprite>[] costumeLists = new List[9];
    public static Animation coinIcons;
    public static int avatarIndex = 0;

    public static BitmapFont font, fontMap;
    public static Music music;
    public static Sound clickSound, explosionSound;
    public static Sound[] squeakSounds;

    /** Play Games leaderboard ids; an empty id skips the submission. */
    public static String leaderboardClassic = "", leaderboardSpeed = "", leaderboardZen = "";

    public static String titleText = "Chibble";
    public static String loadingText = "Loading";
    public static String loadPrizesText = "Loading prizes";
    public static String prizesText = "Prizes";
    public static String newGameText = "New game";
    public static String continueText = "Continue";
    public static String luckySpinText = "Lucky spin";
    public static String freeText = "Free";
    public static String settingsText = "Settings";
    public static String musicText = "Music";
    public static String soundEffectsText = "Sound effects";
    public static String homeText = "Home";
    public static String creditText = "Credits";
    public static String colourBlindText = "Colour blind";
    public static String policyText = "Privacy";
    public static String trophiesText = "Trophies";
    public static String loginText = "Login";
    public static String logoutText = "Logout";
    public static String leaderboardText = "Leaderboard";
    public static String shopText = "Shop";
    public static String rateUsText = "Rate us";
    public static String removeAdsText = "Remove ads";
    public static String adsRemovedText = "Ads removed";
    public static String stopAnimationText = "Stop animation";
    public static String noAnimationText = "No animation";
    public static String wardrobeText = "Wardrobe";
    public static String gdprLabel = "Consent";
    public static String levelLabel = "Level";
    public static String levelNewText = "Level";
    public static String disabledLabel = "Zen";
    /** GameScreen draws characters 5 to 20 of this. */
    public static String itemLabel = "     Item active";
    public static String slotTitle = "Lucky spin";
    public static String spinCostLabel = "Spin";
    public static String helpTitle = "Help";
    public static String helpText = "Link three of one colour";
    public static String shadeSubtitle = "Tap a button";
    public static String newLevelTitle = "New level";
    public static String statsTitle = "Stats";
    public static String endOfGameTitle = "Game over";
    public static String scoreLabel = "Score";
    public static String modeLabel = "Mode";
    public static String timeLabel = "Time";
    public static String coinsLabel = "Coins";
    public static String classicModeText = "Classic";
    public static String speedModeText = "Speed";
    public static String otherModeText = "Zen";
    public static String shareText = "Share";
    public static String newLifeText = "New life";
    public static String watchVideoText = "Watch video";
    public static String videoUnavailableText = "No video";

    /**
     * Loads everything and sets loaded. Runs on the GL thread, as textures need the context.
     */
    public static void load(GLGame game, long startTime) {
        // Empties the registries so a second load does not list textures and sounds twice.
        textures.clear();
        sounds.clear();

        // Chained assignment makes these fields the same Sprite object. To give one of them its
        // own look, it needs its own sprite call.
        Sprite button = sprite(game, "button");
        creditBtn = menuHome = textBtn = shareSprite = button;
        Sprite on = sprite(game, "on");
        symbolBtnOn = achievementsBtnActive = loginBtnActive = leaderBoardBtnActive = on;
        animationBtnOn = wardrobeBtn = btnTickYes = newGameSprite = on;
        Sprite off = sprite(game, "off");
        symbolBtnOff = achievementsBtnInactive = loginBtnInactive = leaderBoardBtnInactive = off;
        animationBtnOff = wardrobeBtnInactive = btnTickNo = menuNoAdsInactive = off;
        // These copy fields assigned just above, so they must stay below those lines. Moved
        // higher, they would pick up the previous load's sprite, or null on the first load.
        leaderboardSprite = leaderBoardBtnActive;
        loginSprite = loginBtnInactive;
        animationEnabledSprite = animationBtnOn;
        animationDisabledSprite = animationBtnOff;
        policyBtn = gdprBtnOn = sprite(game, "privacy");
        shoppingBtn = spinIcon = lifeForCoinsSprite = sprite(game, "shop");
        rateUsBtn = rateSprite = watchVideoSprite = sprite(game, "special");
        menuNoAds = noAdsSprite = sprite(game, "noAds");
        settingsPanel = slotPanel = slot = sprite(game, "panel");
        avatarFrame = sprite(game, "frame");
        menuLeft = sprite(game, "arrowLeft");
        menuRight = sprite(game, "arrowRight");
        backSprite = sprite(game, "backLeft");
        backSpriteFull = backSpriteFullShade = sprite(game, "arrowDown");
        leftDecoration = sprite(game, "decoLeft");
        rightDecoration = sprite(game, "decoRight");
        trackStart = sprite(game, "trackStart");
        trackFill = sprite(game, "trackFill");
        sliderMarker = sprite(game, "marker");
        shareIconSprite = sprite(game, "shareIcon");
        settingsBtn = sprite(game, "round");
        hintBtn = sprite(game, "hint");
        logoSprite = sprite(game, "logo");
        itemIcon = sprite(game, "item");
        itemActiveIcon = sprite(game, "itemActive");
        closeSprite = closeIcon = actionSprite = sprite(game, "close");
        slotIconOn = sprite(game, "reelOn");
        slotIconOff = sprite(game, "reelOff");
        blankCostume = sprite(game, "blankCostume");
        coinIcons = new Animation(sprite(game, "coin"));
        avatarBases = new Sprite[] {sprite(game, "avatar")};
        avatarOverlays = new Sprite[] {sprite(game, "avatarOverlay")};
        // A sheet 4 tiles wide with 16 tiles, read as four rows of four.
        shopButtons = tiles(game, "shopButtons", 4, 4);

        // A 9 by 9 sheet, 81 sprites in all, numbered row by row, so tile row r, column c is index
        // r * 9 + c.
        chibbleWaitFrames = tiles(game, "chibbles", COLOURS, COLOURS);
        eyesWhiteFrames = new Sprite[COLOURS];
        // Arrays.fill puts the same Sprite in every slot, so all COLOURS entries come from one
        // texture.
        Arrays.fill(eyesWhiteFrames, sprite(game, "eyesWhite"));
        eyesPupilsFrames = new Sprite[COLOURS];
        Arrays.fill(eyesPupilsFrames, sprite(game, "eyesPupils"));

        // 27 tiles, 3 per row, so each of the 9 costume types has one row of 3 variants.
        Sprite[] costumes = tiles(game, "costumes", 3, 27);
        for (int type = 0; type < costumeLists.length; type++) {
            // Type t takes tiles t*3 to t*3+2; for example, type 2 gets tiles 6, 7 and 8. Copying
            // the subList view into a new ArrayList gives each type its own resizable list, which
            // does not depend on the array.
            costumeLists[type] = new ArrayList<Sprite>(Arrays.asList(costumes).subList(type * 3, type * 3 + 3));
        }

        // Both font fields refer to the same BitmapFont.
        font = fontMap = new BitmapFont(game, "font.ttf");

        clickSound = sound(game, "click");
        explosionSound = sound(game, "explosion");
        squeakSounds = new Sound[4];
        for (int i = 0; i < squeakSounds.length; i++) {
            // Loads squeak0 to squeak3, one per array slot.
            squeakSounds[i] = sound(game, "squeak" + i);
        }
        // The music is not put in the sounds list; dispose releases it through this field.
        music = new Music(game, "sound/music.wav");
        // The volume is set before play, so playback starts at the stored level.
        music.setVolume(Settings.musicVolume);
        if (Settings.musicEnabled) {
            music.play();
        }

        // Set only after every asset is assigned. If any constructor above throws, loaded stays
        // false.
        loaded = true;
        Log.d("Info", "assets loaded " + (System.currentTimeMillis() - startTime) + " ms after start");
    }

    /**
     * Releases the textures, sounds and music. Nothing is loaded again until load runs.
     */
    public static void dispose() {
        // Cleared before anything is released, so readers that check loaded stop using the assets
        // first.
        loaded = false;
        for (Texture texture : textures) {
            texture.dispose();
        }
        for (Sound sound : sounds) {
            sound.dispose();
        }
        // The null check covers dispose running before any load.
        if (music != null) {
            music.dispose();
        }
    }

    public static void playSoundIfEnabled(Sound sound) {
        if (Settings.effectsEnabled) {
            // The volume is read from Settings at each call, so slider changes take effect on the
            // next sound.
            sound.play(Settings.effectsVolume);
        }
    }

    /**
     * Splits text at spaces into lines of at most maxChars characters (a longer word gets a line
     * of its own). Always returns at least three lines, padded with "".
     */
    public static String[] wrapText(String text, int maxChars) {
        List<String> lines = new ArrayList<String>();
        String line = "";
        // trim keeps leading spaces from producing an empty first word. Empty text gives one empty
        // word, so the result is three empty lines.
        for (String word : text.trim().split("\\s+")) {
            if (line.isEmpty()) {
                line = word;
            } else if (line.length() + 1 + word.length() <= maxChars) {
                line = line + " " + word;
            } else {
                lines.add(line);
                line = word;
            }
        }
        // The last line is still pending after the loop and has to be added here.
        lines.add(line);
        while (lines.size() < 3) {
            lines.add("");
        }
        return lines.toArray(new String[lines.size()]);
    }

    private static Texture texture(GLGame game, String name) {
        // Paths resolve to art/<name>.png, and each texture is registered for dispose.
        Texture texture = new Texture(game, "art/" + name + ".png");
        textures.add(texture);
        return texture;
    }

    private static Sprite sprite(GLGame game, String name) {
        return new Sprite(texture(game, name));
    }

    /**
     * Cuts a sheet of 32-pixel tiles into count sprites, row by row.
     */
    private static Sprite[] tiles(GLGame game, String name, int columns, int count) {
        // One texture backs every tile of the sheet and is registered once.
        Texture texture = texture(game, name);
        Sprite[] sprites = new Sprite[count];
        for (int i = 0; i < count; i++) {
            sprites[i] = new Sprite(texture, i % columns * TILE, i / columns * TILE, TILE, TILE);
        }
        return sprites;
    }

    private static Sound sound(GLGame game, String name) {
        // Paths resolve to sound/<name>.wav, and each sound is registered for dispose.
        Sound sound = new Sound(game, "sound/" + name + ".wav");
        sounds.add(sound);
        return sound;
    }
}
