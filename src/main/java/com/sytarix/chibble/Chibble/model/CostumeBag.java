/*
 * Keeps an ordered list of costume items, filled from the board or added one at a time, with
 * lookups by colour and counts read from the shared inventory by item type. A costume returned
 * from a board cell goes to the wardrobe, not back into this list.
 */
package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;
import java.util.ArrayList;

public class CostumeBag {
    public ArrayList<CostumeItem> items = new ArrayList<CostumeItem>();
    private CostumeItem selected;

    private GameState gameState;

    CostumeBag(GameState gameState) {
        this.gameState = gameState;
    }

    public void add(CostumeItem costume) {
        items.add(costume);
    }

    public void add(int type, int color, int variant) {
        items.add(new CostumeItem(type, color, variant));
    }

    public void clear() {
        // Swaps in a new list rather than emptying the old one, so a caller holding the previous
        // public list keeps its contents.
        items = new ArrayList<CostumeItem>();
    }

    /**
     * Removes and returns the first item whose colour equals the ordinal of cellColor, or null
     * when none matches.
     */
    CostumeItem take(CellColor cellColor) {
        int color = cellColor.ordinal();
        for (CostumeItem item : items) {
            if (item.getColor() == color) {
                items.remove(item);
                return item;
            }
        }
        return null;
    }

    public void returnItem(BoardCell cell) {
        if (cell.costume != null) {
            gameState.wardrobe.items.add(cell.costume);
            cell.costume = null;
        }
    }

    /**
     * Uses up one inventory entry of the item's type before dropping it, then redraws the costume
     * panel; an index past the end does nothing.
     */
    public void removeAt(int index) {
        if (index >= items.size()) {
            return;
        }
        gameState.inventory.consume(items.get(index).getType());
        items.remove(index);
        gameState.costumePanel.refresh();
    }

    public int getCount(int index) {
        if (index >= items.size()) {
            return 0;
        }
        return gameState.inventory.getCount(items.get(index).getType());
    }

    public void setSelected(CostumeItem costume) {
        selected = costume;
    }

    public CostumeItem getSelected() {
        return selected;
    }

    public int size() {
        return items.size();
    }

    public void fill() {
        // Adds one costume per board cell, for columns 0 through maxColumn inclusive, on top of
        // the items already held.
        for (int y = 0; y < Settings.rows; y++) {
            for (int x = 0; x <= Settings.maxColumn; x++) {
                add(gameState.board.costumeAt(x, y));
            }
        }
    }


}
