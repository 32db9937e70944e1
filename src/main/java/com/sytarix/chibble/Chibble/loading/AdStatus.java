package com.sytarix.chibble.Chibble.loading;

/**
 * State of the interstitial ad of the running game.
 */
public class AdStatus {
    public enum Status { NONE, SHOWN }

    private Status status = Status.NONE;

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
