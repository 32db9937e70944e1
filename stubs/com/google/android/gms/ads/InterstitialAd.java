// Stand-in for the ad network's interstitial ad: loading always succeeds, show() closes at once.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; each load allows one show. */
public class InterstitialAd {
    protected AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        watched();
        if (listener != null) listener.onAdClosed();
    }

    /** Hook run between showing and closing. */
    void watched() {
    }
}
