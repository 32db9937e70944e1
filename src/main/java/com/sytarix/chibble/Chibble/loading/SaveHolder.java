package com.sytarix.chibble.Chibble.loading;

/**
 * What AdsSettings.getSaveHolder() hands out; nothing reads a save from it, so it holds none.
 */
public class SaveHolder {
}
