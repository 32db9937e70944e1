package com.sytarix.chibble.Chibble.level;

/**
 * What the level scene shows: one shade or testing toolbar per event, or nothing (BLANK).
 */
public enum LevelEvent {
    BLANK, NEW_LEVEL, LOADING, END_OF_GAME, HELP, COLOR, NO_AD, NO_ANIMATION, RATE_US, SHOP, STATS,
    TESTING1, TESTING2, TESTING3, TESTING4, TESTING5, TESTING6, TESTING7, TESTING8;

    /** Testing toolbars sit in the bottom strip and take number keys and board taps. */
    public boolean isToolbar() {
        return ordinal() >= TESTING1.ordinal();
    }
}
