package com.sytarix.chibble.framework;

/**
 * Files of the game: the preferences plus read access to text assets.
 */
public interface FileIO extends PrefsSource {
    /**
     * Text of an asset such as "loadFiles/endGame.json", or null if it is missing.
     */
    String read(String path);
}
