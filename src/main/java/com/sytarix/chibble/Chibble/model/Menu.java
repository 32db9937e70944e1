package com.sytarix.chibble.Chibble.model;

/**
 * The in-game menu; it goes away when a new game is chosen or the board is panned.
 */
public class Menu {
    public boolean active;

    public void hide() {
        active = false;
    }
}
