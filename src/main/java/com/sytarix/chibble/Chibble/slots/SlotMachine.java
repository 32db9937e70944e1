package com.sytarix.chibble.Chibble.slots;

import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.CostumeItem;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.spin.SpinWheel;

import java.util.Random;

/**
 * Lucky-spin slot machine: three reels turning through one strip of prize costumes. A spin takes
 * the free spin or Settings.costPerSpin coins. Stop halts the leftmost turning reel, start sets
 * the stopped reels turning again, reset ends the spin without a prize and deals a new strip.
 * When the last reel stops on three equal costumes (or a debug prize is due), that costume is
 * won and paid out by payOut.
 */
public class SlotMachine {
    /** Seconds per reel step at SpinWheel.speed 1. */
    private static final float STEP = 0.1f;
    private static final int STRIP = 4;

    public final Rewards rewards = new Rewards();
    private final GameState state;
    private final Random random = new Random();
    private final CostumeItem[] strip = new CostumeItem[STRIP];
    private final CostumeItem[] items = new CostumeItem[3];
    private final int[] faces = new int[3];
    private final boolean[] turning = new boolean[3];
    private boolean spinning;
    private float elapsed;
    private CostumeItem prize;

    public SlotMachine(GameState state) {
        this.state = state;
        reset();
    }

    /** Pays and sets all reels turning; refused while spinning or when the player cannot pay. */
    public void spin() {
        if (spinning) return;
        if (state.coins.hasFreeSpin()) {
            state.coins.useFreeSpin();
        } else if (state.coins.getCoins() >= Settings.costPerSpin) {
            state.coins.setCoins(state.coins.getCoins() - Settings.costPerSpin);
        } else {
            return;
        }
        spinning = true;
        start();
    }

    public void start() {
        if (!spinning) return;
        for (int i = 0; i < 3; i++) turning[i] = true;
    }

    public void stop() {
        for (int i = 0; i < 3; i++) {
            if (turning[i]) {
                turning[i] = false;
                if (i == 2) finish();
                return;
            }
        }
    }

    public void reset() {
        spinning = false;
        prize = null;
        for (int i = 0; i < STRIP; i++) {
            int type = random.nextInt(AssetLoader.costumeLists.length);
            strip[i] = new CostumeItem(type, random.nextInt(8), random.nextInt(AssetLoader.costumeLists[type].size()));
        }
        for (int i = 0; i < 3; i++) {
            turning[i] = false;
            faces[i] = i;
        }
    }

    /** The last reel has stopped: the spin is over and the prize, if any, waits for payOut. */
    private void finish() {
        spinning = false;
        CostumeItem[] shown = getItems();
        if (shown[0].matches(shown[1], shown[2]) || Settings.newPrize) {
            Settings.newPrize = false;
            prize = shown[1];
        }
    }

    /** Grants the prize of the last finished spin, if there is one. */
    public void payOut(GameContext ctx) {
        if (prize != null) {
            rewards.grant(prize, state, ctx);
            prize = null;
        }
    }

    public boolean isReelActive(int reel) {
        return turning[reel - 1];
    }

    public boolean isSpinning() {
        return spinning;
    }

    /** Turning reels step through the strip, faster with SpinWheel.speed. */
    public void update(float delta) {
        if (!spinning) return;
        elapsed += delta * SpinWheel.speed;
        while (elapsed >= STEP) {
            elapsed -= STEP;
            for (int i = 0; i < 3; i++) {
                if (turning[i]) faces[i] = (faces[i] + 1) % STRIP;
            }
        }
    }

    /** The costume each reel shows, left to right. */
    public CostumeItem[] getItems() {
        for (int i = 0; i < 3; i++) items[i] = strip[faces[i]];
        return items;
    }

    /** Hands won costumes to the player. */
    public static class Rewards {
        /** Puts a copy of the costume into the wardrobe and saves the game. */
        public void grant(CostumeItem item, GameState state, GameContext ctx) {
            state.wardrobe.add(item.getType(), item.getColor(), item.getVariant());
            ctx.saveGame();
        }
    }
}
