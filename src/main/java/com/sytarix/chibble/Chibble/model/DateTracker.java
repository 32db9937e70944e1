package com.sytarix.chibble.Chibble.model;

/**
 * When the last free spin was taken, in seconds since 1970 (saved as "Date"; 0 for never).
 * Seconds fit the int that the save is read back with.
 */
public class DateTracker {
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
