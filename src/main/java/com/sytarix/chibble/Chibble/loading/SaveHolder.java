package com.sytarix.chibble.Chibble.loading;

/**
 * Holds the game's current save for the platform side.
 */
public class SaveHolder {
    public SaveGame saveGame;
}
