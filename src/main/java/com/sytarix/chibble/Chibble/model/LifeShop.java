package com.sytarix.chibble.Chibble.model;

/**
 * Sells a life for coins (the end-of-game life-for-coins button).
 */
public class LifeShop {
    public static final int PRICE = 100;
    private final GameState state;

    LifeShop(GameState state) {
        this.state = state;
    }

    /** Decreases the coins by the price of a life and gives the life; refused when short of coins. */
    public void decrease() {
        if (state.coins.getCoins() < PRICE) {
            return;
        }
        state.coins.setCoins(state.coins.getCoins() - PRICE);
        state.lives.setCount(state.lives.getCount() + 1);
    }
}
