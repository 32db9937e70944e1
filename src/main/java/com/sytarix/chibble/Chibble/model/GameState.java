package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.level.ConsentDialog;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelProgress;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AdStatus;
import com.sytarix.chibble.Chibble.loading.SaveGame;
import com.sytarix.chibble.Chibble.loading.VideoReward;
import com.sytarix.chibble.Chibble.model.cell.CellState;
import com.sytarix.chibble.framework.AdsSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The whole game: the board and everything the screens read and change, one field per thing.
 * Built once by GameContext; a new game starts with reset(). Saved and loaded by saveData.
 */
public class GameState {
    public enum GameMode { classic, speed, zen }

    /** Event raised after a move or a new level: the game is saved. */
    public static final int EVENT_SAVE = 2;
    public static final int LIVES = 3;
    private static final Random RANDOM = new Random();

    public GameMode gameMode = GameMode.classic;

    // The board and the rules.
    public final GameSettings board = new GameSettings(this);
    public final Chain chain = new Chain(this);
    public final Matches matches = new Matches(this);
    public final Score score = new Score(this);
    public final Level level = new Level(this);
    public final Goal goal = new Goal(this);
    public final Campaign campaign = new Campaign(this);
    public final LevelProgress progress = new LevelProgress();
    public final Counter lives = new Counter(LIVES);
    public final Counter giantChibbles = new Counter(0);
    public final MultiCellCounter multiColoured = new MultiCellCounter();
    public final ChibbleStats chibbleStats = new ChibbleStats();
    public final Bonus bonus = new Bonus();
    public final Boosters boosters = new Boosters();
    public final Items items = new Items(this);
    public final Spawns spawns = new Spawns(this);
    public final ComboSequence combo = new ComboSequence(this);
    public final CellState cellState = new CellState();
    public final Locker locker = new Locker();

    // Coins, costumes and the lucky spin.
    public final Coins coins = new Coins(this);
    public final LifeShop spins = new LifeShop(this);
    public final CostumeBag wardrobe = new CostumeBag(this);
    public final Inventory inventory = new Inventory(this);
    public final CostumePanel costumePanel = new CostumePanel(this);
    public final Rewards rewards = new Rewards(this);
    public final DateTracker dateTracker = new DateTracker();
    public final Profile profile = new Profile(this);
    public final Stats stats = new Stats(this);
    public final Hud hud = new Hud(this);

    // Time.
    public final TimeScale time = new TimeScale(this);
    public final AutoPlay autoPlay = new AutoPlay();
    public final GameTimer timer = new GameTimer(this);
    public final Clock clock = new Clock();

    // Drawing and animation.
    public final BoardView view = new BoardView(this);
    public final CellEffects cellEffects = new CellEffects(this);
    public final Particles particles = new Particles();
    public final DragEffect dragEffect = new DragEffect();
    public final Hints hints = new Hints();
    public final Background background = new Background(this);
    public final Effects effects = new Effects(this);
    public final List<BoardCell> cells = new ArrayList<BoardCell>();
    public final MoveController moves = new MoveController(this);
    public final DragHandler dragHandler = new DragHandler(this);
    public final Controls controls = new Controls();
    public final Marker marker = new Marker();
    public final Guide guide = new Guide();
    public final GameAudio audio = new GameAudio();
    public final AudioSettings audioSettings = new AudioSettings();

    // Screens and services.
    /** Set by LevelScene's constructor. */
    public LevelScene scene;
    public final Screens screens = new Screens(this);
    public final Menu menu = new Menu();
    public final MenuSlider menuSlider = new MenuSlider();
    public final Session session = new Session(this);
    public final SaveGame saveData = new SaveGame(this);
    public final AdStatus ads = new AdStatus();
    public final Logger logger = new Logger(this);
    public final ConsentDialog rating;
    public final VideoReward videoAds;
    public final InputGate input;
    /** The hair easter egg ends with the combo's celebration. */
    public final HairListener listener = new HairListener() {
        @Override
        public void onHairFinished() {
            combo.setPending();
        }
    };

    private int events;

    public GameState(AdsSettings platform) {
        rating = new ConsentDialog(platform, this);
        videoAds = new VideoReward(this, platform);
        input = new InputGate(platform);
        reset();
    }

    /** 1 to n inclusive. */
    public static int random(int n) {
        return RANDOM.nextInt(n) + 1;
    }

    /**
     * A fresh game in the current mode: level 1, no score, LIVES lives and a new board. Coins,
     * wardrobe, free-spin date and rating stay with the player.
     */
    public void reset() {
        score.set(0);
        level.set(1);
        lives.setCount(LIVES);
        coins.setLevelCoins(0);
        chibbleStats.popped = 0;
        chain.reset();
        items.reset();
        items.refill();
        boosters.reset();
        campaign.reset();
        bonus.pending = false;
        board.locked = false;
        board.setRunning(false);
        board.setSelecting(false);
        board.refill();
        multiColoured.countMultiCells(this);
        timer.restart();
        clock.start();
        events = 0;
    }

    /** The game begins with no shade left open from the last one. */
    public void start() {
        if (scene != null) {
            scene.reset();
        }
    }

    public int getLevel() {
        return level.getNumber();
    }

    void raise(int event) {
        events |= 1 << event;
    }

    /** True once per raised event. */
    public boolean hasEvent(int event) {
        boolean raised = (events & (1 << event)) != 0;
        events &= ~(1 << event);
        return raised;
    }

    public void closeShade() {
        screens.hide();
    }

    /** The colour-blind symbols shade. */
    public void openSymbols() {
        screens.show(LevelEvent.COLOR);
    }

    /** The wardrobe's costumes are put on the chibbles. */
    public void openWardrobe() {
        costumePanel.refresh();
    }

    public int getRateUsShade() {
        return rating.getState();
    }

    public void setRateUsShade(int state) {
        rating.setState(state);
    }
}
