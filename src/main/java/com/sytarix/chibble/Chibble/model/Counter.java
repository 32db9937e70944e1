package com.sytarix.chibble.Chibble.model;

/**
 * A whole-number count: the lives left, or the giant chibbles on the board (whose debug tiles
 * read it as getValue/setValue).
 */
public class Counter {
    private int count;

    Counter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getValue() {
        return count;
    }

    public void setValue(int value) {
        count = value;
    }

    public boolean hasNone() {
        return count <= 0;
    }
}
