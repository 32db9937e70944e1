package com.sytarix.chibble.Chibble.loading;

/**
 * State of the interstitial ad of the running game, reset by the debug ad button. Nothing reads
 * it, so no state is kept.
 */
public class AdStatus {
    public enum Status { NONE }

    public void setStatus(Status status) {
    }
}
