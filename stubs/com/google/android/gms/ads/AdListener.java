// Stand-in for the ad network's listener of interstitial and rewarded video ads.
package com.google.android.gms.ads;

/** Told when an ad closes and, for a rewarded video, when it was watched. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onRewarded() {
    }
}
