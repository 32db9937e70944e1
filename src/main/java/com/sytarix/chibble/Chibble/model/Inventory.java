package com.sytarix.chibble.Chibble.model;

/**
 * Costumes by type: how many the wardrobe holds, and how many have been taken out of it.
 */
public class Inventory {
    private static final int TYPES = 9;
    private final GameState state;
    private final int[] used = new int[TYPES];

    Inventory(GameState state) {
        this.state = state;
    }

    public void consume(int type) {
        used[type]++;
    }

    public int getCount(int type) {
        int n = 0;
        for (CostumeItem item : state.wardrobe.items) {
            if (item.getType() == type) n++;
        }
        return n;
    }
}
