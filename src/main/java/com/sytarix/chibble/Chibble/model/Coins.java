package com.sytarix.chibble.Chibble.model;

/**
 * The player's coins: the balance, and the coins earned in the level (pending), which join the
 * balance at the new-level shade or when the game is over. Also the free-spin flag and crowns.
 */
public class Coins {
    private final GameState state;
    private int balance;
    private int levelCoins;
    private int crowns;
    private boolean freeSpin;

    Coins(GameState state) {
        this.state = state;
    }

    public int getCoins() {
        return balance;
    }

    public void setCoins(int coins) {
        balance = coins;
    }

    /** The same as getCoins(): NewLevelShade's name. */
    public int getBalance() {
        return balance;
    }

    public int getLevelCoins() {
        return levelCoins;
    }

    public void setLevelCoins(int coins) {
        levelCoins = coins;
    }

    /** The same as getLevelCoins(): NewLevelShade's name. */
    public int getPending() {
        return levelCoins;
    }

    public void collectPending() {
        balance += levelCoins;
        levelCoins = 0;
    }

    /** The coins earned in the last level are not lost with the game. */
    public void onGameOver() {
        collectPending();
    }

    public int getTotal() {
        return balance + levelCoins;
    }

    public String getTotalText() {
        return String.valueOf(getTotal());
    }

    public boolean hasFreeSpin() {
        return freeSpin;
    }

    public void grantFreeSpin() {
        freeSpin = true;
    }

    /** Spends the free spin; the countdown to the next one starts now. */
    public void useFreeSpin() {
        freeSpin = false;
        state.dateTracker.setDate(System.currentTimeMillis() / 1000);
    }

    /** Debug presets set the crowns; nothing spends them yet. */
    public void setCrowns(int crowns) {
        this.crowns = crowns;
    }
}
