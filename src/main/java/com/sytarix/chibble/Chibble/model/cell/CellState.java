/*
 * Bundles one CellTracker and one HairManager, and defines the four HairStatus values.
 */
package com.sytarix.chibble.Chibble.model.cell;

public class CellState {
    public CellTracker cycle = new CellTracker();
    public HairManager hair = new HairManager();

    public static enum HairStatus {
        notNaked, naked, goingToLoseHair, losingHair
    }

}
